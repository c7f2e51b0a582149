/*
 * Lists the three request kinds that sendRequest passes to RequestThread.
 */
package cn.lorrenia.android.http;

public enum HttpMethod
{
	Get,

	Post,

	Delete;
}

package cn.lorrenia.android.http.core;

/**
 * How a request treats cached replies. NoCache never keeps nor uses one; ForceUpdate always goes
 * to the server and asks every cache on the way to refresh.
 */
public enum CacheMode
{
	NoCache,

	ForceUpdate;
}

package cn.lorrenia.android.http.base;

/**
 * Settings every RequestThread reads when it opens its connection.
 */
public class HttpConfig
{
	/** ms to wait for the connection */
	public int connectTimeout = 15000;

	/** ms to wait for the reply */
	public int readTimeout = 20000;

	public String charset = "UTF-8";
}

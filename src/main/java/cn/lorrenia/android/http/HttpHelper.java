/*
 * Helper methods for HTTP requests and stream reading. sendRequest makes a Handler on the calling
 * thread and starts a RequestThread with it and the request details. readAsset and readStream load
 * a whole stream into memory. config is one shared, mutable HttpConfig.
 */
package cn.lorrenia.android.http;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;

import cn.lorrenia.android.http.base.HttpConfig;
import cn.lorrenia.android.http.core.CacheMode;
import cn.lorrenia.android.http.core.HttpCallback;
import cn.lorrenia.android.http.message.ResponseHandler;

public class HttpHelper
{

	public static String readAsset(Context ctx, String filepath)
	{
		try
		{
			InputStream is = ctx.getAssets().open(filepath);
			// The bytes are decoded with the platform default charset.
			String str = new String(readStream(is));
			is.close();
			return str;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure, such as a missing asset, is printed and turned into a null result.
			return null;
		}
	}

	public static void sendRequest(HttpMethod httpMethod, Context context, CacheMode cacheMode, String url,
			Header[] headers, ResponseHandler params, HttpCallback callback)
	{
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one.
		Handler handler = new Handler();

		RequestThread th = new RequestThread(url, context, params, cacheMode, callback, httpMethod, headers,
				handler);
		th.start();
	}

	public static HttpConfig config = new HttpConfig();

	/**
	 * Reads until end of stream and does not close the stream, so the caller must close it. An
	 * empty stream yields an empty array. A 20000-byte stream is copied in chunks of at most 8192
	 * bytes.
	 */
	public static byte[] readStream(InputStream in) throws IOException
	{
		int size = 0;
		BufferedInputStream bufIn = new BufferedInputStream(in);
		byte[] buffer = new byte[8192];
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		while ((size = bufIn.read(buffer)) != -1)
		{
			os.write(buffer, 0, size);
		}
		return os.toByteArray();
	}
}

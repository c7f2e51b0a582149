/*
 * Runs one HTTP exchange off the caller's thread and posts its outcome to the given Handler as a
 * RequestRunnable. execute builds the URL or form body from the params and applies the shared
 * timeouts and charset from HttpHelper.config, the cache mode and any extra headers. It then reads
 * the reply text. run passes on that text or, if anything is thrown, the exception's class and
 * message. The finally block disconnects the connection whether reading succeeds or throws.
 */
package cn.lorrenia.android.http;

import android.content.Context;
import android.os.Handler;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;

import cn.lorrenia.android.http.core.CacheMode;
import cn.lorrenia.android.http.core.HttpCallback;
import cn.lorrenia.android.http.message.ResponseHandler;

/**
 * Sends one request on its own thread and hands the reply text back through the caller's
 * Handler: any answer through handleSuccess (a non-2xx one as "ERROR:&lt;status&gt; &lt;body&gt;"), no
 * answer (refused, timed out, broken) through handleFailure as "ERROR:&lt;reason&gt;".
 */
public class RequestThread extends Thread
{
	final String url;

	final Context context;

	final ResponseHandler params;

	final CacheMode cacheMode;

	final HttpCallback callback;

	final HttpMethod method;

	final Header[] headers;

	final Handler handler;

	RequestThread(String url, Context context, ResponseHandler params, CacheMode cacheMode, HttpCallback callback,
			HttpMethod method, Header[] headers, Handler handler)
	{
		this.url = url;
		this.context = context;
		this.params = params;
		this.cacheMode = cacheMode;
		this.callback = callback;
		this.method = method;
		this.headers = headers;
		this.handler = handler;
	}

	@Override
	public void run()
	{
		try
		{
			// Posting hands the result to the Handler's own thread, so nothing that follows runs
			// on this worker.
			handler.post(new RequestRunnable(this, true, execute()));
		}
		catch (Exception e)
		{
			handler.post(new RequestRunnable(this, false, "ERROR:" + e.getClass().getSimpleName() + " " + e.getMessage()));
		}
	}

	private String execute() throws Exception
	{
		String charset = HttpHelper.config.charset;
		String query = params == null ? "" : params.toQuery(charset);
		String target = url;
		boolean form = method == HttpMethod.Post;
		// Only non-POST methods carry the fields in the URL; '&' joins them when the url already
		// has a query, e.g. a?x=1 plus y=2 gives a?x=1&y=2.
		if (!form && query.length() > 0)
		{
			target += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
		try
		{
			conn.setConnectTimeout(HttpHelper.config.connectTimeout);
			conn.setReadTimeout(HttpHelper.config.readTimeout);
			conn.setUseCaches(false);
			if (cacheMode == CacheMode.ForceUpdate)
			{
				conn.setRequestProperty("Cache-Control", "no-cache");
			}
			conn.setRequestMethod(method.name().toUpperCase());
			if (headers != null)
			{
				for (Header h : headers)
				{
					conn.setRequestProperty(h.getName(), h.getValue());
				}
			}
			if (form)
			{
				byte[] body = query.getBytes(charset);
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
				// Sends the known byte count instead of buffering the body, and has to be set
				// before getOutputStream is called.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream os = conn.getOutputStream();
				os.write(body);
				os.close();
			}
			int status = conn.getResponseCode();
			boolean ok = status >= 200 && status < 300;
			// A non-2xx reply is read from the error stream, which can be null when there is no
			// body; the text then stays empty.
			InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
			String text = "";
			if (in != null)
			{
				text = new String(HttpHelper.readStream(in), charset);
				in.close();
			}
			return ok ? text : "ERROR:" + status + " " + text;
		}
		finally
		{
			conn.disconnect();
		}
	}
}

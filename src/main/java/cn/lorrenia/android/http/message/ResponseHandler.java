package cn.lorrenia.android.http.message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of one request, in the order they were put.
 */
public class ResponseHandler
{
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value)
	{
		params.put(key, value);
	}

	/**
	 * key=value pairs joined by '&amp;', URL-encoded; empty when there are no fields.
	 */
	public String toQuery(String charset) throws UnsupportedEncodingException
	{
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet())
		{
			if (sb.length() > 0)
				sb.append('&');
			sb.append(URLEncoder.encode(e.getKey(), charset)).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), charset));
		}
		return sb.toString();
	}
}

package cn.lorrenia.android;

import com.telsazo.beautifulfan.util.LogUtils;

/**
 * Debug log of the library; it writes through the app's one debug logger, LogUtils.
 */
public class LogUtil
{
	public static void d(String msg)
	{
		LogUtils.logDebug(msg);
	}
}

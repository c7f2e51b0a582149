package cn.lorrenia.android;

import com.telsazo.beautifulfan.util.LogUtils;

/**
 * Debug log of the library; it writes through the app's one debug logger, LogUtils.
 */
public class Logger
{
	public static void log(String msg)
	{
		LogUtils.logDebug(msg);
	}
}

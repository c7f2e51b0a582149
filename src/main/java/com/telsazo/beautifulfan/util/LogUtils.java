/*
 * Writes to the Android log under the fixed tag BeautifulFan; setting enabled to false silences
 * all three levels at once.
 */
package com.telsazo.beautifulfan.util;

import android.util.Log;

public class LogUtils {
	public static boolean enabled = true;

	public static void logInfo(String msg) {
		if (enabled) {
			Log.i("BeautifulFan", msg);
		}
	}

	public static void logError(String msg) {
		if (enabled) {
			Log.e("BeautifulFan", msg);
		}
	}

	public static void logDebug(String msg) {
		if (enabled) {
			Log.d("BeautifulFan", msg);
		}
	}

}

package com.telsazo.beautifulfan.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One SimpleDateFormat per thread, since it is not thread-safe. Example: "2015-03-08 09:05:30".
 */
final class SecondaryDateFormat extends ThreadLocal<DateFormat> {
	@Override
	protected DateFormat initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	}
}

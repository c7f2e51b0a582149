/*
 * Per-thread yyyyMMddHHmm SimpleDateFormat on a 24-hour clock in the default locale; each thread
 * gets its own copy because the class is not thread-safe.
 */
package com.telsazo.beautifulfan.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class CompactDateHourMinuteAltFormat extends ThreadLocal<DateFormat> {
	protected DateFormat createFormat() {
		return new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
	}

	@Override
	protected DateFormat initialValue() {
		return createFormat();
	}
}

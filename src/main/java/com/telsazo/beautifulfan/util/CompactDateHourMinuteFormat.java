/*
 * Holds one yyyyMMddHHmm formatter per thread, in the default locale, so threads never share a
 * SimpleDateFormat, which is not thread-safe.
 */
package com.telsazo.beautifulfan.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class CompactDateHourMinuteFormat extends ThreadLocal<DateFormat> {
	protected DateFormat createFormat() {
		return new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
	}

	@Override
	protected DateFormat initialValue() {
		return createFormat();
	}
}

/*
 * Per-thread yyyyMMddHHmmss formatter with no separators, using the default locale; each thread
 * builds its own on first get because SimpleDateFormat is not thread-safe.
 */
package com.telsazo.beautifulfan.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class CompactDateTimeFormat extends ThreadLocal<DateFormat> {
	protected DateFormat createFormat() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
	}

	@Override
	protected DateFormat initialValue() {
		return createFormat();
	}
}

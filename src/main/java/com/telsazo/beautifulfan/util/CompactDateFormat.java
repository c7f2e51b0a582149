/*
 * Gives each thread its own lazily built yyyyMMdd SimpleDateFormat in the default locale, because
 * SimpleDateFormat instances are not thread-safe.
 */
package com.telsazo.beautifulfan.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class CompactDateFormat extends ThreadLocal<DateFormat> {
	protected DateFormat createFormat() {
		return new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
	}

	@Override
	protected DateFormat initialValue() {
		return createFormat();
	}
}

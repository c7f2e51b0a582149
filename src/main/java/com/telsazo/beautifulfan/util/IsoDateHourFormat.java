/*
 * Per-thread yyyy-MM-dd HH formatter, date plus 24-hour hour, in the default locale, so that no
 * instance is shared between threads.
 */
package com.telsazo.beautifulfan.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class IsoDateHourFormat extends ThreadLocal<DateFormat> {
	protected DateFormat createFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault());
	}

	@Override
	protected DateFormat initialValue() {
		return createFormat();
	}
}

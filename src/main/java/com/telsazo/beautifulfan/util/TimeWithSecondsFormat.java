/*
 * Gives each thread its own HH:mm:ss formatter on a 24-hour clock in the default locale, because
 * SimpleDateFormat instances are not thread-safe.
 */
package com.telsazo.beautifulfan.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class TimeWithSecondsFormat extends ThreadLocal<DateFormat> {
	protected DateFormat createFormat() {
		return new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
	}

	@Override
	protected DateFormat initialValue() {
		return createFormat();
	}
}

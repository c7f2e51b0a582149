/*
 * Per-thread yyyyMMddHHmmssSSS formatter that appends milliseconds, in the default locale, so that
 * no SimpleDateFormat instance is shared across threads.
 */
package com.telsazo.beautifulfan.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class CompactDateTimeMillisFormat extends ThreadLocal<DateFormat> {
	protected DateFormat createFormat() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
	}

	@Override
	protected DateFormat initialValue() {
		return createFormat();
	}
}

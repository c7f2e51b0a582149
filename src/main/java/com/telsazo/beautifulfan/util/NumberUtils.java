package com.telsazo.beautifulfan.util;

import java.math.BigDecimal;

public class NumberUtils {

	public static double roundTwoDecimals(double d) {
		// The double's exact binary value is rounded, so 2.675 (stored just below it) gives 2.67.
		BigDecimal bd = new BigDecimal(d);
		BigDecimal bd2 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		return bd2.doubleValue();
	}

	/**
	 * Null or unparsable input gives 0.0; "3.14159" gives 3.14.
	 */
	public static double parseRoundedDouble(String str) {
		double d = 0;
		try {
			d = Double.parseDouble(str);
		} catch (Exception e) {
			// unparsable input falls back to zero
			str = "0";
		} finally {
			d = Double.parseDouble(str);
		}
		return roundTwoDecimals(d);
	}

}

package com.telsazo.beautifulfan.util;

import java.math.BigDecimal;

public class NumberUtils {

	public static double roundTwoDecimals(double d) {
		// Rounds the shown decimal (2.675 gives 2.68), not the binary value just below it.
		BigDecimal bd = BigDecimal.valueOf(d);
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

package com.telsazo.beautifulfan.util;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StringUtils {

	private static final SecureRandom random = new SecureRandom();

	/** null or "" */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** holds something besides blanks */
	public static boolean hasText(String s) {
		return s != null && s.trim().length() > 0;
	}

	/** digits with at most one decimal point, e.g. "4.5" */
	public static boolean isNumeric(String s) {
		return hasText(s) && s.trim().matches("\\d+(\\.\\d+)?");
	}

	/** the number as a double; 0 for text that is no number */
	public static double parsePrice(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** two decimals: 12.5 gives "12.50" */
	public static String formatAmount(double d) {
		return String.format(Locale.US, "%.2f", d);
	}

	/** two decimals; text that is no number is returned as it is */
	public static String formatAmount(String s) {
		return isNumeric(s) ? formatAmount(parsePrice(s)) : (s == null ? "" : s);
	}

	/** "￥" and the price */
	public static String formatPrice(String s) {
		return "￥" + formatAmount(s);
	}

	public static String formatPrice(double d) {
		return "￥" + formatAmount(d);
	}

	/** a discount rate without needless zeros: 8.50 gives "8.5", 8.0 gives "8" */
	public static String formatDiscount(double d) {
		String s = String.format(Locale.US, "%.2f", d);
		return s.replaceAll("0+$", "").replaceAll("\\.$", "");
	}

	/** coupon type "4" is a discount ("8.5折"), every other type an amount ("￥10.00") */
	public static String formatCouponValue(String type, String price) {
		if ("4".equals(type)) {
			return formatDiscount(parsePrice(price)) + "折";
		}
		return formatPrice(price);
	}

	/** a distance in km, one decimal */
	public static String formatDistance(String s) {
		return isNumeric(s) ? String.format(Locale.US, "%.1f", parsePrice(s)) : (s == null ? "" : s);
	}

	/** an 11-digit phone split 3-4-4: "138 1234 5678" */
	public static String formatPhone(String s) {
		if (s == null || s.length() != 11) {
			return s == null ? "" : s;
		}
		return s.substring(0, 3) + " " + s.substring(3, 7) + " " + s.substring(7);
	}

	/** the middle four digits hidden: "138****5678" */
	public static String maskPhone(String s) {
		if (s == null || s.length() < 7) {
			return s == null ? "" : s;
		}
		return s.substring(0, 3) + "****" + s.substring(s.length() - 4);
	}

	/** the string resource with the args filled in */
	public static String getFormatString(int resId, String arg, Context context) {
		return String.format(context.getString(resId), arg);
	}

	public static String getFormatString(int resId, String arg1, String arg2, Context context) {
		return String.format(context.getString(resId), arg1, arg2);
	}

	/** the password as sent to the server: MD5, lower-case hex */
	public static String encryptPassword(String password) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(password.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 32 random hex characters, new for every request */
	public static String generateNonce() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * OAuth signature of data: HMAC-SHA1 keyed with "consumerSecret&amp;tokenSecret", Base64.
	 */
	public static String createSignature(String data, String consumerSecret, String tokenSecret)
			throws IllegalStateException, UnsupportedEncodingException {
		String key = consumerSecret + "&" + (tokenSecret == null ? "" : tokenSecret);
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
			byte[] sig = mac.doFinal(data.getBytes("UTF-8"));
			return Base64.encodeToString(sig, Base64.NO_WRAP);
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}

package com.telsazo.beautifulfan.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class PushUtils {

	/** the id the push service gave this device; "" before it registered */
	public static String getRegistrationId(Context context) {
		String id = JPushInterface.getRegistrationID(context);
		return id == null ? "" : id;
	}
}

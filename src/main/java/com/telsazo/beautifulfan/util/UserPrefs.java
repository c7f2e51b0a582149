/*
 * Reads and writes user state in SharedPreferences. Tokens, phone, login flags and user id go in
 * "userInfo", city id and name in "shopInfo", and the notice switch and message-box version in a
 * file named "cityName". Each call reopens the file through the stored context, so instances cache
 * nothing and several can be used together. Getters return "" or false for keys never written;
 * isReceiveNotice is the exception and defaults to true.
 */
package com.telsazo.beautifulfan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("ShowToast")
public class UserPrefs {

	/**
	 * Overwrites both token values with "" instead of removing them, so getters read the same as
	 * if nothing was saved. The login flags are left as they were.
	 */
	public void clearTokens() {
		SharedPreferences.Editor enabledProvidersEditor = context
				.getSharedPreferences(userInfoPrefName, Context.MODE_PRIVATE)
				.edit();
		enabledProvidersEditor.putString(tokenKey, "");
		enabledProvidersEditor.putString(tokenSecretKey, "");
		// commit writes synchronously on the calling thread.
		enabledProvidersEditor.commit();
	}

	Context context;
	private final String userInfoPrefName = "userInfo";
	private final String userIdKey = "userId";
	private final String userTelKey = "userTel";
	private final String tokenKey = "userTokenKey";
	private final String tokenSecretKey = "userTokenSecret";
	private final String ifInstallKey = "ifInstall";
	private final String ifLoginKey = "ifLogin";
	private final String hasLoginedKey = "hasLogined";
	private final String shopInfoPrefName = "shopInfo";
	private final String shopIdKey = "shopId";
	private final String shopNameKey = "shopName";
	private final String shopAddrKey = "shopAddr";
	private final String cityNameKey = "cityName";
	private final String ifReceiveNoticeKey = "ifReceiveNotice";
	private final String msgBoxReadedKey = "msgBoxReaded";
	String appId = "YOUR_APP_ID";

	/**
	 * Same file name as shopInfoPrefName; the city id and name are stored here.
	 */
	private final String shopInfoFileKey = "shopInfo";
	/**
	 * A file name, distinct from cityNameKey, the key with the same text that is stored inside
	 * "shopInfo".
	 */
	private final String cityPrefName = "cityName";
	private final String cityIdKey = "cityId";

	public UserPrefs(Context context) {
		this.context = context;
	}

	public void saveMsgboxVersion(String msgboxVersion) {
		SharedPreferences prefs = context.getSharedPreferences(cityPrefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("msgbox_version", msgboxVersion);
		editor.commit();
	}

	/**
	 * Both values go in one edit, so they are committed together.
	 */
	public void saveTokens(String token, String tokenSecret) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				userInfoPrefName, Context.MODE_PRIVATE).edit();
		editor.putString(tokenKey, token);
		editor.putString(tokenSecretKey, tokenSecret);
		editor.commit();
	}

	/**
	 * Keeps the account (phone) that logged in; the password is not stored.
	 */
	public void saveAccount(String tel, String password) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				userInfoPrefName, Context.MODE_PRIVATE).edit();
		editor.putString(userTelKey, tel);
		editor.commit();
	}

	/**
	 * ifLogin and hasLogined are separate flags; setting one does not change the other.
	 */
	public void setLoggedIn(boolean value) {
		SharedPreferences.Editor prefs = context.getSharedPreferences(
				userInfoPrefName, Context.MODE_PRIVATE).edit();
		prefs.putBoolean(ifLoginKey, value);
		prefs.commit();
	}

	public void setHasLogined(boolean value) {
		SharedPreferences.Editor prefs = context.getSharedPreferences(
				userInfoPrefName, Context.MODE_PRIVATE).edit();
		prefs.putBoolean(hasLoginedKey, value);
		// apply updates memory at once but writes to disk in the background, unlike the commit
		// used elsewhere.
		prefs.apply();
	}

	public boolean isLoggedIn() {
		SharedPreferences prefs = context.getSharedPreferences(userInfoPrefName,
				Context.MODE_PRIVATE);

		return prefs.getBoolean(ifLoginKey, false);
	}

	/**
	 * Returns commit's result: true only when both values reached storage.
	 */
	public boolean saveCity(String cityId, String cityName) {
		SharedPreferences.Editor prefs = context.getSharedPreferences(
				shopInfoFileKey, Context.MODE_PRIVATE).edit();
		prefs.putString(cityIdKey, cityId);
		prefs.putString(cityNameKey, cityName);
		return prefs.commit();
	}

	public String getUserId() {
		SharedPreferences prefs = context.getSharedPreferences(userInfoPrefName,
				Context.MODE_PRIVATE);
		return prefs.getString(userIdKey, "");
	}

	/**
	 * Returns commit's result: true when the switch was written.
	 */
	public boolean setReceiveNotice(boolean value) {
		SharedPreferences prefs = context.getSharedPreferences(cityPrefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(ifReceiveNoticeKey, value);
		return edit.commit();
	}

	public String getUserTel() {
		SharedPreferences prefs = context.getSharedPreferences(userInfoPrefName,
				Context.MODE_PRIVATE);
		return prefs.getString(userTelKey, "");
	}

	public String getTokenKey() {
		SharedPreferences prefs = context.getSharedPreferences(userInfoPrefName,
				Context.MODE_PRIVATE);
		return prefs.getString(tokenKey, "");
	}

	public String getTokenSecret() {
		SharedPreferences prefs = context.getSharedPreferences(userInfoPrefName,
				Context.MODE_PRIVATE);
		return prefs.getString(tokenSecretKey, "");
	}

	public boolean hasLogined() {
		SharedPreferences prefs = context.getSharedPreferences(userInfoPrefName,
				Context.MODE_PRIVATE);
		return prefs.getBoolean(hasLoginedKey, false);
	}

	public String getCityName() {
		SharedPreferences prefs = context.getSharedPreferences(shopInfoFileKey,
				Context.MODE_PRIVATE);
		return prefs.getString(cityNameKey, "");
	}

	public String getCityId() {
		SharedPreferences prefs = context.getSharedPreferences(shopInfoFileKey,
				Context.MODE_PRIVATE);
		return prefs.getString(cityIdKey, "");
	}
	
	public boolean isReceiveNotice() {
		SharedPreferences prefs = context.getSharedPreferences(cityPrefName,
				Context.MODE_PRIVATE);
		// Default true: notices stay on until they are explicitly turned off.
		return prefs.getBoolean(ifReceiveNoticeKey, true);
	}

	public String getMsgboxVersion() {
		SharedPreferences prefs = context.getSharedPreferences(cityPrefName,
				Context.MODE_PRIVATE);
		return prefs.getString("msgbox_version", "");
	}
}

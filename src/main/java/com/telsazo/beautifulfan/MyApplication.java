/*
 * Holds process-wide app state in one Application object that any code reaches through the static
 * getInstance. onCreate stores the instance and initialises the xUtils and JPush libraries; the
 * rest are getters and setters over in-memory fields, which are lost when the process ends. City
 * values and the push registration id are read afresh on each call from UserPrefs and PushUtils
 * rather than kept here. The boolean flags are signals between screens: one screen sets a flag and
 * another reads it, and reading never clears it, so the reader must reset it through the setter.
 */
package com.telsazo.beautifulfan;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.response.user.LoginResultInfo;
import com.telsazo.beautifulfan.response.user.LoginResultToken;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.util.PushUtils;
import com.telsazo.beautifulfan.util.UserPrefs;

import org.xutils.x;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory app state: login, token, user, counters and the "changed" flags screens leave for
 * each other. Stored state (tokens, city) stays in UserPrefs and is read from there.
 */
public class MyApplication extends Application {

	/**
	 * Null until onCreate runs, so getInstance returns null if called before the Application is
	 * created.
	 */
	private static MyApplication instance;

	/**
	 * Filled and emptied only by addActivity and removeActivity; List.remove drops just the first
	 * match, so an activity added twice keeps one entry after one removal.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	private boolean loggedIn;
	private LoginResultInfo loginInfo;
	/**
	 * Source of getAccessToken and getAccessSecret; both return null while this is unset.
	 */
	private LoginResultToken loginToken;
	private String oauthSignature;
	private String account;
	private UserInfo userInfo;
	private boolean hasCoupon;
	private String couponPrice;
	private String loginFrom;

	/**
	 * Both counters start at 0 and take whatever value is set, with no range check.
	 */
	private int cartCount;
	private int unreadMsgCount;
	private boolean cartRefresh;
	private boolean needRefresh;
	private boolean circleRefresh;
	private boolean messageUpdated;
	private boolean userInfoChanged;
	private boolean cityChanged;
	private boolean pushReceived;
	private Bitmap viewerBitmap;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first, so getInstance already returns this application while the two library
		// inits below run.
		instance = this;
		x.Ext.init(this);
		JPushInterface.init(this);
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	/** logging out also drops the user's unread-message count */
	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
		// Logging in (true) leaves the count as it was.
		if (!loggedIn)
			unreadMsgCount = 0;
	}

	public void setLoginInfo(LoginResultInfo info) {
		this.loginInfo = info;
	}

	public void setLoginToken(LoginResultToken token) {
		this.loginToken = token;
	}

	public LoginResultToken getOAuthToken() {
		return loginToken;
	}

	public String getAccessToken() {
		// With no token set yet this returns null instead of throwing.
		return loginToken == null ? null : loginToken.getKey();
	}

	public String getAccessSecret() {
		return loginToken == null ? null : loginToken.getSecret();
	}

	public void setOAuthSignature(String signature) {
		this.oauthSignature = signature;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setHasCoupon(boolean hasCoupon) {
		this.hasCoupon = hasCoupon;
	}

	public void setCouponPrice(String couponPrice) {
		this.couponPrice = couponPrice;
	}

	public String getCouponPrice() {
		return couponPrice;
	}

	/** The screen that opened the login, by its simple class name. */
	public void setLoginFrom(String from) {
		this.loginFrom = from;
	}

	public String getLoginFrom() {
		return loginFrom;
	}

	public String getCityId() {
		// A new UserPrefs is built on each call, so a city saved elsewhere is seen at once without
		// updating anything here.
		return new UserPrefs(this).getCityId();
	}

	public String getCityName() {
		return new UserPrefs(this).getCityName();
	}

	public String getVersion() {
		try {
			// Flag 0 asks for no extra package details; only versionName is read.
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty string rather than null when the lookup fails, so callers can
			// append it directly.
			return "";
		}
	}

	public String getGid() {
		return ApiConfig.GID;
	}

	public String getRegistrationId() {
		return PushUtils.getRegistrationId(this);
	}

	public int getCartCount() {
		return cartCount;
	}

	public void setCartCount(int cartCount) {
		this.cartCount = cartCount;
	}

	public boolean isCartRefresh() {
		return cartRefresh;
	}

	public void setCartRefresh(boolean cartRefresh) {
		this.cartRefresh = cartRefresh;
	}

	public boolean isNeedRefresh() {
		return needRefresh;
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	public boolean isCircleRefresh() {
		return circleRefresh;
	}

	public void setCircleRefresh(boolean circleRefresh) {
		this.circleRefresh = circleRefresh;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public boolean isMessageUpdated() {
		return messageUpdated;
	}

	public void setMessageUpdated(boolean messageUpdated) {
		this.messageUpdated = messageUpdated;
	}

	public boolean isUserInfoChanged() {
		return userInfoChanged;
	}

	public void setUserInfoChanged(boolean userInfoChanged) {
		this.userInfoChanged = userInfoChanged;
	}

	public boolean isCityChanged() {
		return cityChanged;
	}

	public void setCityChanged(boolean cityChanged) {
		this.cityChanged = cityChanged;
	}

	/** the ordered lines have left the cart, so the cart tab reloads */
	public void markOrderSubmitted(boolean submitted) {
		// Writes the same field as setCartRefresh, so either call decides what isCartRefresh
		// reports; passing false clears it.
		this.cartRefresh = submitted;
	}

	public boolean isPushReceived() {
		return pushReceived;
	}

	public void setPushReceived(boolean pushReceived) {
		this.pushReceived = pushReceived;
	}

	public Bitmap getViewerBitmap() {
		return viewerBitmap;
	}

	public void setViewerBitmap(Bitmap viewerBitmap) {
		// Only the reference is kept; the bitmap stays reachable from here until it is replaced or
		// set to null.
		this.viewerBitmap = viewerBitmap;
	}
}

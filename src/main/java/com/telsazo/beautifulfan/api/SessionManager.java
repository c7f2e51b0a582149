/*
 * Keeps login state in two places: fields on the MyApplication instance, read by isLoggedIn and
 * getUserInfo, and a UserPrefs store, read by hasStoredSession and restoreSession. Login and
 * registration write the token key and secret to both. restoreSession copies the stored token,
 * user id and tel back into the application, and clearSession empties both. setLoggedIn and
 * saveCity write to UserPrefs alone.
 */
package com.telsazo.beautifulfan.api;

import android.content.Context;

import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.response.user.AwardCouponInfo;
import com.telsazo.beautifulfan.response.user.LoginResultData;
import com.telsazo.beautifulfan.response.user.LoginResultInfo;
import com.telsazo.beautifulfan.response.user.LoginResultToken;
import com.telsazo.beautifulfan.response.user.RegistResultData;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.UserPrefs;

import java.util.List;

public class SessionManager {

    Context context;
    MyApplication app;
    UserPrefs session;

    public SessionManager(Context context) {
        this.context = context;
        // The cast throws unless the context's application object is a MyApplication.
        app = (MyApplication) context.getApplicationContext();
        session = new UserPrefs(context);
    }

    public void saveLoginResult(LoginResultData data) {
        // Stores both user info and token in memory, while the registration paths set only the
        // token.
        app.setLoginInfo(data.getInfo());
        app.setLoginToken(data.getToken());
        app.setLoggedIn(true);
        // A missing token throws a NullPointerException here, after the application fields above
        // have already been set.
        session.saveTokens(data.getToken().getKey(), data.getToken().getSecret());
        session.setLoggedIn(true);
    }

    public void saveRegistResult(RegistResultData data) {
        app.setLoginToken(data.getToken());
        app.setLoggedIn(true);
        session.saveTokens(data.getToken().getKey(), data.getToken().getSecret());
        session.setLoggedIn(true);
    }

    public void saveCredentials(String username, String password) {
        app.setAccount(username);
        session.saveAccount(username, password);
    }

    public void saveCoupon(List<AwardCouponInfo> list) {
        // Only the first coupon counts: coupons priced 10 and 20 leave couponPrice at 10. An empty
        // list clears the flag and sets the price to null.
        if (CollectionUtils.isNotEmpty(list)) {
            AwardCouponInfo info = list.get(0);
            app.setHasCoupon(true);
            app.setCouponPrice(info.price);
        } else {
            app.setHasCoupon(false);
            app.setCouponPrice(null);
        }
    }

    /**
     * 设置登录
     */
    public void setLoggedIn(boolean logged) {
        // Writes only the UserPrefs flag, while isLoggedIn reads the MyApplication flag, so the
        // two can differ after this call.
        session.setLoggedIn(logged);
    }

    /**
     * 检查登录状态
     */
    public boolean isLoggedIn() {
        return app.isLoggedIn();
    }

    /**
     * 注册成功
     */
    public void onRegistered(RegistResultData data) {
        // Same steps as saveRegistResult.
        app.setLoginToken(data.getToken());
        app.setLoggedIn(true);
        //注册成功后直接登录，改变session
        session.saveTokens(data.getToken().getKey(), data.getToken().getSecret());
        session.setLoggedIn(true);
    }

    public boolean hasStoredSession() {
        // Reads the UserPrefs flag, not the in-memory one that isLoggedIn uses.
        return session.isLoggedIn();
    }

    public void restoreSession() {
        String key = session.getTokenKey();
        String secret = session.getTokenSecret();
        // Marks the application logged in without checking hasStoredSession; only uid and tel are
        // copied into the new LoginResultInfo.
        app.setLoggedIn(true);
        LoginResultInfo info = new LoginResultInfo();
        info.setUid(session.getUserId());
        info.setTel(session.getUserTel());

        LoginResultToken token = new LoginResultToken();
        token.setKey(key);
        token.setSecret(secret);
        app.setLoginInfo(info);
        app.setLoginToken(token);
    }

    /**
     * Memory is cleared first, then storage. setLoggedIn(false) runs again last.
     */
    public void clearSession() {
        app.setLoggedIn(false);
        app.setLoginInfo((LoginResultInfo) null);
        app.setLoginToken((LoginResultToken) null);
        session.setLoggedIn(false);
        session.clearTokens();
        app.setLoggedIn(false);
    }

    public UserInfo getUserInfo() {
        return app.getUserInfo();
    }

    public void saveCity(String cityId, String cityName) {
        session.saveCity(cityId, cityName);
    }

    public boolean isAutoLogin() {
        // Uses a different UserPrefs accessor from the one hasStoredSession reads.
        return session.hasLogined();
    }
}

/*
 * Receives the WeChat callback after login authorization and turns it into an app login. onCreate
 * hands the incoming intent to the WeChat API, which calls onResp. An auth response with a code
 * goes to requestWxLogin, whose server reply comes back as msgUserInfo in handleMessage. There, a
 * bound account has its token saved and, once a password exists, app state is loaded through
 * WxLoginCallback, which calls initComponents; an unbound account is sent to BindWxActivity. Every
 * path ends by finishing this activity.
 */
package com.telsazo.shiting.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.page.user.BindWxActivity;
import com.telsazo.beautifulfan.page.user.FastLoginActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.page.user.SetPwdActivity;
import com.telsazo.beautifulfan.request.WxLoginReq;
import com.telsazo.beautifulfan.response.user.WxUserInfoResp;
import com.telsazo.beautifulfan.util.LogUtils;
import com.telsazo.beautifulfan.util.UserPrefs;
import com.telsazo.shiting.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends 
		BaseActivity implements IWXAPIEventHandler {
	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI wxApi2;

	private String pendingCode; // 微信授权码
	/**
	 * What-code handed to wxLogin and matched in handleMessage to recognise the login reply.
	 */
	private final int msgUserInfo = 1;
	public final int msgPayResult = 3;
	final int msgRetry = 4;
	public final int msgCancel = 5;

	private void requestWxLogin(String code) {
		WxLoginReq req = new WxLoginReq();
		req.registration_id = app.getRegistrationId();
		req.code = code;
		pendingCode = code;
		appConfig.setLoadingMessage("正在登录...");
		appConfig.wxLogin(uiHandler, msgUserInfo, req);
	}

	final void initComponents() {
		String act = app.getLoginFrom();
		// A null origin opens nothing; only logins started from these two screens return to
		// MainActivity.
		if (act!=null&&(act.equals("MainActivity") || act.equals("EnterActivity"))) {
			openActivity(MainActivity.class);
		}
		finishLoginActivities();
	}

	/**
	 * Closes this activity and any still-open instance of the two login screens, so pressing back
	 * does not return to them.
	 */
	private void finishLoginActivities() {
		finish();
		if (FastLoginActivity.getInstance() != null) {
			FastLoginActivity.getInstance().finish();
		}
		if (LoginActivity.getInstance() != null) {
			LoginActivity.getInstance().finish();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case msgUserInfo:
			WxUserInfoResp resp = (WxUserInfoResp) msg.obj;
			if (resp.isSuccess()) {
				if ("1".equals(resp.data.is_bind)) {
					saveUserInfo(resp);
					pageLoader.saveCoupon(resp.data.coupon);
					// An account with no password set is sent to SetPwdActivity instead, and the
					// return skips the final finish, because finishLoginActivities has already
					// done it.
					if(resp.data.info.bind_pwd){
						// The finish below runs right after load is started; WxLoginCallback later
						// reaches initComponents on success.
						appState.load(appConfig, new WxLoginCallback(this));
					}else{
						openActivity(SetPwdActivity.class);
						finishLoginActivities();
						return;
					}

				} else { // 没有绑定，提示用户绑定
					Intent intent = new Intent(this, BindWxActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("wx_info", resp.data.wx_info);
					intent.putExtras(b);
					startActivity(intent);
				}

			} else {
				showToast(resp.msg);
			}
			break;
		default:
			break;
		}
		// Reached on every branch except the password-setup return.
		finish();
	}

	/**
	 * 保存登录信息
	 * 
	 */
	public void saveUserInfo(final WxUserInfoResp resp) {
		// The token goes to both MyApplication and UserPrefs, and the two must be kept in step.
		app.setLoginToken(resp.getToken());
		app.setLoggedIn(true);
		UserPrefs prefs = new UserPrefs(this);
		// Key and secret are stored separately, so getToken must not be null here.
		prefs.saveTokens(resp.getToken().getKey(), resp.getToken().getSecret());
		prefs.setLoggedIn(true);
	}

	@Override
	public void refresh() {
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// handleIntent parses the launch intent and calls onReq or onResp on this activity.
		wxApi2 = WXAPIFactory.createWXAPI(this, ApiConfig.WX_APP_ID, false);
		wxApi2.handleIntent(getIntent(), this);
	}

	public void onReq(BaseReq req) {
	}

	@Override
    public void onResp(BaseResp resp) {
		Log.d("WXEntryActivity", "onResp: ");
        if (resp instanceof SendAuth.Resp) {
            final String code = ((SendAuth.Resp) resp).code;
            // 授权码不写入日志，只记录是否拿到
            Log.d("WXEntryActivity", "onResp: " + (code != null));
            LogUtils.logDebug("WXEntryActivity--SendAuth.Resp=" + (code != null));
            // A null code means no authorization was granted, so no login is attempted and the
            // activity just closes.
            if (code != null) {
            	requestWxLogin(code);
            } else {
            	finish();
            }
        } else {
        	LogUtils.logDebug("WXEntryActivity--resp.errCode="+resp.errCode);
            // Stays errcode_unknown for any code not listed below, and the toast then shows that
            // string.
            int result = R.string.errcode_unknown;
            switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            default:
                break;
            }
            showToast(getString(result));
            finish();
        }
    }
}

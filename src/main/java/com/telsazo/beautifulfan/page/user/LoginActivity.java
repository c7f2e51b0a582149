/*
 * Password login screen that also leads to registration, password recovery, fast login and WeChat
 * authorization. doLogin validates the phone and password, then sends a PwdLoginRequest with the
 * encrypted password and the push registration id. handleMessage takes that reply under
 * requestCode. On success, onLoginSuccess stores the result and coupon, starts a community login
 * whose reply (code 2) fills both Session classes, and loads app state with a LoginResultCallback.
 * jumpAfterLogin marks the app logged in and picks the next screen from the "fromAc" extra. The
 * static instance exposes the live activity between onCreate and onDestroy.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.request.mq.MqLoginWsqReqeust;
import com.telsazo.beautifulfan.request.user.PwdLoginRequest;
import com.telsazo.beautifulfan.response.mq.MqLoginWsqResponse;
import com.telsazo.beautifulfan.response.user.PwdLoginResult;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;
import com.community.auth.Session;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class LoginActivity extends BaseActivity {

	private ImageView wxLoginBtn;

	View loginTopLayout, loginAllLayout;
	EditText phoneEdit, pwdEdit;

	TextView registerView, forgetPwdView, fastLoginBtn;
	String tel, password;
	private String fromActivity;

	private final int requestCode = 1;

	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null when no login screen
	 * is alive.
	 */
	public static LoginActivity instance = null;

	public LoginActivity() {
	}

	boolean initialized;

	private void onLoginSuccess(PwdLoginResult ret) {
		// The registration result and coupon are saved before the community login and the state
		// load start.
		pageLoader.saveRegistResult(ret.getData());
		pageLoader.saveCoupon(ret.getData().getCoupon());
		// Community login; its reply (2) fills the community session.
		MqLoginWsqReqeust wsqReq = new MqLoginWsqReqeust();
		// Uses the trimmed phone number kept by validateInput as the community source uid.
		wsqReq.source_uid = tel;
		appConfig.loginWsq(uiHandler, 2, wsqReq);

		appState.load(appConfig, new LoginResultCallback(this));

	}

	/**
	 * With "MainActivity" as origin, opens MainActivity with fromAc set to this class name and
	 * fansCount as "code". With "EnterActivity", it opens MainActivity without extras. With any
	 * other origin, including null, it only finishes and returns to the previous screen.
	 */
	final void jumpAfterLogin(int fansCount) {
		app.setLoggedIn(true);

		if (fromActivity != null && fromActivity.equals("MainActivity")) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("fromAc", LoginActivity.this.getClass()
					.getSimpleName());
			intent.putExtra("code", fansCount);
			startActivity(intent);
			this.finish();
		} else if (fromActivity != null
				&& fromActivity.equals("EnterActivity")) {

			openActivity(MainActivity.class);
			this.finish();
		} else {
			this.finish();
		}
	}

	public static LoginActivity getInstance() {
		return instance;
	}

	private void loginWithWechat() {
		checkWeChatInstalled();

		SendAuth.Req wxReq = new SendAuth.Req();
		wxReq.scope = "snsapi_userinfo";
		// The state is the current time in milliseconds as text. The WeChat SDK returns this value
		// with the authorization reply.
		wxReq.state = String.valueOf(System.currentTimeMillis());
		wxApi.sendReq(wxReq);
	}

	/**
	 * Checks the phone first, then the password, so at most one toast appears per attempt. The
	 * trimmed values stay in tel and password for doLogin and onLoginSuccess.
	 */
	private boolean validateInput() {
		boolean ok = false;

		tel = phoneEdit.getText().toString().trim();
		password = pwdEdit.getText().toString().trim();

		if (StringUtils.isEmpty(tel))
			showToast(this, "请输入手机号");
		else if (StringUtils.isEmpty(password))
			showToast(this, "请输入密码");
		else
			ok = true;
		return ok;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case requestCode:
			PwdLoginResult ret = (PwdLoginResult) msg.obj;
			if (ret.isSuccess()) {
				onLoginSuccess(ret);
			} else {
				showToast(ret.getMsg());

			}

			break;
		// Stores the community access token and id; the id goes into both Session classes.
		case 2:
			MqLoginWsqResponse mlAuthResponse = (MqLoginWsqResponse) msg.obj;
			Session.accessToken = mlAuthResponse.access_token;
			Session.userId = mlAuthResponse.id;
			com.app.user.Session.uid = mlAuthResponse.id;
			break;
		default:
			break;
		}
	}

	public void doLogin(View v) {

		if (validateInput()) {
			PwdLoginRequest req = new PwdLoginRequest();
			req.tel = tel;
			// Only the encrypted form is sent; the plain password stays in the field.
			req.password = StringUtils.encryptPassword(password);
			req.registration_id=app.getRegistrationId();
			appConfig.setLoadingMessage("正在登录，请稍后...");
			appConfig.pwdLogin(uiHandler, requestCode, req);
		}
	}

	@Override
	public void refresh() {

		initialized = true;

		loginAllLayout = findViewById(R.id.login_all_layout);
		loginTopLayout = findViewById(R.id.login_top_layout);
		phoneEdit = (EditText) findViewById(R.id.login_phone_et);

		pwdEdit = (EditText) findViewById(R.id.login_pwd_et);

		registerView = (TextView) findViewById(R.id.login_regist_view);

		forgetPwdView = (TextView) findViewById(R.id.login_forgetpwd_view);

		fastLoginBtn = (TextView) findViewById(R.id.login_fast_btn);

		wxLoginBtn = (ImageView) findViewById(R.id.iv_wx_login);
		wxLoginBtn.setOnClickListener(this);

		registerView.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		fastLoginBtn.setOnClickListener(this);

		loginAllLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new LoginLayoutListener(this));
	}

	@Override
	public int getCount() {

		return R.layout.activity_login;
	}

	/**
	 * Every activity result is handed to qqAuth's handler.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		qqAuth.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {

		case R.id.login_regist_view:
			openActivity(RegistActivity.class);
			break;
		case R.id.login_forgetpwd_view:
			openActivity(FindPwdActivity.class);
			break;
		case R.id.login_fast_btn:
			Intent intent = new Intent(this, FastLoginActivity.class);
			// Passes the raw, untrimmed phone text to the fast-login screen as "tel".
			intent.putExtra("tel", phoneEdit.getText().toString());
			startActivity(intent);
			break;
		case R.id.iv_wx_login:
			this.loginWithWechat();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		instance = this;

		// May be null; jumpAfterLogin then just finishes.
		fromActivity = getIntent().getStringExtra("fromAc");

		app.setLoginFrom(fromActivity);

		// Clears the community token on entry, so it is set again only by a fresh code-2 reply.
		Session.accessToken = null;

		// When pageLoader reports no login, FastLoginActivity opens on top of this screen right
		// away.
		this.checkLogin();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		instance = null;
	}

	public void checkLogin() {
		if (!pageLoader.isLoggedIn())
			openActivity(FastLoginActivity.class);
	}

}

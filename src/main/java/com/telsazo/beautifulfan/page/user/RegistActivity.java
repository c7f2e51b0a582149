/*
 * Registers a new account by phone number. refresh binds the fields, makes part of the agreement
 * text a clickable AgreementSpan, and wires the password visibility toggle. The get-code button
 * calls the inherited requestCode with type 4; handleMessage then starts the countdown or restores
 * the button, and it also handles the registration reply. doregist validates the inputs and sends
 * the phone, code, encrypted password and registration id. On success, the result and coupon are
 * stored in pageLoader before appState.load continues through RegistLoginCallback.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telsazo.beautifulfan.request.user.RegistRequest;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.user.RegistResult;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

/**
 * 注册
 */
public class RegistActivity extends PhoneVerifyActivity {
	/**
	 * tel, code, countdown and counting come from PhoneVerifyActivity.
	 */
	EditText passwordEt;
	TextView getCodeBtn, infoText;
	CheckBox pwdCheckBox;

	String password;
	/**
	 * The tags 1 and 2 must differ from each other and from 0, which handleMessage treats as the
	 * countdown tick.
	 */
	private final int registRequestCode = 1;
	private final int smsRequestCode = 2;
	private String fromActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromActivity = getIntent().getStringExtra("fromAc");
	}

	@Override
	public void refresh() {
		setTitleText(getResources().getString(R.string.regist));
		telEt = (EditText) findViewById(R.id.regist_phone_et);
		codeEt = (EditText) findViewById(R.id.regist_identic_et);
		passwordEt = (EditText) findViewById(R.id.regist_pwd_et);
		pwdCheckBox = (CheckBox) findViewById(R.id.regist_pwd_checkBox);
		getCodeBtn = (TextView) findViewById(R.id.regist_getidenti_tv);
		infoText = (TextView) findViewById(R.id.regist_info);

		getCodeBtn.setOnClickListener(this);

		SpannableString ss = new SpannableString(getString(R.string.regist_info));
		AgreementSpan clickText = new AgreementSpan(this, 2);
		// Characters 13 to 19 of regist_info become clickable, because the end index 20 is
		// exclusive. If the string is changed and becomes shorter than 20 characters, setSpan
		// throws.
		ss.setSpan(clickText, 13, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		infoText.setText(ss);
		// LinkMovementMethod passes taps to the span; without it the agreement text does not
		// respond.
		infoText.setMovementMethod(LinkMovementMethod.getInstance());

		pwdCheckBox.setOnCheckedChangeListener(new RegistPasswordToggleListener(RegistActivity.this));
	}

	@Override
	public int getCount() {
		return R.layout.activity_regist;
	}

	/**
	 * Checks run in order: phone, code, password, then length, and only the first failure gets a
	 * toast. Values are trimmed first, so surrounding spaces do not count. Example: a password of
	 * 5 characters fails, while 6 to 20 characters pass.
	 */
	private boolean initComponents() {
		boolean pass = false;
		// Also writes the tel and code fields shared with PhoneVerifyActivity, so later requests
		// use these trimmed values.
		tel = telEt.getText().toString().trim();
		code = codeEt.getText().toString().trim();
		password = passwordEt.getText().toString().trim();

		if (StringUtils.isEmpty(tel)) {
			showToast(this, "请输入手机号");
		} else if (StringUtils.isEmpty(code)) {
			showToast(this, "请输入验证码");
		} else if (StringUtils.isEmpty(password)) {
			showToast(this, "请输入密码");
		} else if (password.length() < 6 || password.length() > 20) {
			showToast("密码长度不符合规则");
		} else {
			pass = true;
		}

		return pass;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.regist_getidenti_tv:
			if (checkPhone()) {
				// A code is requested only while the button shows the get_yzm text; during a
				// countdown it shows a number, so taps are ignored.
				if (getString(R.string.get_yzm).equals(getCodeBtn.getText().toString())) {
					requestCode(tel, 4);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 提交信息注册
	 * 
	 * @param v
	 */
	public void doregist(View v) {
		if (initComponents()) {
			RegistRequest request = new RegistRequest();
			request.tel = tel;
			request.code = code;
			// Only the result of encryptPassword is sent, not the typed password.
			request.password = StringUtils.encryptPassword(password);
			request.registration_id = app.getRegistrationId();
			appConfig.setLoadingMessage("正在注册，请稍后...");
			appConfig.register(uiHandler, registRequestCode, request);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case registRequestCode:
			RegistResult registResult = (RegistResult) msg.obj;
			if (registResult.isSuccess()) {
				showToast("注册成功");
				handleRegistResult(registResult);
			} else {
				showToast(registResult.getMsg());
			}
			break;
		// Tag 0 is the countdown tick: it shows the remaining count, and at 0 it restores the
		// get_yzm label, which lets the check in onClick accept taps again.
		case 0:
			if (countdown == 0) {
				getCodeBtn.setText(getString(R.string.get_yzm));
			} else {
				getCodeBtn.setText(countdown + "");
			}
			break;
		case smsRequestCode:
			CommonResult smsResult = (CommonResult) msg.obj;
			if (smsResult.isSuccess()) {
				// counting is set before startCountdown; on failure the flag is cleared and the
				// label restored, so a new code can be requested straight away.
				counting = true;
				startCountdown();
			} else {
				counting = false;
				getCodeBtn.setText(getString(R.string.get_yzm));
				// Code -1014 opens a dialog offering to change the number or to log in; every
				// other failure shows the server message.
				if(smsResult.code == -1014) {
					showConfirmDialogWithButtons("该手机号已经注册或绑定星禾账号", "换手机号", "去登录", new RegistDialogCallback(this));					
				} else {
					showToast(smsResult.getMsg());
				}
			}
			break;
		default:
			break;
		}
	}

	// 注册接口调通后做登录接口
	private void handleRegistResult(RegistResult registResult) {
		// Registration data and the coupon are saved before appState.load starts, so they are
		// already stored when RegistLoginCallback runs.
		pageLoader.saveRegistResult(registResult.getData());
		pageLoader.saveCoupon(registResult.getData().getCoupon());
		appState.load(appConfig, new RegistLoginCallback(this));
	}

	/**
	 * Closes this screen, and the LoginActivity instance if one exists, so going back does not
	 * return to the login screen.
	 */
	final void finishAll(int result) {
		finish();
		if (LoginActivity.getInstance() != null) {
			LoginActivity.getInstance().finish();
		}
	}
	
}

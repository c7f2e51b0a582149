/*
 * Base activity for screens that verify a phone number with a code. It checks the input fields and
 * sends the code request. It also drives a 60-second countdown through CodeCountdownTask, which
 * posts to uiHandler on each tick.
 */
package com.telsazo.beautifulfan.page.user;

import android.widget.EditText;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.user.GetCodeReq;
import com.telsazo.beautifulfan.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PhoneVerifyActivity extends BaseActivity {
	
	String tel, code;
	EditText telEt,codeEt;
	public TextView codeButton;

	public int countdown = 60;
	public final int codeType = 2;	// 获取验证码
	public boolean counting = true;
	
	/**
	 * The codeType parameter shadows the field of the same name. Pending requests are cleared
	 * before the reply is routed to uiHandler as message 2.
	 */
	public void requestCode(String tel, int codeType) {
		GetCodeReq req = new GetCodeReq();
		req.type = codeType;
		req.tel = tel;
		
		appConfig.clearRequests();
		appConfig.getCode(uiHandler, 2, req);
	}

	/**
	 * Starts a new thread on each call; the thread ends at once unless counting is true and
	 * countdown is above zero.
	 */
	public void startCountdown() {
		new Thread(new CodeCountdownTask(this)).start();
	}
	
	public void restartCountdown() {
		
		countdown = 60;
		
		startCountdown();
	}
	
	public boolean checkPhone() {
		boolean res = true;
		
		tel = telEt.getText().toString().trim();
		// Accepts exactly 11 digits starting with 1, such as "12345678901"; 10 digits or a leading
		// 0 fail.
		Pattern pt = Pattern.compile("^1\\d{10}$");
		Matcher mc = pt.matcher(tel);
		
		// 判断手机号码格式是否正确
		if (!mc.matches()) {
			res = false;
			showToast(this, "请输入合法手机号");
		}
		return res;
	}
	
	public boolean checkPhoneAndCode() {
		boolean res = true;
		
		tel = telEt.getText().toString().trim();
		code = codeEt.getText().toString().trim();
		
		if (StringUtils.isEmpty(tel)) {
			res = false;
			showToast("请输入手机号");
		} else if (StringUtils.isEmpty(code)) {
			res = false;
			showToast("请输入验证码");
		}
		
		return res;
	}
}

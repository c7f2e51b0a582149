/*
 * Sets a new password at the end of the recovery flow. When the commit button is tapped and both
 * fields pass validation, the key from the starting Intent and the encrypted new password are
 * sent. On a successful reply, a login screen is opened if none exists, and this screen and
 * FindPwdActivity are closed. On failure the server message is shown and the screen stays open.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.user.ResetPwdRequest;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

/**
 * 找回密码
 */
public class ResetPwdActivity extends BaseActivity {
	EditText pwdEt, ensurePwdEt;
	TextView commitBtn;
	CheckBox pwdCheckBox;
	String newPwd, ensurePwd, key;
	private final int requestCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "key" extra is sent unchanged as the request key; if the Intent lacks it, the value
		// is null.
		key = getIntent().getStringExtra("key");
	}

	@Override
	public void refresh() {
		setTitleText("重置登录密码");
		pwdEt = (EditText) findViewById(R.id.reset_pwd_et);
		ensurePwdEt = (EditText) findViewById(R.id.reset_ensure_pwd_et);
		commitBtn = (TextView) findViewById(R.id.reset_pwd_commit_btn);
		commitBtn.setOnClickListener(this);
		pwdCheckBox = (CheckBox) findViewById(R.id.reset_pwd_checkBox);
		pwdCheckBox.setOnCheckedChangeListener(new ResetPwdToggleListener(ResetPwdActivity.this));
	}

	@Override
	public int getCount() {
		return R.layout.activity_reset_pwd;
	}

	/**
	 * Checks run in order: new password present, trimmed length 6 to 20, confirmation present,
	 * then both equal, and only the first failing rule gets a toast. Example: "abc123" with
	 * "abc124" passes the first three checks and fails on the match.
	 */
	private boolean initComponents() {
		boolean status = false;
		newPwd = pwdEt.getText().toString().trim();
		ensurePwd = ensurePwdEt.getText().toString().trim();

		if (StringUtils.isEmpty(newPwd)) {
			showToast("请输入密码");
		} else if (newPwd.length() < 6 || newPwd.length() > 20) {
			showToast("密码长度不符合规则");
		} else if (StringUtils.isEmpty(ensurePwd)) {
			showToast("请输入确认密码");
		} else if (!newPwd.equals(ensurePwd)) {
			showToast("密码不一致，请重新输入");
		} else {
			status = true;
		}

		return status;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.reset_pwd_commit_btn:
			if (initComponents()) {
				ResetPwdRequest resetPwdReq = new ResetPwdRequest();
				resetPwdReq.key = key;
				// Only the new password is encrypted and sent; the confirmation is used just for
				// the local comparison.
				resetPwdReq.new_pwd = StringUtils.encryptPassword(newPwd);
				appConfig.resetPassword(uiHandler, requestCode, resetPwdReq);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case requestCode:
			CommonResult resetPwdResult = (CommonResult) msg.obj;
			if (resetPwdResult.isSuccess()) {
				showToast("密码重置成功，请登录");
				// Back to the login screen that opened FindPwdActivity (a new one only if it is gone),
				// then closes this screen and FindPwdActivity, so back does not lead into the reset flow.
				if (LoginActivity.getInstance() == null)
					openActivity(LoginActivity.class);
				finish();
				if (FindPwdActivity.getInstance() != null) {
					FindPwdActivity.getInstance().finish();
				}
			} else {
				// The screen stays open so the user can edit the fields and retry.
				showToast(resetPwdResult.getMsg());
			}
			break;
		default:
			break;
		}
	}
}

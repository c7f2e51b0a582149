/*
 * Lets a user set a password. The commit button validates the field and sends the encrypted
 * password in an update-user request, and a successful reply closes the screen. The second button
 * skips this step by opening MainActivity and closing this screen.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.request.user.UpdateUserinfoReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

/**
 * 设置密码
 */
public class SetPwdActivity extends BaseActivity {
	EditText passwordEt;
	CheckBox pwdCheckBox;
	TextView commitBtn, goMainBtn;
	String password;
	private final int requestCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void refresh() {
		hideLeftMenu();
		setTitleText("设置密码");
		passwordEt = (EditText) findViewById(R.id.set_pwd_et);
		pwdCheckBox = (CheckBox) findViewById(R.id.set_pwd_checkBox);
		commitBtn = (TextView) findViewById(R.id.set_pwd_commit_btn);
		goMainBtn = (TextView) findViewById(R.id.set_pwd_gomain_btn);
		commitBtn.setOnClickListener(this);
		goMainBtn.setOnClickListener(this);

		pwdCheckBox.setOnCheckedChangeListener(new SetPwdToggleListener(SetPwdActivity.this));
	}

	@Override
	public int getCount() {
		return R.layout.activity_set_pwd;
	}

	/**
	 * Only emptiness and length are checked, after trimming. Example: "  abcdef  " trims to six
	 * characters and passes; "abcde" fails.
	 */
	private boolean initComponents() {
		boolean status = false;
		password = passwordEt.getText().toString().trim();

		if (StringUtils.isEmpty(password)) {
			showToast("请输入密码");
		} else if (password.length() < 6 || password.length() > 20) {
			showToast("密码长度不符合规则");
		} else {
			status = true;
		}

		return status;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.set_pwd_commit_btn:
			if (initComponents()) {
				UpdateUserinfoReq request = new UpdateUserinfoReq();
				// Only the password is set on UpdateUserinfoReq; every other field stays as
				// constructed.
				request.password = StringUtils.encryptPassword(password);
				appConfig.updateUser(uiHandler, requestCode, request);
			}
			break;
		case R.id.set_pwd_gomain_btn:
			// MainActivity is opened before finish, so a screen remains after this one closes.
			openActivity(MainActivity.class);
			finish();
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
				showToast("密码设置成功");
				// Unlike the skip button, success closes this screen without opening MainActivity.
				finish();
			} else {
				showToast(resetPwdResult.getMsg());
			}
			break;
		default:
			break;
		}
	}

}

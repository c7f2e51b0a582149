/*
 * Edits one profile field of the current user, chosen by the "info_type" extra and prefilled from
 * "info_content". setupViews shows either a text box or a male/female radio group and sets the
 * labels for that field. The commit button builds an UpdateUserinfoReq that carries only that
 * field and sends it through appConfig.updateUser. handleMessage receives the CommonResult under
 * requestCode; on success it marks the user info as changed, returns RESULT_OK and closes.
 * setupViews uses views that refresh looks up, so those views must be bound before initComponents
 * runs from onCreate.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.user.UpdateUserinfoReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

public class InfoChangeActivity extends BaseActivity {

	/**
	 * Tags the update reply. Because it is a final field with a constant value, it can serve as
	 * the case label in handleMessage.
	 */
	private final int requestCode = 1;

	TextView menuTitle;
	TextView commitBtn, infoTitle;
	EditText contentEdit;

	InfoType infoType;
	/**
	 * content first holds the value passed in, then the trimmed text read by checkInput; sex holds
	 * the sex code for sex edits; typeLabel feeds the toasts and both titles.
	 */
	String content, sex, typeLabel;

	View textLayout, sexLayout;
	RadioGroup sexGroup;
	RadioButton maleRb, femaleRb;

	/**
	 * Trims the edit text into content. If the result is empty, shows "<label>不能为空" and returns
	 * false, so nothing is sent. typeLabel comes from setupViews.
	 */
	private boolean checkInput() {
		boolean ret = true;

		// This assignment is what onClick copies into the request, so checkInput must run before
		// the request field is set.
		content = contentEdit.getText().toString().trim();

		if (StringUtils.isEmpty(content)) {
			ret = false;
			showToast(this, typeLabel + "不能为空");
		}

		return ret;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case requestCode:
			CommonResult ret = (CommonResult) msg.obj;
			if (ret.isSuccess()) {
				showToast("修改成功");
				// Flags the app-wide user info as changed before this screen returns.
				app.setUserInfoChanged(true);
				// MeInfoActivity reloads its profile when it gets RESULT_OK under its request code
				// 3.
				setResult(RESULT_OK, new Intent(this, MeInfoActivity.class));
				finish();
			} else
				showToast(ret.getMsg());
			break;
		default:
			break;
		}
	}

	@Override
	public void refresh() {
		menuTitle = (TextView) findViewById(R.id.menu_title);
		infoTitle = (TextView) findViewById(R.id.infochange_title);
		contentEdit = (EditText) findViewById(R.id.infochange_content);
		commitBtn = (TextView) findViewById(R.id.infochange_commit_btn);

		textLayout = findViewById(R.id.info_change_textlayout);
		sexLayout = findViewById(R.id.info_change_sexlayout);
		sexGroup = (RadioGroup) findViewById(R.id.info_change_sex_group);
		maleRb = (RadioButton) findViewById(R.id.info_change_sex_maleRb);
		femaleRb = (RadioButton) findViewById(R.id.info_change_sex_remaleRb);

		// Only the commit button is routed to onClick.
		commitBtn.setOnClickListener(this);

	}

	public void initComponents() {

		// If "info_type" is missing, setupViews is skipped and the views keep their layout
		// defaults.
		infoType = (InfoType) getIntent().getSerializableExtra("info_type");
		content = getIntent().getStringExtra("info_content");

		if (infoType != null)
			setupViews();
	}

	@Override
	public int getCount() {

		return R.layout.activity_infochange;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.infochange_commit_btn:

			UpdateUserinfoReq req = new UpdateUserinfoReq();

			// For nickname and real name, empty input breaks out of the switch before updateUser,
			// so no request goes out.
			if (infoType == InfoType.nickname) {
				if (checkInput())
					req.nickname = content;
				else
					break;

			} else if (infoType == InfoType.realname) {
				if (checkInput())
					req.realname = content;
				else
					break;
			} else if (infoType == InfoType.sex) {
				// Sends the sex code held in the sex field, which setupViews first copies from the
				// incoming content.
				req.sex = sex;
			} else if (infoType == InfoType.phoneNum) {

			}

			appConfig.updateUser(uiHandler, requestCode, req);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		initComponents();

	}

	/**
	 * 根据按钮类型设置界面内容
	 */
	public void setupViews() {
		contentEdit.setText(content);

		if (infoType == InfoType.nickname) {

			typeLabel = "昵称";
			contentEdit.setHint("规则：2~32位汉字或字母");
			textLayout.setVisibility(View.VISIBLE);
			sexLayout.setVisibility(View.GONE);
			infoTitle.setText(typeLabel);
		} else if (infoType == InfoType.realname) {

			typeLabel = "真实姓名";
			contentEdit.setHint("请输入姓名");
			textLayout.setVisibility(View.VISIBLE);
			sexLayout.setVisibility(View.GONE);

			infoTitle.setText(typeLabel);
		} else if (infoType == InfoType.sex) {

			typeLabel = "性别";
			sex = content;

			// Only "m" checks the male button; any other code checks female.
			if (sex.equals("m"))
				maleRb.setChecked(true);
			else
				femaleRb.setChecked(true);

			textLayout.setVisibility(View.GONE);
			sexLayout.setVisibility(View.VISIBLE);
			// The listener is attached after the initial setChecked, so that programmatic check
			// does not reach it.
			sexGroup.setOnCheckedChangeListener(new SexCheckedListener(this));

		} else if (infoType == InfoType.email) {
			typeLabel = "邮箱";

		} else if (infoType == InfoType.phoneNum) {
			typeLabel = "手机";
		}

		menuTitle.setText(typeLabel);
	}
}

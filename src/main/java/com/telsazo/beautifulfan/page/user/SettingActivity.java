/*
 * Builds the settings screen as one ListView fed by a MergeAdapter. Separator views alternate with
 * single-row SettingListAdapter sections for the address, feedback and update check, and a logout
 * footer is added only when a user is logged in. A SwitchItemView placed in the top layout saves
 * the notice preference through requestHelper and rolls the switch back if saving fails. Logout
 * goes through a confirm dialog with SettingLogoutCallback; a successful reply tagged requestCode
 * clears the session and closes the screen.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorrenia.android.widget.MergeAdapter;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.widget.BooleanCallback;
import com.telsazo.beautifulfan.widget.SwitchItemView;
import com.telsazo.shiting.R;
import com.umeng.update.UmengUpdateAgent;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements BooleanCallback {
	ListView settingListView;
	TextView logoutText;
	MergeAdapter adapter;
	boolean switchOn;
	private LinearLayout rightLayout2;
	private SwitchItemView switchView;
	private final int requestCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// switchView is created in refresh, so refresh must have run by this point, or setChecked
		// would hit a null field.
		initComponents();
	}

	public void initComponents() {
		// switchOn holds the last saved state, so onToggle can put the switch back after a failed
		// save.
		switchOn = requestHelper.isReceiveNotice();
		switchView.setChecked(switchOn);
	}

	@Override
	public void refresh() {
		setTitleText(getString(R.string.setting));

		settingListView = (ListView) findViewById(R.id.setting_mainlist);
		rightLayout2 = (LinearLayout) findViewById(R.id.setting_top_rightlayout);
		switchView = new SwitchItemView(this);
		rightLayout2.addView(switchView);
		
		// Positions follow the order in which entries are added: gap, address, gap, feedback, gap,
		// update, then the logout footer when present. SettingItemClickListener receives positions
		// in this merged numbering.
		adapter = new MergeAdapter();
		View gapView1 = LayoutInflater.from(this).inflate(R.layout.common_line_large, null);
		adapter.addView(gapView1);
		
		// 我的收货地址
		String[] addrs = { getString(R.string.set_my_addr) };
		adapter.addAdapter(new SettingListAdapter(this, addrs, null));
		View gapView2 = LayoutInflater.from(this).inflate(R.layout.common_line_large, null);
		adapter.addView(gapView2);

		// 意见反馈
		String[] feedbacks = { getString(R.string.feedback) };
		adapter.addAdapter(new SettingListAdapter(this, feedbacks, null));
		View gapView3 = LayoutInflater.from(this).inflate(R.layout.common_line_large, null);
		adapter.addView(gapView3);

		// 检测软件升级
		String[] updates = { getString(R.string.detect_updates) };
		// Only the update row gets an explanation array, which holds the installed versionName;
		// the other sections pass null.
		String[] updateExplains = { "当前版本:" + packageInfo.versionName };
		adapter.addAdapter(new SettingListAdapter(this, updates, updateExplains));

		// When no user is logged in, no footer is added and logoutText stays unset.
		if (pageLoader.isLoggedIn()) {
			View bottomView = LayoutInflater.from(this).inflate(R.layout.me_info_bottom, null);
			logoutText = (TextView) bottomView.findViewById(R.id.dislogin_commit_tv);
			logoutText.setOnClickListener(this);
			adapter.addView(bottomView);
		}

		settingListView.setAdapter(adapter);	
		switchView.setOnCheckedChangeListener(SettingActivity.this);
		settingListView.setOnItemClickListener(new SettingItemClickListener(SettingActivity.this));
	}

	@Override
	public int getCount() {
		return R.layout.activity_setting;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.dislogin_commit_tv:
			showLogoutDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onToggle(boolean isChecked) {
		// The background follows the requested state at once, before the save result is known.
		if (isChecked) {
			switchView.setContainerBg(R.drawable.set_select_bg9);
		} else {
			switchView.setContainerBg(R.drawable.set_select_gray9);
		}
		
		if (requestHelper.setReceiveNotice(isChecked)) {
			switchOn = isChecked;
		} else {
			showToast("设置失败，请重新尝试");
			// 恢复开关原来的状态
			switchView.setChecked(switchOn);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case requestCode:
			CommonResult result = (CommonResult) msg.obj;
			if (result.isSuccess()) {				
				showToast("退出登录成功");
				// The session is cleared only after the server confirms; on failure the local
				// login remains.
				pageLoader.clearSession();
				finish();
			} else {
				showToast(result.getMsg());
			}
			break;
		}
	}

	/**
	 * 显示退出登录的dialog
	 */
	protected void showLogoutDialog() {
		showConfirmDialog(null, "确定退出登录", new SettingLogoutCallback(SettingActivity.this));
	}

	/**
	 * 检测版本升级
	 */
	final void checkUpdate() {
		// Starts a Umeng update check that also runs off Wi-Fi and pops up on its own;
		// SettingUpdateListener receives the result.
		UmengUpdateAgent.update(SettingActivity.this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setDownloadListener(null);
		UmengUpdateAgent.setDialogListener(null);
		UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(SettingActivity.this));
	}

}

/*
 * Shows the user's profile: an avatar and a five-row list (nickname, real name, sex, bound phone,
 * shipping address). initComponents loads app state through MeInfoResultCallback, and fillInfo
 * copies userInfo into the values list in the same order as titles. For an avatar change, a picker
 * result under request code 2 is encoded and sent with setImg under message code 0; success
 * reloads the profile. A RESULT_OK returning under requestCode 3 also reloads the profile.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.user.SetImgReq;
import com.telsazo.beautifulfan.response.user.SetImgResult;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.util.AvatarPicker;
import com.telsazo.beautifulfan.util.LogUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class MeInfoActivity extends BaseActivity {

	/**
	 * Results arriving under this code with RESULT_OK trigger a reload.
	 */
	final private int requestCode = 3;

	ListView infoList;
	AvatarPicker imagePicker;

	ImageView headIcon;
	MeInfoListAdapter adapter;
	UserInfo userInfo;
	/**
	 * titles and values are parallel lists; entry i of values belongs to row i of titles.
	 */
	List<String> titles;
	List<String> values;

	/**
	 * Fills values with one empty string per title, so both lists have five entries before any
	 * data arrives.
	 */
	private void initItems() {
		titles = new ArrayList<String>();
		values = new ArrayList<String>();
		titles.add("昵称");
		titles.add("真实姓名");
		titles.add("性别");
		titles.add("绑定手机");
		titles.add("设置收货地址");

		for (int i = 0; i < titles.size(); i++) {
			values.add("");
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			SetImgResult imgRet = (SetImgResult) msg.obj;
			if (imgRet.isSuccess()) {
				// After a successful upload, reloads the profile so the new avatar is shown.
				app.setUserInfoChanged(true);
				initComponents();
			} else {
				showToast(imgRet.getMsg());
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void refresh() {

		setTitleText(getString(R.string.personal_data));

		infoList = (ListView) findViewById(R.id.me_info_mainlist);

		headIcon = (ImageView) findViewById(R.id.me_headicon);

		findViewById(R.id.viewHeader).setOnClickListener(
				new AvatarClickListener(this));

		headIcon.setOnClickListener(this);

		// The lists are built before the adapter is created in the next step.
		initItems();

		adapter = new MeInfoListAdapter(this, this);
		infoList.setAdapter(adapter);

	}

	public void initComponents() {
		appState.load(appConfig, new MeInfoResultCallback(this));
	}

	@Override
	public int getCount() {

		return R.layout.activity_meinfo;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker sees every result first, but the encoded image is read only for request code
		// 2. An empty string sends nothing.
		imagePicker.onActivityResult(requestCode, resultCode, data);

		if (2 == requestCode) {
			String imageString = imagePicker.takeEncodedImage();
			if (!TextUtils.isEmpty(imageString)) {
				SetImgReq imgReq = new SetImgReq();
				imgReq.img = imageString;
				appConfig.setImg(uiHandler, 0, imgReq);
			}
		} else if (requestCode == this.requestCode) {
			if (resultCode == RESULT_OK)
				initComponents();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.me_headicon:
			// Until the profile loads, userInfo is null and a tap on the avatar does nothing.
			if (userInfo != null) {
				showImagePreview(userInfo.image, headIcon);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The picker must exist before any activity result arrives, because onActivityResult calls
		// it unconditionally.
		imagePicker = new AvatarPicker();
		initComponents();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.logDebug("MeInfoActivity--onResume");
	}

	/**
	 * Requires userInfo, values, adapter and infoList to be set.
	 */
	public void fillInfo() {

		if (!StringUtils.isEmpty(userInfo.image))
			imageLoader.displayImage(userInfo.image, headIcon);

		// Clearing and re-adding in title order keeps values at five entries, one per row.
		values.clear();

		values.add(userInfo.nickname);

		values.add(userInfo.realname);

		// Code "m" shows 男; any other code shows 女.
		if (userInfo.sex.equals("m"))
			values.add("男");
		else
			values.add("女");

		values.add(StringUtils.maskPhone(userInfo.tel));
		// The address row has no value to show.
		values.add("");
		adapter.notifyDataSetChanged();

		// The row click listener is attached only after data is filled, so rows ignore taps before
		// the first load.
		infoList.setOnItemClickListener(new MeInfoItemClickListener(this));

	}
}

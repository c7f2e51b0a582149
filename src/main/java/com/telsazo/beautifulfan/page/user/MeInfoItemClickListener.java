/*
 * Routes taps on the profile list. Rows 0 to 2 open InfoChangeActivity with request code 3,
 * passing the current value as "info_content" and the field kind as "info_type". Row 4 opens
 * AddressListActivity through startActivityWithLogin.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MeInfoItemClickListener implements AdapterView.OnItemClickListener {

	final MeInfoActivity activity;
	
	MeInfoItemClickListener(MeInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent();
		
		// 点击后进入相应页面设置相关信息
		switch (position) {
		
		case 0:		// 昵称
			InfoType it = InfoType.nickname;
			intent.setClass(activity, InfoChangeActivity.class);
			intent.putExtra("info_content", activity.userInfo.nickname);
			intent.putExtra("info_type", it);
			activity.startActivityForResult(intent, 3);
			break;
			
		case 1:		//真实姓名
			InfoType it2 = InfoType.realname;
			intent.setClass(activity, InfoChangeActivity.class);
			intent.putExtra("info_content", activity.userInfo.realname);
			intent.putExtra("info_type", it2);
			activity.startActivityForResult(intent, 3);
			break;
			
		case 2:		// 性别
			intent.setClass(activity, InfoChangeActivity.class);
			InfoType it4 = InfoType.sex;
			intent.putExtra("info_content", activity.userInfo.sex);
			intent.putExtra("info_type", it4);
			activity.startActivityForResult(intent, 3);
			break;
			
		case 4:		// 地址
			activity.startActivityWithLogin(AddressListActivity.class, true);
			break;
		}
	}

}

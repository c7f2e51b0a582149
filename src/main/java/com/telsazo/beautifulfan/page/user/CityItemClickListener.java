/*
 * Handles a tap on one city row in three steps. It flags the app as city-changed when the chosen
 * id differs from the stored one, then saves the city. It opens MainActivity if the list was
 * reached from EnterActivity, then closes the city page with onBackPressed.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.EnterActivity;
import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.response.CityListInfo.CityItemInfo;

class CityItemClickListener implements View.OnClickListener {

	final CityListAdapter adapter;
	final CityItemInfo info;
	
	CityItemClickListener(CityListAdapter adapter, CityItemInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		// 若切换城市，更新更改城市标识
		if (!info.id.equals(adapter.activity.app.getCityId())) {
			adapter.activity.app.setCityChanged(true);
		}
		
		// 设置城市信息
		adapter.activity.pageLoader.saveCity(info.id, info.title);
		
		// 若来自于欢迎导视页，进入主页
		if (adapter.activity.fromActivity != null
				&& adapter.activity.fromActivity.equals(EnterActivity.class.getSimpleName())) {
			Intent intent = new Intent(adapter.activity, MainActivity.class);
			adapter.activity.startActivity(intent);
		}
		
		adapter.activity.onBackPressed();
	}

}

/*
 * Routes taps on the settings list by row position.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.widget.AdapterView;

class SettingItemClickListener implements AdapterView.OnItemClickListener
{
	final SettingActivity activity;
	
	SettingItemClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Only positions 1, 3 and 5 act: address management behind a login check, feedback, and
		// the update check. Taps on every other row, including position 0, do nothing.
		switch (position)
		{
		case 1:
			// 地址管理
			activity.startActivityWithLogin(AddressListActivity.class, true);
			break;
		case 3:
			activity.openActivity(FeedBackActivity.class);
			break;
		case 5:
			activity.checkUpdate();
			break;
		default:
			break;
		}
	}
}

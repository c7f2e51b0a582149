/*
 * Receives the result of an update check on the settings screen and either opens the update dialog
 * or reports the outcome with a toast.
 */
package com.telsazo.beautifulfan.page.user;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingUpdateListener implements UmengUpdateListener
{
	final SettingActivity activity;
	
	SettingUpdateListener(SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onUpdateReturned(int updateStatus,
			UpdateResponse updateInfo)
	{
		switch (updateStatus)
		{
			// 有更新
			case 0:
				UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
				break;
			// 无更新
			case 1:
				activity.showToast("当前已是最新版");
				break;
			// 连接超时
			case 3:
				activity.showToast("连接超时");
				break;
			// Any other status, such as 2, gets neither a dialog nor a toast, so the user sees no
			// response.
			default:
				break;
		}
	}
}

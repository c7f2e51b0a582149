/*
 * Umeng update-check callback: when the status is 0 it shows Umeng's update dialog over
 * MainActivity with the returned info; every other status is ignored.
 */
package com.telsazo.beautifulfan;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateReturnListener implements UmengUpdateListener {
	final MainActivity activity;

	UpdateReturnListener(MainActivity mainActivity) {
		this.activity=mainActivity;
	}
	@Override
	public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
			break;
		default:
			break;
		}
	}
	
}

/*
 * Opens the activity's image picker to set the avatar; the pick mode is set before show2 so the
 * dialog opens in that mode.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {

	final MeInfoActivity activity;
	
	AvatarClickListener(MeInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// 点击头像
    	activity.imagePicker.setPickMode(3);
    	activity.imagePicker.show2(activity, "设置头像"); 
	}

}

/*
 * Gates the Me tab: a logged-in session checks tabButtons[3], otherwise the activity's
 * onSessionInvalid() handles the logged-out case.
 */
package com.telsazo.beautifulfan;

import android.view.View;

class MainMeTabClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	MainMeTabClickListener(MainActivity mainActivity) {
		this.activity=mainActivity;
	}
	@Override
	public void onClick(View v) {
		if(activity.session.isLoggedIn()){
			activity.tabButtons[3].setChecked(true);
		}else{
			activity.onSessionInvalid();
		}
		
	}

}

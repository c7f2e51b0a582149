/*
 * Click handler that launches AddThemeActivity through MainActivity's login gate, so a logged-out
 * user is sent to the login screen instead.
 */
package com.telsazo.beautifulfan;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.AddThemeActivity;

class AddThemeClickListener implements View.OnClickListener {

	final MainActivity activity;

	AddThemeClickListener(MainActivity mainActivity) {
		this.activity=mainActivity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,AddThemeActivity.class);
		activity.startActivityWithLogin(intent,true);
	}
}

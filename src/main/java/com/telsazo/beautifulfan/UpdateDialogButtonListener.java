/*
 * Umeng update dialog button handler: status 5 leaves the app running, while any other status
 * finishes the MainActivity it was built with.
 */
package com.telsazo.beautifulfan;

import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogButtonListener implements UmengDialogButtonListener {

	final MainActivity activity;

	UpdateDialogButtonListener(MainActivity mainActivity) {
		this.activity=mainActivity;
	}
	
	@Override
	public void onClick(int status) {
		switch (status) {
		case 5:
			break;
		default:
			activity.finish();
			break;
		}
	}
	
}

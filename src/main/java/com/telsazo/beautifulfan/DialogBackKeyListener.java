/*
 * Key listener for the text loading dialog: on a back-key press it dismisses whatever
 * activity.loadingDialog currently holds, and returns false so the dialog still handles the key
 * itself.
 */
package com.telsazo.beautifulfan;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
	final BaseActivity activity;

	DialogBackKeyListener(BaseActivity baseActivity) {
		this.activity=baseActivity;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
		return false;
	}
}

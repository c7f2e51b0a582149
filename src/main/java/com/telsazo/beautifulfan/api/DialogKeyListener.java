/*
 * Back-key listener for the loading dialog: on a Back press it dismisses the owner's current
 * dialog, then returns false so the dialog's own key handling still runs.
 */
package com.telsazo.beautifulfan.api;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	final RequestHelper owner;
	
	DialogKeyListener(RequestHelper owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {

			if (owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();// 网络请求过程中 返回键关闭dialog
			}
		}

		return false;
	}
}

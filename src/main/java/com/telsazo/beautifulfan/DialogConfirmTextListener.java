/*
 * Confirm-button handler used by showConfirmDialogWithButtons; it forwards the click to
 * callback.onConfirm() and leaves the dialog open unless the callback closes it.
 */
package com.telsazo.beautifulfan;

import android.view.View;

import com.telsazo.beautifulfan.callback.ConfirmCallback;

class DialogConfirmTextListener implements View.OnClickListener {

	final BaseActivity activity;
	final ConfirmCallback callback;
	DialogConfirmTextListener(BaseActivity baseActivity, ConfirmCallback callback) {
		this.activity=baseActivity;
		this.callback=callback;
	}
	@Override
	public void onClick(View v) {
		callback.onConfirm();
	}
}

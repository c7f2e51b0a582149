/*
 * Click handler for showConfirmDialog's confirm button; it only calls callback.onConfirm(), so
 * closing the dialog is up to the callback.
 */
package com.telsazo.beautifulfan;

import android.view.View;

import com.telsazo.beautifulfan.callback.ConfirmCallback;

class DialogConfirmListener implements View.OnClickListener {

	final BaseActivity activity;
	final ConfirmCallback callback;
	DialogConfirmListener(BaseActivity baseActivity, ConfirmCallback callback) {
		this.activity=baseActivity;
		this.callback=callback;
	}
	@Override
	public void onClick(View v) {
		callback.onConfirm();
	}
}

/*
 * Click handler for the cancel button of showConfirmDialogWithButtons; it just forwards to
 * callback.onCancel(), leaving the dialog's dismissal to the callback.
 */
package com.telsazo.beautifulfan;

import android.view.View;

import com.telsazo.beautifulfan.callback.ConfirmCallback;

class DialogCancelTextListener implements View.OnClickListener {

	final BaseActivity activity;
	final ConfirmCallback callback;
	DialogCancelTextListener(BaseActivity baseActivity, ConfirmCallback callback) {
		this.activity=baseActivity;
		this.callback=callback;
	}
	@Override
	public void onClick(View v) {
		callback.onCancel();
	}
}

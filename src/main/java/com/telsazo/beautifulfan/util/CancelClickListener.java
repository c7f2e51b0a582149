/*
 * Handles the cancel button of DialogHelper's confirm dialog. It dismisses the helper's current
 * confirmDialog and then calls onCancel, so the callback runs after the dialog is gone.
 */
package com.telsazo.beautifulfan.util;

import android.view.View;

import com.telsazo.beautifulfan.callback.ConfirmCallback;

/**
 * The callback is not null-checked, so a confirm dialog needs a non-null callback.
 */
class CancelClickListener implements View.OnClickListener {
	final DialogHelper dialog;
	final ConfirmCallback callback;

	CancelClickListener(DialogHelper dialog, ConfirmCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.confirmDialog.dismiss();
		callback.onCancel();
	}
}

/*
 * Handles the confirm button of DialogHelper's confirm dialog. It dismisses the helper's current
 * confirmDialog first and then calls onConfirm, so the callback never runs over a visible dialog.
 */
package com.telsazo.beautifulfan.util;

import android.view.View;

import com.telsazo.beautifulfan.callback.ConfirmCallback;

/**
 * The callback is used without a null check, so it must be supplied.
 */
class ConfirmClickListener implements View.OnClickListener {
	final DialogHelper dialog;
	final ConfirmCallback callback;

	ConfirmClickListener(DialogHelper dialog, ConfirmCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.confirmDialog.dismiss();
		callback.onConfirm();
	}
}

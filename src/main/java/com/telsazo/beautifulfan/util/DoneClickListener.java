/*
 * Handles the button of the done dialog. It dismisses the helper's current doneDialog and then
 * calls onDone only when a callback was given, so a null callback is allowed.
 */
package com.telsazo.beautifulfan.util;

import android.view.View;

import com.telsazo.beautifulfan.callback.DoneCallback;

class DoneClickListener implements View.OnClickListener {
	final DialogHelper dialog;
	final DoneCallback callback;

	DoneClickListener(DialogHelper dialog, DoneCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.doneDialog.dismiss();
		if (callback != null) {
			callback.onDone();
		}
	}
}

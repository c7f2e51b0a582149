/*
 * Click handler for showConfirmDialog's cancel button that only calls callback.onCancel(); it does
 * not dismiss the dialog, and a null callback fails on click.
 */
package com.telsazo.beautifulfan;

import android.view.View;

import com.telsazo.beautifulfan.callback.ConfirmCallback;

class DialogCancelListener implements View.OnClickListener {

	final BaseActivity activity;
	final ConfirmCallback callback;
	DialogCancelListener(BaseActivity baseActivity, ConfirmCallback callback) {
		this.activity=baseActivity;
		this.callback=callback;
	}
	@Override
	public void onClick(View v) {
		callback.onCancel();
	}
}

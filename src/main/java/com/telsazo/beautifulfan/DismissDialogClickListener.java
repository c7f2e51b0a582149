/*
 * Click handler that closes the dialog given at construction, whichever view it is attached to.
 */
package com.telsazo.beautifulfan;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final MainActivity activity;
	private final Dialog dialog;

	DismissDialogClickListener(MainActivity mainActivity, Dialog searchDialog) {
		this.activity=mainActivity;
		this.dialog=searchDialog;
	}

	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

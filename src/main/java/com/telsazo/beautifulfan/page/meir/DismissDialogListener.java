/*
 * Dismisses the activity's contactDialog on click; the dialog must already exist by then.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final BeauticianDetailActivity activity;
	DismissDialogListener(BeauticianDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contactDialog.dismiss();
	}

}

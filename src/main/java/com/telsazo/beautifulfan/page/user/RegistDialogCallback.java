/*
 * Registration dialog callback: confirm closes the dialog and clears phone, code and password for
 * a fresh attempt, while cancel switches to FastLoginActivity and finishes registration.
 */
package com.telsazo.beautifulfan.page.user;

import com.telsazo.beautifulfan.callback.ConfirmCallback;

class RegistDialogCallback implements ConfirmCallback
{
	final RegistActivity activity;
	
	RegistDialogCallback(RegistActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConfirm()
	{
		activity.dialog.dismiss();
		activity.telEt.setText("");
		activity.codeEt.setText("");
		activity.passwordEt.setText("");
		// Focus returns to the phone field, so input restarts from the first field.
		activity.telEt.requestFocus();
	}

	@Override
	public void onCancel()
	{
		activity.openActivity(FastLoginActivity.class);
		activity.finish();
	}

}

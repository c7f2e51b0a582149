/*
 * Logout confirmation: confirm asks appConfig to log out, passing the activity's uiHandler and 1,
 * and both buttons dismiss the dialog.
 */
package com.telsazo.beautifulfan.page.user;

import com.telsazo.beautifulfan.callback.ConfirmCallback;

class SettingLogoutCallback implements ConfirmCallback
{
	final SettingActivity activity;

	SettingLogoutCallback(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConfirm()
	{
		activity.appConfig.logout(activity.uiHandler, 1);
		activity.dialog.dismiss();
	}

	@Override
	public void onCancel()
	{
		activity.dialog.dismiss();
	}

}

/*
 * When the popup window on the recommended award screen is dismissed, it hands the activity's
 * shadowView to disShadow.
 */
package com.telsazo.beautifulfan.page.user;

import android.widget.PopupWindow;

class RecommendAwardDismissListener implements PopupWindow.OnDismissListener
{
	final RecommendedAwardActivity activity;

	RecommendAwardDismissListener(RecommendedAwardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDismiss()
	{
		activity.disShadow(activity.shadowView);
	}
}

/*
 * Praise toggle for a theme row: a logged-in user sends a set-praise or cancel-praise request for
 * the theme id, while anyone else is sent to the login screen.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;

import com.telsazo.beautifulfan.request.meir.CancelPraiseReq;
import com.telsazo.beautifulfan.request.meir.SetPraiseReq;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo.ThemeInfo;

class ThemePraiseClickListener implements View.OnClickListener
{
	final ThemeInfo themeInfo;
	final ThemeAdapter outerAdapter;
	final int position;
	
	ThemePraiseClickListener(ThemeAdapter adapter, ThemeInfo info, int p)
	{
		outerAdapter = adapter;
		themeInfo = info;
		position = p;
	}

	@Override
	public void onClick(View v)
	{
		if (outerAdapter.themeActivity.pageLoader.isLoggedIn())
		{
			if (themeInfo.is_praise.equals("0"))
			{
				// An is_praise of "0" means not yet praised, so a set request goes out with what
				// 5. The row index is stored on the activity first, because the request carries
				// only the theme id.
				outerAdapter.themeActivity.praisePosition = position;
				SetPraiseReq setPraiseReq = new SetPraiseReq();
				setPraiseReq.id = themeInfo.id;
				outerAdapter.themeActivity.appConfig.setLoadingEnabled(true);
				outerAdapter.themeActivity.appConfig.setPraise(outerAdapter.themeActivity.uiHandler, 5, setPraiseReq);
			}
			else
			{
				// Already praised, so cancelPraise goes out with what 6, which lets uiHandler tell
				// the two replies apart.
				outerAdapter.themeActivity.praisePosition = position;
				CancelPraiseReq cancelPraiseReq = new CancelPraiseReq();
				cancelPraiseReq.id = themeInfo.id;
				outerAdapter.themeActivity.appConfig.setLoadingEnabled(true);
				outerAdapter.themeActivity.appConfig.cancelPraise(outerAdapter.themeActivity.uiHandler, 6, cancelPraiseReq);
			}
		}
		else
		{
			// Without a login, no request is sent and praisePosition stays as it was.
			outerAdapter.themeActivity.startLoginActivity();
		}
	}
}

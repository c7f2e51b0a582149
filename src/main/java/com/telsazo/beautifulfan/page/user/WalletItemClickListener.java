/*
 * Handles taps on wallet rows by action type: types 1 to 3 open home products, beauty cards and
 * coupons, type 4 opens a web wallet page, and any other type does nothing.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.page.meir.WebViewCommonActivity;
import com.telsazo.shiting.R;

class WalletItemClickListener implements View.OnClickListener
{
	final WalletAdapter walletAdapter;
	final int actionType;
	
	WalletItemClickListener(WalletAdapter adapter, int actionType)
	{
		walletAdapter = adapter;
		this.actionType = actionType;
	}

	@Override
	public void onClick(View v)
	{
		switch (actionType)
		{
		case 1:
			walletAdapter.activity.openActivity(HomeProductActivity.class);
			break;
		case 2:
			walletAdapter.activity.openActivity(MyBeautyCardActivity.class);
			break;
		case 3:
			walletAdapter.activity.openActivity(MyCouponActivity.class);
			break;
		case 4:
			// Type 4 needs a login. A logged-in user gets the wallet web page with web_type 7, the
			// localized title, if_auth set to true and a URL built from ApiConfig.baseUrl, while
			// anyone else is sent to the login screen.
			if (walletAdapter.activity.pageLoader.isLoggedIn())
			{
				Intent intent = new Intent(walletAdapter.activity, WebViewCommonActivity.class);
				intent.putExtra("web_type", 7);
				intent.putExtra("title", walletAdapter.activity.getString(R.string.share_redPack_getmoney));
				intent.putExtra("if_auth", true);
				intent.putExtra("url", ApiConfig.baseUrl + "apph5/html/wallet.html");
				walletAdapter.activity.startActivityWithLogin(intent, true);
			}
			else
			{
				walletAdapter.activity.startLoginActivity();
			}
			
			break;
		default:
			break;
		}
	}
}

/*
 * Caches the views of one wallet row and its owning activity, so WalletAdapter can rebind a
 * recycled row without calling findViewById again.
 */
package com.telsazo.beautifulfan.page.user;

import android.widget.ImageView;
import android.widget.TextView;

class WalletViewHolder
{
	final MyWalletActivity activity;
	
	WalletViewHolder(MyWalletActivity activity)
	{
		this.activity = activity;
	}
	
	ImageView icon;
	
	TextView title;
	
	TextView info;
	
	TextView rightFront;
	
	TextView rightValue;
}

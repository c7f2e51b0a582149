/*
 * Holds the title and value TextViews of one row on the beauty card detail screen, together with
 * the activity that owns the row.
 */
package com.telsazo.beautifulfan.page.user;

import android.widget.TextView;

class BeautyCardViewHolder2
{
	final BeautyCardDetailActivity activity;

	BeautyCardViewHolder2(BeautyCardDetailActivity activity)
	{
		this.activity = activity;
	}

	TextView titleView;
	
	TextView valueView;
}

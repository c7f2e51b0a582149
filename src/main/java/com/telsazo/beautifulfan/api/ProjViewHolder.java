/*
 * Holds a row's child views, found once at inflation by ProjListAdapter and kept in the row's tag,
 * so reused rows skip the lookups.
 */
package com.telsazo.beautifulfan.api;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ProjViewHolder {
	final BeauticianProjPage page;
	ProjViewHolder(BeauticianProjPage page) {
		this.page = page;
	}
	
	ImageView headImage;
	ImageView shopCartImage;
	View shopCartView;
	TextView subtitleText;
	TextView nameText;
	TextView priceText;
	TextView oldPriceText;
	TextView rushText;
	TextView soldOutText;
	TextView productLabel;
}

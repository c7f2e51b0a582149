/*
 * Caches the child views of one card row, so recycled rows are rebound without repeated
 * findViewById calls. The holder is stored as the row's tag.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BeautyCardViewHolder {

	ImageView imageView;
	TextView nameText;
	TextView stateText;
	TextView priceText;
	TextView surplusNumText;
	TextView totalNumText;
	TextView shopText;
	View itemView;

	final MyBeautyCardActivity activity;

	BeautyCardViewHolder(MyBeautyCardActivity activity) {
		this.activity = activity;
	}
}

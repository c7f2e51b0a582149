/*
 * Groups references to one list row's views (image, name, rating, score, workshop and work time)
 * together with the owning ShopMeirActivity.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class ShopMeirViewHolder {
	final ShopMeirActivity activity;
	ImageView imageView;
	TextView nameView;
	RatingBar ratingBar;
	TextView scoreView;
	TextView workshopView;
	TextView worktimeView;
	
	ShopMeirViewHolder(ShopMeirActivity activity) {
		this.activity = activity;
	}
}

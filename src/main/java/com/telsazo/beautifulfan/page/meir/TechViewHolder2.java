/*
 * Caches the views of one technician row so that TechAdapter looks them up only when the row is
 * first inflated.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class TechViewHolder2 {
	final TechsActivity activity;
	
	ImageView imageView;
	TextView nameView;
	RatingBar ratingBar;
	TextView scoreView;
	TextView workshopView;
	TextView worktimeView;
	
	TechViewHolder2(TechsActivity activity) {
		this.activity = activity;
	}
}

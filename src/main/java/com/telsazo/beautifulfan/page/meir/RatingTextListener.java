/*
 * Keeps the shop rating on the activity as a whole number and shows it with 分; the int cast
 * truncates, so 3.5 stars stores 3 and shows "3分".
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.RatingBar;

class RatingTextListener implements RatingBar.OnRatingBarChangeListener {

	final EvaluateActivity activity;
	RatingTextListener(EvaluateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		activity.shopScore = (int) rating;
		activity.shopScoreTv.setText(String.valueOf(activity.shopScore)+"分");
	}

}

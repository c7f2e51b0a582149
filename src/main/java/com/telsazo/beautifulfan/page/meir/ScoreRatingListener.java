/*
 * Keeps the beautician rating on the activity as a whole number and shows it with 分; the int cast
 * truncates, so 4.5 stars stores 4 and shows "4分".
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.RatingBar;

class ScoreRatingListener implements RatingBar.OnRatingBarChangeListener {

	final EvaluateActivity activity;
	ScoreRatingListener(EvaluateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		activity.beauticianScore = (int) rating;
		activity.beauticianScoreTv.setText(String.valueOf(activity.beauticianScore)+"分");
	}

}

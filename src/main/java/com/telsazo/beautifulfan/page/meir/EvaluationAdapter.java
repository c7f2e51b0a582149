/*
 * Binds the activity's reviews list to rows showing nickname, avatar, creation time through
 * DateUtils.formatDate, content and star rating. The adapter reads the list and image loader from
 * the activity on every call, so updates there appear once the list refreshes; rows are recycled
 * and their views looked up again on each bind.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.ReviewItemInfo;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

class EvaluationAdapter extends BaseAdapter {

	final AllEvaluationActivity activity;
	EvaluationAdapter(AllEvaluationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.reviews.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.reviews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(null == convertView){
			convertView = activity.inflater.inflate(R.layout.evaluation_list_item, null);
		}
		ReviewItemInfo reviewItem = (ReviewItemInfo) getItem(position);
		RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.evaluation_level_ratingBar);
		TextView nameView = (TextView) convertView.findViewById(R.id.evaluation_name_textView);
		ImageView heatImage = (ImageView) convertView.findViewById(R.id.evaluation_head_imageview);
		TextView timeView = (TextView) convertView.findViewById(R.id.evaluation_time_textView);
		TextView contentView = (TextView) convertView.findViewById(R.id.evaluation_info_textView);
		nameView.setText(reviewItem.nickname);
		// userpic is the default, which an empty image URL shows too; the loader then drops the
		// row's pending load, so a recycled row keeps no earlier reviewer's avatar.
		activity.imageLoader.setDefaultImage(R.drawable.userpic);
		activity.imageLoader.displayImage(reviewItem.image, heatImage);
		contentView.setText(reviewItem.content);
		String timeStr = DateUtils.formatDate(reviewItem.created);
		timeView.setText(timeStr);
		// star arrives as text: a non-empty value such as "4.5" is parsed to 4.5 stars, and
		// anything else resets the bar to 0 so a recycled row keeps no earlier rating; text that
		// isn't a number makes Float.valueOf throw NumberFormatException.
		if (StringUtils.isNotEmpty(reviewItem.star)) {
			float star = Float.valueOf(reviewItem.star);
			ratingBar.setRating(star);
		} else {
			ratingBar.setRating(0);
		}
		return convertView;
	}

}

package com.telsazo.beautifulfan.page.meir;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListServiceItem;
import com.telsazo.shiting.R;

/**
 * Binds activity.goodsList into evaluate_proj_item_view rows, each with its own rating bar.
 */
class EvaluateItemAdapter extends BaseAdapter {

	final EvaluateActivity activity;
	EvaluateItemAdapter(EvaluateActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(null==convertView){
			convertView = activity.inflater.inflate(R.layout.evaluate_proj_item_view, null);
		}
		MyOrderListServiceItem item = (MyOrderListServiceItem) getItem(position);
		ImageView itemImage = (ImageView) convertView.findViewById(R.id.evaluate_proj_item_img);
		TextView nameView = (TextView) convertView.findViewById(R.id.evaluate_proj_item_nameTv);
		TextView subtitleView = (TextView) convertView.findViewById(R.id.evaluate_proj_item_subtitleTv);
		TextView priceView = (TextView) convertView.findViewById(R.id.evaluate_proj_item_priceTv);
		TextView oldPriceView = (TextView) convertView.findViewById(R.id.evaluate_proj_item_oldpriceTv);
		TextView scoreView = (TextView) convertView.findViewById(R.id.evaluate_proj_item_scoreTv);
		RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.evaluate_proj_item_ratingbar);
		// The strike-through and anti-alias flags are set again on every bind because this adapter
		// keeps no holder.
		oldPriceView.getPaint().setAntiAlias(true);
		oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// An empty URL makes the loader clear the view and drop its pending load, so a recycled
		// row keeps no earlier item's picture.
		activity.imageLoader.displayImage(item.image, itemImage);
		nameView.setText(item.title);
		subtitleView.setText(item.sub_title);
		// Prices are shown exactly as received, with no currency prefix added.
		priceView.setText(item.price);
		oldPriceView.setText(item.price_market);
		// The bar and score text show this position's stored score; the old listener is taken off
		// first so a recycled row's listener doesn't store it under its earlier position.
		ratingBar.setOnRatingBarChangeListener(null);
		int score = activity.itemScoreMap.get(String.valueOf(position));
		ratingBar.setRating(score);
		scoreView.setText(score > 0 ? score + "分" : "");
		// A new listener per bind ties rating changes to this position, this item and this row's
		// score view.
		ratingBar.setOnRatingBarChangeListener(new ServiceRatingListener(this, position, item, scoreView));
		return convertView;
	}

}

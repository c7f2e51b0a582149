/*
 * Binds StoreSelectActivity's nearStores list to store rows showing the picture, name, score,
 * rating, distance and address, and acts as the single click listener for every row. Each row's
 * tag holds its NearStoreItemInfo, so onClick reads the tapped store from the view rather than
 * from a position. What a tap does depends on the activity's fromActivity: it either opens the
 * store's detail page or returns the store to the order screen.
 */
package com.telsazo.beautifulfan.page.meir;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.response.meir.NearStoreListInfo.NearStoreItemInfo;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

/**
 * 店面搜索结果列表
 */
class NearStoreAdapter extends BaseAdapter implements View.OnClickListener {
	final StoreSelectActivity activity;
	
	NearStoreAdapter(StoreSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.nearStores.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.nearStores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A row is inflated only when no recycled view is given, and every field below is
		// rewritten on each bind.
		if (view == null) {
			view = activity.inflater.inflate(R.layout.shop_item_view, null);
		}

		NearStoreItemInfo item = (NearStoreItemInfo) getItem(position);

		ImageView imageView = (ImageView) view
				.findViewById(R.id.shop_item_img); // 店面图片
		TextView nameText = (TextView) view.findViewById(R.id.shop_item_name); // 店面名称
		TextView distanceText = (TextView) view
				.findViewById(R.id.shop_item_distance); // 店面距离
		TextView addrText = (TextView) view
				.findViewById(R.id.shop_item_address); // 店面地址
		TextView scortText = (TextView) view
				.findViewById(R.id.shop_item_score); // 打分
		RatingBar scoreBar = (RatingBar) view
				.findViewById(R.id.shop_item_ratingBar);

		// An empty item.image makes the loader clear the view and drop its pending load, so a
		// recycled row keeps no earlier store's picture.
		activity.imageLoader.displayImage(item.image, imageView);
		nameText.setText(item.title);
		scortText.setText(item.score);
		// The rating is set from the score when one is present, else reset to zero. A score that is not numeric makes
		// Float.parseFloat throw NumberFormatException.
		if(StringUtils.isNotEmpty(item.score)) {
			scoreBar.setRating(Float.parseFloat(item.score));
		} else {
			scoreBar.setRating(0);
		}
		distanceText.setText(StringUtils.formatDistance(item.distance)
				+ "km");
		addrText.setText(item.addr);
		view.setTag(item);
		view.setBackgroundResource(R.drawable.list_selector_bg);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// 跳转至店面详细页面，或将所选店面返回给订单确认页面
		NearStoreItemInfo item = (NearStoreItemInfo) v.getTag();
		// When the list was opened from MainActivity or MeirProjDetailActivity, a tap opens
		// ShopDetailActivity with the store id; the match is made on the simple class name.
		if (activity.fromActivity != null
				&& (activity.fromActivity.equals(MainActivity.class
						.getSimpleName()) || activity.fromActivity
						.equals(MeirProjDetailActivity.class.getSimpleName()))) {
			Intent intent = new Intent(activity,
					ShopDetailActivity.class);
			intent.putExtra("id", item.id);
			activity.startActivity(intent);
		} else if (activity.fromActivity != null
				&& activity.fromActivity.equals(OrderEnsureActivity.class
						.getSimpleName())) {
			// When the list was opened from OrderEnsureActivity, the store id, name and address go
			// back as an OK result. setResult comes before onBackPressed so that the result is
			// already set when this activity finishes. A null or any other fromActivity makes the
			// tap do nothing.
			Intent intent = new Intent(activity,
					OrderEnsureActivity.class);
			intent.putExtra("shop_id", item.id);
			intent.putExtra("shop_name", item.title);
			intent.putExtra("shop_addr", item.addr);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.onBackPressed();
		}
	}
}

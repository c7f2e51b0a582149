/*
 * Lists StoreSelectActivity's areas as rows of area name and count. Each bound row gets a
 * StoreAreaClickListener that limits the store search to that area.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.AreaListInfo.AreaItemInfo;
import com.telsazo.shiting.R;

/**
 * 商圈列表适配器
 */
class StoreAreaAdapter extends BaseAdapter {
	final StoreSelectActivity activity;
	
	StoreAreaAdapter(StoreSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.areas.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row keeps its view but gets new text, background and listener on every bind,
		// so no earlier area's data carries over.
		if (view == null) {
			view = activity.inflater.inflate(R.layout.area_item_view, null);
		}

		TextView nameTv = (TextView) view
				.findViewById(R.id.area_item_name_tv);
		TextView countTv = (TextView) view
				.findViewById(R.id.area_item_count_tv);

		AreaItemInfo item = (AreaItemInfo) getItem(position);
		nameTv.setText(item.area_name);
		// This list shows the item's count field, where the ShopMeirActivity list shows
		// tech_count.
		countTv.setText(item.count);

		view.setBackgroundResource(R.drawable.list_selector_bg);
		view.setOnClickListener(new StoreAreaClickListener(this, item));

		return view;
	}
}

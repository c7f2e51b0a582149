/*
 * Shows the activity's logItems list as rows of creation time, title, content and value, reading
 * the list straight from the activity on every call rather than keeping a copy. getView reuses a
 * recycled row when one is passed in and sets all four texts again each time.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.BeautyLogInfo;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.shiting.R;

/**
 * 美气记录
 */
class MeilLogAdapter extends BaseAdapter {
	final MeilLogActivity activity;
	MeilLogAdapter(MeilLogActivity meillogactivity) {
		super();
		activity = meillogactivity;
	}

	public int getCount() {
		return activity.logItems.size();
	}

	public Object getItem(int i) {
		return activity.logItems.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			// Inflated with the application context and no parent, so layout params on the XML
			// root are not applied to the row.
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.mllog_item_view,null);
		}
		TextView timeTv = (TextView) view.findViewById(R.id.mllog_item_timeTv);
		TextView titleTv = (TextView) view.findViewById(R.id.mllog_item_titleTv);
		TextView nameTv = (TextView) view.findViewById(R.id.mllog_item_nameTv);
		TextView countTv = (TextView) view.findViewById(R.id.mllog_item_numTv);
		// Goes through getItem, which reads the activity's list at the same position; the cast
		// assumes every entry is a BeautyLogItem.
		BeautyLogInfo.BeautyLogItem item = (BeautyLogInfo.BeautyLogItem) getItem(i);
		timeTv.setText(DateUtils.formatDate(item.created));
		titleTv.setText(item.title);
		nameTv.setText(item.content);
		countTv.setText(item.value);

		return view;
	}

}

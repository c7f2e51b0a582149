/*
 * Renders MeInfoActivity's profile rows from two parallel lists, titles on the left and values on
 * the right, both indexed by position. The row count comes from titles, so values must hold at
 * least as many entries.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.shiting.R;

class MeInfoListAdapter extends BaseAdapter{
	
	final MeInfoActivity activity;
	LayoutInflater inflater;
	
	public MeInfoListAdapter(MeInfoActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		
		return activity.titles.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// No holder is cached, so the views are looked up on every call. The right text is fully
		// restyled each time, so a recycled row carries no earlier styling.
		if(convertView == null)
			convertView = inflater.inflate(R.layout.me_listitem_view, null);
		TextView leftView = (TextView) convertView.findViewById(R.id.listitem_left_view);
		TextView rightView = (TextView) convertView.findViewById(R.id.listitem_right_view);
		ImageView rightImage = (ImageView) convertView.findViewById(R.id.listitem_right_img);
		
		leftView.setText(activity.titles.get(position));
		rightView.setVisibility(View.VISIBLE);
		rightView.setTextColor(activity.getResources().getColor(R.color.gray));
		rightView.setTextSize(15);
		rightView.setBackgroundResource(R.color.transparent);
		rightView.setText(activity.values.get(position));
		
		// Row 3 hides its arrow but keeps its space, since INVISIBLE still takes layout room; the
		// item click listener ignores that row as well.
		if(position == 3) {
			rightImage.setVisibility(View.INVISIBLE);
		} else {
			rightImage.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
}

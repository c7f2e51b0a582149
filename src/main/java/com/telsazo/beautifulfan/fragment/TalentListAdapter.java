/*
 * Reads host.talents on every call, so the rows follow whatever list the fragment holds whenever
 * the list view asks. getView inflates a row and caches its four views in a Holder only when no
 * recycled row is given. It then fills them from the talent at that position.
 */
package com.telsazo.beautifulfan.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.TalentListInfo.TalentInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.shiting.R;

/**
 * Rows of the circle's talent list over host.talents: avatar, name, a short line and the praise
 * the talent's themes have gathered.
 */
class TalentListAdapter extends BaseAdapter {

	final CircleFragment host;

	TalentListAdapter(CircleFragment fragment) {
		host = fragment;
	}

	@Override
	public int getCount() {
		return host.talents.size();
	}

	@Override
	public Object getItem(int position) {
		return host.talents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class Holder {
		ImageView avatarView;
		TextView nameText;
		TextView descText;
		TextView praiseText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A recycled row already carries its Holder in its tag, so findViewById runs only once per
		// row.
		if (convertView == null) {
			convertView = host.inflater.inflate(R.layout.circle_master_item_layout, null);
			holder = new Holder();
			holder.avatarView = (ImageView) convertView.findViewById(R.id.circle_master_item_headIv);
			holder.nameText = (TextView) convertView.findViewById(R.id.circle_master_item_name);
			holder.descText = (TextView) convertView.findViewById(R.id.circle_master_item_desc);
			holder.praiseText = (TextView) convertView.findViewById(R.id.circle_master_item_zan_num);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		TalentInfo talent = (TalentInfo) getItem(position);
		ImageUtil.displayImage(holder.avatarView, talent.user_image, R.drawable.userpic, "150x150x85");
		holder.nameText.setText(talent.username);
		holder.descText.setText(talent.desc);
		// Every field is set on each bind, so a recycled row never shows the previous talent's
		// values.
		holder.praiseText.setText(talent.praise);
		return convertView;
	}
}

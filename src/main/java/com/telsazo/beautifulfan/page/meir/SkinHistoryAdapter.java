/*
 * Binds the activity's beautyLogItems to history rows that show each entry's value as a percentage
 * in the test_water text and an icon for the tested part; part 1, 2 and 3 pick the eye, face and
 * hand icons.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.BeautyLogInfo.BeautyLogItem;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

class SkinHistoryAdapter extends BaseAdapter {

	final TestSkinHistoryActivity activity;
	SkinHistoryAdapter(TestSkinHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.beautyLogItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.beautyLogItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
					R.layout.skin_history_item_view, null);
		}
		BeautyLogItem skinItemInfo = (BeautyLogItem) getItem(position);
		ImageView partImage = (ImageView) convertView.findViewById(R.id.skin_hist_partIv);
		TextView waterValue = (TextView) convertView.findViewById(R.id.skin_hist_waterTv);
		// The value gets a % sign before formatting, e.g. value "45" fills test_water with "45%".
		waterValue.setText(String.format(activity.getString(R.string.test_water), skinItemInfo.value+"%"));
		// Cleared first so a recycled row shows no icon when part is empty or not 1 to 3.
		partImage.setImageDrawable(null);
		if (StringUtils.isNotEmpty(skinItemInfo.part)) {
			// A non-empty part must be integer text, or parseInt throws NumberFormatException.
			int part = Integer.parseInt(skinItemInfo.part);
			switch (part) {
			case 1:
				partImage.setImageResource(R.drawable.eye_nomal);
				break;
			case 2:
				partImage.setImageResource(R.drawable.face_nomal);
				break;
			case 3:
				partImage.setImageResource(R.drawable.hand_nomal);
				break;

			default:
				break;
			}
		}
		return convertView;
	}

}

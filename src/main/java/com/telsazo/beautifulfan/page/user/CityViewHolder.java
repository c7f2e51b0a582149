/*
 * Holds a city row's name and check-mark views so recycled rows skip findViewById.
 */
package com.telsazo.beautifulfan.page.user;

import android.widget.ImageView;
import android.widget.TextView;

// 列表项视图句柄
class CityViewHolder {
	
	final CityActivity activity;
	
	CityViewHolder(CityActivity activity) {
		this.activity = activity;
	}
	
	TextView nameTv;
	ImageView checkIv;
}

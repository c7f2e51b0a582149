/*
 * Holds references to the views of one theme list row, so a recycled row can be rebound without
 * looking them up again. The class only stores these references and assigns none of them itself.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.widget.NoScrollGridView;

class ThemeViewHolder {

	ImageView avatarView;
	ImageView badgeView;
	TextView nameText;
	TextView levelText;
	TextView timeText;
	TextView contentText;
	NoScrollGridView imageGrid;
	TextView countText;
	View divider;
	View footerView;

	final MyThemeActivity activity;

	ThemeViewHolder(MyThemeActivity activity) {
		this.activity = activity;
	}
}

/*
 * Holds a thumbnail cell's image view and is kept as the cell's tag for reuse.
 */
package com.telsazo.beautifulfan.page.user;

import android.widget.ImageView;

class ThemeImageViewHolder {

	ImageView imageView;

	final MyThemeActivity activity;

	ThemeImageViewHolder(MyThemeActivity activity) {
		this.activity = activity;
	}
}

/*
 * Caches one service row's views so ProjectAdapter looks them up once per inflated row; the
 * adapter sets every field when it builds the holder.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ProjectViewHolder {
	
	final BeauticianDetailActivity activity;
	ProjectViewHolder(BeauticianDetailActivity activity){
		this.activity = activity;
	}

	ImageView headImage;
	TextView nameView;
	TextView subtitleView;
	TextView priceView;
	TextView oldPriceView;
	View ratingBox;
	TextView scoreView;
	View shopCartView;
}

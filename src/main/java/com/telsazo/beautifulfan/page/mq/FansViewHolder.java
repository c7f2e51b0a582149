/*
 * Holds the child views that FansAdapter finds once per inflated row. The holder is stored as the
 * row's tag, so recycled rows can reuse these views.
 */
package com.telsazo.beautifulfan.page.mq;

import android.widget.ImageView;
import android.widget.TextView;

class FansViewHolder {
	final MqFansAcitivity activity;
	public ImageView picView;
	public TextView nameView;
	
	public TextView fansNumView;
	public TextView feedNumView;
	
	public TextView followButton;
	
	FansViewHolder(MqFansAcitivity activityRef) {
		activity = activityRef;
	}
}

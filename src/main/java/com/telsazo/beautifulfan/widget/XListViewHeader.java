/*
 * Header of XListView. Its visible height is the height in the container's layout params, which
 * XListView sets during a drag and an animation. setState switches the arrow, progress bar and
 * hint text between the normal, ready and refreshing states.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsazo.shiting.R;

/**
 * Pull-down header of XListView; its visible height follows the finger.
 */
public class XListViewHeader extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;

	private LinearLayout container;
	private View arrowView;
	private ProgressBar progressBar;
	private TextView hintView;
	private int state = STATE_NORMAL;

	public XListViewHeader(Context context) {
		super(context);
		// The container starts with height 0, so the header takes no space until it is pulled.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(container, lp);
		arrowView = findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
	}

	public void setState(int state) {
		// Repeated calls with the same state, which happen on every drag move, return without
		// touching the views; the field is updated only at the end.
		if (state == this.state)
			return;
		if (state == STATE_REFRESHING) {
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		switch (state) {
		case STATE_NORMAL:
			hintView.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			hintView.setText(R.string.xlistview_header_hint_ready);
			break;
		case STATE_REFRESHING:
			hintView.setText(R.string.xlistview_header_hint_loading);
			break;
		}
		this.state = state;
	}

	public void setVisiableHeight(int height) {
		// A negative height, as from an upward drag, is clamped to 0.
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// The height is read from the layout params, not from measurement, so it is the last value
		// set and is valid even before layout.
		return container.getLayoutParams().height;
	}
}

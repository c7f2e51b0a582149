/*
 * Draws a two-state switch from an inflated layout whose container is the tap target. When on, the
 * container's content sits at the right edge over the selected background; when off, it sits at
 * the left edge over the gray one. A tap flips the state through setChecked and then reports the
 * new value to the BooleanCallback. A setChecked call from code redraws without reporting.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telsazo.shiting.R;

/**
 * On/off switch. A tap turns it and tells the listener; setChecked only shows a state.
 */
public class SwitchItemView extends LinearLayout implements View.OnClickListener {
	private LinearLayout container;
	private boolean checked;
	private BooleanCallback listener;

	public SwitchItemView(Context context) {
		super(context);
		init(context);
	}

	public SwitchItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.switch_item_view, this, true);
		container = (LinearLayout) findViewById(R.id.switch_container);
		container.setOnClickListener(this);
		showState();
	}

	private void showState() {
		// Horizontal side and vertical centring are OR-ed into one gravity; checked true gives
		// RIGHT | CENTER_VERTICAL.
		container.setGravity((checked ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
		container.setBackgroundResource(checked ? R.drawable.set_select_bg9 : R.drawable.set_select_gray9);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		showState();
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isSwitchOn() {
		return checked;
	}

	public void setOnCheckedChangeListener(BooleanCallback listener) {
		this.listener = listener;
	}

	/**
	 * The background set here lasts only until the next showState, which replaces it with the
	 * background for the current state.
	 */
	public void setContainerBg(int resId) {
		container.setBackgroundResource(resId);
	}

	@Override
	public void onClick(View v) {
		// The state is flipped before the callback runs, so the listener receives the new value.
		setChecked(!checked);
		if (listener != null)
			listener.onToggle(checked);
	}
}

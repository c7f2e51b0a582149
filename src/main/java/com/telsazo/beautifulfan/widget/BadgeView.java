/*
 * Shows a rounded red count at the top right of another view. The constructor styles the label
 * and, when given a target, swaps the target in its parent for a FrameLayout that holds the target
 * and the badge. display and hide then switch visibility, and the shown flag limits the fade-in to
 * the first display after a hide.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red count shown over the top right corner of a target view. The target is put into a
 * FrameLayout at its place in its parent; the badge starts hidden.
 */
public class BadgeView extends TextView {
	private View target;
	/**
	 * True from display until the next hide; a display while already shown skips the fade.
	 */
	private boolean shown;

	public BadgeView(Context context, View target, int tabIndex) {
		super(context);
		this.target = target;
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		setGravity(Gravity.CENTER);
		int pad = dip(4);
		setPadding(pad, 0, pad, 0);
		float r = dip(8);
		// Eight equal radii round all four corners; with an 8dp radius and a 16dp height, the ends
		// form half circles.
		ShapeDrawable bg = new ShapeDrawable(new RoundRectShape(new float[] { r, r, r, r, r, r, r, r }, null, null));
		bg.getPaint().setColor(Color.parseColor("#CCFF0000"));
		setBackground(bg);
		setMinWidth(dip(16));
		setVisibility(View.GONE);
		if (target != null)
			applyTo(target);
	}

	private void applyTo(View target) {
		ViewGroup parent = (ViewGroup) target.getParent();
		// A target that has no parent is left alone, and the badge is not attached anywhere.
		if (parent == null)
			return;
		ViewGroup.LayoutParams lp = target.getLayoutParams();
		// The index and layout params are read before removeView, so the container takes the
		// target's exact slot and size in the parent.
		int index = parent.indexOfChild(target);
		parent.removeView(target);
		FrameLayout container = new FrameLayout(getContext());
		parent.addView(container, index, lp);
		container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				dip(16), Gravity.RIGHT | Gravity.TOP);
		container.addView(this, badgeLp);
		container.invalidate();
	}

	private int dip(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * Shows the badge, fading it in when animate is set.
	 */
	public void display(boolean animate) {
		setVisibility(View.VISIBLE);
		if (animate && !shown) {
			setAlpha(0f);
			animate().alpha(1f).setDuration(200).start();
		}
		shown = true;
	}

	public void hide() {
		setVisibility(View.GONE);
		shown = false;
	}
}

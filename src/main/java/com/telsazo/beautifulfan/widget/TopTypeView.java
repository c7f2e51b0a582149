/*
 * Builds a horizontal row of equal-width tabs from a string array. Each tab is a vertical pair: a
 * centred label over a thin coloured line. A tap on a tab and a setIndex call from code take the
 * same path. setIndex stores the index, recolours every label and shows only the selected tab's
 * line. It then notifies the listener, but only if the index actually changed.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal type tabs with a line under the selected one. Selecting another tab, by a tap or
 * by setIndex, tells the listener; selecting the current one does not.
 */
public class TopTypeView extends LinearLayout {
	private static final int COLOR_SELECTED = Color.parseColor("#e4393c");
	private static final int COLOR_NORMAL = Color.parseColor("#666666");

	private OnTypeChangeListener listener;
	/**
	 * Empty arrays let showSelection run safely before setTypeList; its loop then runs zero times.
	 */
	private TextView[] tabs = new TextView[0];
	private View[] lines = new View[0];
	/**
	 * The index starts at 0 and is not reset by setTypeList, so a new list keeps the old position.
	 * An index outside the tabs matches no tab, so every label is grey and every line hidden.
	 */
	private int index;

	public TopTypeView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public TopTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setSetIndexInterface(OnTypeChangeListener listener) {
		this.listener = listener;
	}

	public void setTypeList(String[] types) {
		removeAllViews();
		tabs = new TextView[types.length];
		lines = new View[types.length];
		// Converts 2 dp to pixels; at xhdpi density 2 this gives 4 px.
		int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
		for (int i = 0; i < types.length; i++) {
			LinearLayout tab = new LinearLayout(getContext());
			tab.setOrientation(VERTICAL);
			TextView text = new TextView(getContext());
			text.setText(types[i]);
			text.setGravity(Gravity.CENTER);
			// Zero height with weight 1 gives the label all the height left above the fixed-height
			// line.
			tab.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			View line = new View(getContext());
			line.setBackgroundColor(COLOR_SELECTED);
			tab.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));
			// A final copy is needed so each click listener captures its own tab's position, not
			// the loop variable.
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setIndex(position);
				}
			});
			// Zero width with weight 1 splits the row equally; with 4 types, each tab gets a
			// quarter.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			tabs[i] = text;
			lines[i] = line;
		}
		showSelection();
	}

	public void setIndex(int index) {
		// The change is measured before the field is overwritten. Re-selecting the current tab
		// still redraws but does not notify the listener.
		boolean changed = index != this.index;
		this.index = index;
		showSelection();
		if (changed && listener != null)
			listener.onTypeChange(index);
	}

	private void showSelection() {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
			lines[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
		}
	}
}

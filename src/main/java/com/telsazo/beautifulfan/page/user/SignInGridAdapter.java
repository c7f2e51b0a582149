/*
 * Lays out the current month as a grid. The constructor reads today, the month's length and the
 * weekday of the 1st once. getItem then maps each cell to a day number, or to null for the blank
 * cells before the 1st.
 */
package com.telsazo.beautifulfan.page.user;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Calendar of the current month for the check-in grid: blank cells up to the first weekday, then
 * one cell per day, today marked.
 */
class SignInGridAdapter extends BaseAdapter {

	final SignInActivity activity;
	final int leading, days, today;

	SignInGridAdapter(SignInActivity activity) {
		this.activity = activity;
		Calendar cal = Calendar.getInstance();
		today = cal.get(Calendar.DAY_OF_MONTH);
		days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so a month that starts on Wednesday (4)
		// gets 3 blank cells.
		leading = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	@Override
	public int getCount() {
		// For example, 3 blank cells and 31 days give 34 cells.
		return leading + days;
	}

	@Override
	public Object getItem(int position) {
		// With 3 blank cells, position 3 gives day 1 and position 33 gives day 31.
		return position < leading ? null : Integer.valueOf(position - leading + 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps its gravity and padding; text and colour are set again on every
		// call.
		TextView dayView = (TextView) convertView;
		if (dayView == null) {
			dayView = new TextView(activity);
			dayView.setGravity(Gravity.CENTER);
			dayView.setPadding(0, activity.dp2px(8), 0, activity.dp2px(8));
		}
		Integer day = (Integer) getItem(position);
		dayView.setText(day == null ? "" : String.valueOf(day));
		dayView.setTextColor(day != null && day == today ? Color.RED : Color.DKGRAY);
		return dayView;
	}
}

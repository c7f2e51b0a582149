/*
 * Feeds a list of setting rows from two parallel arrays. titles sets the row count and the left
 * text, and explains, when present, gives the right-hand hint at the same index.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.shiting.R;

/**
 * Setting rows: a title on the left and, when explains is given, a hint on the right.
 */
class SettingListAdapter extends BaseAdapter
{
	final SettingActivity activity;
	String[] titles;
	String[] explains;

	SettingListAdapter(SettingActivity activity, String[] titles, String[] explains)
	{
		this.activity = activity;
		this.titles = titles;
		this.explains = explains;
	}

	@Override
	public int getCount()
	{
		// The count comes from titles alone, so explains may be shorter or null.
		return titles.length;
	}

	@Override
	public Object getItem(int position)
	{
		return titles[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row is reused as it is, so every call resets the icon, title and hint; any
		// field left unset would show an earlier row's value.
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.me_listitem_view, null);
		TextView title = (TextView) convertView.findViewById(R.id.listitem_left_view);
		TextView explain = (TextView) convertView.findViewById(R.id.listitem_right_view);
		ImageView icon = (ImageView) convertView.findViewById(R.id.listitem_left_img);
		icon.setVisibility(View.GONE);
		title.setText(titles[position]);
		// Rows past the end of explains hide the hint instead of failing; for example, row 3 when
		// explains has 2 entries.
		if (explains != null && position < explains.length)
		{
			explain.setVisibility(View.VISIBLE);
			explain.setText(explains[position]);
		}
		else
		{
			explain.setVisibility(View.GONE);
		}
		return convertView;
	}
}

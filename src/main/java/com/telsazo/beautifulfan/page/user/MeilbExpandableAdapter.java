/*
 * Presents grouped records as an expandable list. Group headers come from the activity's groupKeys
 * list, and each group's children come from itemsByGroup, looked up by that group's key. Both
 * structures belong to the activity and are read on every call, so each key in groupKeys needs a
 * matching child list in itemsByGroup. Group taps are handled separately by the group click
 * listener.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.MlbInfo.MlbItemInfo;
import com.telsazo.shiting.R;

class MeilbExpandableAdapter extends BaseExpandableListAdapter {

	final MeilbActivity activity;

	public MeilbExpandableAdapter(MeilbActivity meilbActivity,
			Context mlMyAccount) {
		this.activity = meilbActivity;
		this.context = mlMyAccount;
	}

	private Context context;

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Maps the group position to its key first, then indexes that group's child list.
		return activity.itemsByGroup.get(activity.groupKeys.get(groupPosition)).get(
				childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		MlbItemInfo childItems = (MlbItemInfo) getChild(groupPosition,
				childPosition);
		// The inflater comes from the context passed to the constructor rather than from the
		// activity field.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mlb_item_child, null);
		}
		TextView jlName = (TextView) convertView
				.findViewById(R.id.mlb_jl_name);
		TextView jlScore = (TextView) convertView
				.findViewById(R.id.mlb_jl_score);
		String prefix = "";

		// Type 1 prefixes the amount with + and type 2 with -. Other numeric types show the amount
		// bare, and a non-numeric type throws NumberFormatException.
		switch (Integer.parseInt(childItems.type)) {
		case 1:
			prefix = ("+");
			break;
		case 2:
			prefix = ("-");
			break;
		}
		jlName.setText(childItems.title);
		// For example, type 2 with num 30 shows "-30".
		jlScore.setText(prefix + childItems.num);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return activity.itemsByGroup.get(activity.groupKeys.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return activity.groupKeys.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return activity.groupKeys.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String groupKey = activity.groupKeys.get(groupPosition);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mlb_item_group, null);
		}
		TextView mName = (TextView) convertView
				.findViewById(R.id.mlb_group_name);
		mName.setText(groupKey);
		return convertView;
	}

	/**
	 * Ids are plain positions, so they are reported as unstable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Child rows cannot be selected.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}

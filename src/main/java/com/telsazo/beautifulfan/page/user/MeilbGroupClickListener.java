/*
 * Consumes every group click on the expandable list without doing anything else.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.widget.ExpandableListView;

class MeilbGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final MeilbActivity activity;

	MeilbGroupClickListener(MeilbActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true marks the click as handled, so the list does not expand or collapse the
		// group on tap.
		return true;
	}

}

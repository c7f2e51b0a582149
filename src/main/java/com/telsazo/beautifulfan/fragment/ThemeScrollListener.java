package com.telsazo.beautifulfan.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.telsazo.beautifulfan.page.user.SettingActivity;

/**
 * Menu rows of the "Me" list. The header sits at position 0, so menu row i is position i + 1;
 * type 1 is the settings row.
 */
class ThemeScrollListener implements AdapterView.OnItemClickListener {

	ThemeScrollListener(MeFragment fragment) {
		host = fragment;
	}

	final MeFragment host;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - 1;
		if (index >= 0 && index < host.menuTypes.length && host.menuTypes[index] == 1) {
			host.openPage(SettingActivity.class);
		}
	}
}

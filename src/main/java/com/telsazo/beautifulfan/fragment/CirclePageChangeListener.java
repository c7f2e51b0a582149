package com.telsazo.beautifulfan.fragment;

import com.telsazo.beautifulfan.widget.PageChangeListener;

/**
 * Keeps the tab buttons in step with a swiped page; checking a button moves the indicator.
 */
class CirclePageChangeListener implements PageChangeListener {

	final CircleFragment host;

	CirclePageChangeListener(CircleFragment fragment) {
		host = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		host.typeButtons[position].setChecked(true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

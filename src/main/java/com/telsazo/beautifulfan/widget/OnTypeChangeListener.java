package com.telsazo.beautifulfan.widget;

/**
 * Told the index of the type tab that became selected.
 */
public interface OnTypeChangeListener {
	void onTypeChange(int index);
}

/*
 * Callback that receives the int id of a selected view.
 */
package com.telsazo.beautifulfan.widget;

public interface OnItemSelectedListener {
	void onItemSelected(int nViewId);
}

/*
 * Supplies a floating View and a hook for refreshing what it shows.
 */
package com.telsazo.beautifulfan.callback;

import android.view.View;

public interface ViewProvider {
	public View getFloatView();

	public void onRefresh();
}

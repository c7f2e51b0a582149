/*
 * Contract for pages managed by FragmentSwitcher: they take data, report a page type and expose
 * their backing Fragment.
 */
package com.telsazo.beautifulfan.api;

import android.support.v4.app.Fragment;
import android.view.View;

public interface PageFragment {
	
	public void setData(Object data);

	public int getPageType();

	public Fragment getFragment();

	public void refresh();
	
	void bindView(View view);
}

/*
 * Receives a boolean toggle callback on behalf of an AddThemeActivity; onToggle ignores the flag
 * and changes no state.
 */
package com.telsazo.beautifulfan.page.meir;

import com.telsazo.beautifulfan.widget.BooleanCallback;

class AddThemeCallback implements BooleanCallback {
	final AddThemeActivity activity;
	
	AddThemeCallback(AddThemeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onToggle(boolean flag) {
	}
}

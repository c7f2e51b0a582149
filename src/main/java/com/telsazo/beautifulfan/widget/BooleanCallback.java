package com.telsazo.beautifulfan.widget;

/**
 * Told the new state when a switch is turned by the user.
 */
public interface BooleanCallback {
	void onToggle(boolean checked);
}

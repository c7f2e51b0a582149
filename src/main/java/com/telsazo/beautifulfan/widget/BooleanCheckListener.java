package com.telsazo.beautifulfan.widget;

/**
 * Told whether the commission is to be used.
 */
public interface BooleanCheckListener {
	void onSecondOptionChanged(boolean check);
}

package com.telsazo.beautifulfan.widget;

/**
 * Told whether the red packet is to be used.
 */
public interface BooleanOptionListener {
	void onFirstOptionChanged(boolean check);
}

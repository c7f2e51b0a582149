/*
 * Called after the single button of DialogHelper's done dialog is pressed.
 */
package com.telsazo.beautifulfan.callback;

public interface DoneCallback {
	public void onDone();
}

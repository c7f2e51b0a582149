/*
 * The two outcomes of a confirm dialog; DialogHelper's button listeners call exactly one of them.
 */
package com.telsazo.beautifulfan.callback;

public interface ConfirmCallback {
	void onConfirm();

	void onCancel();

}

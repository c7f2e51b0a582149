/*
 * Callback for a chosen pickup type; PickupTypeMenu passes 1 or 2.
 */
package com.telsazo.beautifulfan.widget;

public interface OnPickupTypeListener {
	void onPickupTypeSelected(int pickupType);
}

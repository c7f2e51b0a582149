/*
 * Reports that an item was selected or deselected, identified by its integer index.
 */
package com.telsazo.beautifulfan.callback;

public interface IndexCallback {
	void onSelect(int index);

	void onDeselect(int index);
}

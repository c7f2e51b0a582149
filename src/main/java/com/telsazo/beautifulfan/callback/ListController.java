/*
 * Lets callers ask a list to refresh and to report how many items it holds.
 */
package com.telsazo.beautifulfan.callback;

public interface ListController {
	void refresh();

	int getCount();
}

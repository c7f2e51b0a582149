package com.telsazo.beautifulfan.widget;

/**
 * A page that can reload what it shows.
 */
public interface PageCallbacks {
	void onRefresh();
}

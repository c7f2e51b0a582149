package com.telsazo.beautifulfan.widget;

/**
 * Told the position of the item whose menu entry (report) was chosen.
 */
public interface LoadMoreListener {
	void reportTheme(int position);
}

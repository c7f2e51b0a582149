package com.telsazo.beautifulfan.widget;

import android.widget.ListAdapter;

/**
 * Adapter of a PinnedSectionListView; rows of a section-header view type stay pinned at the top.
 */
public interface PinnedSectionAdapter extends ListAdapter {
	boolean isSectionHeader(int viewType);
}

/*
 * Recomputes a PinnedSectionListView's pinned section shadow whenever the observed data set
 * changes or is invalidated, so the pinned view follows the new contents.
 */
package com.telsazo.beautifulfan.widget;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
    final PinnedSectionListView listView;

    PinnedSectionDataObserver(PinnedSectionListView pinned) {
        super();
        listView = pinned;
    }

    @Override
    public void onChanged() {
        listView.updatePinnedShadow();
    }

    @Override
    public void onInvalidated() {
        listView.updatePinnedShadow();
    }
}

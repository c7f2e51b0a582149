/*
 * Runnable whose only work is recomputing a PinnedSectionListView's pinned section shadow when
 * executed.
 */
package com.telsazo.beautifulfan.widget;

class PinnedSectionRefresher implements Runnable {
    final PinnedSectionListView listView;

    PinnedSectionRefresher(PinnedSectionListView pinned) {
        listView = pinned;
    }

    @Override
    public void run() {
        listView.updatePinnedShadow();
    }
}

/*
 * Keeps a PinnedSectionListView's pinned header in step with scrolling. Each scroll event is first
 * forwarded to the list's own scrollListener, and then the first visible item decides whether a
 * pinned section is shown or cleared.
 */
package com.telsazo.beautifulfan.widget;

import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {

    final PinnedSectionListView listView;

    PinnedSectionScrollListener(PinnedSectionListView pinned) {
        listView = pinned;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.scrollListener != null) {
            listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || visibleItemCount == 0)
            return; // nothing to do - appearance will not change

        if (PinnedSectionListView.isItemViewTypePinned(adapter, adapter.getItemViewType(firstVisibleItem))) {
            // The first visible item is itself a pinned section. If its top sits exactly at the
            // top padding it already shows in place, so no copy is drawn; otherwise it becomes the
            // pinned view.
            boolean touchesTop = listView.getChildAt(0).getTop() == listView.getPaddingTop();
            if (touchesTop)
                listView.clearPinnedShadow();
            else
                listView.showPinnedSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
        } else {
            // A result of -1 means no section was found for this item, so any pinned view is
            // cleared.
            int sectionPosition = listView.findSectionPosition(firstVisibleItem);
            if (sectionPosition > -1)
                listView.showPinnedSection(sectionPosition, firstVisibleItem, visibleItemCount);
            else
                listView.clearPinnedShadow();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.scrollListener != null) {
            listView.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}

/*
 * Holds the title, follow, content and picture-grid views of one topic row, so recycled rows reuse
 * them without findViewById.
 */
package com.telsazo.beautifulfan.page.mq;

import android.widget.GridView;
import android.widget.TextView;

/**
 * 话题列表显示辅助类
 */
class TopicViewHolder {
    final TopicsActivity activity;
    public TextView titleView;
    public TextView focusView;
    public TextView contentView;
    public GridView picsGrid;

    TopicViewHolder(TopicsActivity activity) {
        this.activity = activity;
    }
}

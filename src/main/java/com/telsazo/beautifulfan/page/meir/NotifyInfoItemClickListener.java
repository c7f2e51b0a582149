/*
 * Handles taps on the notification rows: every position shows the same toast and nothing
 * navigates.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.widget.AdapterView;

class NotifyInfoItemClickListener implements AdapterView.OnItemClickListener {
    final NotifyInfoActivity activity;

    NotifyInfoItemClickListener(NotifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showToast("敬请期待");
    }
}

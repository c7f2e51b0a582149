/*
 * Popup dismiss callback that first calls disShadow on the activity's shadowView and then calls
 * showSuitActivities with the current selection.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.PopupWindow;

class ProjPopupRefreshListener implements PopupWindow.OnDismissListener {
    final MeirProjDetailActivity activity;
    ProjPopupRefreshListener(MeirProjDetailActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onDismiss() {
        activity.disShadow(activity.shadowView);
        // The selection is read from selectPopupHelper only after the popup has closed, so it
        // reflects the last choice made in it.
        activity.showSuitActivities(activity.selectPopupHelper.getSelection());
    }
}

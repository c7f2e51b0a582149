/*
 * When the attached popup closes, this passes the activity's shadowView to its disShadow method
 * and changes nothing else.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.PopupWindow;

class ProjPopupDismissListener implements PopupWindow.OnDismissListener {
    final MeirProjDetailActivity activity;
    ProjPopupDismissListener(MeirProjDetailActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onDismiss() {
        activity.disShadow(activity.shadowView);
    }
}

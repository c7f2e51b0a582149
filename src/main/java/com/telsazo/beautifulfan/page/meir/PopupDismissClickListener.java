/*
 * Closes the owning activity's storeDialog when the attached view is clicked; the field is read at
 * click time, so the dialog must already exist by then.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final MeirProjDetailActivity activity;
    PopupDismissClickListener(MeirProjDetailActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        activity.storeDialog.dismiss();
    }
}

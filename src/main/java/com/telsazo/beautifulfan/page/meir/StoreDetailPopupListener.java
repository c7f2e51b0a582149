/*
 * On click, this fills the activity's store contact dialog with the given store and shows the
 * dialog.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;

class StoreDetailPopupListener implements View.OnClickListener {
    final MeirProjDetailActivity activity;
    final MeirProjDetailInfo.MeirProjDetailStore store;
    StoreDetailPopupListener(MeirProjDetailActivity activityRef, MeirProjDetailInfo.MeirProjDetailStore storeInfo) {
        activity = activityRef;
        store = storeInfo;
    }

    @Override
    public void onClick(View v) {
        activity.showStoreContactDialog(store);
        // The dialog is shown only if it is not already showing, so a repeated click just
        // refreshes its content.
        if (!activity.storeDialog.isShowing()) {
            activity.storeDialog.show();
        }
    }
}

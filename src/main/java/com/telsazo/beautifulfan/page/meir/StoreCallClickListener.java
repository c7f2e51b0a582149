/*
 * Dials the store's phone number through PhoneUtils, then closes the activity's store dialog.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;
import com.telsazo.beautifulfan.util.PhoneUtils;

class StoreCallClickListener implements View.OnClickListener {
    final MeirProjDetailActivity activity;
    final MeirProjDetailInfo.MeirProjDetailStore store;

    StoreCallClickListener(MeirProjDetailActivity activityRef, MeirProjDetailInfo.MeirProjDetailStore storeInfo) {
        activity = activityRef;
        store = storeInfo;
    }

    @Override
    public void onClick(View v) {
        PhoneUtils.dial(activity.context, store.tel);
        // The dialog is dismissed after the dial call, so it has to exist whenever this listener
        // can fire.
        activity.storeDialog.dismiss();
    }
}

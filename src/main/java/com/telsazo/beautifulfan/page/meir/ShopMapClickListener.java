/*
 * Opens ShopMapActivity for one store when clicked. It copies the store's id, title, address and
 * coordinates into a new ShopDetailItemInfo and passes that in the intent.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;
import com.telsazo.beautifulfan.response.meir.ShopDetailItemInfo;

class ShopMapClickListener implements View.OnClickListener {
    final MeirProjDetailActivity activity;
    final MeirProjDetailInfo.MeirProjDetailStore store;
    ShopMapClickListener(MeirProjDetailActivity activityRef, MeirProjDetailInfo.MeirProjDetailStore storeInfo) {
        activity = activityRef;
        store = storeInfo;
    }

    @Override
    public void onClick(View ignored) {
        // The field names differ between the two types: sid becomes id and adds becomes addr.
        ShopDetailItemInfo detail = new ShopDetailItemInfo();
        detail.id = store.sid;
        detail.title = store.title;
        detail.addr = store.adds;
        detail.coordinate_x = store.coordinate_x;
        detail.coordinate_y = store.coordinate_y;
        Intent intent = new Intent(activity, ShopMapActivity.class);
        // ShopMapActivity has to read the object back under the same "detail" key.
        intent.putExtra("detail", detail);
        activity.startActivity(intent);
    }
}

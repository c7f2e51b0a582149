/*
 * Switches the order confirmation screen between two delivery modes when a pickup type is chosen:
 * type 1 sets deliveryType 1 and shows the shop section, and every other value sets deliveryType 2
 * and shows the address section.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.telsazo.beautifulfan.widget.OnPickupTypeListener;
import com.telsazo.shiting.R;

class OrderEnsureTabListener implements OnPickupTypeListener {
    final OrderEnsureActivity activity;

    OrderEnsureTabListener(OrderEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPickupTypeSelected(int type) {
        // Only 1 counts as shop pickup; 2, or any other value such as 0, takes the address branch.
        if (type == 1) {
            activity.deliveryType = 1;
            activity.pickupShopLayoutLine.setVisibility(View.VISIBLE);
            activity.pickupShopLayout.setVisibility(View.VISIBLE);
            activity.addressLayoutLine.setVisibility(View.GONE);
            activity.addressLayout.setVisibility(View.GONE);
            // The same label view is reused for both modes, and only its text changes.
            activity.chooseShopTv.setText(activity.getStringById(R.string.shop_get_proj));

        } else {
            activity.deliveryType = 2;
            activity.pickupShopLayoutLine.setVisibility(View.GONE);
            activity.pickupShopLayout.setVisibility(View.GONE);
            activity.addressLayoutLine.setVisibility(View.VISIBLE);
            activity.addressLayout.setVisibility(View.VISIBLE);
            activity.chooseShopTv.setText(activity.getStringById(R.string.mail_to));
            // Called each time address mode is chosen, including a repeat of the same choice; the
            // shop branch has no matching call.
            activity.showDefaultAddress(null);
        }
    }
}

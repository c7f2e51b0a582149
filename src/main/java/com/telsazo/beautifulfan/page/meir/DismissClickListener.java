/*
 * Closes the shop-detail contact dialog and does nothing else; it is the cancel counterpart of
 * CallPhoneClickListener.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener
{
    final ShopDetailActivity activity;
    
    DismissClickListener(ShopDetailActivity activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
    {
        activity.contactDialog.dismiss();
    }
}

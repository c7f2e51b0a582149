/*
 * Dials the shop's tel number through PhoneUtils.dial, then closes the activity's contact dialog.
 * The dialog must therefore exist before a tap arrives.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.View.OnClickListener;

import com.telsazo.beautifulfan.response.meir.ShopDetailItemInfo;
import com.telsazo.beautifulfan.util.PhoneUtils;

class CallPhoneClickListener implements OnClickListener
{
    final ShopDetailActivity activity;
    final ShopDetailItemInfo shopInfo;
    
    CallPhoneClickListener(ShopDetailActivity activity, ShopDetailItemInfo info)
    {
        this.activity = activity;
        this.shopInfo = info;
    }
    
    public void onClick(View v)
    {
        PhoneUtils.dial(activity.context, shopInfo.tel);
        activity.contactDialog.dismiss();
    }
}

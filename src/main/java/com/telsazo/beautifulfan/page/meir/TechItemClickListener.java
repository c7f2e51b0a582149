/*
 * Opens BeauticianDetailActivity for a technician shown on the shop detail page. It passes uid as
 * "id" and name as "name", the same extras BeauticianItemClickListener sends.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.telsazo.beautifulfan.response.meir.StoreTechResp.Tech;

class TechItemClickListener implements OnClickListener
{
    final ShopDetailActivity activity;
    final Tech tech;
    
    TechItemClickListener(ShopDetailActivity activity, Tech tech)
    {
        this.activity = activity;
        this.tech = tech;
    }
    
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, BeauticianDetailActivity.class);
        intent.putExtra("id", tech.uid);
        intent.putExtra("name", tech.name);
        
        activity.startActivity(intent);
    }
}

/*
 * Opens BeauticianDetailActivity for the tapped beautician, passing uid under "id" and name under
 * "name". One is created per row by BeauticianListAdapter2, and the activity is started from that
 * adapter's host.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.telsazo.beautifulfan.response.meir.BeaticianInfo;

class BeauticianItemClickListener implements OnClickListener
{
    final BeauticianListAdapter2 adapter;
    final BeaticianInfo info;
    
    BeauticianItemClickListener(BeauticianListAdapter2 adapter, BeaticianInfo info)
    {
        this.adapter = adapter;
        this.info = info;
    }
    
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.activity, BeauticianDetailActivity.class);
        intent.putExtra("id", info.uid);
        intent.putExtra("name", info.name);
        
        adapter.activity.startActivity(intent);
    }
}

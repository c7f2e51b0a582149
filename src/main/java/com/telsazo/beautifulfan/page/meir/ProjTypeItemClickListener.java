/*
 * Returns the tapped category to whoever started ProjTypeActivity. The category goes into the
 * result Intent under "type" with RESULT_OK, and then onBackPressed closes the screen.
 */
package com.telsazo.beautifulfan.page.meir;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.fragment.ProjFragment;
import com.telsazo.beautifulfan.response.meir.ServiceCategoryListInfo.ServiceCategoryInfo;

class ProjTypeItemClickListener implements OnClickListener
{
    final ProjTypeAdapter adapter;
    final ServiceCategoryInfo category;
    
    ProjTypeItemClickListener(ProjTypeAdapter adapter, ServiceCategoryInfo category)
    {
        this.adapter = adapter;
        this.category = category;
    }
    
    public void onClick(View v)
    {
        Intent intent = new Intent();
        // When the activity was opened from ProjFragment, the result Intent also names
        // MainActivity as its class. fromPage may be null, so it is checked first.
        if(null != adapter.activity.fromPage && adapter.activity.fromPage.equals(ProjFragment.class.getSimpleName())) {
            intent.setClass(adapter.activity, MainActivity.class);
        }
        
        intent.putExtra("type", category);
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.onBackPressed();
    }

}

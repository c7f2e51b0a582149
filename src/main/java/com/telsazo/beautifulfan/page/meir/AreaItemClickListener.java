/*
 * Reacts to a tap on a business-area row by closing the filter panel, labelling the shop header,
 * storing the area id on the activity and restarting paging.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.View.OnClickListener;

import com.telsazo.beautifulfan.response.meir.AreaListInfo.AreaItemInfo;

class AreaItemClickListener implements OnClickListener
{
    final AreaListAdapter adapter;
    final AreaItemInfo info;
    
    AreaItemClickListener(AreaListAdapter adapter, AreaItemInfo info)
    {
        this.adapter = adapter;
        this.info = info;
    }
    
    public void onClick(View v)
    {
        adapter.activity.hideFilterPanel();
        
        // The entry named 全部 gets the fixed header label 全部商圈; every other area shows its own
        // name.
        if("全部".equals(info.area_name)) {
            adapter.activity.shopSortText.setText("全部商圈");
        }
        else {
            adapter.activity.shopSortText.setText(info.area_name);
        }
        
        adapter.activity.areaId = info.area_id;
        adapter.activity.resetPaging();
    }
    
}

/*
 * Supplies the area filter list straight from the activity's live areas list, so count and items
 * reflect whatever that list holds when the list is drawn. Each row shows an area's name and
 * count, and gets a fresh AreaItemClickListener bound to that area.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.AreaListInfo.AreaItemInfo;
import com.telsazo.shiting.R;

class AreaListAdapter extends BaseAdapter
{
    final ShopMeirActivity activity;
    
    AreaListAdapter(ShopMeirActivity activity)
    {
        super();
        
        this.activity = activity;
    }
    
    public int getCount()
    {
        return activity.areas.size();
    }
    
    public Object getItem(int position)
    {
        return activity.areas.get(position);
    }
    
    public long getItemId(int position)
    {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A row is inflated only when there is no recycled view to reuse. A recycled row still
        // holds the previous area, so text and listener are set again on every call.
        if(null == convertView) {
            convertView = activity.inflater.inflate(R.layout.area_item_view, null);
        }
        
        TextView nameView = (TextView) convertView.findViewById(R.id.area_item_name_tv);
        TextView countView = (TextView) convertView.findViewById(R.id.area_item_count_tv);
        
        AreaItemInfo areaInfo = (AreaItemInfo) getItem(position);
        nameView.setText(areaInfo.area_name);
        countView.setText(areaInfo.count);
        
        convertView.setBackgroundResource(R.drawable.list_selector_bg);
        convertView.setOnClickListener(new AreaItemClickListener(AreaListAdapter.this, areaInfo));
        
        return convertView;
    }
}

/*
 * Builds the technician rows on the shop page from the activity's beauticians list. A
 * ShopMeirViewHolder kept in each row's tag lets recycled rows skip the findViewById lookups.
 * Every call refills photo, name, score, rating, workplace and work time, then binds a new
 * BeauticianItemClickListener for that row's item.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

class BeauticianListAdapter2 extends BaseAdapter
{
    final ShopMeirActivity activity;
    
    BeauticianListAdapter2(ShopMeirActivity activity)
    {
        super();
        
        this.activity = activity;
    }
    
    public int getCount()
    {
        return activity.beauticians.size();
    }
    
    public Object getItem(int position)
    {
        return activity.beauticians.get(position);
    }
    
    public long getItemId(int position)
    {
        return position;
    }
    
    public View getView(int position, View convertView,
            ViewGroup parent)
    {
        BeaticianInfo item = (BeaticianInfo)getItem(position);
        
        ShopMeirViewHolder holder;
        // A new row inflates the layout and caches its child views in the holder. A recycled row
        // reuses the holder from its tag, so that tag must always be a ShopMeirViewHolder.
        if(null == convertView) {
            holder = new ShopMeirViewHolder(activity);
            convertView = activity.inflater.inflate(R.layout.beautician_list_item_shopmeir, null);
            holder.imageView = (ImageView)convertView.findViewById(R.id.btcianitem_head);
            holder.nameView = (TextView)convertView.findViewById(R.id.textView_btcianitem_name);
            holder.workshopView = (TextView)convertView.findViewById(R.id.textView_btcianitem_workshop);
            holder.worktimeView = (TextView)convertView.findViewById(R.id.textView_btcianitem_worktime);
            holder.scoreView = (TextView)convertView.findViewById(R.id.btcianitem_score);
            holder.ratingBar = (RatingBar)convertView.findViewById(R.id.btcianitem_ratingBar);
            
            convertView.setTag(holder);
        }
        else{
            holder = (ShopMeirViewHolder) convertView.getTag();
        }
        
        ImageUtil.displayImage(activity.imageLoader, holder.imageView, item.image,
                R.drawable.userpic, "180x180x80");
        
        holder.nameView.setText(item.name);
        holder.scoreView.setText(item.score);
        // The score text also drives the star rating. An empty score resets the bar to 0, so a
        // recycled row does not keep the previous beautician's stars. A non-numeric score makes
        // parseFloat throw.
        if(StringUtils.isNotEmpty(item.score)) {
            holder.ratingBar.setRating(Float.parseFloat(item.score));
        } else {
            holder.ratingBar.setRating(0);
        }
        
        holder.workshopView.setText("就职：" + item.store_title);
        
        // The work-time resource string is used as a format pattern with service_time filled in,
        // and the result is wrapped in parentheses.
        String workTimeStr = String.format(activity.getString(R.string.work_time_str), item.service_time);
        holder.worktimeView.setText("(" + workTimeStr + ")");
        
        convertView.setBackgroundResource(R.drawable.list_selector_bg);
        convertView.setOnClickListener(new BeauticianItemClickListener(BeauticianListAdapter2.this, item));
        
        return convertView;
    }
}

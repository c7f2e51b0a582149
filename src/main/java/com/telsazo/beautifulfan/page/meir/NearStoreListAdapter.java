/*
 * Lists nearby shops from the activity's shops list, and acts as the single click listener for
 * every row. getView stores each row's NearStoreItemInfo in the view tag, and onClick reads it
 * back to open ShopDetailActivity with that shop's id. This way no listener object is created per
 * row.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.NearStoreListInfo.NearStoreItemInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

class NearStoreListAdapter extends BaseAdapter implements OnClickListener
{
    final ShopMeirActivity activity;
    
    NearStoreListAdapter(ShopMeirActivity activity)
    {
        this.activity = activity;
    }
    
    public int getCount()
    {
        return activity.shops.size();
    }
    
    public Object getItem(int position)
    {
        return activity.shops.get(position);
    }
    
    public long getItemId(int position)
    {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // There is no holder, so every call repeats the six findViewById lookups, whether the row
        // is recycled or not.
        if(null == convertView) {
            convertView = activity.inflater.inflate(R.layout.shop_item_view, null);
        }
        
        NearStoreItemInfo shopItem = (NearStoreItemInfo) getItem(position);
        
        ImageView imageView = (ImageView) convertView.findViewById(R.id.shop_item_img);
        TextView nameView = (TextView) convertView.findViewById(R.id.shop_item_name);
        TextView distanceView = (TextView) convertView.findViewById(R.id.shop_item_distance);
        TextView addrView = (TextView) convertView.findViewById(R.id.shop_item_address);
        TextView scoreView = (TextView) convertView.findViewById(R.id.shop_item_score);
        RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.shop_item_ratingBar);
        
        ImageUtil.displayImage(activity.imageLoader, imageView, shopItem.image,
                R.drawable.white_draw, "250x250x90");
        nameView.setText(shopItem.title);
        scoreView.setText(shopItem.score);
        
        // The rating bar is changed only when the score is non-empty, while the score text is set
        // either way.
        if(StringUtils.isNotEmpty(shopItem.score)) {
            ratingBar.setRating(Float.parseFloat(shopItem.score));
        }
        
        // The output of formatDistance gets a literal km suffix.
        distanceView.setText(StringUtils.formatDistance(shopItem.distance) + "km");
        addrView.setText(shopItem.addr);
        
        // onClick reads this tag, so it must be the row's current item. It is set on every bind
        // because a recycled row still carries its old shop.
        convertView.setTag(shopItem);
        convertView.setBackgroundResource(R.drawable.list_selector_bg);
        convertView.setOnClickListener(this);
        
        return convertView;
    }
    
    public void onClick(View v)
    {
        // The cast relies on getView having tagged the row with its NearStoreItemInfo.
        NearStoreItemInfo shopInfo = (NearStoreItemInfo) v.getTag();
        
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        intent.putExtra("id", shopInfo.id);
        
        activity.startActivity(intent);
    }
}

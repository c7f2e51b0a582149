/*
 * Shows the service-category grid for ProjTypeActivity from its categories list, sizing both
 * background images of each cell to the activity's itemHeight. Position 0 always gets a built-in
 * background. The others load their image URL or fall back to white. Every cell gets a
 * ProjTypeItemClickListener that hands the chosen category back to the caller.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.ServiceCategoryListInfo.ServiceCategoryInfo;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

class ProjTypeAdapter extends BaseAdapter{	
	
	final ProjTypeActivity activity;
	
	ProjTypeAdapter(ProjTypeActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		
		return activity.categories.size();
	}

	@Override
	public Object getItem(int position) {
		
		return activity.categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(null == convertView) {
			LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
			convertView = inflater.inflate(R.layout.proj_type_item_view, null);
		}
		
		ServiceCategoryInfo item = (ServiceCategoryInfo) getItem(position);
		
		TextView nameView = (TextView) convertView.findViewById(R.id.proj_type_item_name);
		ImageView bgView = (ImageView) convertView.findViewById(R.id.proj_type_item_img);
        ImageView bgView2 = (ImageView) convertView.findViewById(R.id.proj_type_item_img2);
        // Both images share one LayoutParams instance, which gives them the same full width and
        // itemHeight height.
        LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, activity.itemHeight);
        bgView.setLayoutParams(bgParams);
        bgView2.setLayoutParams(bgParams);
		
		nameView.setText(item.title);
		
		// Position 0 always uses the proj_type_bg_all drawable, whatever its image field holds.
		if(0 == position) {
            bgView.setImageResource(R.drawable.proj_type_bg_all);
        }
        else {
            // An empty URL sets plain white, so a recycled cell does not keep another category's
            // picture.
            if(StringUtils.isNotEmpty(item.image)) {
                activity.imageLoader.displayImage(item.image, bgView);
            }
            else {
                bgView.setImageResource(R.color.white);
            }
        }
        
        convertView.setOnClickListener(new ProjTypeItemClickListener(ProjTypeAdapter.this, item));
		
		return convertView;
	}


}

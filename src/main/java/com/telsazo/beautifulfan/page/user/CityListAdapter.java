/*
 * Adapts CityActivity.cityList into rows showing each city's title, with a check mark only on the
 * city whose id equals the app's current city id. Each getView call attaches a new
 * CityItemClickListener bound to that row's CityItemInfo, so a recycled row never keeps the click
 * target of the city it showed before.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.CityListInfo.CityItemInfo;
import com.telsazo.shiting.R;

// 列表适配器
class CityListAdapter extends BaseAdapter {

	final CityActivity activity;
	
	CityListAdapter(final CityActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
		
		// New rows get a holder with the name and check views, kept in the view's tag; recycled
		// rows read it back.
		if (convertView == null) {
			holder = new CityViewHolder(activity);
			
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.city_item_view, null);
			holder.nameTv = (TextView)convertView.findViewById(R.id.city_item_name_tv);
			holder.checkIv = (ImageView)convertView.findViewById(R.id.city_item_check_iv);
			
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder)convertView.getTag();
		}
		
		final CityItemInfo info = (CityItemInfo)getItem(position);
		holder.nameTv.setText(info.title);
		
		// 若地址ID与当前城市一致，则显示已选中
		if (info.id.equals(activity.app.getCityId())) {
			holder.checkIv.setVisibility(View.VISIBLE);
		} else {
			holder.checkIv.setVisibility(View.GONE);
		}
		
		convertView.setBackgroundResource(R.drawable.list_selector_bg);
		
		convertView.setOnClickListener(new CityItemClickListener(this, info));
		
		return convertView;
	}
	
}

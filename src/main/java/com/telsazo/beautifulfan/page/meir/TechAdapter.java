/*
 * Binds TechsActivity's techs list to technician rows with a photo, name, score, rating, workplace
 * and work time. A new row's views are looked up once into a TechViewHolder2 stored as the row's
 * tag, and a recycled row reads them back from the tag. A tap on a row opens that technician's
 * detail page.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.StoreTechResp.Tech;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

/**
 * 美容师列表
 */
public class TechAdapter extends BaseAdapter {
	final TechsActivity activity;
	
	public TechAdapter(TechsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.techs.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.techs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Tech tech = activity.techs.get(position);

		TechViewHolder2 row;
		if (convertView == null) {
			row = new TechViewHolder2(activity);
			
			LayoutInflater inflater = LayoutInflater.from(activity.context);
			convertView = inflater.inflate(R.layout.beautician_list_item_shopmeir,
					null);

			row.imageView = (ImageView) convertView.findViewById(R.id.btcianitem_head);
			row.nameView = (TextView) convertView
					.findViewById(R.id.textView_btcianitem_name);
			row.workshopView = (TextView) convertView
					.findViewById(R.id.textView_btcianitem_workshop);
			row.worktimeView = (TextView) convertView
					.findViewById(R.id.textView_btcianitem_worktime);
			row.scoreView = (TextView) convertView
					.findViewById(R.id.btcianitem_score);
			row.ratingBar = (RatingBar) convertView
					.findViewById(R.id.btcianitem_ratingBar);

			convertView.setTag(row);
		} else {
			// A recycled row comes from this adapter, which tagged it with its holder when it was
			// inflated.
			row = (TechViewHolder2) convertView.getTag();
		}

		ImageUtil.displayImage(activity.imageLoader, row.imageView, tech.image,
				R.drawable.userpic, "180x180x80");
		row.nameView.setText(tech.name);
		row.scoreView.setText(tech.score);
		
		// An empty score resets the rating to 0, so a recycled row shows no earlier rating; a
		// non-numeric score makes parseFloat throw NumberFormatException.
		if (StringUtils.isNotEmpty(tech.score)) {
			row.ratingBar.setRating(Float.parseFloat(tech.score));
		} else {
			row.ratingBar.setRating(0);
		}
		row.workshopView.setText("就职：" + tech.store_title);
		
		// service_time fills the work_time_str resource format, and the result is shown in
		// parentheses; '(' plus a String concatenates as text.
		String workTime = String.format(activity.getString(R.string.work_time_str), tech.service_time);
		row.worktimeView.setText('('+workTime+')');
		
		// A new listener on each bind ties the row to its current technician after recycling.
		convertView.setOnClickListener(new TechClickListener(this, tech));

		return convertView;
	}
}

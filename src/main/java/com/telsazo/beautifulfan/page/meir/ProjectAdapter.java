/*
 * Binds the beautician page's serviceItems to rows using a view holder: views are found once when
 * a row is inflated, kept in a ProjectViewHolder stored as the row's tag, and taken back from the
 * tag when the row is recycled. Each bind fills the image, title, subtitle, prices and score,
 * attaches a ProjectClickListener for the current item and has the activity play its press
 * animation on the image.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.GoodsListInfo.GoodsListItemInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

class ProjectAdapter extends BaseAdapter {
	
	final BeauticianDetailActivity activity;
	Context context;
	public ProjectAdapter(BeauticianDetailActivity activity, Context context){
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return activity.serviceItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.serviceItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectViewHolder holder = null;
		// Setup done only for new rows: the strike-through on the old price and the hidden cart
		// view don't depend on the item, so recycled rows keep them.
		if(null == convertView){
			holder = new ProjectViewHolder(activity);
			convertView = LayoutInflater.from(context).inflate(R.layout.beautician_meirproj_item_view, null);
			holder.headImage = (ImageView) convertView.findViewById(R.id.btcianitem_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.btcianitem_proj_nameTv);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.btcianitem_proj_subtitleTv);
			holder.priceView = (TextView) convertView.findViewById(R.id.btcianitem_proj_priceTv);
			holder.oldPriceView = (TextView) convertView.findViewById(R.id.btcianitem_proj_oldpriceTv);
			holder.oldPriceView.getPaint().setAntiAlias(true);
			holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.ratingBox = convertView.findViewById(R.id.ll_rated_box);
			holder.scoreView = (TextView) convertView.findViewById(R.id.btcianitem_proj_scoreTv);
			holder.shopCartView = convertView.findViewById(R.id.btcianitem_proj_shopcartView);
			holder.shopCartView.setVisibility(View.GONE);
			convertView.setTag(holder);
		}else {
			holder = (ProjectViewHolder) convertView.getTag();
		}
		holder.ratingBox.setVisibility(View.VISIBLE);
		GoodsListItemInfo item = (GoodsListItemInfo) getItem(position);
		ImageUtil.displayImage(activity.imageLoader, holder.headImage, item.image, R.drawable.ic_logo_white, "250x250x95");
		// title_operate is shown when non-empty, otherwise title; e.g. an empty title_operate with
		// title "Facial" shows "Facial".
		String title = (StringUtils.isEmpty(item.title_operate)?item.title:item.title_operate);
		holder.nameView.setText(title);
		holder.subtitleView.setText(item.sub_title);
		// Prices are prefixed with ￥; a null price shows as "￥null" because string concatenation
		// writes null that way.
		holder.priceView.setText("￥"+item.price);
		holder.oldPriceView.setText("￥"+item.price_market);
		holder.scoreView.setText(item.score);
		// A fresh listener on each bind keeps a recycled row's tap tied to the item it now shows.
		convertView.setOnClickListener(new ProjectClickListener(this, item));
		activity.playPressAnimation(holder.headImage);
		return convertView;
	}

}

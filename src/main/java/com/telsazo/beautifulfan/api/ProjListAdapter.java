/*
 * Binds page.goodsList to list rows, reading the page's live list, so changes appear after
 * refreshList notifies the adapter. Each row's child views are found once and kept in a
 * ProjViewHolder stored in the row's tag. Every bind sets the texts and badges again and attaches
 * fresh click listeners for the row and its cart area, which then act on the page.
 */
package com.telsazo.beautifulfan.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.GoodsListInfo.GoodsListItemInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.shiting.R;

class ProjListAdapter extends BaseAdapter{
	final BeauticianProjPage page;
	Context context;
	public ProjListAdapter(BeauticianProjPage page, Context context){
		this.page = page;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return page.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return page.goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids move whenever the list changes.
		return position;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProjViewHolder holder;
		// Only a new row is inflated and looked up; a reused row takes its holder from the tag.
		if (convertView == null) {
			holder = new ProjViewHolder(page);
			convertView = LayoutInflater.from(context).inflate(R.layout.beautician_meirproj_item_view, null);
			holder.headImage = (ImageView) convertView.findViewById(R.id.btcianitem_head);
			holder.shopCartImage = (ImageView) convertView.findViewById(R.id.btcianitem_proj_shopcartIv);
			holder.shopCartView = convertView.findViewById(R.id.btcianitem_proj_shopcartView);
			holder.nameText = (TextView) convertView.findViewById(R.id.btcianitem_proj_nameTv);
			holder.priceText = (TextView) convertView.findViewById(R.id.btcianitem_proj_priceTv);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.btcianitem_proj_subtitleTv);
			holder.oldPriceText = (TextView) convertView.findViewById(R.id.btcianitem_proj_oldpriceTv);
			holder.oldPriceText.getPaint().setAntiAlias(true);//抗锯齿  
			// setFlags replaces the whole flag set with strike-through plus anti-alias, so the old
			// price is drawn crossed out.
			holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
			holder.rushText = (TextView) convertView.findViewById(R.id.btcianitem_proj_rushnumv);
			holder.soldOutText = (TextView) convertView.findViewById(R.id.tv_sold_out_label);
			holder.productLabel = (TextView) convertView.findViewById(R.id.tv_prodoct_label);


			convertView.setTag(holder);
		}else {
			holder = (ProjViewHolder)convertView.getTag();
		}
		
		
		page.imageLoader.setLoadingBitmap((Bitmap)null);
		GoodsListItemInfo item = (GoodsListItemInfo) getItem(position);

		// The resized name is kept only for the flying cart image; displayImage gets the raw name
		// and the size suffix separately.
		String imgName = ImageUtil.appendToFileName(item.image, "250x250x95");
		ImageUtil.displayImage(page.imageLoader, holder.headImage, item.image,
				R.drawable.ic_logo_white,"250x250x95");
		holder.nameText.setText(item.title_operate);
		holder.priceText.setText("￥" + item.price);
		holder.oldPriceText.setText("￥" + item.price_market);
		holder.subtitleText.setText(item.sub_title);
		
		// Only an isGroupOn value of "1" shows the sold count, and the field must not be null.
		if (item.isGroupOn.equals("1")) {
			holder.rushText.setVisibility(View.VISIBLE);
			holder.rushText.setText("已抢" + item.view_sales);
		}else {
			holder.rushText.setVisibility(View.GONE);
		}

		// Every bind sets visibility both ways, because a reused row may still show the state of
		// another item.
		if (item.sold_out == 1) {
			holder.soldOutText.setVisibility(View.VISIBLE);
		} else {
			holder.soldOutText.setVisibility(View.GONE);
		}

		// INVISIBLE keeps the label's space, so rows keep the same layout with or without a memo.
		if(TextUtils.isEmpty(item.memo)){
			holder.productLabel.setVisibility(View.INVISIBLE);
		}else {
			holder.productLabel.setText(item.memo);
			holder.productLabel.setVisibility(View.VISIBLE);
		}

		// Listeners are recreated on each bind so a reused row points at its current item.
		convertView.setOnClickListener(new ProjItemClickListener(this, item));
		ImageView img = holder.headImage;
		final String imgUrl = imgName;
		holder.shopCartView.setOnClickListener(new AddCartClickListener(this, item, imgUrl));
		
		return convertView;
	}
}

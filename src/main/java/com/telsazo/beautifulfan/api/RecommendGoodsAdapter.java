/*
 * Grid adapter over page.recGoods for the empty-cart recommendations. Each tile reuses a
 * GoodsItemHolder and shows its image, title, subtitle and yen-prefixed prices, with a click
 * listener that opens the goods detail.
 */
package com.telsazo.beautifulfan.api;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.GoodsListInfo.GoodsListItemInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.shiting.R;

class RecommendGoodsAdapter extends BaseAdapter {
	final ShopCartPage page;

	RecommendGoodsAdapter(ShopCartPage page) {
		this.page = page;
	}

	@Override
	public int getCount() {
		return page.recGoods.size();
	}

	@Override
	public Object getItem(int position) {
		return page.recGoods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsItemHolder holder;

		// New tiles are inflated with a holder stored in the tag; recycled tiles take the holder
		// back from the tag.
		if (null == convertView) {
			holder = new GoodsItemHolder(page);
			LayoutInflater inflater = LayoutInflater.from(page.context);
			convertView = inflater.inflate(
					R.layout.shop_cart_nodata_recgoods_itemview, null);

			holder.image = (ImageView) convertView
					.findViewById(R.id.goodsItem_img);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.goodsItem_titleTv);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.goodsItem_subtitleTv);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.goodsItem_priceTv);
			holder.oldPriceView = (TextView) convertView
					.findViewById(R.id.goodsItem_oldpriceTv);
			// 加删除线
			holder.oldPriceView.getPaint().setAntiAlias(true);
			// Set once per inflated tile; setFlags replaces all paint flags, so anti-aliasing is
			// included alongside the strike-through.
			holder.oldPriceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG
							| Paint.ANTI_ALIAS_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (GoodsItemHolder) convertView.getTag();
		}

		// The shared loader's loading bitmap is cleared before each tile's image request.
		page.imageLoader.setLoadingBitmap((Bitmap) null);

		GoodsListItemInfo goods = (GoodsListItemInfo) getItem(position);

		ImageUtil.displayImage(page.imageLoader, holder.image, goods.image,
				R.drawable.ic_logo_white, "250x250x95");

		holder.titleView.setText(goods.title_operate);
		// Prices are shown as received with a ￥ prefix, e.g. "99" shows as ￥99.
		holder.priceView.setText("￥" + goods.price);
		holder.oldPriceView.setText("￥" + goods.price_market);
		holder.subtitleView.setText(goods.sub_title);

		// A new listener on each bind ties a recycled tile to the goods it now shows.
		convertView.setOnClickListener(new GoodsClickListener(this, goods));

		return convertView;
	}
}

/*
 * Adapter for the cart list, reading the page's displayItems, where each CartBuyGroup header is
 * followed by its CartBuyInfo rows. A row's kind is found by trying a cast to CartBuyGroup. Group
 * rows get a header whose all-checked box is bound to the page's business or service flag. Item
 * rows reuse a CartItemHolder and get fresh listeners bound to their item. Each item's check state
 * is read from page.checkedMap.
 */
package com.telsazo.beautifulfan.api;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.CartBuyListInfo.CartBuyGroup;
import com.telsazo.beautifulfan.response.meir.CartBuyListInfo.CartBuyInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.NumEditView;
import com.telsazo.beautifulfan.widget.PinnedSectionAdapter;
import com.telsazo.shiting.R;

class CartAdapter extends BaseAdapter implements PinnedSectionAdapter {
	final ShopCartPage page;

	CartAdapter(ShopCartPage page) {
		this.page = page;
	}

	@Override
	public int getCount() {
		return page.displayItems.size();
	}

	@Override
	public Object getItem(int position) {
		return page.displayItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartBuyGroup group = null;
		boolean isGroup = false;
		// A ClassCastException from the cast marks an item row; the catch leaves isGroup false,
		// and convertView stays the recycled view because the cast throws before the inflate.
		try {
			group = (CartBuyGroup) page.displayItems.get(position);
			convertView = LayoutInflater.from(page.context).inflate(
					R.layout.shop_car_group_b, null);
			isGroup = true;
		} catch (Exception e) {
			// 不是分组项, 按商品项显示
		}
		if (isGroup) {
			try {
				// ecp_type 1 selects the business header and flag; every other value gets the
				// service header and flag.
				if (group.ecp_type == 1) {
					convertView = LayoutInflater.from(page.context).inflate(
							R.layout.shop_car_group_b, null);
					ImageView commerce = (ImageView) convertView
							.findViewById(R.id.iv_ecp_img);
					commerce.setImageResource(R.drawable.icon_shopcar_commerce);
					CheckBox businessCheck = (CheckBox) convertView
							.findViewById(R.id.sc_item_checkbox_busi);
					businessCheck.setChecked(page.businessAllChecked);
					businessCheck
							.setOnClickListener(new BusinessCheckListener(this,
									businessCheck));
				} else {
					convertView = LayoutInflater.from(page.context).inflate(
							R.layout.shop_car_group_s, null);
					ImageView service = (ImageView) convertView
							.findViewById(R.id.iv_ecp_img);
					service.setImageResource(R.drawable.icon_shopcar_server);
					CheckBox serviceCheck = (CheckBox) convertView
							.findViewById(R.id.sc_item_checkbox_service);
					serviceCheck.setChecked(page.serviceAllChecked);
					serviceCheck
							.setOnClickListener(new ServiceCheckListener(this,
									serviceCheck));
				}
				TextView title = (TextView) convertView
						.findViewById(R.id.tv_ecp_name);
				TextView memo = (TextView) convertView
						.findViewById(R.id.tv_ecp_memo);
				title.setText(group.name);
				memo.setText(group.memo);
				// Returning here keeps group rows out of the item-row code below.
				return convertView;
			} catch (Exception e) {

			}

		}

		CartBuyInfo item = (CartBuyInfo) page.displayItems.get(position);
		CartItemHolder holder;
		// Item rows are view type 0 in getItemViewType, so a recycled convertView here is an item
		// row that carries a CartItemHolder tag.
		if (null == convertView) {
			holder = new CartItemHolder(page);
			LayoutInflater inflater = LayoutInflater.from(page.context);
			convertView = inflater.inflate(R.layout.shop_cart_item_view, null);
			holder.checkContainer = convertView
					.findViewById(R.id.sc_item_checkbox_view);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.sc_item_checkbox);
			holder.image = (ImageView) convertView
					.findViewById(R.id.sc_item_proj_img);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.sc_item_proj_name_tv);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.sc_item_proj_subtitle_tv);
			holder.numEdit = (NumEditView) convertView
					.findViewById(R.id.sc_item_numedit_view);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.sc_item_proj_price_tv);
			holder.oldPriceView = (TextView) convertView
					.findViewById(R.id.sc_item_proj_oldprice_tv);
			// The strike-through is set once, when the row is built; setFlags replaces the paint's
			// flags, so anti-aliasing is passed again along with it.
			holder.oldPriceView.getPaint().setAntiAlias(true);
			holder.oldPriceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.sc_item_del_iv);
			holder.spaceView = convertView.findViewById(R.id.ll_space);
			holder.soldOutLabel = (TextView) convertView
					.findViewById(R.id.tv_sold_out_label);
			convertView.setTag(holder);
		} else {
			holder = (CartItemHolder) convertView.getTag();
		}

		if (StringUtils.hasText(item.image)) {
			ImageUtil.displayImage(page.imageLoader, holder.image, item.image,
					R.drawable.ic_logo_white, "250x250x95");
		} else {
			holder.image.setImageResource(R.drawable.ic_logo_white);
		}
		// The map value is unboxed, so checkedMap needs an entry for each item id; refreshCart
		// puts one in for every cart item.
		holder.checkBox.setChecked(page.checkedMap.get(item.id));
		holder.nameView.setText(item.title_operate);
		holder.subtitleView.setText(item.sub_title);

		// 根据是否售罄显示不同的样式
		if (item.sold_out == 1) {
			// A sold-out item shows the label and a disabled-looking checkbox; refreshTotal leaves
			// sold-out items out of the selection even when checked.
			holder.soldOutLabel.setVisibility(View.VISIBLE);
			holder.checkBox
					.setBackgroundResource(R.drawable.checkbox_button_disable_bg);
		} else {
			holder.soldOutLabel.setVisibility(View.GONE);
			holder.checkBox.setBackgroundResource(R.drawable.checkbox_button_bg);
		}

		int num;
		// A count that isn't an integer shows as 0, e.g. "3" shows 3 and "" shows 0, while
		// refreshTotal counts the same value as 1.
		try {
			num = Integer.parseInt(item.count);
		} catch (Exception e) {
			num = 0;
		}
		holder.numEdit.setNum(num);
		// 更新价格
		holder.priceView.setText(item.price);
		holder.oldPriceView.setText(item.price_market);

		// New listeners are built on every bind, so a recycled row acts on the item it now shows
		// and not on the one it showed before.
		holder.checkContainer
				.setOnClickListener(new CartAddListener(this, item, holder));

		holder.deleteButton
				.setOnClickListener(new CartDeleteListener(this, item));

		holder.numEdit.setNumChangerListner(new CartCountListener(this, item));

		// The spacer shows when the next row is a group header, separating groups; the last row
		// has no next row and its spacer is not touched.
		if ((position + 1) < page.displayItems.size()) {
			try {
				CartBuyGroup nextItem = (CartBuyGroup) page.displayItems
						.get(position + 1);
				holder.spaceView.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				holder.spaceView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	@Override
	public boolean isSectionHeader(int position) {
		// Only position 1 is reported as a section header.
		return position == 1;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep group and item rows in separate recycling pools, so a header view is
		// never handed to an item row.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		// Same cast test as getView: 1 for a CartBuyGroup, 0 for anything else.
		try {
			CartBuyGroup group = (CartBuyGroup) page.displayItems.get(position);
			type = 1;
		} catch (Exception e) {
			type = 0;

		}
		return type;
	}
}

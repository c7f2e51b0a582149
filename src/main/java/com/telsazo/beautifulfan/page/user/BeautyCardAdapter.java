/*
 * Backs one tab of the card list with a growable item list. The owning fragment sets a status,
 * clears and appends items, and then notifies the list. Each getView inflates or reuses a row
 * through a view holder, fills it from one card item and tints it by the status. It then attaches
 * a click listener that opens that card's detail. The status is shared by every row, so the
 * fragment creates one adapter per tab.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.telsazo.beautifulfan.response.meir.MycardListInfo.MycardListItemInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

class BeautyCardAdapter extends BaseAdapter {

	List<MycardListItemInfo> items = new ArrayList<MycardListItemInfo>();
	/**
	 * Tab-wide status: 0 gives the blue palette and 1 the gray one. Any other value sets no
	 * colors, so rows keep whatever colors the layout or a recycled row left.
	 */
	private int status;

	final MyBeautyCardActivity activity;

	BeautyCardAdapter(MyBeautyCardActivity activity) {
		this.activity = activity;
	}

	/**
	 * Does not notify the list, so callers must call notifyDataSetChanged afterwards.
	 */
	public void clearItems() {
		items.clear();
	}

	public void setStatus(int state) {
		this.status = state;
	}

	/**
	 * Appends after the existing items, so pages pile up until clearItems is called.
	 */
	public void addItems(List<MycardListItemInfo> items) {
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BeautyCardViewHolder holder = null;

		// A new row inflates card_list_item once and caches its child views in a holder stored as
		// the tag. A recycled row reads that holder back and skips the lookups.
		if (convertView == null) {
			holder = new BeautyCardViewHolder(activity);
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.card_list_item, null);
			holder.itemView = convertView.findViewById(R.id.card_item_layout);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.card_item_img);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.card_item_name);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.card_item_stateTv);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.card_item_price);
			holder.surplusNumText = (TextView) convertView
					.findViewById(R.id.card_item_surplusnum);
			holder.totalNumText = (TextView) convertView
					.findViewById(R.id.card_item_totalnum_tv);
			holder.shopText = (TextView) convertView
					.findViewById(R.id.card_item_servshop_tv);
			convertView.setTag(holder);
		} else {
			holder = (BeautyCardViewHolder) convertView.getTag();
		}
		MycardListItemInfo item = (MycardListItemInfo) getItem(position);
		// state must be a numeric string; a null or non-numeric value throws NumberFormatException
		// before the row is filled.
		int useful = Integer.parseInt(item.state);
		// An empty image URL skips the image load and shows the default logo.
		if (StringUtils.isNotEmpty(item.image)) {
			ImageUtil.displayImage(activity.imageLoader,
					holder.imageView, item.image, R.drawable.ic_logo_white,
					"250x250x95");
		} else {
			holder.imageView.setImageResource(R.drawable.ic_logo_white);
		}
		holder.nameText.setText(item.goods_title);
		// The label is built by the activity from three values: the item's parsed state, the tab
		// status and the remaining count.
		holder.stateText
				.setText(activity.getStatusText(useful, status, item.times_remain));
		holder.priceText.setText(StringUtils.formatPrice(item.price));
		holder.surplusNumText.setText(StringUtils.getFormatString(
				R.string.card_surplusnum, item.times_remain, activity.context));
		holder.totalNumText.setText(StringUtils.getFormatString(
				R.string.card_totalnum, item.times_service, activity.context));
		holder.shopText.setText(StringUtils.getFormatString(R.string.servershop_colon_info,
				item.store_title, activity.context));
		// Colors are set on every bind because rows are recycled between items, and each case sets
		// all six text views.
		switch (status) {
		case 0:
			holder.nameText.setTextColor(activity.getResources().getColor(
					R.color.coupon_useful_blue));
			holder.priceText.setTextColor(activity.getResources().getColor(
					R.color.coupon_useful_blue));
			holder.stateText.setTextColor(activity.getResources().getColor(
					R.color.coupon_useful_blue));
			holder.surplusNumText.setTextColor(activity.getResources().getColor(
					R.color.coupon_useful_blue));

			// The shop line is the only field in this case that does not use the blue color.
			holder.shopText.setTextColor(activity.getResources().getColor(
					R.color.text_bg));
			holder.totalNumText.setTextColor(activity.getResources().getColor(
					R.color.coupon_useful_blue));
			break;
		case 1:
			holder.nameText.setTextColor(activity.getResources().getColor(
					R.color.coupon_unuseful_gray));
			holder.priceText.setTextColor(activity.getResources().getColor(
					R.color.coupon_unuseful_gray));
			holder.stateText.setTextColor(activity.getResources().getColor(
					R.color.coupon_unuseful_gray));
			holder.surplusNumText.setTextColor(activity.getResources().getColor(
					R.color.coupon_unuseful_gray));
			holder.shopText.setTextColor(activity.getResources().getColor(
					R.color.coupon_unuseful_gray));
			holder.totalNumText.setTextColor(activity.getResources().getColor(
					R.color.coupon_unuseful_gray));
			break;
		}
		// Each bind replays a horizontal scale from 0.98 to 1 over 500 ms, including for recycled
		// rows while scrolling.
		ObjectAnimator.ofFloat(convertView, "scaleX", new float[] { 0.98f, 1f }).setDuration(500)
				.start();
		// A fresh listener is made on each bind and captures this position's item, so a recycled
		// view opens the card it currently shows.
		convertView.setOnClickListener(new BeautyCardClickListener(this, item));
		return convertView;
	}

}

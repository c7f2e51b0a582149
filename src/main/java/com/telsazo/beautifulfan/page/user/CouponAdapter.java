/*
 * Renders the activity's coupon list by reading that list directly, so the activity owns the data
 * and any changes to it. Each row shows the coupon's title, value, condition, validity period and
 * an optional label, tinted by availability. Each row also gets a click listener that either opens
 * the coupon's detail or hands the coupon back to the activity, depending on the activity's
 * request type. Items with an empty id get a fresh, unfilled row and no listener.
 */
package com.telsazo.beautifulfan.page.user;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.user.CouponListInfo.CouponListItemInfo;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

class CouponAdapter extends BaseAdapter {

	final MyCouponActivity activity;

	CouponAdapter(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.couponList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.couponList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated anew when none is recycled or when the item has an empty id. Id-less
		// items therefore never reuse a filled row, and they keep the layout's default content.
		if (convertView == null
				|| StringUtils.isEmpty(((CouponListItemInfo) getItem(position)).id)) {
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.my_coupon_item_view, null);
		}

		TextView couponNameTv = (TextView) convertView.findViewById(R.id.coupon_item_nameTv);
		TextView couponConditionTv = (TextView) convertView.findViewById(R.id.coupon_item_conditionTv);
		TextView couponPriceTv = (TextView) convertView.findViewById(R.id.coupon_item_priceTv);
		TextView couponPriceSignTv = (TextView) convertView.findViewById(R.id.coupon_item_priceSignTv);
		TextView couponDiscountTv = (TextView) convertView.findViewById(R.id.coupon_item_discountTv);
		TextView couponTimeTv = (TextView) convertView.findViewById(R.id.coupon_item_timeTv);
		View itemView = convertView.findViewById(R.id.coupon_item_view);
		LinearLayout importantCouponBox = (LinearLayout)convertView.findViewById(R.id.ll_important_coupon_box);
		TextView importantCouponLabel = (TextView)convertView.findViewById(R.id.tv_important_coupon_label);

		CouponListItemInfo item = (CouponListItemInfo) getItem(position);
		if (!StringUtils.isEmpty(item.id)) {

			couponNameTv.setText(item.coupon_title);
			// type is compared with equals, so a null type throws. Type "4" shows the price as a
			// discount and hides the price sign; other types show it as an amount with the sign.
			if (item.type.equals("4")) {
				couponPriceSignTv.setVisibility(View.GONE);
				couponDiscountTv.setVisibility(View.VISIBLE);
				couponPriceTv.setText(StringUtils.formatDiscount(StringUtils
						.parsePrice(item.price)));
			} else {
				couponPriceSignTv.setVisibility(View.VISIBLE);
				couponDiscountTv.setVisibility(View.GONE);
				couponPriceTv.setText(StringUtils.formatAmount(item.price));
			}

			couponConditionTv.setText(item.remark);

			String couponPeriod = "";
			// permanent "1" gives a long-term validity text; any other value shows the start and
			// end dates joined by "~".
			if (item.permanent.equals("1")) {
				couponPeriod = "使用期限：长期有效";
			} else {
				couponPeriod = "使用期限:" + DateUtils.formatDate(item.valid_start_time) 
							   + "~" + DateUtils.formatDate(item.valid_end_time);
			}
			// An empty or null label hides both the label and its box. Otherwise both are shown
			// with the label text.
			if(TextUtils.isEmpty(item.label)){
				importantCouponLabel.setVisibility(View.GONE);
				importantCouponBox.setVisibility(View.GONE);
			}else{
				importantCouponLabel.setVisibility(View.VISIBLE);
				importantCouponBox.setVisibility(View.VISIBLE);
				importantCouponLabel.setText(item.label);
			}
			// available 1 uses the usable palette with a red label. Values 2 and 3 turn everything
			// gray and append an expired or used suffix to the period. Other values set no colors,
			// and a non-numeric value throws NumberFormatException.
			switch (Integer.parseInt(item.available)) {
			case 1:
				couponNameTv.setTextColor(activity.getResources().getColor(R.color.coupon_useful_blue));
				couponPriceTv.setTextColor(activity.getResources().getColor(R.color.coupon_useful_blue));
				couponPriceSignTv.setTextColor(activity.getResources().getColor(R.color.coupon_useful_blue));
				couponDiscountTv.setTextColor(activity.getResources().getColor(R.color.coupon_useful_blue));
				couponConditionTv.setTextColor(activity.getResources().getColor(R.color.coupon_useful_gray));
				couponTimeTv.setTextColor(activity.getResources().getColor(R.color.coupon_useful_gray));
				importantCouponBox.setBackgroundResource(R.drawable.proj_detail_rush_num_bg);
				importantCouponLabel.setTextColor(activity.getResources().getColor(R.color.redtop));
				break;
			case 2:
				couponNameTv.setTextColor(activity.getResources().getColor(R.color.coupon_unuseful_gray));
				couponPriceTv.setTextColor(activity.getResources().getColor(R.color.coupon_unuseful_gray));
				couponPriceSignTv.setTextColor(activity.getResources().getColor(R.color.coupon_unuseful_gray));
				couponDiscountTv.setTextColor(activity.getResources().getColor(R.color.coupon_unuseful_gray));
				couponConditionTv.setTextColor(activity.getResources().getColor(R.color.coupon_unuseful_gray));
				couponTimeTv.setTextColor(activity.getResources().getColor(R.color.coupon_unuseful_gray));
				couponPeriod += "(已过期)";
				importantCouponBox.setBackgroundResource(R.drawable.left_circle_right_rang);
				importantCouponLabel.setTextColor(activity.getResources().getColor(R.color.rgb170));
				break;
			case 3:
				couponNameTv.setTextColor(activity.getResources().getColor(R.color.coupon_unuseful_gray));
				couponPriceTv.setTextColor(activity.getResources().getColor(R.color.coupon_unuseful_gray));
				couponPriceSignTv.setTextColor(activity.getResources().getColor(R.color.coupon_unuseful_gray));
				couponDiscountTv.setTextColor(activity.getResources().getColor(R.color.coupon_unuseful_gray));
				couponConditionTv.setTextColor(activity.getResources().getColor(R.color.coupon_unuseful_gray));
				couponTimeTv.setTextColor(activity.getResources().getColor(R.color.coupon_unuseful_gray));
				couponPeriod += "(已使用)";
				importantCouponBox.setBackgroundResource(R.drawable.left_circle_right_rang);
				importantCouponLabel.setTextColor(activity.getResources().getColor(R.color.rgb170));
				break;
			}

			// Set after the switch so the suffix added by cases 2 and 3 is included.
			couponTimeTv.setText(couponPeriod);
			// Only rows with an id get a listener. Id-less items always get a freshly inflated
			// view, so they never carry a listener left from another coupon.
			convertView.setOnClickListener(new CouponClickListener(this, item));
		}
		return convertView;
	}

}

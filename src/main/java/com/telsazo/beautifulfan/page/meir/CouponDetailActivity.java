/*
 * Shows the details of one coupon and lets the user go on to use it. onCreate reads coupon_id from
 * the launching intent, and initComponents sends a coupon info request whose reply comes back on
 * uiHandler as message 1. handleMessage stores the reply's data in couponData and calls
 * fillCoupon. fillCoupon writes into the views that refresh looked up, so those lookups must
 * already have run when the reply arrives. The use button passes the same coupon_id on to
 * ProjListActivity.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.user.CouponItemReq;
import com.telsazo.beautifulfan.response.user.CouponItemRes;
import com.telsazo.beautifulfan.response.user.CouponItemRes.CouponItemData;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

public class CouponDetailActivity extends BaseActivity {

    /**
     * Found in refresh and only written by fillCoupon; the colours and visibility they show depend
     * on the coupon's available state.
     */
    private TextView nameTv, conditionTv, priceSignTv, priceTv, discountTv,
	    timeTv,labelTv;
    private LinearLayout conditionContainer,importantCouponBox;
    private Button useButton;
    private String couponId;
    /**
     * Data from the last successful reply; it stays null until message 1 arrives with a successful
     * result.
     */
    private CouponItemData couponData;

    @Override
    public void handleMessage(Message msg) {
	// The 1 here matches the code initComponents passes with the coupon request, so case 1
	// receives a CouponItemRes.
	switch (msg.what) {
	case 1:
	    CouponItemRes couponRes = (CouponItemRes) (msg.obj);
	    // On a failed reply the server's message is shown as a toast and the views keep their
	    // layout defaults.
	    if (!couponRes.isSuccess()) {
		showToast(couponRes.getMsg());
		return;
	    }
	    if (couponRes != null) {
		couponData = couponRes.data;
		fillCoupon();
	    }
	    break;

	default:
	    break;
	}
    }

    @Override
    public void refresh() {
	setTitleText("优惠券详情");
	nameTv = (TextView) findViewById(R.id.coupon_item_nameTv);
	conditionTv = (TextView) findViewById(R.id.coupon_item_conditionTv);
	priceTv = (TextView) findViewById(R.id.coupon_item_priceTv);
	priceSignTv = (TextView) findViewById(R.id.coupon_item_priceSignTv);
	discountTv = (TextView) findViewById(R.id.coupon_item_discountTv);
	timeTv = (TextView) findViewById(R.id.coupon_item_timeTv);
	conditionContainer = (LinearLayout) findViewById(R.id.ll_condition_container);
	importantCouponBox=(LinearLayout) findViewById(R.id.ll_important_coupon_box);
	labelTv=(TextView) findViewById(R.id.tv_important_coupon_label);
	useButton = (Button) findViewById(R.id.btn_use_coupon);
	useButton.setOnClickListener(this);
	
    }

    /**
     * Asks for the coupon by couponId; the answer comes back later through uiHandler as message 1,
     * not as a return value.
     */
    public void initComponents() {
	CouponItemReq req = new CouponItemReq();
	req.id = couponId;
	appConfig.getCouponInfo(uiHandler, 1, req);

    }

    /**
     * Returns the layout resource id of this screen, not a count of anything.
     */
    @Override
    public int getCount() {
	return R.layout.activity_coupon_detail;
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.btn_use_coupon:
	    // Passes on the coupon_id this screen was opened with, together with three fixed integer
	    // extras.
	    Intent intent = new Intent(CouponDetailActivity.this,
		    ProjListActivity.class);
	    intent.putExtra("proj_type", 0);
	    intent.putExtra("product_type", 0);
	    intent.putExtra("groupon_type", 3);
	    intent.putExtra("coupon_id", couponId);
	    startActivity(intent);
	    break;

	default:
	    break;
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// couponId has to be set before initComponents runs, because the request reads it; it is null
	// if the caller gave no coupon_id.
	couponId = getIntent().getStringExtra("coupon_id");
	initComponents();
    }

    public void fillCoupon() {
	nameTv.setText(couponData.coupon_title);
	// Type "4" shows the price through formatDiscount and swaps the price sign for the discount
	// marker; every other type shows formatAmount of the price with the sign.
	if (couponData.type.equals("4")) {
	    priceSignTv.setVisibility(View.GONE);
	    discountTv.setVisibility(View.VISIBLE);
	    priceTv.setText(StringUtils.formatDiscount(StringUtils
		    .parsePrice(couponData.price)));
	} else {
	    priceSignTv.setVisibility(View.VISIBLE);
	    discountTv.setVisibility(View.GONE);
	    priceTv.setText(StringUtils.formatAmount(couponData.price));
	}
	
	// The label text and its box are shown or hidden together; a null or empty label hides both.
	if(TextUtils.isEmpty(couponData.label)){
	    labelTv.setVisibility(View.GONE);
	    importantCouponBox.setVisibility(View.GONE);	    	    
	}else{
	    labelTv.setVisibility(View.VISIBLE);
	    importantCouponBox.setVisibility(View.VISIBLE);
	    labelTv.setText(couponData.label);
	}
	
	conditionTv.setText(couponData.remark);
	String time = "";
	// When permanent is "1" a fixed long-term text is used; otherwise the text is start~end, each
	// date passed through DateUtils.formatDate.
	if (couponData.permanent.equals("1")) {
	    time = "使用期限：长期有效";
	} else {
	    time = "使用期限:"
		    + DateUtils.formatDate(couponData.valid_start_time)
		    + "~"
		    + DateUtils.formatDate(couponData.valid_end_time);
	}

	// Value 1 is usable (blue text, button shown), 2 is expired and 3 is used (grey text, button
	// hidden, a suffix added to the period). Any other number leaves colours and the button as the
	// layout set them, and text that is not a number makes parseInt throw NumberFormatException.
	switch (Integer.parseInt(couponData.available)) {
	case 1:
	    nameTv.setTextColor(getResources().getColor(
		    R.color.coupon_useful_blue));
	    priceTv.setTextColor(getResources().getColor(
		    R.color.coupon_useful_blue));
	    priceSignTv.setTextColor(getResources().getColor(
		    R.color.coupon_useful_blue));
	    discountTv.setTextColor(getResources().getColor(
		    R.color.coupon_useful_blue));
	    conditionTv.setTextColor(getResources().getColor(
		    R.color.coupon_useful_gray));
	    timeTv.setTextColor(getResources().getColor(
		    R.color.coupon_useful_gray));
	    labelTv.setTextColor(getResources().getColor(
		    R.color.redtop));
	    useButton.setVisibility(View.VISIBLE);
	    break;
	case 2:
	    nameTv.setTextColor(getResources().getColor(
		    R.color.coupon_unuseful_gray));
	    priceTv.setTextColor(getResources().getColor(
		    R.color.coupon_unuseful_gray));
	    priceSignTv.setTextColor(getResources().getColor(
		    R.color.coupon_unuseful_gray));
	    discountTv.setTextColor(getResources().getColor(
		    R.color.coupon_unuseful_gray));
	    conditionTv.setTextColor(getResources().getColor(
		    R.color.coupon_unuseful_gray));
	    timeTv.setTextColor(getResources().getColor(
		    R.color.coupon_unuseful_gray));
	    labelTv.setTextColor(getResources().getColor(
		    R.color.rgb170));
	    useButton.setVisibility(View.INVISIBLE);
	    time += "(已过期)";
	    break;
	case 3:
	    nameTv.setTextColor(getResources().getColor(
		    R.color.coupon_unuseful_gray));
	    priceTv.setTextColor(getResources().getColor(
		    R.color.coupon_unuseful_gray));
	    priceSignTv.setTextColor(getResources().getColor(
		    R.color.coupon_unuseful_gray));
	    discountTv.setTextColor(getResources().getColor(
		    R.color.coupon_unuseful_gray));
	    conditionTv.setTextColor(getResources().getColor(
		    R.color.coupon_unuseful_gray));
	    timeTv.setTextColor(getResources().getColor(
		    R.color.coupon_unuseful_gray));
	    labelTv.setTextColor(getResources().getColor(
		    R.color.rgb170));
	    useButton.setVisibility(View.INVISIBLE);
	    time += "(已使用)";
	    break;
	default:
	    break;
	}
	// Set only after the switch so that the expired or used suffix is part of the text.
	timeTv.setText(time);

	// Adds one TextView per limit string below the conditions; nothing removes earlier ones, so
	// each call of fillCoupon appends another full set.
	for (String str : couponData.limit) {
	    TextView limitTv = new TextView(this);
	    android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
		    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    // Layout margins are in pixels, so this gap looks smaller on denser screens.
	    lp.bottomMargin = 5;
	    limitTv.setLayoutParams(lp);
	    limitTv.setText(str);
	    limitTv.setTextColor(getResources().getColor(
		    R.color.coupon_useful_gray));
	    conditionContainer.addView(limitTv);
	}
    }

}

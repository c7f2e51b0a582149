/*
 * Shows the order-success screen and, when the server grants a shareable coupon, offers it.
 * onCreate reads the order id and delivery type from the intent and sends a coupon-price request.
 * handleMessage takes the reply. A success with a usable activity id reveals the send-coupon view,
 * builds the share URL, records the coupon popup's height and opens the award dialog. The dialog
 * is built once from couponPriceInfo and reused. Buttons open the order detail, return to the main
 * screen, or reopen the dialog. onPause dismisses the dialog if it is showing.
 */
package com.telsazo.beautifulfan.page.meir;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.page.user.OrderFormDetailActivity;
import com.telsazo.beautifulfan.request.meir.GetCouponPriceReq;
import com.telsazo.beautifulfan.response.meir.RecCouponPriceInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.CartPopupHelper;
import com.telsazo.beautifulfan.widget.SharePopupBuilder;
import com.telsazo.shiting.R;

import java.util.List;

public class OrderSuccessActivity extends BaseActivity
{
	/**
	 * Read from the "orderid" extra; used in the coupon request, the share URL and the "id" extra
	 * for the detail screen.
	 */
	String           orderId;
	String           activityId;
	TextView         seeOrderTv;
	TextView         goOnSeeTv;
	/**
	 * Taken from the "delivery_type" extra, falling back to defaultDeliveryType (1), and sent with
	 * the coupon request.
	 */
	int              deliveryType;
	SharePopupBuilder  sharePopupBuilder;
	public View        shadowView;
	View            sendCouponView;     // 分享优惠券
	CartPopupHelper   sendCouponPopupBuilder;
	/**
	 * Built only in a successful coupon reply that carries a usable activity id; it stays null
	 * otherwise.
	 */
	String          shareUrl;
	/**
	 * Natural height of the send-coupon popup's content, measured before the popup is ever shown.
	 */
	int           popupHeight;
	Dialog           awardDialog;     // 优惠券对话框
	TextView        awardOkTv;
	private PopupWindow sharePopup;
	PopupWindow    sendCouponPopup;
	/**
	 * Set from every coupon reply, successful or not; showAwardDialog reads its data when it first
	 * builds the dialog.
	 */
	RecCouponPriceInfo  couponPriceInfo;    // 返回优惠券信息

	/**
	 * Ties the request sent in initComponents to its case in handleMessage.
	 */
	private final int           couponRequestWhat = 2;
	private final int           defaultDeliveryType = 1;
	Handler handler4 = new OrderSuccessHandler(this);

	/**
	 * Makes one condition line for the award dialog: 13sp text prefixed with "·", wrapped to
	 * content, with a 5dp top margin.
	 */
	private TextView createBulletText(String text) {

		TextView tv = new TextView(context);
		tv.setTextSize(13);
		tv.setTextColor(getResources().getColor(R.color.share_condition_text_color));
		tv.setText("·" + text);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = DisplayUtils.dp2px(5, context);
		tv.setLayoutParams(params);

		return tv;
	}

	/**
	 * Passes the order id under the key "id", which differs from the "orderid" key this screen
	 * reads.
	 */
	private void openOrderDetail() {

		Intent intent = new Intent(context, OrderFormDetailActivity.class);
		intent.putExtra("id", orderId);
		startActivity(intent);
	}

	@Override
	public void handleMessage(Message message) {

		super.handleMessage(message);

		switch (message.what) {
			case couponRequestWhat:
				// The cast assumes the reply object for this what value is a RecCouponPriceInfo.
				couponPriceInfo = (RecCouponPriceInfo)message.obj;
				if (couponPriceInfo.isSuccess()) {
					activityId = couponPriceInfo.data.id;

					// 活动ID为空或者为0，则不能发送优惠券
					if (StringUtils.isEmpty(activityId) || activityId.equals("0")) {

						// INVISIBLE keeps the view's space in the layout. The break leaves the
						// switch before the URL is built or the dialog is shown.
						sendCouponView.setVisibility(View.INVISIBLE);
						break;
					}

					sendCouponView.setVisibility(View.VISIBLE);

					// Gives baseUrl +
					// "v1/activity/shareGift?oid=<order>&uid=<user>&aid=<activity>", with the
					// values appended as they are.
					shareUrl = ApiConfig.baseUrl + "v1/activity/shareGift";
					shareUrl += "?oid=" + orderId;
					shareUrl += "&uid=" + app.getUserInfo().uid;
					shareUrl += "&aid=" + activityId;

					// Measuring with UNSPECIFIED in both directions gives the content's own
					// height, free of any parent limit.
					sendCouponPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
					popupHeight = sendCouponPopup.getContentView().getMeasuredHeight();

					sendCouponView.setVisibility(View.VISIBLE);
					// The dialog opens automatically on the first successful reply, without a tap.
					showAwardDialog();
				} else {
					// On failure the server's message is shown and the send-coupon view keeps
					// whatever visibility it had.
					showToast(couponPriceInfo.getMsg());
				}

				break;
		}
	}

	@Override
	public void refresh() {

		// Binds the buttons and prepares the share popups. The WeChat, QQ and Weibo setup calls
		// run before the popups that take wxApi, qqAuth and weiboApi are built.
		setTitleText(getString(R.string.order_success));
		shadowView = this.findViewById(R.id.webview_shadow);
		sendCouponView = this.findViewById(R.id.orderresult_sendcoupon_view);
		seeOrderTv = (TextView)this.findViewById(R.id.orderresult_seeorder_tv);
		goOnSeeTv = (TextView)this.findViewById(R.id.orderresult_goonsee_tv);
		sendCouponView.setOnClickListener(this);
		seeOrderTv.setOnClickListener(this);
		goOnSeeTv.setOnClickListener(this);
		this.registerWeChat();
		this.initQqApi();
		this.initWeiboApi();

		sharePopupBuilder = new SharePopupBuilder(this,wxApi);
		sharePopup = sharePopupBuilder.createPopup();
		sharePopup.setOnDismissListener(new OrderSuccessDismissListener(this));

		sendCouponPopupBuilder = new CartPopupHelper(this, wxApi, qqAuth, weiboApi);
		sendCouponPopup = sendCouponPopupBuilder.getPopupWindow();
	}

	public void initComponents() {

		// 用数据去请求优惠券数据
		GetCouponPriceReq req = new GetCouponPriceReq();
		req.order_id = orderId;
		req.type = 3;
		req.delivery_type = deliveryType;
		// The reply comes back through uiHandler with what set to couponRequestWhat.
		appConfig.getCouponPrice(uiHandler, couponRequestWhat, req);
	}


	@Override
	public int getCount() {

		return R.layout.activity_orderresult;
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {
			case R.id.orderresult_seeorder_tv:
				// The detail screen is started first, then finish removes this screen so back does
				// not return to it.
				openOrderDetail();
				this.finish();
				break;
			case R.id.orderresult_goonsee_tv:
				// Opens the main screen and then leaves this one through the back action.
				openActivity(MainActivity.class);
				this.onBackPressed();
				break;
			case R.id.orderresult_sendcoupon_view:

				showAwardDialog();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		// If the extra is missing, orderId is null and string concatenation writes "null" into the
		// share URL.
		orderId = getIntent().getStringExtra("orderid");
		this.deliveryType = getIntent().getIntExtra("delivery_type", defaultDeliveryType);
		// The request is sent straight after the intent values are read, because it needs both of
		// them.
		initComponents();
	}

	@Override
	protected void onPause() {

		super.onPause();

		if (awardDialog != null && awardDialog.isShowing()) {
			awardDialog.dismiss();
		}
	}

	/**
	 * Builds the dialog only on the first call, so later calls show it with the content from that
	 * first build. This needs couponPriceInfo and its data to be non-null.
	 */
	public void showAwardDialog() {

		if (awardDialog == null) {

			awardDialog = new Dialog(this, R.style.shareCouponDialog);
			awardDialog.setContentView(R.layout.order_award_dialog_layout);
			awardOkTv = (TextView) awardDialog.findViewById(R.id.order_award_okTv);

			TextView awardCancelTv = (TextView) awardDialog.findViewById(R.id.order_award_cancelTv);

			TextView couponTitleTv = (TextView) awardDialog.findViewById(R.id.share_coupon_titleTv);
			TextView couponPriceTv1 = (TextView) awardDialog.findViewById(R.id.share_coupon_priceTv);
			TextView couponPriceTv2 = (TextView) awardDialog.findViewById(R.id.share_coupon_priceTv2);
			LinearLayout conditionLayout = (LinearLayout) awardDialog.findViewById(R.id.share_coupon_condition_layout);

			awardDialog.setCancelable(false);  // 禁止取消

			// The title is replaced only by a non-empty memo; otherwise the layout's own text
			// stays.
			if (StringUtils.isNotEmpty(this.couponPriceInfo.data.memo)) {

				couponTitleTv.setText(this.couponPriceInfo.data.memo);
			}

			if (couponPriceInfo.data.cash_gift != null) {

				List<String> gifts = couponPriceInfo.data.cash_gift.gift;

				if (gifts != null) {

					// Only the first two prices are used. For example, ["10","20","30"] sets "10"
					// and "20", shows the second view, and breaks at the third. ["10"] sets "10"
					// and hides the second view. An empty list changes neither view.
					int giftCount = gifts.size();
					for (int i = 0; i < giftCount; i++) {

						String price = gifts.get(i);

						if (i == 0) {

							couponPriceTv1.setText(price);
							couponPriceTv2.setVisibility(View.GONE);
						} else if (i == 1) {

							couponPriceTv2.setText(price);
							couponPriceTv2.setVisibility(View.VISIBLE);
						} else {

							break;
						}
					}
				} else {

					// With no gift list, the first price view shows the generic coupon string.
					couponPriceTv1.setText(R.string.coupon);
				}
			}

			if (couponPriceInfo.data.cash_gift != null) {

				List<String> limits = couponPriceInfo.data.cash_gift.limit;

				// Clears the layout's existing children so that only the server's conditions
				// appear.
				conditionLayout.removeAllViews();

				if (CollectionUtils.isNotEmpty(limits)) {

					for (String limit: limits) {
						conditionLayout.addView(createBulletText(limit));
					}
				}
			}

			awardCancelTv.setOnClickListener(new OrderSuccessCloseListener(this));
			awardOkTv.setOnClickListener(new OrderSuccessShareListener(this));
		}

		// A dialog shown on a finishing activity would attach to a window that is going away.
		if (! this.isFinishing()) {

			awardDialog.show();
		}
	}

}

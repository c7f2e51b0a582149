/*
 * Shows one order's details: its items, mailing and tracking information, refund, payment
 * breakdown, totals, status and store. initComponents, run from onCreate, reads the order id and
 * optional notice extras from the intent. It starts the order-detail request and, only when both
 * notice extras are present, a notice-detail request. handleMessage receives both replies; a
 * successful order reply is stored in orderDetailData and drawn by refreshViews. refreshViews
 * first copies the payment amounts into fields that getPayInfo reads and sets refundDetail for
 * getRefundPayInfo, so those helpers only work once it has started. It also writes to the view
 * fields that refresh looks up, so refresh must have run before the first order reply.
 */
package com.telsazo.beautifulfan.page.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.meir.NoticeDetailReq;
import com.telsazo.beautifulfan.request.user.GetMyorderDetailReq;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo.MyOrderExpress;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo.MyOrderRefundDetail;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo.MyOrderServiceItem;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo.MyOrderStoreItem;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo.OrderDetailData;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.NumberUtils;
import com.telsazo.beautifulfan.util.OrderStatusUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单详情
 */
public class OrderFormDetailActivity extends BaseActivity {

	/**
	 * The what code shared by the order-detail request and its reply case in handleMessage.
	 */
	private final int requestType = 1;

	OrderDetailData orderDetailData;

	private View shopView, shopAddrRowView, expressNoRow, payTimeRow, deliverTimeRow;
	private View refundView, mailInfoRowView;
	private LinearLayout projListView;
	private TextView orderStateView, mailInfoView, receiverInfoView, receiverAddrView;
	private TextView shopNameView, shopAddrView;
	private TextView orderNoView, expressNoView, orderTimeView, payTimeView, deliverTimeView;
	private TextView totalView, payView, onSaleView, totalPriceView;
	private TextView payDetailView, payStateLabel, payStateLabel2;
	private TextView memoView;
	private TextView refundStateView, refundMoneyView, refundModeView, refundTimeView;
	private RatingBar shopRatingBar;
	private ImageView shopTelIcon;
	private View seeAllShopView;
	private TextView seeAllShopLeftView;
	private TableRow payDetailRow;

	private String orderId;
	
	private String noticeId;
	private String noticeMid;

	/**
	 * Null when the order has no refund; set at the start of refreshViews and read by
	 * getRefundPayInfo.
	 */
	private MyOrderRefundDetail refundDetail;

	/**
	 * Rounded payment amounts set in refreshViews from the order data and read by getPayInfo; the
	 * refund breakdown uses its own locals instead.
	 */
	double couponPay;
	double wxPay;
	double bankPay;
	double cashPay;
	double accountPay;
	double aliPay;
	double redpacketPay;
	double commissionPay;

	/**
	 * Created lazily on first use and then reused, with content and listeners rebound on every
	 * call.
	 */
	Dialog contactDialog;

	/**
	 * Builds one product row for an order item. Tapping the row opens the item's detail page.
	 */
	private View createServiceItemView(MyOrderServiceItem item) {

		View view = inflateView(R.layout.myorderfrom_listitem_projchild);
		ImageView proImg = (ImageView) view.findViewById(R.id.myorder_pro_img);
		TextView proName = (TextView) view.findViewById(R.id.myorder_proname_tv);
		TextView proSubtitle = (TextView) view.findViewById(R.id.myorder_prosubtitle_tv);
		TextView proPrice = (TextView) view.findViewById(R.id.myorder_proprice_tv);
		TextView oldPrice = (TextView) view.findViewById(R.id.myorder_old_proprice_tv);
		TextView proNum = (TextView) view.findViewById(R.id.myorder_pro_num_tv);

		oldPrice.getPaint().setAntiAlias(true); // 抗锯齿
		// setFlags replaces the paint's whole flag set, leaving only strike-through and
		// anti-aliasing, so the market price is drawn crossed out beside the current price.
		oldPrice.getPaint().setFlags((Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG)); // 中划线

		proName.setText(item.title_operate);
		proSubtitle.setText(item.sub_title);
		ImageUtil.displayImage(imageLoader, proImg, item.image, R.drawable.ic_logo_white, "150x150x90");
		proPrice.setText(StringUtils.formatPrice(item.price));
		oldPrice.setText(StringUtils.formatPrice(item.price_market));
		proNum.setText("x" + item.count);

		// Each tap builds a new OrderServiceClickListener for this row's item and forwards the
		// click to it.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new OrderServiceClickListener(OrderFormDetailActivity.this, item).onClick(v);
			}
		});
		return view;
	}

	void showContactDialog(final MyOrderStoreItem store) {

		if (contactDialog == null)
			contactDialog = new Dialog(this, R.style.storeContactBoxDialog);

		// The content is set again on each call, so the views found below belong to this call and
		// their listeners capture the store passed in now.
		contactDialog.setContentView(R.layout.store_contact_layout);
		TextView callButton = (TextView) contactDialog.findViewById(R.id.btn_call);
		TextView cancelButton = (TextView) contactDialog.findViewById(R.id.btn_cancel);
		TextView contactTitleView = (TextView) contactDialog.findViewById(R.id.tv_contact_title);
		TextView contactTelView = (TextView) contactDialog.findViewById(R.id.tv_contact_tel);
		TextView openTimeView = (TextView) contactDialog.findViewById(R.id.tv_open_time);

		contactTitleView.setText(store.title);
		contactTelView.setText(store.tel);
		openTimeView.setText(String.format(getStringById(R.string.store_open_time), store.busi_hours));
		callButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A "+852" prefix is rewritten to "0852" before building the tel: URI; other
				// numbers pass through unchanged. ACTION_CALL dials directly, which Android
				// permits only with the CALL_PHONE permission.
				String tel = store.tel.replace("+852", "0852");
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
				context.startActivity(intent);
				contactDialog.dismiss();
			}
		});
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				contactDialog.dismiss();
			}
		});
	}

	private String getRefundStateText(String state) {
		String str = "";
		// Integer.parseInt throws NumberFormatException on a non-numeric state; any code other
		// than -1, 1, 2 or 3 yields an empty string.
		switch (Integer.parseInt(state)) {
		case -1:
			str = "删除";
			break;
		case 1:
			str = "退款成功";
			break;
		case 2:
			str = "退款审批中";
			break;
		case 3:
			str = "退款中";
			break;
		}

		return str;
	}

	/**
	 * Codes other than "1" and "2" yield an empty string.
	 */
	private String getRefundModeText(String type) {
		String str = "";
		if (type.equals("1")) {
			str = "退回余额";
		} else if (type.equals("2")) {
			str = "原路返还";
		}
		return str;
	}

	// 申请退款处理详情
	private String getRefundPayInfo() {
		// These locals shadow the payment fields of the same names, so refund amounts never mix
		// with the order's payment amounts.
		double wxPay = NumberUtils.parseRoundedDouble(refundDetail.weixin_pay);
		double aliPay = NumberUtils.parseRoundedDouble(refundDetail.ali_pay);
		double redpacketPay = NumberUtils.parseRoundedDouble(refundDetail.redpacket_balance_pay);
		double commissionPay = NumberUtils.parseRoundedDouble(refundDetail.commission_balance_pay);
		double accountPay = NumberUtils.parseRoundedDouble(refundDetail.account_pay);
		List<String> listStr = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();

		if (refundDetail == null) {

		} else {
			// Lines are added in a fixed order (weixin_pay, ali_pay, account_pay,
			// redpacket_balance_pay, commission_balance_pay), and only for amounts greater than
			// zero.
			if (wxPay > 0)
				listStr.add(StringUtils.getFormatString(R.string.wx_refund_pay_info, String.valueOf(wxPay),context));
			if (aliPay > 0)
				listStr.add(StringUtils.getFormatString(R.string.ali_refund_pay_info, String.valueOf(aliPay),context));
			if (accountPay > 0)
				listStr.add(StringUtils.getFormatString(R.string.account_refund_pay_info, String.valueOf(accountPay),context));
			if (redpacketPay > 0)
				listStr.add(StringUtils.getFormatString(R.string.redpacket_refund_pay_info, String.valueOf(redpacketPay),context));
			if (commissionPay > 0)
				listStr.add(StringUtils.getFormatString(R.string.commission_refund_pay_info, String.valueOf(commissionPay),context));
		}

		// Entries are joined with "\r\n" between them and none after the last, so two entries a
		// and b give "a\r\nb".
		int length = listStr.size();
		for (int i = 0; i < length; i++) {
			sb.append(listStr.get(i));
			if (i < length - 1) {
				sb.append("\r\n");
			}
		}
		String str = sb.toString();
		// With no positive refund amount, the view shows "0" instead of staying blank.
		if (TextUtils.isEmpty(str)) {
			str = "0";
		}
		return str;
	}

	/**
	 * Reads the payment fields, so it is only meaningful after refreshViews has assigned them.
	 * Positive amounts are listed one per line in a fixed order (weixin, ali, account, cash, bank,
	 * coupon, red packet, commission), and an empty string is returned when none is positive.
	 */
	private String getPayInfo() {
		List<String> listStr = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
		if (wxPay > 0)
			listStr.add(StringUtils.getFormatString(R.string.wx_pay_info, String.valueOf(wxPay),context));
		if (aliPay > 0)
			listStr.add(StringUtils.getFormatString(R.string.ali_pay_info, String.valueOf(aliPay),context));
		if(accountPay > 0)
			listStr.add(StringUtils.getFormatString(R.string.account_pay_info, String.valueOf(accountPay),context));
		if (cashPay > 0)
			listStr.add(StringUtils.getFormatString(R.string.cash_pay_info, String.valueOf(cashPay),context));
		if (bankPay > 0)
			listStr.add(StringUtils.getFormatString(R.string.bank_pay_info, String.valueOf(bankPay),context));
		if (couponPay > 0)
			listStr.add(StringUtils.getFormatString(R.string.coupon_pay_info, String.valueOf(couponPay),context));
		if (redpacketPay > 0)
			listStr.add(StringUtils.getFormatString(R.string.redpacket_pay_info, String.valueOf(redpacketPay),context));
		if (commissionPay > 0)
			listStr.add(StringUtils.getFormatString(R.string.commission_pay_info, String.valueOf(commissionPay),context));
		
		int length = listStr.size();
		for (int i = 0; i < length; i++) {
			sb.append(listStr.get(i));
			if (i < length - 1) {
				sb.append("\r\n");
			}
		}
		return sb.toString();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			// Reply to the order-detail request sent in initComponents.
			case requestType:
				// 我的订单详情
				OrderDetailInfo response = (OrderDetailInfo) msg.obj;
				if (response.isSuccess()) {
					orderDetailData = response.data;
					refreshViews();
				} else {
					showToast(response.getMsg());
				}
				break;
			// 通知详情
			case 160:
				app.setMessageUpdated(true);
				break;
		}
	}

	@Override
	public void refresh() {
		// Only looks views up; refreshViews fills them once order data arrives and dereferences
		// these fields without checks.
		setTitleText(getString(R.string.orderform_detail));

		refundView = findViewById(R.id.myorder_refund_view);
		refundStateView = (TextView) findViewById(R.id.myorder_refund_state);
		refundMoneyView = (TextView) findViewById(R.id.myorder_refund_money_tv);
		refundModeView = (TextView) findViewById(R.id.myorder_refund_mode_tv);
		refundTimeView = (TextView) findViewById(R.id.myorder_refund_time_tv);
		mailInfoRowView = findViewById(R.id.myorder_mailtoInfo_view);
		mailInfoView = (TextView) findViewById(R.id.myorder_mailtoInfo_tv);
		receiverInfoView = (TextView) findViewById(R.id.myorder_receiver_info_tv);
		receiverAddrView = (TextView) findViewById(R.id.myorder_receiver_addr_tv);
		orderStateView = (TextView) findViewById(R.id.myorder_order_state);
		onSaleView = (TextView) findViewById(R.id.myorder_onsale_tv);
		totalPriceView = (TextView) findViewById(R.id.myorder_totalprice_tv);
		shopNameView = (TextView) findViewById(R.id.proj_detail_shopname_tv);
		shopAddrView = (TextView) findViewById(R.id.proj_detail_shopaddr_tv);

		orderNoView = (TextView) findViewById(R.id.myorder_info_no_tv);
		expressNoView = (TextView) findViewById(R.id.myorder_info_express_no_tv);
		orderTimeView = (TextView) findViewById(R.id.myorder_info_order_time_tv);
		payTimeView = (TextView) findViewById(R.id.myorder_info_pay_time_tv);
		deliverTimeView = (TextView) findViewById(R.id.myorder_info_deliver_time_tv);
		serviceNumView = (TextView) findViewById(R.id.myorder_info_servnum_tv);
		totalView = (TextView) findViewById(R.id.myorder_info_total_tv);
		payView = (TextView) findViewById(R.id.myorder_info_pay_tv);
		payDetailView = (TextView) findViewById(R.id.myorder_info_paydetail_tv);
		expressNoRow = findViewById(R.id.myorder_info_express_no_tr);
		payTimeRow = findViewById(R.id.myorder_info_pay_time_tr);
		deliverTimeRow = findViewById(R.id.myorder_info_deliver_time_tr);
		memoView = (TextView) findViewById(R.id.myorder_info_memo_tv);

		projListView = (LinearLayout) findViewById(R.id.myorder_proj_view);
		shopView = findViewById(R.id.myorder_shop_view);
		seeAllShopView = findViewById(R.id.proj_detail_see_allshop_view);
		seeAllShopLeftView = (TextView) findViewById(R.id.proj_detail_see_allshop_left_view);
		seeAllShopLeftView.setTextColor(getResources().getColor(R.color.text_bg));
		shopAddrRowView = findViewById(R.id.proj_detail_shopaddr_view);
		shopRatingBar = (RatingBar)findViewById(R.id.proj_detail_shopname_ratingbar);
		shopTelIcon = (ImageView)findViewById(R.id.proj_detail_shoptel_iv);
		payStateLabel = (TextView) findViewById(R.id.pay_state_label);
		payStateLabel2 = (TextView) findViewById(R.id.pay_state_label2);
		payDetailRow = (TableRow) findViewById(R.id.pay_detail_wrap);
	}

	/**
	 * Assigned in refresh together with the other views.
	 */
	private TextView serviceNumView;

	public void initComponents() {
		// A missing "id" extra leaves both orderId and the request id null.
		orderId = getIntent().getStringExtra("id");

		// 订单详情
		GetMyorderDetailReq req = new GetMyorderDetailReq();
		req.id = orderId;
		appConfig.getOrderDetail(uiHandler, requestType, req);
		
		// 从通知进入时请求通知详情
		noticeId = getIntent().getStringExtra("notice_id");
		noticeMid= getIntent().getStringExtra("notice_mid");
		
		// Opening from a notice needs both extras; if either is empty, no notice request is sent.
		if(!TextUtils.isEmpty(noticeId) && !TextUtils.isEmpty(noticeMid)){
			NoticeDetailReq req2 = new NoticeDetailReq();
			req2.id  = noticeId;
			req2.mid = noticeMid;
			appConfig.getNoticeDetail(uiHandler, 160, req2);
		}
	}

	@Override
	public int getCount() {
		return R.layout.activity_myorder_detail;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initComponents();
	}

	public void refreshViews() {
		refundDetail = orderDetailData.refund_detail;
		// 详细地址
		MyOrderExpress express = orderDetailData.express;

		// The order's payable total, used as the base for the discounted price.
		double money = NumberUtils.parseRoundedDouble(orderDetailData.money);
		couponPay = NumberUtils.parseRoundedDouble(orderDetailData.preferential_money);
		// Negative discounts are clamped to zero; the other amounts are kept as parsed, and
		// getPayInfo lists only the positive ones.
		couponPay = couponPay > 0 ? couponPay : 0;
		wxPay = NumberUtils.parseRoundedDouble(orderDetailData.weixin_pay);
		aliPay = NumberUtils.parseRoundedDouble(orderDetailData.ali_pay);
		accountPay = NumberUtils.parseRoundedDouble(orderDetailData.account_pay);
		cashPay = NumberUtils.parseRoundedDouble(orderDetailData.cash_pay);
		bankPay = NumberUtils.parseRoundedDouble(orderDetailData.bank_pay);
		redpacketPay = NumberUtils.parseRoundedDouble(orderDetailData.redpacket_balance_pay);
		commissionPay = NumberUtils.parseRoundedDouble(orderDetailData.commission_balance_pay);

		// 退款，处理
		if (refundDetail == null) {
			refundView.setVisibility(View.GONE);
		} else {
			// 显示退款详情
			refundView.setVisibility(View.VISIBLE);
			refundStateView.setText(getRefundStateText(refundDetail.state));
			refundMoneyView.setText(getRefundPayInfo());
			refundModeView.setText(getRefundModeText(refundDetail.refundmoney_deal_way));
			refundTimeView.setText(DateUtils.formatDateMinute(refundDetail.confirm_refund_time));
		}
		// 邮寄地址
		if (express == null || express.id.equals("0")) {
			mailInfoRowView.setVisibility(View.GONE);
		} else {
			mailInfoRowView.setVisibility(View.VISIBLE);
			receiverInfoView.setText(express.receiver + " (" + StringUtils.formatPhone(express.contact) + ")");
			receiverAddrView.setText(express.area1 + express.area2+ express.area3 + express.detail );
			// A missing or "0" tracking number shows the not-shipped text; otherwise the courier
			// name and number fill the mail_to_info format.
			if (!StringUtils.isNotEmpty(express.express_no) || express.express_no.equals("0")) {
				mailInfoView.setText("未发货");
			} else {
				mailInfoView.setText(StringUtils.getFormatString(R.string.mail_to_info, express.express_name, express.express_no,context));
			}
		}

		// 列表视图
		projListView.removeAllViews();
		if (CollectionUtils.isNotEmpty(orderDetailData.goods))
			for (MyOrderServiceItem item : orderDetailData.goods)
				projListView.addView(createServiceItemView(item));
		// 价格设置
		double totalDiscountPrice = couponPay + redpacketPay + commissionPay;
		onSaleView.setText(StringUtils.formatAmount(totalDiscountPrice));
		// The same money-minus-discount value is shown again in payView below.
		totalPriceView.setText(StringUtils.formatAmount(money - totalDiscountPrice));
		
		// 订单状态
		int status = 0;
		try {
			status = Integer.parseInt(orderDetailData.state);
		} catch (Exception e) {}
		orderStateView.setText(OrderStatusUtils.getOrderStatusText(status));
		
		orderNoView.setText(orderDetailData.sn);
		orderTimeView.setText(DateUtils.formatDateMinute(orderDetailData.created));
		// A missing or "0" pay time hides the row; otherwise it is formatted to the minute and
		// shown.
		if (!StringUtils.isNotEmpty(orderDetailData.pay_time) || orderDetailData.pay_time.equals("0")) {
			payTimeRow.setVisibility(View.GONE);
		} else {
			payTimeView.setText(DateUtils.formatDateMinute(orderDetailData.pay_time));
			payTimeRow.setVisibility(View.VISIBLE);
		}

		if (!StringUtils.isNotEmpty(orderDetailData.delivery_time) || orderDetailData.delivery_time.equals("0")) {
			deliverTimeRow.setVisibility(View.GONE);
		} else {
			deliverTimeView.setText(DateUtils.formatDateMinute(orderDetailData.delivery_time));
			deliverTimeRow.setVisibility(View.VISIBLE);
		}

		// The tracking row appears only when express exists and its number is neither empty nor
		// "0", shown as number(courier name).
		if (express == null || !StringUtils.isNotEmpty(express.express_no)
			    || express.express_no.equals("0")) {
			expressNoRow.setVisibility(View.GONE);
		} else {
			expressNoView.setText(express.express_no + "(" + express.express_name + ")");
			expressNoRow.setVisibility(View.VISIBLE);
		}
		
		// 服务项数
		serviceNumView.setText(CollectionUtils.isEmpty(orderDetailData.goods) ? "0项" : orderDetailData.goods.size() + "项");
		// 应付款
		totalView.setText(StringUtils.formatPrice(orderDetailData.money));
		// 备注
		memoView.setText(orderDetailData.customer_memo);
		// 实付款
		payView.setText(StringUtils.formatAmount(money - totalDiscountPrice));
		// 支付方式
		payDetailView.setText(getPayInfo());
		
		// 未付款
		if ("0".equals(orderDetailData.state) || "1".equals(orderDetailData.state)) {
			mailInfoView.setVisibility(View.INVISIBLE);
			payStateLabel.setText(getString(R.string.unpay_text));
			payStateLabel2.setText(getString(R.string.unpay_text));
		} else {
			mailInfoView.setVisibility(View.VISIBLE);
			payStateLabel.setText(getString(R.string.actual_pay_colon));
			payStateLabel2.setText(getString(R.string.actual_pay_colon));
		}

		// Only state "0" hides the payment breakdown, so state "1" still shows it under the unpaid
		// label.
		if ("0".equals(orderDetailData.state)) {
			payDetailRow.setVisibility(View.GONE);
		} else {
			payDetailRow.setVisibility(View.VISIBLE);
		}
		// 所属店铺
		if (orderDetailData.store == null)
			shopView.setVisibility(View.GONE);
		else {
			final MyOrderStoreItem store = orderDetailData.store;
			shopView.setVisibility(View.VISIBLE);
			shopNameView.setText(store.title);
			shopAddrView.setText(store.addr);
			// is_ecp 为 1 时不显示更多商家信息按钮
			if(orderDetailData.is_ecp==1){
				seeAllShopView.setClickable(false);
				findViewById(R.id.listitem_right_img).setVisibility(View.GONE);
			}else{
				findViewById(R.id.listitem_right_img).setVisibility(View.VISIBLE);
				seeAllShopView.setClickable(true);
				seeAllShopView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						new OrderShopClickListener(OrderFormDetailActivity.this).onClick(v);
					}
				});
			}
			// The score is parsed as a float, and a non-numeric score throws
			// NumberFormatException; an empty score leaves the previous rating on the bar.
			if(StringUtils.isNotEmpty(store.score)) shopRatingBar.setRating(Float.parseFloat(store.score));
			
			shopTelIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					new OrderStoreClickListener(OrderFormDetailActivity.this, store).onClick(v);
				}
			});

			// setOnClickListener replaces any earlier listener, so after each reply taps use the
			// store from the latest order data.
			shopAddrRowView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(store != null){
						// Opens the store's map.
						new OrderStoreMapClickListener(OrderFormDetailActivity.this, store).onClick(v);
					}
				}
			});
		}
	}
}

/*
 * Runs an order confirmation screen. It reads the chosen cart items and their prices from the
 * launching intent and builds the id and count strings the server calls need. It lays out the
 * items and sets up pickup, shop or mail delivery, then asks the server for the discounts (coupon,
 * red packet, commission) and for the activities that apply. Server replies come back through
 * uiHandler and are told apart by message code; picker screens come back through onActivityResult
 * and are told apart by request code. Both paths update shared fields such as shopId, couponId,
 * useCoupon and discountInfo, recompute the payable total, and finally submit the order and move
 * on to payment.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.page.user.MyAddressActivity;
import com.telsazo.beautifulfan.page.user.MyCouponActivity;
import com.telsazo.beautifulfan.request.meir.AddOrderReq;
import com.telsazo.beautifulfan.request.meir.GetDiscountInfoReq;
import com.telsazo.beautifulfan.request.meir.GetSuitActivityReq;
import com.telsazo.beautifulfan.response.meir.CartBuyListInfo.CartBuyInfo;
import com.telsazo.beautifulfan.response.meir.GetDiscountInfoResp;
import com.telsazo.beautifulfan.response.meir.GetDiscountInfoResp.DisCountCoupon;
import com.telsazo.beautifulfan.response.meir.MyAddressListInfo;
import com.telsazo.beautifulfan.response.meir.MyAddressListInfo.MyAddressListItemInfo;
import com.telsazo.beautifulfan.response.meir.OrderResult;
import com.telsazo.beautifulfan.response.meir.OrderResult.OrderResultData;
import com.telsazo.beautifulfan.response.meir.SuitActivityInfo;
import com.telsazo.beautifulfan.response.meir.SuitActivityInfo.SuitActivityItemInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.NumberUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.CommissionPopup;
import com.telsazo.beautifulfan.widget.PickupTypeMenu;
import com.telsazo.beautifulfan.widget.RedpacketPopup;
import com.telsazo.shiting.R;

import java.util.HashMap;
import java.util.List;

public class OrderEnsureActivity extends BaseActivity {
	/**
	 * Project kinds set in initComponents: TYPE_FIRST when at least one item's type is not "1",
	 * TYPE_SECOND when every item's type is "1".
	 */
	private final int TYPE_FIRST = 1;
	private final int TYPE_SECOND = 2;
	private final int TYPE_THIRD = 3;
	/**
	 * Delivery codes stored in deliveryType and sent as delivery_type; DELIVERY_THIRD is sent only
	 * when opening the service-shop picker.
	 */
	private final int DELIVERY_SHOP = 1;
	private final int DELIVERY_MAIL = 2;
	private final int DELIVERY_THIRD = 3;
	/**
	 * Request codes for the address chooser (5) and the pickup-shop picker (4); the other pickers
	 * use the literals 1, 2 and 3 in onActivityResult.
	 */
	private final int REQ_FIVE = 5;
	private final int REQ_FOUR = 4;

	private TextView couponNameTv;
	private View couponLayout;
	private TextView addressTitleTv;
	private TextView addressInfoTv;
	TextView chooseShopTv;
	private TextView chooseLabelTv;
	private View chooseShopLayout;
	View pickupShopLayout;
	private TextView pickupShopNameTv;
	View pickupShopLayoutLine;

	private String goodsIdCount;// 格式为商品id:数量_商品id:数量...
	private String addressId; // 收货地址id
	/**
	 * Holds the shop id from either the service-shop picker (request 1) or the pickup-shop picker
	 * (request 4); it is sent with discount queries and orders.
	 */
	private String shopId;
	private LinearLayout projLayout;
	private TextView projTotalPriceTv;// 项目总额
	private TextView totalPriceTv; // 应付总额
	private TextView deductionPriceTv; // 抵扣总额
	private EditText remarksEt;
	private TextView commitTv;
	private PopupWindow shopPopup;
	private String shopName;
	private String shopAddr;
	private ImageView chooseArrowImg;
	private PickupTypeMenu shopPopupHelper;
	private LinearLayout activityLayout;
	private ImageView addressRightImg;
	private MyAddressListItemInfo selectedAddress;
	View addressLayout;
	View addressLayoutLine;
	
	/**
	 * Payable amount; updateTotalPrice recomputes it, and a successful order reply may replace it
	 * with the server's money value before it is passed to payment.
	 */
	private double totalPrice;
	private double projPrice;
	/**
	 * Amount the coupon removes from projPrice, worked out in updateDiscountView; it is 0 when
	 * there is no coupon price or the price cannot be parsed.
	 */
	private double couponDiscount;
	private String couponId;
	private String couponPrice;
	private String couponType;
	private int ecpType; // 配送方式 1.送货上门 2到店自提
	int deliveryType; // 物流方式 1.到店 2 配送
	private int projectType;
	private int totalNum; // 购物车总数
	private int useCoupon = 1; // 0为不使用 1为使用推荐
	private List<CartBuyInfo> projDataList;
	View shadowView;

	/**
	 * Last discount reply (what 160). It stays null until that reply arrives, so
	 * updateTotalPrice's lookups fall into their catch blocks and count 0.
	 */
	private GetDiscountInfoResp discountInfo;
	private PopupWindow redpacketPopup, commissionPopup;
	/**
	 * When true, requests ask for the red packet or commission and its value counts toward the
	 * deduction; package-private, so classes in this package can change them.
	 */
	boolean useRedpacket = true;
	boolean useCommission = true;
	private TextView redpacketValueTv;
	private TextView redpacketNameTv;
	private TextView commissionNameTv;
	private TextView commissionValueTv;
	/**
	 * Parsed deduction values kept so submitOrder can send the same amounts that updateTotalPrice
	 * subtracted.
	 */
	private double redpacketValue;
	private double commissionValue;

	private RedpacketPopup redpacketHelper;
	private CommissionPopup commissionHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initComponents fills projLayout and other views, so the view fields that refresh()
		// assigns must already be set by this point.
		initComponents();
		// deliveryType is MAIL here only when items were passed and ecp_type was 1. Activities are
		// then loaded without a shop; with no items deliveryType stays 0 and nothing loads.
		if (deliveryType == DELIVERY_MAIL) {
			loadSuitActivity(null);
		}
	}

	@Override
	public int getCount() {
		// Gives the layout resource id to the base class.
		return R.layout.activity_order_ensure;
	}

	@Override
	public void refresh() {
		// Looks up every view and wires the click targets this activity handles in onClick.
		setTitleText(getStringById(R.string.ensure_orderform));
		shadowView = findViewById(R.id.webview_shadow);
		chooseShopLayout = findViewById(R.id.oe_choose_shop_layout);
		pickupShopLayout = findViewById(R.id.oe_pickup_shop_layout);
		pickupShopLayoutLine = findViewById(R.id.oe_pickup_shop_layout_line);
		pickupShopNameTv = (TextView) findViewById(R.id.oe_pickup_shop_nameTv);
		addressLayout = findViewById(R.id.oe_address_layout);
		addressLayoutLine = findViewById(R.id.oe_address_layout_line);
		addressRightImg = (ImageView) findViewById(R.id.oe_address_right_img);
		couponLayout = findViewById(R.id.oe_coupon_layout);
		activityLayout = (LinearLayout) findViewById(R.id.oe_activity_view);
		chooseLabelTv = (TextView) findViewById(R.id.oe_choose_label_tv);
		chooseShopTv = (TextView) findViewById(R.id.oe_choose_shop_tv);
		addressTitleTv = (TextView) findViewById(R.id.oe_address_titleTv);
		addressInfoTv = (TextView) findViewById(R.id.oe_address_infoTv);
		projLayout = (LinearLayout) findViewById(R.id.orderensure_proj_layout);
		projTotalPriceTv = (TextView) findViewById(R.id.oe_proj_total_priceTv);
		totalPriceTv = (TextView) findViewById(R.id.oe_total_priceTv);
		deductionPriceTv = (TextView) findViewById(R.id.oe_deduction_priceTv);
		couponNameTv = (TextView) findViewById(R.id.oe_coupon_nameTv);
		remarksEt = (EditText) findViewById(R.id.oe_remarks_info_et);
		commitTv = (TextView) findViewById(R.id.oe_commit_tv);
		chooseArrowImg = (ImageView) findViewById(R.id.oe_listitem_right_img);

		View redpacketLayout = findViewById(R.id.oe_redpacket_layout);
		redpacketNameTv = (TextView) findViewById(R.id.oe_redpacket_nameTv);
		redpacketValueTv = (TextView) findViewById(R.id.oe_redpacket_valueTv);

		View commissionLayout = findViewById(R.id.oe_commission_layout);
		commissionNameTv = (TextView) findViewById(R.id.oe_commission_nameTv);
		commissionValueTv = (TextView) findViewById(R.id.oe_commission_valueTv);

		chooseShopLayout.requestFocus();
		chooseShopLayout.setOnClickListener(this);
		pickupShopLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		commitTv.setOnClickListener(this);
		redpacketLayout.setOnClickListener(this);
		commissionLayout.setOnClickListener(this);

		// One pickup-type menu popup is created up front and reused on each click. Its dismiss
		// listener is set here, alongside the showShadow call made before showing it.
		shopPopupHelper = new PickupTypeMenu(this,
				new OrderEnsureTabListener(this));
		shopPopup = shopPopupHelper.getPopupWindow();
		shopPopup.setOnDismissListener(new OrderEnsureDismissListener(this));

		initRedpacketPopup(); // 设置PopupWindow
		initCommissionPopup();
	}

	public void initComponents() {
		Intent intent = getIntent();
		// Items arrive as a serialized list; an empty or missing list skips all setup, so no ids,
		// views or discount query are produced.
		projDataList = (List<CartBuyInfo>) intent
				.getSerializableExtra("proj_data");
		projPrice = intent.getDoubleExtra("proj_price", 0.0);
		totalNum = intent.getIntExtra("total_num", 0);
		ecpType = intent.getIntExtra("ecp_type", 1);// 外卖对应的参数是1，到店的对应的值是2
		if (CollectionUtils.isNotEmpty(projDataList)) {
			projectType = TYPE_SECOND;
			deliveryType = DELIVERY_MAIL;
			for (int i = 0; i < projDataList.size(); i++) {
				// Example: item types "1" and "2" give TYPE_FIRST, while "1" and "1" keep
				// TYPE_SECOND.
				if (!projDataList.get(i).type.equals("1")) {
					projectType = TYPE_FIRST;
				}
			}
			// Order matters: buildGoodsIds feeds loadSuitActivity, refreshProjViews builds
			// goodsIdCount, and requestDiscountInfo sends goodsIdCount.
			buildGoodsIds();
			refreshProjViews();
			requestDiscountInfo();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.oe_choose_shop_layout:
			// Orders with service items must pick a service shop through the store picker (reply
			// on request 1); pure goods orders open the delivery-mode popup instead.
			if (projectType == TYPE_FIRST) {
				// 如果有服务项目的话，就只能去服务门店选择门店
				Intent toServShopIntent = new Intent(this,
						StoreSelectActivity.class);
				toServShopIntent.putExtra("serv_id", goodsIds);
				toServShopIntent.putExtra("fromAc",
						OrderEnsureActivity.this.getClass().getSimpleName());
				toServShopIntent.putExtra("delivery_type", String.valueOf(DELIVERY_THIRD));
				startActivityForResult(toServShopIntent, 1);
			} else {
				showShadow(shadowView); // 选择配送的方式
				shopPopup.showAtLocation((View) findViewById(R.id.anim_view),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case R.id.oe_address_layout:
			// 含服务项目的时候不能够选择地址
			if (projectType != TYPE_FIRST) {
				if (selectedAddress == null) {
					Intent intent = new Intent(context, MyAddressActivity.class);
					intent.putExtra("request_type", 1);
					startActivityForResult(intent, 3);
				} else {
					Intent intent = new Intent(context,
							AddressChooseActivity.class);
					intent.putExtra("default_choose", selectedAddress.id);
					startActivityForResult(intent, REQ_FIVE);
				}
			}
			break;
		case R.id.oe_pickup_shop_layout:
			// Pickup-shop picker for goods collected in store; the current deliveryType is passed
			// and the reply arrives on request 4.
			Intent toMailShopIntent = new Intent(this, StoreSelectActivity.class);
			toMailShopIntent.putExtra("serv_id", goodsIds);
			toMailShopIntent.putExtra("fromAc",
					OrderEnsureActivity.this.getClass().getSimpleName());
			toMailShopIntent.putExtra("delivery_type", String.valueOf(deliveryType));
			startActivityForResult(toMailShopIntent, REQ_FOUR);
			break;
		case R.id.oe_coupon_layout:
			// A coupon can only be chosen once a shop is known, whether for service items or for
			// in-store pickup. Mail orders go straight to the coupon list (request 2).
			if (projectType == TYPE_FIRST) {
				if (StringUtils.isEmpty(shopId)) {
					showToast("请选择服务门店");
					break;
				}
			} else if (deliveryType == DELIVERY_SHOP && StringUtils.isEmpty(shopId)) {
				showToast("请选择取货门店");
				break;
			}

			Intent intent = new Intent(this, MyCouponActivity.class);
			intent.putExtra("request_type", 2);
			intent.putExtra("service_id", goodsIdCount);
			intent.putExtra("shop_id", shopId);
			startActivityForResult(intent, 2);
			break;
		case R.id.oe_redpacket_layout:
			// The red packet and commission rows each show their own prebuilt popup over the
			// shadow view.
			showShadow(shadowView);
			redpacketPopup.showAtLocation((View) findViewById(R.id.anim_view),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.oe_commission_layout:
			showShadow(shadowView);
			commissionPopup.showAtLocation((View) findViewById(R.id.anim_view),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.oe_commit_tv:
			// Submission is blocked until checkOrderValid finds the shop or address that the
			// delivery type needs.
			if (checkOrderValid()) {
				submitOrder();
			}
			break;
		}
	}

	/**
	 * 创建GoodsIds和GoodsNums所需的数据，以逗号分隔
	 */
	private void buildGoodsIds() {

		StringBuffer buffer = new StringBuffer();
		StringBuffer buffer2 = new StringBuffer();
		// Builds comma-separated id and count lists in the same order. Example: items (101, count
		// 2) and (205, count 1) give goodsIds "101,205" and goodsNums "2,1". No trailing comma is
		// written, since the last item skips the separator.
		if (CollectionUtils.isEmpty(projDataList)) {
			goodsIds = null;
		} else {
			for (int i = 0; i < projDataList.size(); i++) {
				CartBuyInfo infoItem = projDataList.get(i);
				String goodsId = infoItem.goods_id;
				String countStr = infoItem.count;
				if (i < projDataList.size() - 1) {
					buffer.append(goodsId).append(",");
					buffer2.append(countStr).append(",");
				} else {
					buffer.append(goodsId);
					buffer2.append(countStr);
				}
			}
			goodsIds = buffer.toString();
			goodsNums = buffer2.toString();
		}
	}

	/**
	 * Filled only by buildGoodsIds and used for the store pickers and the activity query.
	 */
	private String goodsIds;
	private String goodsNums;

	/**
	 * 添加项目布局item
	 */
	private View createProjView(CartBuyInfo projInfo) {
		View view = inflateView(R.layout.order_ensure_proj_layout);
		ImageView iconImg = (ImageView) view.findViewById(R.id.oe_proj_img);
		TextView nameTv = (TextView) view.findViewById(R.id.oe_proj_nameTv);
		TextView infoTv = (TextView) view.findViewById(R.id.oe_proj_infoTv);
		TextView priceTv = (TextView) view.findViewById(R.id.oe_proj_priceTv);
		TextView oldPriceTv = (TextView) view
				.findViewById(R.id.oe_proj_oldPriceTv);
		TextView numTv = (TextView) view.findViewById(R.id.oe_proj_numTv);

		// 设置中划线并加清晰
		oldPriceTv.getPaint().setAntiAlias(true);
		// setFlags replaces every paint flag, so anti-aliasing is passed again together with the
		// strike-through.
		oldPriceTv.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		nameTv.setText(projInfo.title);
		infoTv.setText(projInfo.sub_title);
		priceTv.setText(StringUtils.formatPrice(projInfo.price));
		numTv.setText("x" + projInfo.count);
		oldPriceTv.setText(StringUtils.formatPrice(projInfo.price_market));
		// Loads the item image with a white placeholder drawable.
		ImageUtil.displayImage(iconImg, projInfo.image,
				R.drawable.white_draw, "100x100x95");
		return view;
	}

	public void refreshProjViews() {
		projLayout.removeAllViews();
		// Rebuilt from scratch on each call. Example: items (101, 2) and (205, 1) give
		// "101:2_205:1".
		goodsIdCount = "";
		for (int i = 0; i < projDataList.size(); i++) {
			CartBuyInfo infoItem = projDataList.get(i);
			if (i == projDataList.size() - 1) {
				goodsIdCount += infoItem.goods_id + ":" + infoItem.count;
			} else {
				goodsIdCount += infoItem.goods_id + ":" + infoItem.count + "_";
			}
			projLayout.addView(createProjView(infoItem));
		}
		// ecpType 1 means mail delivery. The mode row is locked, the address row shown, and the
		// user's addresses fetched, with the reply arriving as what 2.
		if (ecpType == 1) {
			deliveryType = DELIVERY_MAIL;
			chooseShopLayout.setClickable(false);
			chooseArrowImg.setVisibility(View.GONE);
			chooseShopTv.setText(getStringById(R.string.mail_to));
			appConfig.getMyAddress(uiHandler, 2);
			addressLayout.setVisibility(View.VISIBLE);
			addressLayoutLine.setVisibility(View.VISIBLE);
			chooseLabelTv.setText(getStringById(R.string.delivery_mode));
			chooseShopTv.setText(getStringById(R.string.mail_to));
			addressRightImg.setVisibility(View.VISIBLE);
		} else {
			deliveryType = DELIVERY_SHOP;
			addressLayout.setVisibility(View.GONE);
			addressLayoutLine.setVisibility(View.GONE);
			// Pure goods picked up in store show the pickup-shop row; orders with service items
			// instead let the mode row open the service-shop picker.
			if (projectType == TYPE_SECOND) {
				chooseShopLayout.setClickable(false);
				chooseArrowImg.setVisibility(View.GONE);
				chooseShopTv.setText(getStringById(R.string.shop_get_proj));
				pickupShopLayoutLine.setVisibility(View.VISIBLE);
				pickupShopLayout.setVisibility(View.VISIBLE);
			} else {
				chooseArrowImg.setVisibility(View.VISIBLE);
				chooseShopLayout.setClickable(true);
				chooseLabelTv.setText(getStringById(R.string.server_shop));
				chooseShopTv.setText(getStringById(R.string.choose_please));
				addressRightImg.setVisibility(View.GONE);
			}
		}
		projTotalPriceTv.setText(StringUtils.formatAmount(Double.valueOf(projPrice)));
		// Runs before any discount reply, so at first the total is projPrice less any earlier
		// coupon discount.
		updateTotalPrice();
	}

	private void initRedpacketPopup() {
		// Builds the red packet and commission popups once. Each gets its own option listener and
		// a dismiss listener, both bound to this activity.
		redpacketHelper = new RedpacketPopup(this, new OrderEnsureFirstOptionListener(
				this));
		redpacketPopup = redpacketHelper.getPopup();
		redpacketPopup.setOnDismissListener(new OrderEnsureMaskDismissListener(this));
	}

	private void initCommissionPopup() {
		commissionHelper = new CommissionPopup(this,
				new OrderEnsureSecondOptionListener(this));
		commissionPopup = commissionHelper.getPopup();
		commissionPopup.setOnDismissListener(new OrderEnsureWindowDismissListener(this));
	}

	private void submitOrder() {
		AddOrderReq req = new AddOrderReq();
		req.goodsId_count = this.goodsIdCount;
		req.coupon_id = this.couponId;
		req.commission = this.commissionValue;
		req.redpacket = this.redpacketValue;

		// Only the destination matching the delivery type is sent: a shop id for pickup, an
		// address id for mail. Any other deliveryType leaves delivery_type unset.
		switch (deliveryType) {
		case DELIVERY_SHOP:
			if (StringUtils.isNotEmpty(this.shopId)) {
				req.sid = this.shopId;
			}
			req.delivery_type = DELIVERY_SHOP;
			break;
		case DELIVERY_MAIL:
			if (StringUtils.isNotEmpty(this.addressId)) {
				req.address_id = this.addressId;
			}
			req.delivery_type = DELIVERY_MAIL;
			break;
		default:
		}

		// Remarks are trimmed and left out entirely when blank.
		String memo = remarksEt.getText().toString().trim();
		if (StringUtils.isNotEmpty(memo)) {
			req.memo = memo;
		}

		appConfig.setLoadingMessage("正在提交订单");
		// The reply comes back to handleMessage as what 1.
		appConfig.createOrder(uiHandler, 1, req);
	}

	/**
	 * Sends the current items, shop, coupon and the three use flags as 1 or 0; the reply comes
	 * back as what 160 and drives updateDiscountView.
	 */
	final void requestDiscountInfo() {
		GetDiscountInfoReq req = new GetDiscountInfoReq();
		req.goodsId_count = this.goodsIdCount;
		req.sid = this.shopId;
		req.couponId = this.couponId;
		req.use_coupon = this.useCoupon;
		req.use_redpacket = this.useRedpacket ? 1 : 0;
		req.use_commission = this.useCommission ? 1 : 0;

		appConfig.getDiscountInfo(uiHandler, 160, req);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			OrderResult orderResp = (OrderResult) msg.obj;
			// On success the order is flagged as submitted. A non-empty money value from the
			// server overrides the local total, which is then passed to payment.
			if (orderResp.isSuccess()) {
				app.markOrderSubmitted(true);

				OrderResultData data = orderResp.data;
				String order_id = data.id;
				if (StringUtils.isNotEmpty(data.money)) {
					this.totalPrice = NumberUtils.parseRoundedDouble(data.money);
				}

				Intent intent = new Intent(OrderEnsureActivity.this,
						OrderPayActivity.class);
				intent.putExtra("order_id", order_id);
				intent.putExtra("total_price", this.totalPrice);
				intent.putExtra("delivery_type", deliveryType); // 1到店2到家
				startActivity(intent);
				// Finishing keeps this screen out of the back stack once the order exists.
				finish();

			} else {
				showToast(orderResp.getMsg());
			}
			break;
		case 2:
			MyAddressListInfo addrList = (MyAddressListInfo) msg.obj;
			if (addrList.isSuccess()) {
				List<MyAddressListItemInfo> list = addrList.data.list;
				if (CollectionUtils.isNotEmpty(list)) {
					// The first address in the list becomes the default; an empty list turns the
					// title into a prompt to add one.
					selectedAddress = list.get(0);
					updateAddressView();
				} else {
					addressTitleTv.setText(getStringById(R.string.set_my_addr));
				}
			} else {
				showToast(addrList.getMsg());
			}
			break;
		case 3:
			SuitActivityInfo activityInfo = (SuitActivityInfo) msg.obj;
			if (activityInfo.isSuccess()) {
				fillActivityList(activityInfo.data.list);
			} else {
				showToast(activityInfo.getMsg());
			}
			break;
		case 160:
			this.discountInfo = (GetDiscountInfoResp) msg.obj;
			if (discountInfo.isSuccess()) {
				updateDiscountView();
			} else {
				showToast(discountInfo.getMsg());
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes match those used in onClick.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				String sid = data.getStringExtra("shop_id");
				shopName = data.getStringExtra("shop_name");
				shopAddr = data.getStringExtra("shop_addr");

				// An OK result with no shop id leaves the switch here, skipping the coupon reset
				// below.
				if (StringUtils.isEmpty(sid)) {
					break;
				}
				chooseShopTv.setText(getStringById(R.string.choose_again));
				// For service items the address rows are reused to show the chosen shop's name and
				// address.
				addressTitleTv.setText(shopName);
				addressInfoTv.setText(shopAddr);

				// Activities are reloaded only when the shop actually changes, so picking the same
				// shop again avoids a repeat query.
				if (!sid.equals(this.shopId)) {
					this.shopId = sid;
					loadSuitActivity(sid);
				}
				addressLayout.setVisibility(View.VISIBLE);
				addressLayoutLine.setVisibility(View.VISIBLE);
			}
			// Runs even when the picker was cancelled: the chosen coupon is dropped and the server
			// is asked to recommend one again for the new shop.
			couponId = null;
			this.useCoupon = 1;
			this.requestDiscountInfo();
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				couponId = data.getStringExtra("coupon_id");
				String couponInfo = data.getStringExtra("coupon_info");
				if (!StringUtils.isNotEmpty(couponInfo)) {
					couponInfo = "请选择";
				}
				couponNameTv.setText(couponInfo);
				couponPrice = data.getStringExtra("coupon_price");
				couponType = data.getStringExtra("coupon_type");
				// An empty coupon id means the user chose none, so useCoupon 0 stops the server
				// from recommending one.
				if (TextUtils.isEmpty(couponId)) {
					this.useCoupon = 0;
				} else {
					this.useCoupon = 1;
				}
			}
			// The discount query is repeated whatever the result code, so the display always
			// matches the server's view.
			this.requestDiscountInfo();
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				selectedAddress = (MyAddressListItemInfo) data
						.getSerializableExtra("data");
				updateAddressView();
			}
			break;
		case REQ_FOUR:
			if (resultCode == RESULT_OK) {
				String sid = data.getStringExtra("shop_id");
				shopName = data.getStringExtra("shop_name");
				if (StringUtils.isEmpty(sid)) {
					break;
				}
				pickupShopNameTv.setText(shopName);
				if (!sid.equals(this.shopId)) {
					this.shopId = sid;
					loadSuitActivity(sid);
				}
			}
			// As with the service shop, a pickup-shop change resets the coupon to the server's
			// recommendation.
			this.useCoupon = 1;
			this.couponId = null;
			this.requestDiscountInfo();
			break;
		case REQ_FIVE:
			if (resultCode == RESULT_OK) {
				// The address chooser returns its pick under "address", while the address list
				// (request 3) uses "data".
				selectedAddress = (MyAddressListItemInfo) data
						.getSerializableExtra("address");
				updateAddressView();
			}
			break;

		}
	}

	/**
	 * Back on mail delivery: with no address given, the address list is loaded again and its
	 * first entry shown (reply what 2).
	 */
	void showDefaultAddress(MyAddressListItemInfo address) {
		if (address == null) {
			appConfig.getMyAddress(uiHandler, 2);
		} else {
			selectedAddress = address;
			updateAddressView();
		}
	}

	private void updateAddressView() {
		// addressId is what checkOrderValid and submitOrder rely on for mail orders, so every
		// address display goes through here.
		addressId = selectedAddress.id;
		try {
			addressTitleTv
					.setText(selectedAddress.receiver
							+ "  ("
							+ StringUtils.maskPhone(selectedAddress.contact)
							+ ")");
		} catch (Exception e) {
			addressTitleTv.setText(selectedAddress.receiver + "  ("
					+ selectedAddress.contact + ")");
		}
		// The area parts and detail are joined with no separator.
		addressInfoTv.setText(selectedAddress.area1 + selectedAddress.area2
				+ selectedAddress.area3 + selectedAddress.detail);
	}

	private void loadSuitActivity(String ident) {
		GetSuitActivityReq req = new GetSuitActivityReq();
		req.goods_id = this.goodsIds;
		req.goods_num = this.goodsNums;
		req.delivery_type = deliveryType;
		// A shop id is sent only when non-empty; mail orders call this with null. The reply
		// arrives as what 3.
		if (StringUtils.isNotEmpty(ident)) {
			req.sid = ident;
		}
		appConfig.getSuitActivity(uiHandler, 3, req);
	}

	private void fillActivityList(List<SuitActivityItemInfo> list) {
		activityLayout.removeAllViews();
		if (CollectionUtils.isNotEmpty(list)) {
			for (SuitActivityItemInfo item : list) {
				// For store pickup, entries of type "0" and "1" are skipped; createActivityView
				// labels these as postage. Each shown entry is followed by a divider line.
				if (this.deliveryType == DELIVERY_SHOP
						&& ("0".equals(item.type) || "1".equals(item.type))) {
					continue;
				}
				activityLayout.addView(createActivityView(item, false));
				activityLayout.addView(inflateView(R.layout.common_line_twopx_lightgrey));
			}
		}
	}

	private View createActivityView(SuitActivityItemInfo item,
			boolean needMarginRight) {
		View view = inflateView(R.layout.oe_activity_item_view);
		TextView labelTv = (TextView) view
				.findViewById(R.id.oe_activity_labelTv);
		TextView nameTv = (TextView) view.findViewById(R.id.oe_activity_nameTv);
		TextView infoTv = (TextView) view
				.findViewById(R.id.oe_activity_infoTvTv);

		// 隐藏标签
		if (needMarginRight) {
			labelTv.setVisibility(View.INVISIBLE);
		}
		// Type "0" shows a postage label with no name, type "1" a postage label with its name, and
		// any other type an activity label.
		if ("0".equals(item.type)) {
			labelTv.setText("邮费");
			nameTv.setText("");
		} else if ("1".equals(item.type)) {
			labelTv.setText("邮费");
			nameTv.setText(item.name);
		} else {
			labelTv.setText("活动");
			nameTv.setText(item.name);
		}
		infoTv.setText(item.memo);
		return view;
	}

	private void updateDiscountView() {
		// The red packet and commission memos go both to the screen rows and to their popups'
		// descriptions. The value is shown only while the matching use flag is on.
		HashMap<String, String> redpacket = this.discountInfo.data.redpacket;
		String redpacketMemo = redpacket.get("memo");
		redpacketNameTv.setText(redpacketMemo);
		redpacketHelper.setDesc(redpacketMemo);
		if (this.useRedpacket) {
			redpacketValueTv.setText(StringUtils.formatPrice(redpacket
					.get("value")));
		} else {
			redpacketValueTv.setText(R.string.unuse);
		}
		HashMap<String, String> commission = this.discountInfo.data.commission;
		String commissionMemo = commission.get("memo");
		commissionNameTv.setText(commissionMemo);
		commissionHelper.setDesc(commissionMemo);
		if (this.useCommission) {
			commissionValueTv.setText(StringUtils.formatPrice(commission
					.get("value")));
		} else {
			commissionValueTv.setText(R.string.unuse);
		}
		DisCountCoupon coupon = this.discountInfo.data.coupon;
		// 折扣卷进行单独的判断
		if (coupon != null) {
			this.couponPrice = coupon.price;
			this.couponType = coupon.coupon_type;
			this.couponId = coupon.id;
			String couponInfo = coupon.title;
			// Coupon type "4" is a discount rate, so the price is shown as a rate; other types
			// show a formatted amount.
			if ("4".equals(this.couponType)) {
				couponInfo += "(" + this.couponPrice + "折)";
			} else {
				couponInfo += "("
						+ StringUtils.formatPrice(couponPrice) + ")";

			}

			if (!StringUtils.isNotEmpty(this.couponId)) {
				couponInfo = "请选择";
			}
			couponNameTv.setText(couponInfo);
		}
		// 计算优惠券抵扣额
		if (StringUtils.isNotEmpty(this.couponPrice)) {
			try {
				// Example for type "4": projPrice 200 and couponPrice "8" give 200 × (1 − 8/10) =
				// 40. For other types, price "15" removes 15. A price that cannot be parsed counts
				// as 0.
				if ("4".equals(this.couponType)) {
					this.couponDiscount = this.projPrice * (1 - NumberUtils
							.parseRoundedDouble(couponPrice) / 10);
				} else {
					this.couponDiscount = NumberUtils
							.parseRoundedDouble(couponPrice);
				}
			} catch (Exception e) {
				couponDiscount = 0;
			}
		} else {
			couponDiscount = 0;
		}

		updateTotalPrice();
	}

	private boolean checkOrderValid() {
		// Store pickup needs a shop id and mail delivery needs an address id; any other
		// deliveryType passes with no check.
		switch (deliveryType) {
		case DELIVERY_SHOP:
			if (StringUtils.isEmpty(shopId)) {
				if (projectType == TYPE_FIRST) {
					showToast("请选择服务门店");
				} else {
					showToast("请选择取货门店");
				}
				return false;
			}
			break;
		case DELIVERY_MAIL:
			if (StringUtils.isEmpty(addressId)) {
				showToast("请填写收货地址");
				return false;
			}
		}
		
		return true;
	}

	private void updateTotalPrice() {
		// Each deduction is parsed from the last discount reply only while its flag is on. While
		// discountInfo is null, the lookup throws and the catch sets the value to 0.
		if (this.useRedpacket) {
			try {
				redpacketValue = NumberUtils
						.parseRoundedDouble(discountInfo.data.redpacket
								.get("value"));
			} catch (Exception e) {
				redpacketValue = 0;
			}
		} else {
			redpacketValue = 0;
		}

		if (this.useCommission) {
			try {
				commissionValue = NumberUtils
						.parseRoundedDouble(discountInfo.data.commission
								.get("value"));
			} catch (Exception e) {
				commissionValue = 0;
			}
		} else {
			commissionValue = 0.00;
		}
		// Example: 200 − 40 coupon − 5 red packet − 3 commission gives 152.
		this.totalPrice = this.projPrice - this.couponDiscount - redpacketValue
				- commissionValue;
		// 扣除之后小于0时按0处理
		if (totalPrice < 0) {
			totalPrice = 0;
		}
		totalPriceTv.setText(StringUtils.formatAmount(Double.valueOf(totalPrice)));
		// 设置总抵扣额
		double deductionPrice = couponDiscount + redpacketValue
				+ commissionValue;
		deductionPriceTv.setText(StringUtils.getFormatString(
				R.string.deduction_txt,
				StringUtils.formatAmount(Double.valueOf(deductionPrice)),
				OrderEnsureActivity.this));
	}

}

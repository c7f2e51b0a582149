/*
 * Shows a shop's profile screen: a header with an image banner, name, description, address, a
 * short technician strip, and below it a paged list of the shop's goods. refresh builds the header
 * view and merges it with detailAdapter into one list. loadData at offset 0 asks for shop details
 * and the first three technicians, and every call asks for a page of goods. Replies come back
 * through handleMessage by message code and fill shopInfo, images, techList and goodsList, which
 * the bind methods then draw. It also turns Weibo share results into toasts.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.request.meir.GetMeirProjListReq;
import com.telsazo.beautifulfan.request.meir.GetShopReq;
import com.telsazo.beautifulfan.request.meir.StoreTechReq;
import com.telsazo.beautifulfan.response.meir.GoodsListInfo;
import com.telsazo.beautifulfan.response.meir.ShopDetailInfo;
import com.telsazo.beautifulfan.response.meir.ShopDetailItemInfo;
import com.telsazo.beautifulfan.response.meir.StoreTechResp;
import com.telsazo.beautifulfan.response.meir.StoreTechResp.Tech;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.CirclePageIndicator;
import com.telsazo.beautifulfan.widget.DecoratorViewPager;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺名片
 */
public class ShopDetailActivity extends XListPagedActivity implements
		IWeiboHandler.Response {
	public View shadowView;
	TextView nameView;
	TextView descView;
	TextView addressView;
	TextView projNumView;

	ImageView mapIcon;
	ImageView telIcon;

	/**
	 * Notified by refreshGoodsList after each page of goods is appended to goodsList.
	 */
	TechListAdapter detailAdapter;
	private LinearLayout techViewBox;
	private LinearLayout techBox;
	private TextView techNumView;
	public DecoratorViewPager imagePager;
	public CirclePageIndicator pageIndicator;

	/**
	 * Holds the header view followed by detailAdapter, so the header scrolls as the first row of
	 * the list.
	 */
	cn.lorrenia.android.widget.MergeAdapter headerAdapter;

	String shopId;
	int imageHeight;

	/**
	 * Message codes for uiHandler replies; the technician request uses the literal 160 in both
	 * requestTechs and handleMessage, so it must stay distinct from these.
	 */
	private final int shopDetailMsg = 1;
	private final int goodsListMsg = 2;

	ShopDetailItemInfo shopInfo;
	List<String> images;
	/**
	 * Accumulates goods across pages and is cleared only when a reply for offset 0 arrives.
	 */
	List<GoodsListInfo.GoodsListItemInfo> goodsList = new ArrayList<GoodsListInfo.GoodsListItemInfo>();
	/**
	 * Replaced by the list from each technician reply rather than appended to.
	 */
	private List<Tech> techList = new ArrayList<Tech>();

	/**
	 * Created on first use by showContactDialog and reused afterwards.
	 */
	Dialog contactDialog;

	public ShopDetailActivity() {
	}

	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	public void refresh() {
		// Banner height from screen width, e.g. 1080 px wide gives 1080 / 1.63 = 662.57, cast down
		// to 662.
		imageHeight = (int) (DisplayUtils.getScreenWidth(ShopDetailActivity.this) / 1.63);
		headerAdapter = new cn.lorrenia.android.widget.MergeAdapter();
		setTitleText("店铺名片");
		shadowView = findViewById(R.id.webview_shadow);

		StringBuffer sb = new StringBuffer();
		sb.append(ApiConfig.baseUrl + "v1/main/shareStore").append(
				"?sid=" + shopId).append("&platform=mobile");
		// Sets up the WeChat, QQ and Weibo share clients.
		loadAllData();

		listView = (XListView) findViewById(R.id.shop_detail_listview);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		View topLayout = LayoutInflater.from(this).inflate(
				R.layout.shop_detail_top_layout, null);
		imagePager = (DecoratorViewPager) topLayout.findViewById(R.id.pager);
		imagePager.setNestedpParent((ViewGroup) imagePager.getParent());
		pageIndicator = (CirclePageIndicator) topLayout
				.findViewById(R.id.indicator);

		nameView = (TextView) topLayout.findViewById(R.id.shop_detail_name);
		descView = (TextView) topLayout.findViewById(R.id.shop_detail_desc);
		addressView = (TextView) topLayout
				.findViewById(R.id.shop_detail_address);
		mapIcon = (ImageView) topLayout.findViewById(R.id.shop_detail_map_iv);
		telIcon = (ImageView) topLayout.findViewById(R.id.shop_detail_tel_iv);
		projNumView = (TextView) topLayout
				.findViewById(R.id.shop_detail_proj_num);
		View seeMoreTv = topLayout.findViewById(R.id.tv_load_more);
		techViewBox = (LinearLayout) topLayout
				.findViewById(R.id.ll_tech_view_box);
		techBox = (LinearLayout) topLayout.findViewById(R.id.ll_tech_box);
		techNumView = (TextView) topLayout
				.findViewById(R.id.shop_detail_tech_num);
		mapIcon.setOnClickListener(this);
		telIcon.setOnClickListener(this);
		seeMoreTv.setOnClickListener(this);
		// The header is added before the adapter, which keeps it above the list rows.
		headerAdapter.addView(topLayout);
		detailAdapter = new TechListAdapter(this, this);
		headerAdapter.addAdapter(detailAdapter);
		listView.setAdapter(headerAdapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_shop_detail;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to the QQ client when one exists, so its login or share callback
		// can complete.
		if (qqAuth != null) {
			qqAuth.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.shop_detail_map_iv:
			// shopInfo stays null until the shop detail reply arrives, so a tap before that only
			// shows a toast.
			if (shopInfo == null) {
				showToast("未查询到该店详情");
			} else {
				intent = new Intent(this, ShopMapActivity.class);
				intent.putExtra("detail", shopInfo);
				startActivity(intent);
			}
			break;
		case R.id.shop_detail_tel_iv:
			if (shopInfo != null) {
				// Rebuilds the dialog content for the current shop, then shows it only if it is
				// not already visible.
				showContactDialog(shopInfo);
				if (!contactDialog.isShowing())
					contactDialog.show();
			}
			break;
		case R.id.tv_load_more:
			// Opens the full technician list, since requestTechs loads only the first three; this
			// case has no break and falls through to default, which only breaks.
			intent = new Intent(this, TechsActivity.class);
			intent.putExtra("store_id", shopId);
			startActivity(intent);
		default:
			break;
		}
	}

	/**
	 * Short scale-up animation for a pressed icon.
	 */
	void animateClick(ImageView v) {
		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX",
				0.95f, 1.0f).setDuration(500);
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY",
				0.95f, 1.0f).setDuration(500);
		AnimatorSet animators = new AnimatorSet();
		// Same 500 ms as each child animator, so the two scale changes run over one shared span.
		animators.setDuration(500);
		animators.setTarget(v);
		animators.playTogether(scaleXAnimator, scaleYAnimator);
		animators.start();
	}

	/**
	 * Fills the contact dialog with the shop's title, phone and opening hours.
	 */
	private void showContactDialog(final ShopDetailItemInfo shopInfo) {
		// One dialog instance is kept for the activity's life.
		if (contactDialog == null) {
			contactDialog = new Dialog(this,
					R.style.storeContactBoxDialog);
		}
		// Setting the content again on each call inflates fresh views, so the texts and the two
		// click listeners always match the shopInfo passed in.
		contactDialog.setContentView(R.layout.store_contact_layout);
		TextView callBtn = (TextView) contactDialog.findViewById(R.id.btn_call);
		TextView cancleBtn = (TextView) contactDialog.findViewById(R.id.btn_cancel);
		TextView titleTv = (TextView) contactDialog
				.findViewById(R.id.tv_contact_title);
		TextView telTv = (TextView) contactDialog
				.findViewById(R.id.tv_contact_tel);
		TextView timeTv = (TextView) contactDialog
				.findViewById(R.id.tv_open_time);
		titleTv.setText(shopInfo.title);
		telTv.setText(shopInfo.tel);
		// The busi_hours value is placed into the store_open_time format string.
		timeTv.setText(String.format(getStringById(R.string.store_open_time),
				shopInfo.busi_hours));

		callBtn.setOnClickListener(new CallPhoneClickListener(this, shopInfo));
		cancleBtn.setOnClickListener(new DismissClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this); // 当前应用唤起微博分享后，返回当前应用
		}
		// Every request uses shopId, so it is read from the "id" extra before initData starts
		// loading.
		shopId = this.getIntent().getStringExtra("id");
		initData();
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// 0: success, 1: canceled, 2: failed
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success,
					Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled,
					Toast.LENGTH_LONG).show();
			break;
		// Failures append the SDK's errMsg; any other errCode leaves the switch without a toast.
		case 2:
			Toast.makeText(
					this,
					getString(R.string.weibosdk_demo_toast_share_failed)
							+ "Error Message: " + baseResp.errMsg,
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	private void loadAllData() {
		registerWeChat();
		initQqApi();
		initWeiboApi();
	}

	public void initData() {
		// Hands off to the base class paging reset; loadData treats offset 0 as a fresh load.
		resetPaging();
	}

	private void requestShopDetail() {
		GetShopReq req = new GetShopReq();
		req.sid = shopId;
		// The reply comes back to handleMessage with what equal to shopDetailMsg.
		appConfig.getShopDetail(uiHandler, shopDetailMsg, req);
	}

	public void bindShopInfo() {
		// Each part is bound only if present; with no images, any banner adapter set earlier stays
		// in place.
		if (shopInfo != null) {
			nameView.setText(shopInfo.title);
			descView.setText(shopInfo.intro);
			addressView.setText(shopInfo.addr);
		}
		if (CollectionUtils.isNotEmpty(images)) {
			imagePager.setAdapter(new BannerPagerAdapter(this));
			// Bound after the adapter is set, so the indicator works from the pager's pages.
			pageIndicator.setViewPager(imagePager);
		}
	}

	private void showTechs() {
		// Old rows are removed first, so a repeated reply redraws the strip instead of adding
		// duplicates.
		techBox.removeAllViews();
		if (techList.size() == 0) {
			// An empty list hides the whole technician section.
			techViewBox.setVisibility(View.GONE);
		} else {
			techViewBox.setVisibility(View.VISIBLE);
			int size = techList.size();
			for (int i = 0; i < size; i++) {
				Tech tech = techList.get(i);
				LayoutInflater inflater = LayoutInflater.from(context);
				View convertView = inflater.inflate(
						R.layout.beautician_list_item_shopmeir, null);
				ImageView head = (ImageView) convertView
						.findViewById(R.id.btcianitem_head);
				TextView name = (TextView) convertView
						.findViewById(R.id.textView_btcianitem_name);
				TextView workshop = (TextView) convertView
						.findViewById(R.id.textView_btcianitem_workshop);
				TextView workingtime = (TextView) convertView
						.findViewById(R.id.textView_btcianitem_worktime);
				TextView score = (TextView) convertView
						.findViewById(R.id.btcianitem_score);
				RatingBar ratingBar = (RatingBar) convertView
						.findViewById(R.id.btcianitem_ratingBar);
				ImageUtil.displayImage(imageLoader, head, tech.image,
						R.drawable.userpic, "180x180x80");
				name.setText(tech.name);
				score.setText(tech.score);
				// Only a numeric score moves the stars, e.g. "4.5" gives a rating of 4.5;
				// otherwise the bar keeps its default value while the raw text is still shown.
				if (StringUtils.isNumeric(tech.score)) {
					float f = Float.parseFloat(tech.score);
					ratingBar.setRating(f);
				}
				workshop.setText("就职：" + tech.store_title);
				// The service time is placed into the work_time_str format and wrapped in
				// parentheses.
				workingtime.setText("(" + String.format(
						getString(R.string.work_time_str), tech.service_time)
						+ ")");
				convertView.setOnClickListener(new TechItemClickListener(this, tech));
				techBox.addView(convertView);
			}
		}
	}

	private void refreshGoodsList() {
		// Page state is updated before the adapter is told the data changed.
		updatePageState();
		detailAdapter.notifyDataSetChanged();
	}

	public void requestTechs() {
		StoreTechReq request = new StoreTechReq();
		request.sid = shopId;
		// Only the first three technicians, starting at offset 0, are fetched for the header
		// strip.
		request.offset = 0;
		request.count = 3;
		appConfig.getTechByStore(uiHandler, 160, request);
	}

	@Override
	public void handleMessage(Message msg) {
		// The base class sees the message first; codes it handles and this switch does not match
		// fall through untouched.
		super.handleMessage(msg);
		GoodsListInfo respGoodsList = null;
		switch (msg.what) {
		case shopDetailMsg:
			ShopDetailInfo respShopDetail = (ShopDetailInfo) msg.obj;
			if (respShopDetail.isSuccess()) {
				if (respShopDetail.data != null) {
					shopInfo = respShopDetail.data.info;
					images = respShopDetail.data.images;
					bindShopInfo();
				}
			} else {
				showToast(respShopDetail.getMsg());
			}
			break;
		case goodsListMsg:
			respGoodsList = (GoodsListInfo) msg.obj;
			if (respGoodsList.isSuccess()) {
				// The first page sets the total and replaces the list, e.g. count "25" gives
				// totalCount 25 and the label "25"; count must be a decimal integer string for
				// parseInt.
				if (offset == 0) {
					totalCount = Integer.parseInt(respGoodsList.data.count);
					projNumView.setText(respGoodsList.data.count);
					goodsList.clear();
				}
				// Later pages only append to the existing list.
				goodsList.addAll(respGoodsList.data.list);
				refreshGoodsList();
			} else {
				showToast(respGoodsList.getMsg());
			}
			// Called after both success and failure.
			scheduleRefresh();
			break;
		case 160:
			StoreTechResp resp = (StoreTechResp) msg.obj;
			if (resp.isSuccess()) {
				if (resp.data != null) {
					// Concatenating with "" turns the count into text for the label.
					techNumView.setText(resp.data.count + "");
					techList = resp.data.list;
					showTechs();
				}
			} else {
				showToast(resp.getMsg());
			}
			break;
		}
	}

	@Override
	public void loadData(int offset) {
		super.loadData(offset);
		// A fresh load also refreshes the header and technicians; later pages fetch only goods.
		if (offset == 0) {
			requestShopDetail();
			requestTechs();
		}
		// Asks for pageSize goods of this shop starting at offset, with fixed type filters.
		GetMeirProjListReq req = new GetMeirProjListReq();
		req.offset = offset;
		req.count = pageSize;
		req.type = 0;
		req.sid = shopId;
		req.groupon_type = 3;
		req.product_type = 0;
		appConfig.getGoodsList(uiHandler, goodsListMsg, req);
	}
}

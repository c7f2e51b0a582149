/*
 * Lets the user pick a beauty store from a paged, searchable list, filtered by sort order, area,
 * service type and delivery type. onCreate reads the intent filters, starts Baidu locating and
 * requests the area list. The store list first loads from onReceiveLocation through searchStores.
 * loadData builds each store request from the current keyword, coordinates, sort and area.
 * handleMessage replaces or appends store results and rebuilds the area panel's adapter.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.request.meir.GetAreaReq;
import com.telsazo.beautifulfan.request.meir.GetNearStoreListReq;
import com.telsazo.beautifulfan.response.meir.AreaListInfo;
import com.telsazo.beautifulfan.response.meir.NearStoreListInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择美容店
 */
public class StoreSelectActivity extends XListPagedActivity implements BDLocationListener {

	double longitude;

	double latitude;

	/**
	 * After onReceiveLocation this is true only when the fix returned a city name; loadData sends
	 * coordinates only while it is true.
	 */
	boolean hasLocation;

	/**
	 * City from the fix with "市" removed, so "X市" becomes "X"; empty when the fix has no city.
	 */
	String city;

	EditText searchEdit;

	ImageView searchButton;

	NearStoreAdapter listAdapter;

	View[] sortViews = new View[3];

	TextView[] sortTexts = new TextView[3];

	View sortPanel, storePanel, storeShadow;

	ListView storeListView;

	List<AreaListInfo.AreaItemInfo> areas = new ArrayList<AreaListInfo.AreaItemInfo>();

	StoreAreaAdapter areaAdapter;

	AreaListInfo.AreaItemInfo allAreaItem;

	String areaId;

	String cityId;

	/**
	 * From the "serv_id" extra; sent in both the area and store requests only when it is
	 * non-empty.
	 */
	String servId;// 服务类型

	/**
	 * From the "delivery_type" extra; added to store requests only when it is non-empty.
	 */
	private String deliveryType;// 配送类型

	LayoutInflater inflater;

	private final int WHAT_STORE_LIST = 1;

	private final int WHAT_DETAIL = 2;

	private final int WHAT_AREA_LIST = 5;

	List<NearStoreListInfo.NearStoreItemInfo> nearStores = new ArrayList<NearStoreListInfo.NearStoreItemInfo>();

	/**
	 * Called on every successful area reply, so a fresh adapter replaces the previous one.
	 */
	private void initAdapter() {
		areaAdapter = new StoreAreaAdapter(this);
		storeListView.setAdapter(areaAdapter);
	}

	/**
	 * 排序方式
	 */
	private final String SORT_HOT = "hot";

	private final String SORT_RANGE = "range";

	private final String SORT_SCORE = "score";

	/**
	 * Starts as range, matching the first sort tab that initSortViews marks selected.
	 */
	private String sort = SORT_RANGE;

	/**
	 * 设置排序
	 *
	 * 0 -> range
	 * 1 -> hot
	 * 2 -> score
	 */
	final void setSort(int pos) {
		// A pos outside 0 to 2 keeps the current sort but still resets paging.
		switch (pos) {
			case 0 :
				sort = SORT_RANGE;
				break;
			case 1 :
				sort = SORT_HOT;
				break;
			case 2 :
				sort = SORT_SCORE;
				break;
		}
		resetPaging();
	}

	/** 排序 */
	private void initSortViews() {
		// The first tab starts selected to match the default range sort. Each tab view's listener
		// carries its index 0 to 2 in array order.
		sortTexts[0].setSelected(true);

		for (int i = 0; i < sortViews.length; i++) {
			sortViews[i].setOnClickListener(new TabClickListener(this, i));
		}
	}

	private void initSearch() {
		searchEdit.setOnKeyListener(new SearchKeyListener(this)); // 设置键盘响应事件
		searchEdit.addTextChangedListener(new SearchTextWatcher(this)); // 监听文本框内容
	}

	private void loadAreas() {
		// Created before the request is sent, because the area reply handler writes its count into
		// this item.
		allAreaItem = new AreaListInfo().new AreaItemInfo();
		allAreaItem.area_id = null;
		allAreaItem.area_name = "全部";

		GetAreaReq areaReq = new GetAreaReq();

		if (StringUtils.isNotEmpty(servId)) {
			areaReq.service_id = servId;
		}
		appConfig.getAreaList(uiHandler, WHAT_AREA_LIST, areaReq);
	}

	private void showPanel(View panel) {
		// Slides the panel from one measured height above its place down to 0 over 300 ms.
		ObjectAnimator.ofFloat(panel, "translationY", new float[]{-panel.getMeasuredHeight(), 0.0f}).setDuration(300)
				.start();
	}

	private void hidePanel(View panel) {
		ObjectAnimator panelOut = ObjectAnimator.ofFloat(panel, "translationY", new float[]{0.0f,
				-panel.getMeasuredHeight()}).setDuration(300);
		panelOut.start();
		// The listener is added after start; it receives the panel when the slide up ends.
		panelOut.addListener(new FadeOutListener(this, panel));
	}

	private void showStorePanel() {
		// Made visible first so that the panel is drawn during the slide.
		storePanel.setVisibility(View.VISIBLE);
		showPanel(storePanel);
		showShadow(storeShadow);
		storeShadow.setClickable(true);
	}

	final void hideStorePanel() {
		hidePanel(storePanel);
		disShadow(storeShadow);
		storeShadow.setClickable(false);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case WHAT_STORE_LIST :
				NearStoreListInfo replyStores = (NearStoreListInfo) msg.obj;
				if (replyStores.isSuccess()) {
					// Integer.parseInt throws if count is null or not a plain integer.
					totalCount = Integer.parseInt(replyStores.data.count);
					// A reply for offset 0 replaces nearStores; later offsets append, so an empty
					// later page leaves the list as it was.
					if (CollectionUtils.isNotEmpty(replyStores.data.list)) {
						// The first page replaces the list and later pages append. An empty reply
						// clears the list only on the first page.
						if (offset == 0) {
							nearStores.clear();
						}
						nearStores.addAll(replyStores.data.list);
						refreshAdapter();
					} else {
						if (offset == 0) {
							nearStores.clear();
						}
						refreshAdapter();
					}
				} else {
					showToast(replyStores.getMsg());
				}
				// Runs after success and failure alike.
				scheduleRefresh();
				break;
			case WHAT_AREA_LIST :
				AreaListInfo replyAreas = (AreaListInfo) msg.obj;
				if (replyAreas.isSuccess()) {
					// Rebuilt each time: allAreaItem first, carrying the reply's overall count,
					// then the returned areas.
					areas.clear();

					allAreaItem.count = replyAreas.data.count;
					areas.add(allAreaItem);

					if (CollectionUtils.isNotEmpty(replyAreas.data.list)) {
						areas.addAll(replyAreas.data.list);
					}

					// This always holds, because allAreaItem was just added.
					if (CollectionUtils.isNotEmpty(areas)) {
						initAdapter();
					}
				} else {
					showToast(replyAreas.getMsg());
				}
				break;
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		dismissLoading();
		longitude = location.getLongitude();
		latitude = location.getLatitude();
		// This result is always overwritten by the city check below. A missing city zeroes the
		// coordinates and clears hasLocation, and any city sets hasLocation true.
		if (longitude < 0 || longitude > 180)
			hasLocation = false;
		else
			hasLocation = true;
		if (StringUtils.isEmpty(location.getCity())) {
			city = "";
			longitude = 0;
			latitude = 0;
			hasLocation = false;
		} else {
			city = location.getCity().replace("市", "");
			hasLocation = true;
		}
		// This call starts the first store load, now with or without coordinates.
		searchStores();

		// Stopped after the first fix; the null makes the started check in onDestroy skip it.
		if (locationClient != null) {
			locationClient.stop();
			locationClient = null;
		}
	}

	@Override
	public void loadData(int offset) {
		super.loadData(offset);

		final GetNearStoreListReq req = new GetNearStoreListReq();
		// The keyword is re-read on every request, so each page uses the current text. An
		// all-space entry sends no keyword.
		final String keyword = searchEdit.getText().toString().trim();
		if (StringUtils.isNotEmpty(keyword)) {
			req.keyword = keyword;
		}
		if (hasLocation) {
			req.longitude = String.valueOf(longitude);
			req.latitude = String.valueOf(latitude);
		}
		req.offset = offset;
		req.count = pageSize;
		req.sort = sort;
		req.areaId = areaId;
		if (StringUtils.isNotEmpty(servId)) {
			req.service_id = servId;
		}

		if (StringUtils.isNotEmpty(deliveryType)) {
			req.delivery_type = deliveryType;
		}

		appConfig.getNearStore(uiHandler, WHAT_STORE_LIST, req);
	}

	@Override
	public void refresh() {
		sortPanel = findViewById(R.id.shop_choose_type_view);
		storeTypeText = (TextView) findViewById(R.id.shop_choose_type_text);
		storePanel = findViewById(R.id.shopmeir_sq_layout);
		storeListView = (ListView) findViewById(R.id.shopmeir_sq_listview);
		storeShadow = findViewById(R.id.shopmeir_shadow);

		sortPanel.setOnClickListener(this);
		storeShadow.setOnClickListener(this);
		// Starts INVISIBLE so that the first tap on the sort view opens the panel, since onClick
		// opens only from INVISIBLE.
		storePanel.setVisibility(View.INVISIBLE);

		searchEdit = (EditText) findViewById(R.id.menu_select_searchedit);
		searchButton = (ImageView) findViewById(R.id.menu_select_searchbtn);
		listView = (XListView) findViewById(R.id.store_select_list);
		listAdapter = new NearStoreAdapter(this);

		sortViews[0] = findViewById(R.id.shop_sortType_view1);
		sortViews[1] = findViewById(R.id.shop_sortType_view2);
		sortViews[2] = findViewById(R.id.shop_sortType_view3);
		sortTexts[0] = (TextView) findViewById(R.id.shop_sortType_text1);
		sortTexts[1] = (TextView) findViewById(R.id.shop_sortType_text2);
		sortTexts[2] = (TextView) findViewById(R.id.shop_sortType_text3);

		listView.setAdapter(listAdapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		searchButton.setOnClickListener(this);

		listView.requestFocus();// 让ListView获得焦点
		initSearch();
		initSortViews();
	}

	TextView storeTypeText;

	int animType;

	@Override
	public int getCount() {
		return R.layout.activity_store_select;
	}

	@Override
	public void onBack(View v) {
		// anim_type 0 uses the base back handling and 1 finishes with a fade-and-slide-up exit;
		// any other value does nothing on back.
		switch (animType) {
			case 0 :
				super.onBack(v);
				break;
			case 1 :
				this.finish();
				overridePendingTransition(R.anim.push_alpha_in,
						R.anim.push_top_out);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.shop_choose_type_view : {
				// Opens only from INVISIBLE; any other visibility closes the panel.
				if (storePanel.getVisibility() == View.INVISIBLE)
					showStorePanel();
				else
					hideStorePanel();
				break;
			}

			case R.id.shopmeir_shadow : {
				hideStorePanel();
				break;
			}

			case R.id.menu_select_searchbtn : {
				// Restarts paging; loadData then picks up the current search text.
				resetPaging();
				break;
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so that animateEnter is already false when the base class
		// starts.
		animType = getIntent().getIntExtra("anim_type", 0);

		if (animType == 1) {
			animateEnter = false;
		}

		// The client must exist before locating starts below.
		initLocationClient();
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);

		fromActivity = getIntent().getStringExtra("fromAc");
		servId = getIntent().getStringExtra("serv_id");// 获取服务类型
		deliveryType = getIntent().getStringExtra("delivery_type");

		// Locating and the area request start together. The store list first loads from the
		// location callback through searchStores.
		showLoadingWithText("正在定位...");
		startLocationRequest();
		showLoading();
		locationClient.start();

		loadAreas();
	}

	@Override
	protected void onDestroy() {
		// The client is released only while it is still started. After the first fix it is already
		// null, so this block is skipped.
		super.onDestroy();

		if (locationClient != null && locationClient.isStarted()) {
			locationClient.unRegisterLocationListener(this);
			locationClient.stop();
			locationClient = null;
		}
	}

	String fromActivity;

	public void searchStores() {
		resetPaging();
	}

	public void refreshAdapter() {
		updatePageState();
		listAdapter.notifyDataSetChanged();
	}
}

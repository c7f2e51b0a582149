/*
 * Shows two paged lists in one screen: nearby beauty shops and beauticians, held in a ViewPager
 * and switched by a two-button RadioGroup whose bottom indicator slides between the tabs. loadData
 * and loadData2 send requests through appConfig with uiHandler and a WHAT_ code. handleMessage
 * receives each reply, fills shops, beauticians or areas, and refreshes the matching adapter. Shop
 * requests carry coordinates from the Baidu LocationClient once onReceiveLocation has accepted a
 * fix, and that callback restarts shop paging. Filter panels slide in from above with a shadow,
 * and the panel that opens or closes is chosen by the checked tab, not by the clicked view.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.telsazo.beautifulfan.listing.DualListActivity;
import com.telsazo.beautifulfan.request.meir.GetAreaReq;
import com.telsazo.beautifulfan.request.meir.GetNearStoreListReq;
import com.telsazo.beautifulfan.request.meir.GetTeacherListReq;
import com.telsazo.beautifulfan.response.meir.AreaListInfo;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.response.meir.BeaticianListInfo;
import com.telsazo.beautifulfan.response.meir.NearStoreListInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.widget.LoadMoreListener;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class ShopMeirActivity extends DualListActivity
		implements
			RadioGroup.OnCheckedChangeListener,
			BDLocationListener,
			LoadMoreListener {

	/**
	 * Created in initLocationClient before super.onCreate; set to null after the first fix in
	 * onReceiveLocation, or in onDestroy.
	 */
	public com.baidu.location.LocationClient locationClient;

	double longitude;

	double latitude;

	/**
	 * True only when the last fix had a longitude between 0 and 180 inclusive; when false,
	 * loadData sends no coordinates.
	 */
	boolean hasLocation;

	/**
	 * X offset the indicator animation starts from. It is kept in step with the checked tab after
	 * every check change, so the next slide begins where the last one ended.
	 */
	private float lastIndicatorOffset;

	int initialPage;

	private RadioGroup typeRadioGroup;

	private ImageView bottomIndicator;

	private ViewPager pager;

	ArrayList<View> pages;

	NearStoreListAdapter storeAdapter;

	BeauticianListAdapter2 beauticianAdapter;

	AreaListAdapter areaAdapter;

	AreaListAdapter2 techAreaAdapter;

	View[] sortViews = new View[3];

	TextView[] sortTexts = new TextView[3];

	View[] techSortViews = new View[3];

	TextView[] techSortTexts = new TextView[3];

	/**
	 * Half of 160dp in pixels; the second tab's indicator position. For example, at density 2 this
	 * is 320 / 2 = 160.
	 */
	float indicatorWidth;

	LayoutInflater inflater;

	ListView shopList;

	View shopHeader;

	View shopPanel, shopShadow;

	TextView shopSortText;

	View shopSortLayout;

	ListView techList;

	View techSortLayout;

	View techPanel, techShadow;

	TextView techSortText;

	/**
	 * Synthetic first entry of areas with a null area_id, standing for every area; its counts are
	 * copied from each area reply.
	 */
	AreaListInfo.AreaItemInfo allAreaItem;

	String areaId, techAreaId;

	private final int WHAT_SHOP_LIST = 1;

	private final int WHAT_TECH_LIST = 2;

	private final int WHAT_SHOP_DETAIL = 3;

	private final int WHAT_TECH_DETAIL = 4;

	private final int WHAT_AREA_LIST = 5;

	RadioButton[] typeButtons = new RadioButton[2];

	List<NearStoreListInfo.NearStoreItemInfo> shops = new ArrayList<NearStoreListInfo.NearStoreItemInfo>();

	List<BeaticianInfo> beauticians = new ArrayList<BeaticianInfo>();

	List<AreaListInfo.AreaItemInfo> areas = new ArrayList<AreaListInfo.AreaItemInfo>();

	/**
	 * The page state is updated before the adapter is notified, so both see the same shops list.
	 */
	private void refreshShops() {
		updatePageState();
		storeAdapter.notifyDataSetChanged();
	}

	private void refreshBeauticians() {
		updatePageState2();
		beauticianAdapter.notifyDataSetChanged();
	}

	/**
	 * Runs on every successful area reply, so fresh adapters replace any bound earlier.
	 */
	private void bindAdapters() {
		areaAdapter = new AreaListAdapter(this);
		techAreaAdapter = new AreaListAdapter2(this);
		shopList.setAdapter(areaAdapter);
		techList.setAdapter(techAreaAdapter);
	}

	private void showFilterPanel() {
		// The panel is picked from the checked tab. A click on either choose-type view therefore
		// acts on the panel of the page currently shown.
		final int id = typeRadioGroup.getCheckedRadioButtonId();
		switch (id) {
			case R.id.circle_type_btn1 :
				// The panel is made visible before the slide so that it is drawn while it moves.
				shopPanel.setVisibility(View.VISIBLE);
				showPanel(shopPanel);
				showShadow(shopShadow);
				shopShadow.setClickable(true);
				break;
			case R.id.circle_type_btn2 :
				techPanel.setVisibility(View.VISIBLE);
				showPanel(techPanel);
				showShadow(techShadow);
				techShadow.setClickable(true);
				break;
		}
	}

	final void hideFilterPanel() {
		final int id = typeRadioGroup.getCheckedRadioButtonId();
		switch (id) {
		case R.id.circle_type_btn1:
			hidePanel(shopPanel);
			disShadow(shopShadow);
			shopShadow.setClickable(false);
			break;
		case R.id.circle_type_btn2:
			hidePanel(techPanel);
			disShadow(techShadow);
			techShadow.setClickable(false);
			break;
		}
	}

	/**
	 * Returns 0 for the first tab and indicatorWidth for the second; any other id, including none
	 * checked (-1), gives 0.
	 */
	private float currentIndicatorOffset() {
		final int id = typeRadioGroup.getCheckedRadioButtonId();
		float offset = 0;
		switch (id) {
			case R.id.circle_type_btn2 :
				offset = indicatorWidth;
				break;
		}
		return offset;
	}

	private void moveIndicator(float toX) {
		// Skips a zero-length slide, which would otherwise restart the animation in place.
		if (toX == lastIndicatorOffset)
			return;

		AnimationSet set = new AnimationSet(true);
		// View animation moves only the drawing, so fillAfter keeps the indicator at toX after the
		// 100 ms slide. Example: going from the first tab to the second animates 0 to
		// indicatorWidth.
		TranslateAnimation animation = new TranslateAnimation(lastIndicatorOffset, toX, 0, 0);
		set.addAnimation(animation);
		set.setFillBefore(true);
		set.setFillAfter(true);
		set.setDuration(100);
		bottomIndicator.startAnimation(set);
	}

	private void showPanel(View panel) {
		// Slides the panel from one full measured height above its place down to 0 over 300 ms.
		ObjectAnimator.ofFloat(panel, "translationY", new float[]{-panel.getMeasuredHeight(), 0.0f}).setDuration(300).start();
	}

	private void hidePanel(View panel) {
		ObjectAnimator panelOut = ObjectAnimator.ofFloat(panel, "translationY", new float[]{0.0f, -panel.getMeasuredHeight()}).setDuration(300);
		panelOut.start();
		// The listener is added after start; it receives the panel when the 300 ms slide back up
		// ends.
		panelOut.addListener(new SortAnimatorListener(this, panel));
	}

	/**
	 * 设置美容院的排序方式
	 *
	 * @param id 排序类型
	 *           0 -> range
	 *           1 -> hot
	 *           2 -> score
	 */
	final void setShopSort(int id) {
		// An id outside 0 to 2 leaves shopSort as it was, but paging is still reset.
		switch (id) {
			case 0 :
				shopSort = SHOP_SORT_RANGE;
				break;
			case 1 :
				shopSort = SHOP_SORT_HOT;
				break;
			case 2 :
				shopSort = SHOP_SORT_SCORE;
				break;
		}
		resetPaging();
	}

	/**
	 * 设置美容师的排序方式
	 *
	 * @param id 排序类型
	 *           0 -> range
	 *           1 -> hot
	 *           2 -> score
	 */
	final void setTechSort(int id) {
		// Same numbering as setShopSort; an unknown id keeps techSort and still resets the second
		// list's paging.
		switch (id) {
			case 0 :
				techSort = TECH_SORT_RANGE;
				break;
			case 1 :
				techSort = TECH_SORT_HOT;
				break;
			case 2 :
				techSort = TECH_SORT_SCORE;
				break;
		}
		resetPaging2();
	}

	private void initPages() {
		// AreaItemInfo is an inner class, so an AreaListInfo instance is needed to create it.
		allAreaItem = new AreaListInfo().new AreaItemInfo();
		allAreaItem.area_id = null;
		allAreaItem.area_name = "全部";

		pages = new ArrayList<View>();
		// Page order is fixed: index 0 is the shop layout and index 1 the beautician layout,
		// matching the pager positions used in onCheckedChanged.
		pages.add(getLayoutInflater().inflate(R.layout.shopmeir_shop_layout, null));
		pages.add(getLayoutInflater().inflate(R.layout.shopmeir_beautician_layout, null));
		pager.setAdapter(new ShopMeirPagerAdapter(this));

		// refresh attaches the RadioGroup listener before this runs, so checking the first button
		// goes through onCheckedChanged.
		typeButtons[0].setChecked(true);
		pager.setCurrentItem(0);

		// Syncs the animation start point with the tab that is now checked.
		lastIndicatorOffset = currentIndicatorOffset();
	}

	/**
	 * These strings are sent as req.sort. Shop and beautician sorts use the same three values.
	 */
	private final String TECH_SORT_HOT = "hot";

	private final String TECH_SORT_RANGE = "range";

	private final String TECH_SORT_SCORE = "score";

	private final String SHOP_SORT_HOT = "hot";

	private final String SHOP_SORT_RANGE = "range";

	private final String SHOP_SORT_SCORE = "score";

	/**
	 * Both lists start sorted by range; setShopSort and setTechSort change the values.
	 */
	private String shopSort = SHOP_SORT_RANGE;

	private String techSort = TECH_SORT_RANGE;

	Handler handler5 = new ShopMeirHandler(this);

    @Override
    public void initLocationClient() {
        locationClient = new com.baidu.location.LocationClient(getApplicationContext());
        locationClient.registerLocationListener(this);
    }

    @Override
    public void startLocationRequest() {
        // Only configures the client: high accuracy, gcj02 coordinates, a 5000 ms scan span and
        // address lookup. Locating begins when locationClient.start() is called, as in
        // startLocating.
        com.baidu.location.LocationClientOption option = new com.baidu.location.LocationClientOption();
        option.setLocationMode(com.baidu.location.LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("gcj02");// 坐标系
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each tab moves the indicator and the pager together: first tab to offset 0 and page 0,
		// second tab to indicatorWidth and page 1.
		if (checkedId == R.id.circle_type_btn1) {
			moveIndicator(0);
			pager.setCurrentItem(0);
		} else if (checkedId == R.id.circle_type_btn2) {
			moveIndicator(indicatorWidth);
			pager.setCurrentItem(1);
		}
		// Updated after moveIndicator, which needs the old offset as its starting point.
		lastIndicatorOffset = currentIndicatorOffset();
	}

	final void requestAreas() {
		GetAreaReq req = new GetAreaReq();
		// The reply comes back to handleMessage as WHAT_AREA_LIST.
		appConfig.getAreaList(uiHandler, WHAT_AREA_LIST, req);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case WHAT_SHOP_LIST :
				NearStoreListInfo replyShops = (NearStoreListInfo) msg.obj;
				if (replyShops.isSuccess()) {
					// Integer.parseInt throws if count is null or not a plain integer.
					totalCount = Integer.parseInt(replyShops.data.count);
					// On a reply for offset 0 the old shops are cleared. Later offsets append, so
					// an empty later page leaves the list unchanged.
					if (CollectionUtils.isNotEmpty(replyShops.data.list)) {
						// The first page (offset 0) replaces the list, and later pages append to
						// it. An empty reply clears the list only on the first page.
						if (offset == 0)
							shops.clear();
						shops.addAll(replyShops.data.list);
						refreshShops();
					} else {
						if (offset == 0)
							shops.clear();
						refreshShops();
					}
				} else
					showToast(replyShops.getMsg());
				// Runs after success and failure alike.
				scheduleRefresh();
				break;
			case WHAT_TECH_LIST :
				BeaticianListInfo replyTechs = (BeaticianListInfo) msg.obj;
				if (replyTechs.isSuccess()) {
					// Unlike the shop list, the total is taken only from the first page. Later
					// pages just append their items.
					if (offset2 == 0) {
						totalCount2 = Integer.parseInt(replyTechs.data.count);
						beauticians.clear();
					}

					beauticians.addAll(replyTechs.data.list);
					refreshBeauticians();
				} else
					showToast(replyTechs.getMsg());
				scheduleRefresh2();
				break;
			case WHAT_AREA_LIST :
				AreaListInfo replyAreas = (AreaListInfo) msg.obj;
				if (replyAreas.isSuccess()) {
					// The list is rebuilt from scratch. allAreaItem goes first with the reply's
					// overall count and tech_count, then the reply's areas, so three returned
					// areas give four entries.
					areas.clear();

					allAreaItem.count = replyAreas.data.count;
					allAreaItem.tech_count = replyAreas.data.tech_count;
					areas.add(allAreaItem);

					if (CollectionUtils.isNotEmpty(replyAreas.data.list))
						areas.addAll(replyAreas.data.list);

					// This always holds, because allAreaItem was just added; every successful
					// reply rebinds the adapters.
					if (CollectionUtils.isNotEmpty(areas))
						bindAdapters();
				} else
					showToast(replyAreas.getMsg());
				break;
		}
	}

    @Override
    public void onReceiveLocation(BDLocation location) {
        dismissLoading();
        longitude = location.getLongitude();
        latitude = location.getLatitude();
	    // A longitude outside 0 to 180 marks the fix as unusable. For example, -1.5 gives
	    // hasLocation false, and loadData then sends no coordinates.
	    if (longitude < 0 || longitude > 180)
		    hasLocation = false;
	    else
		    hasLocation = true;
	    // Only shop paging is restarted; the beautician list sends no coordinates.
	    resetPaging();

		// Stopping after the first fix means the 5000 ms scan span never delivers a second
		// callback. The null also prevents a second stop in onDestroy.
		if (locationClient != null) {
			locationClient.stop();
			locationClient = null;
		}
    }

	@Override
	public void reportTheme(int state) {

	}

	@Override
	public void loadData(int offset) {
		// offset and pageSize come from the base class. shopSort and areaId add the user's current
		// filters.
		super.loadData(offset);

		final GetNearStoreListReq req = new GetNearStoreListReq();
		if (hasLocation) {
			req.longitude = String.valueOf(longitude);
			req.latitude = String.valueOf(latitude);
		}
		req.offset = offset;
		req.count = pageSize;
		req.sort = shopSort;
		req.areaId = areaId;

		appConfig.getNearStore(uiHandler, WHAT_SHOP_LIST, req);
	}

	/**
	 * The options must be set before locationClient.start(), and the client must still be
	 * non-null, which only holds before the first fix.
	 */
	public void startLocating() {
		showLoadingWithText("正在定位...");
		startLocationRequest();
        showLoading();
        locationClient.start();
	}

	@Override
	public void loadData2(int offset) {
		// Beautician requests carry no coordinates, only sort, area and paging.
		super.loadData2(offset);

		final GetTeacherListReq req = new GetTeacherListReq();
		req.sort = techSort;
		req.areaId = techAreaId;
		req.offset = offset;
		req.count = pageSize;

		appConfig.getBeauticianList(uiHandler, WHAT_TECH_LIST, req);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// A choose-type view opens its panel only when that panel is INVISIBLE and closes it in
		// any other state. A shadow tap always closes.
		switch (v.getId()) {
			case R.id.shop_choose_type_view:
				if (shopPanel.getVisibility() == View.INVISIBLE)
					showFilterPanel();
				else
					hideFilterPanel();
				break;
			case R.id.tech_choose_type_view:
				if (techPanel.getVisibility() == View.INVISIBLE)
					showFilterPanel();
				else
					hideFilterPanel();
				break;
			case R.id.shopmeir_shadow:
			case R.id.shopmeir_beautician_shadow:
				hideFilterPanel();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The location client exists before the base class's onCreate runs.
		initLocationClient();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The client is stopped and released before the base teardown.
		if (locationClient != null) {
			locationClient.stop();
			locationClient = null;
		}
		super.onDestroy();
	}

	@Override
	public void refresh() {
		// The "page" intent extra chooses the starting tab and defaults to 0.
		initialPage = getIntent().getIntExtra("page", 0);

		inflater = LayoutInflater.from(this);

		indicatorWidth = DisplayUtils.dp2px(160, this) / 2;

		typeRadioGroup = (RadioGroup) findViewById(R.id.circle_type_radioGroup);
		typeButtons[0] = (RadioButton) findViewById(R.id.circle_type_btn1);
		typeButtons[1] = (RadioButton) findViewById(R.id.circle_type_btn2);
		pager = (ViewPager) findViewById(R.id.pager);
		bottomIndicator = (ImageView) findViewById(R.id.circle_type_bottomimg);

		// A limit of 2 keeps both pages attached, so switching tabs does not rebuild either list.
		pager.setOffscreenPageLimit(2);

		// Registered before initPages so that its setChecked call reaches onCheckedChanged.
		typeRadioGroup.setOnCheckedChangeListener(this);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		initPages();
		// Overrides the page 0 that initPages selected when the intent asks for another page.
		pager.setCurrentItem(initialPage);
	}

	@Override
	public int getCount() {
		return R.layout.activity_shopmeir;
	}
}

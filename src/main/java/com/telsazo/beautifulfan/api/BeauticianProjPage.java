/*
 * Drives a paged goods list. Views come from an ItemViewProvider, and each loadData builds a
 * request from the current filter, category, sort and search keyword. Replies arrive at
 * handleResult with code 1 for list pages and code 2 for cart additions. Sort taps reach
 * setSortType through SortTypeClickListener and SortMessageHandler, category picks return through
 * setCategory, and Enter in the search box goes through SearchKeyListener. When mode is not -1,
 * vertical drags on the list slide the title area and the list together. init must run before any
 * listener or load, since it creates the views and the flyAnimator.
 */
package com.telsazo.beautifulfan.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFloat;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.TouchInterceptor;
import com.telsazo.beautifulfan.callback.ItemViewProvider;
import com.telsazo.beautifulfan.callback.ViewProvider;
import com.telsazo.beautifulfan.listing.XListPager;
import com.telsazo.beautifulfan.page.meir.ProjTypeActivity;
import com.telsazo.beautifulfan.request.meir.AddCartBuyReq;
import com.telsazo.beautifulfan.request.meir.GetMeirProjListReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.GoodsListInfo;
import com.telsazo.beautifulfan.response.meir.GoodsListInfo.GoodsListItemInfo;
import com.telsazo.beautifulfan.response.meir.ServiceCategoryListInfo;
import com.telsazo.beautifulfan.response.meir.ServiceCategoryListInfo.ServiceCategoryInfo;
import com.telsazo.beautifulfan.util.FlyAnimator;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.util.ToastHelper;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import cn.lorrenia.android.image.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BeauticianProjPage extends XListPager implements View.OnClickListener, Animator.AnimatorListener{
	Context context;
	ImageLoader imageLoader;

	private MyApplication app;
	private Window window;
	/**
	 * Created in init and used by AddCartClickListener for every accepted cart tap.
	 */
	FlyAnimator flyAnimator;
	/**
	 * Replaced with a new image view on each accepted cart tap.
	 */
	ImageView flyImage;
	private ImageView searchBtn;
	ImageView sortArrowImg;
	/**
	 * Target of the flying cart image; tapping it calls actionCallback.onRefresh.
	 */
	ButtonFloat floatButton;
	ToastHelper toaster;
	
	private final int pageFirst = 1;
	private final int pageSecond = 2;
	private final int pageThird = 1;
	
	private TextView couponInfoText;
	private ProjListAdapter adapter;
	/**
	 * Backing data read directly by ProjListAdapter. A first-page result clears it, and later
	 * pages append to it.
	 */
	List<GoodsListItemInfo> goodsList = new ArrayList<GoodsListItemInfo>();
	private int mode;				// -1 时没有顶部搜索栏
	private int type;
	private int productType;
	private int grouponType;
	private String couponId;		// 优惠券id
	/**
	 * Recomputed at every loadData, and null means no keyword filter is sent.
	 */
	String keyword;

	private Handler handler2; 		// 接收请求结果的Handler
	
	/**
	 * Computed lazily at the first touch, because view heights are zero before layout; it is
	 * recomputed while it stays zero.
	 */
	private int headerHeight;		// 列表高度 + titleLayout.getHeight()
	/**
	 * Set to 1 when the title slides back in and 0 when it slides away.
	 */
	private int headerState;
	private View topLayout;
	private View titleLayout;
	
	private View typeLayout;		// 分类栏
	private View typeSelectView;
	private TextView typeSelectText;
	
	/**
	 * Synthetic "all" category with id "0", which setFilter uses to reset the category.
	 */
	private ServiceCategoryInfo allCategory;
	/**
	 * Category "0" stands for all categories and is sent as req.category.
	 */
	private String category = "0";
	/**
	 * Indices match setSortType: 0 default order, 1 hot, 2 score, 3 price with a direction arrow.
	 */
	private View[] sortViews = new View[4];
	TextView[] sortTexts = new TextView[4];
	private final String sortHot = "hot";
	private final String sortScore = "score";
	private final String sortPriceMax = "price_max";
	private final String sortPriceMin = "price_min";
	/**
	 * Null keeps the server's default order.
	 */
	private String sort = null;	 
	
	EditText searchEdit;
	
	/**
	 * Starts false while the title is shown and flips to true once the title has slid away; each
	 * animation toggles it.
	 */
	private boolean headerVisible = false;
	/**
	 * Set true when a slide starts and cleared when the topLayout animator ends.
	 */
	private boolean animating = false;
	private float lastX = 0;
	private float lastY = 0;
	private boolean scrollingDown = false;
	private boolean scrollingUp = false;
	private TouchInterceptor touchListener;

	/**
	 * Elapsed-realtime of the last accepted cart tap; it starts at 0, so the first tap passes the
	 * 600 ms check.
	 */
	long lastClickTime;

	private ItemViewProvider viewFinder;
	private ViewProvider actionCallback;
	
	/**
	 * Only stores collaborators and builds allCategory; the inherited loader field is assigned
	 * here.
	 */
	public BeauticianProjPage(Context ctx, ImageLoader imgLoader, BeautyApi loader, MyApplication app, 
											Window window, Handler handler,
											ItemViewProvider viewFinder, ViewProvider callback)
	{		
		this.context = ctx;
		this.imageLoader = imgLoader;
		this.loader = loader;
		this.app = app;
		this.window = window;
		this.handler2 = handler;
		this.viewFinder = viewFinder;
		this.actionCallback = callback;
		
		this.toaster = new ToastHelper(ctx);
		
		// ServiceCategoryInfo is an inner class, so an outer list object is made just to construct
		// it.
		allCategory = (new ServiceCategoryListInfo()).new ServiceCategoryInfo();
		allCategory.id = "0";
		allCategory.title = "全部";
	}
	
	/**
	 * Mode -1 skips the top layout, the coupon text, the search box and the drag handling.
	 */
	public void init(int mode) {
		this.mode =  mode;	
		flyAnimator = new FlyAnimator(app, context, window);
		if (mode == -1) {
			initViews();
			initSortViews();
		}else {
			topLayout = viewFinder.getItemView(R.id.proj_ms_top_layout);
			couponInfoText = (TextView) viewFinder.getItemView(R.id.proj_ms_top_coupon_infoTv);

			titleLayout = viewFinder.getItemView(R.id.proj_ms_title_layout);
			searchEdit = (EditText) viewFinder.getItemView(R.id.menu_select_searchedit);
			searchBtn = (ImageView) viewFinder.getItemView(R.id.menu_select_searchbtn);
			searchEdit.setHint("请输入商品");
			searchEdit.setHintTextColor(context.getResources().getColor(R.color.gray));
			initViews();
			// touchListener is created inside initViews, so that call must come first; the cast
			// holds because ProjTouchListener implements OnTouchListener.
			listView.setOnTouchListener((View.OnTouchListener) touchListener);
			initSearch();
			initSortViews();
		}
	}
	
	/**
	 * Collects the sort tabs, the category bar, the floating button and the list, then attaches
	 * the adapter and creates the touch listener.
	 */
	private void initViews(){
		sortViews[0] = viewFinder.getItemView(R.id.proj_sortType_view_rec);
		sortViews[1] = viewFinder.getItemView(R.id.proj_sortType_view1);
		sortViews[2] = viewFinder.getItemView(R.id.proj_sortType_view2);
		sortViews[3] = viewFinder.getItemView(R.id.proj_sortType_view3);

		sortTexts[0] = (TextView) viewFinder.getItemView(R.id.proj_sortType_text_rec);
		sortTexts[1] = (TextView) viewFinder.getItemView(R.id.proj_sortType_text1);
		sortTexts[2] = (TextView) viewFinder.getItemView(R.id.proj_sortType_text2);
		sortTexts[3] = (TextView) viewFinder.getItemView(R.id.proj_sortType_text3);

		sortArrowImg = (ImageView)viewFinder.getItemView(R.id.proj_sortType_img3);
		
		typeLayout = viewFinder.getItemView(R.id.proj_type_layout);
		typeSelectView = viewFinder.getItemView(R.id.proj_type_select_view);
		typeSelectText = (TextView) viewFinder.getItemView(R.id.proj_type_select_tv);
		typeSelectView.setOnClickListener(this);

		floatButton = (ButtonFloat)actionCallback.getFloatView();
		listView = (XListView) viewFinder.getItemView(R.id.beautician_listview);		
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		adapter = new ProjListAdapter(this, context);
		listView.setAdapter(adapter);
		
		imageLoader.setLoadingBitmap((Bitmap)null);
		floatButton.setOnClickListener(this);
		initTouchListener();
	}

	private void initTouchListener(){
    	touchListener = new ProjTouchListener(this);
	}
	

	/**
	 * Always returns false, so the list still gets every event and scrolls normally; this method
	 * only decides whether to slide the title.
	 */
	boolean handleTouch(MotionEvent event){
		// Adds the list and title heights; this is the height given to the list once the title is
		// hidden.
		if(headerHeight <= 0)
			headerHeight = listView.getHeight() + titleLayout.getHeight();
		
    	float x;
    	float y;
    	int action = event.getAction();
    	switch (action) {
			case MotionEvent.ACTION_DOWN:
				x = event.getX();
				y = event.getY();
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				x = event.getX();
				y = event.getY();
				float yDiff = Math.abs(y - lastY);
				float xDiff = Math.abs(x - lastX);
				
				boolean scrollDown = false;
				// A growing y means the finger moved down the screen.
				if (y > lastY) {
					scrollDown = true;
				} else {
					scrollDown = false;
				}
				
				lastX = x;
				lastY = y;
				
				// Hides the title when the finger moves up more than 8 px, the title is shown, and
				// the first visible row is past 1. For example, yDiff 12, moving up, with first
				// visible row 3 triggers the hide.
				if (yDiff > 8 && !headerVisible && !scrollDown && listView.getFirstVisiblePosition() > 1) {
					scrollingUp = true;
				} else {
					scrollingUp = false;
				}
				// Showing the title needs only a downward move of more than 8 px while it is
				// hidden; the row position is not checked.
				if (yDiff > 8 && headerVisible && scrollDown) {
					scrollingDown = true;
				} else {
					scrollingDown = false;
				}

				if (scrollingDown) {
					// Slides the title area and the list from minus the title height back to 0
					// over 200 ms. Only this first animator reports its end to the page.
					ObjectAnimator animator = ObjectAnimator.ofFloat(topLayout, "translationY", new float[] { -titleLayout.getHeight(), 0.0f });
					animator.setDuration(200);
					animator.setInterpolator(new AccelerateDecelerateInterpolator());
					animator.start();
					animator.addListener(this);

					ObjectAnimator animator2 = ObjectAnimator.ofFloat(listView, "translationY", new float[] { -titleLayout.getHeight(), 0.0f });
					animator2.setDuration(200);
					animator2.setInterpolator(new AccelerateDecelerateInterpolator());
					animator2.start();
					headerState = 1; // 显示头部
					headerVisible = !headerVisible;
					animating = true;
				} else if (scrollingUp) {
					// Slides both up by the title height over 200 ms, with the same animator
					// pairing as the show path.
					ObjectAnimator animator = ObjectAnimator.ofFloat(topLayout, "translationY", new float[] { 0.0f, -titleLayout.getHeight() });
					animator.setInterpolator(new AccelerateDecelerateInterpolator());
					animator.setDuration(200);
					animator.start();
					animator.addListener(this);

					ObjectAnimator animator2 = ObjectAnimator.ofFloat(listView, "translationY", new float[] { 0.0f, -titleLayout.getHeight() });
					animator2.setInterpolator(new AccelerateDecelerateInterpolator());
					animator2.setDuration(200);
					animator2.start();
					headerState = 0; // 隐藏头部
					headerVisible = !headerVisible;;
					animating = true;
					// Sets the list's height to its own height plus the title's, so it also covers
					// the strip uncovered at the bottom when it moves up.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					        headerHeight);
					listView.setLayoutParams(params);
					listView.invalidate();
				}
				break;
		}
		return false;
	}
	
	/**
	 * Runs only when mode is not -1, because searchEdit is looked up only on that path.
	 */
	private void initSearch(){
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * The float button asks the host to refresh. The category bar opens ProjTypeActivity with
	 * request code 1.
	 */
	@Override
	public void onClick(View v) {
		if (v == floatButton) {
			actionCallback.onRefresh();
		} else if (v == typeSelectView) {
			// 选择分类, the picked category comes back through setCategory
			Intent it = new Intent(context, ProjTypeActivity.class);
			// Passes the simple class name of the host callback under "fromAc".
			it.putExtra("fromAc", actionCallback.getClass().getSimpleName());
			// Starting from the fragment sends the result to the fragment's own onActivityResult;
			// otherwise context must be an Activity for the cast.
			if (actionCallback instanceof android.support.v4.app.Fragment) {
				((android.support.v4.app.Fragment) actionCallback).startActivityForResult(it, 1);
			} else {
				((Activity) context).startActivityForResult(it, 1);
			}
		}
	}

	/**
	 * One shared handler lets a new sort tap drop a still-pending message with code 1 before
	 * sending its own.
	 */
	Handler sortHandler = new SortMessageHandler(this);
	
	/**
	 * i is the tab index and j is the price direction. For example, i=3 with j=1 gives
	 * "price_min", while i=3 with any other j keeps the previous sort.
	 */
	void setSortType(int i, int j) {
		if (i == 0) {
			sort = null;
		} else if (i == 1) {
			sort = sortHot;
		} else if (i == 2) {
			sort = sortScore;
		} else if (i == 3) {
			if (j == 0) {
				sort = sortPriceMax;
			} else if (j == 1){
				sort = sortPriceMin;
			}
		}
		// Turns loading back on, since addToCart turns it off, and then resets paging.
		loader.setLoadingEnabled(true);
		resetPaging();
	}
	
	/**
	 * Total degrees of the price arrow: it grows by 180 on each repeat price tap and returns to 0
	 * when another tab is chosen.
	 */
	int arrowRotation;
	/**
	 * Marks sortViews[0] as selected, while SortTypeClickListener tracks selection through
	 * sortTexts.
	 */
	private void initSortViews() {
		sortViews[0].setSelected(true);
		
		for (int i = 0; i < sortViews.length; i++) {
			sortViews[i].setOnClickListener(new SortTypeClickListener(this, i));
		}
	}
	
	void resetRotation(View sortImg) {
		sortImg.setRotation(0);
	}
	
    /**
     * Animates to an absolute angle, so 180, 360 and so on keep turning the arrow the same way.
     */
    @SuppressLint("NewApi")
	void rotateView(View view, int rotation){
    	view.animate().rotation(rotation);
    }
	
	/**
	 * Reads the keyword fresh from the box at every load, so typed but unsubmitted text also
	 * filters. For example, "  mask " becomes "mask", and blank text becomes null.
	 */
	@Override
	public void loadData(int offset){
		super.loadData(offset);
		if (mode == -1) {
			keyword = null;
		}else if (searchEdit == null) {
			keyword = null;
		}else {
			keyword = searchEdit.getText().toString().trim();
			if (StringUtils.isEmpty(keyword)) {
				keyword = null;
			}
		}
		// Every field comes from current page state, so any filter, category or sort change
		// applies at the next load.
		GetMeirProjListReq req = new GetMeirProjListReq();
		req.type = type;
		req.offset = offset;
		req.category = category;
		req.sort = sort;
		req.keyword = keyword;
		req.product_type = productType;
		req.groupon_type = grouponType;
		req.coupon_id = couponId;
		// Code 1 routes the reply to the list branch of handleResult.
		loader.getGoodsList(handler2, 1, req);
	}
	
	/**
	 * Stores the filters and shows the coupon text only for a non-empty coupon id; that text view
	 * is null in mode -1.
	 */
	public void setFilter(int type, int productType, int grouponType, String cid){
		this.type = type;
		this.productType = productType;
		this.grouponType = grouponType;
		this.couponId = cid;
		if (StringUtils.isNotEmpty(couponId)) {
			if (couponInfoText != null) {
				couponInfoText.setVisibility(View.VISIBLE);
			}
		}else {
			if (couponInfoText != null) {
				couponInfoText.setVisibility(View.GONE);
			}
		}
		// Resetting to the "all" category also resets paging through setCategory.
		setCategory(allCategory);
	}
	
	/**
	 * Null is ignored, and info.id must not be null.
	 */
	public void setCategory(ServiceCategoryInfo info) {
		if (info != null) {
			// Id "0" hides the category bar and shows the all-categories label.
			if (info.id.equals("0")) {
				typeLayout.setVisibility(View.GONE);
				typeSelectText.setText("全部分类");
			}else {
				typeLayout.setVisibility(View.VISIBLE);
				typeSelectText.setText(info.title);
			}
			category = info.id;
			resetPaging();
		}
	}
	
	@SuppressWarnings("unused")
	public void handleResult(Message msg){
		switch (msg.what) {
		case 1:
			GoodsListInfo res = (GoodsListInfo)msg.obj;
			if (res.isSuccess()) {
				// Offset 0 marks the first page. The count is parsed there, so a non-numeric count
				// throws NumberFormatException.
				if (offset == 0) {
					totalCount = Integer.parseInt(res.data.count);
					goodsList.clear();
				}
				goodsList.addAll(res.data.list);
				
				app.setNeedRefresh(false);
				refreshList();
			} else {
				toaster.showToast(res.getMsg());
			}
			// Called for both success and failure of a list load.
			scheduleRefresh();
			break;
		// On success the cart count rises by exactly one, matching the count of 1 sent by
		// addToCart.
		case 2:
			CommonResult res2 = (CommonResult)msg.obj;
			if (res2.isSuccess()) {
				app.setCartRefresh(true);
				int cartnum = app.getCartCount() + 1;
				app.setCartCount(cartnum);
			}else {
				toaster.showToast(res2.getMsg());
			}
			break;
		}
	}
	
	/**
	 * Updates the paging state before the adapter redraws rows from goodsList.
	 */
	public void refreshList(){
		updatePageState();
		adapter.notifyDataSetChanged();
	}
	
	
	
	@Override
	public void onAnimationStart(Animator animation) {
	}

	/**
	 * Only the topLayout animators register this listener, so their end alone clears the flag.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		animating = false;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
	
	/**
	 * Adds one unit of the product, and the reply comes back to handleResult as code 2.
	 */
	void addToCart(String pid){
		AddCartBuyReq req = new AddCartBuyReq();
		req.id = pid;
		req.count = 1;
		// Loading stays off until setSortType turns it on again.
		loader.setLoadingEnabled(false);
		loader.addCartBuy(handler2, 2, req);
	}
}

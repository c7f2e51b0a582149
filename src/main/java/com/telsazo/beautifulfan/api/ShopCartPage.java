/*
 * Drives the shopping cart screen: it requests the cart, flattens its groups into header and item
 * rows, tracks which items are checked and keeps the settlement bar's total and count current.
 * Each request carries a reply code that handleResponse switches on. initViews must run before the
 * first cart reply, because refreshCart uses the views, checkedMap and cartAdapter it sets up.
 * checkedMap, keyed by item id, is the check state that CartAdapter reads and the toggle methods
 * change. refreshTotal turns it into selectedItems and totals, which settlement sends to
 * OrderEnsureActivity. An empty cart shows an empty view and requests recommended goods.
 */
package com.telsazo.beautifulfan.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import cn.lorrenia.android.image.cache.ImageLoader;

import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.listing.XListPager;
import com.telsazo.beautifulfan.callback.ActionCallback;
import com.telsazo.beautifulfan.callback.ItemViewProvider;
import com.telsazo.beautifulfan.page.meir.OrderEnsureActivity;
import com.telsazo.beautifulfan.request.meir.DelCartBuyReq;
import com.telsazo.beautifulfan.request.meir.GetMeirProjListReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.CartBuyListInfo;
import com.telsazo.beautifulfan.response.meir.CartBuyListInfo.CartBuyGroup;
import com.telsazo.beautifulfan.response.meir.CartBuyListInfo.CartBuyInfo;
import com.telsazo.beautifulfan.response.meir.GoodsListInfo;
import com.telsazo.beautifulfan.response.meir.GoodsListInfo.GoodsListItemInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DialogHelper;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.NumberUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.util.ToastHelper;
import com.telsazo.beautifulfan.widget.PinnedSectionListView;
import com.telsazo.shiting.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车界面
 */
public class ShopCartPage extends XListPager implements OnClickListener {
	/**
	 * Reply codes passed with each loader request and matched in handleResponse; EditCountHandler
	 * passes the literal 2 for edit replies, matching msgEditCount.
	 */
	private final int msgLoadCart = 1;
	private final int msgEditCount = 2;
	private final int msgDeleteCart = 3;
	private final int msgLoadGoods = 4;

	private Window window;
	private MyApplication app;

	/**
	 * Same value as the literal 1 used for business groups in bindCartData, CartAdapter and
	 * toggleGroupChecked.
	 */
	private final int businessEcpType = 1;

	private List<CartBuyGroup> cartGroups;

	private GridView recGridView;
	private View emptyView;

	/** 购物车中的全部商品 */
	List<CartBuyInfo> cartItems = new ArrayList<CartBuyInfo>();

	/**
	 * Set from the recommended goods reply and read by RecommendGoodsAdapter.
	 */
	List<GoodsListItemInfo> recGoods;

	Context context;
	ImageLoader imageLoader;
	DialogHelper appHelper;
	ToastHelper toaster;
	Handler mainHandler;

	/**
	 * May be null; BuyGoodsClickListener checks before calling it.
	 */
	ActionCallback buyGoodsCallback;

	private ItemViewProvider viewFinder;

	/**
	 * Scratch count of checked items, recomputed from zero by each toggle method.
	 */
	private int checkedCount;

	/**
	 * Item counts per group type, rebuilt by bindCartData; any ecp_type other than 1 counts as
	 * service.
	 */
	private int businessCount = 0;
	private int serviceCount = 0;

	/**
	 * These flags drive the group header checkboxes drawn by CartAdapter; they are set by the
	 * header listeners, the toggle methods and refreshCart.
	 */
	boolean businessAllChecked = false;
	boolean serviceAllChecked = false;

	/** 已选择的列表项, 用于提交订单 */
	List<CartBuyInfo> selectedItems = new ArrayList<CartBuyInfo>();

	/** 总价格 */
	double totalPrice;
	/** 总数量 */
	int totalNum;
	/** 底部提交布局 */
	private View bottomView;
	/** 结算栏价格显示控件 */
	private TextView totalPriceView;
	/** 结算按钮 */
	private TextView settlementView;

	/** 商品 是否选择 */
	HashMap<String, Boolean> checkedMap;

	/**
	 * Only stores collaborators; no view is looked up until initViews.
	 */
	public ShopCartPage(Context context, ImageLoader imageLoader,
			BeautyApi loader, MyApplication app, Window window,
			Handler mainHandler, ItemViewProvider viewFinder,
			ActionCallback buyGoodsCallback) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.loader = loader;
		this.app = app;
		this.window = window;
		this.mainHandler = mainHandler;
		this.viewFinder = viewFinder;
		this.buyGoodsCallback = buyGoodsCallback;
		this.toaster = new ToastHelper(context);
		this.appHelper = new DialogHelper(context);
	}

	@Override
	public void loadData(int type) {
		// The type argument is not forwarded; the superclass always gets 0 before the cart is
		// requested.
		super.loadData(0);
		loader.getCartList(mainHandler, this.msgLoadCart);
	}

	public void handleResponse(Message msg) {
		switch (msg.what) {
		case msgLoadCart:
			CartBuyListInfo cartResult = (CartBuyListInfo) msg.obj;

			if (cartResult.isSuccess()) {
				bindCartData(cartResult);
				refreshCart();
			} else
				toaster.showToast(cartResult.getMsg());

			// scheduleRefresh runs whether the load succeeded or failed.
			scheduleRefresh();
			break;
		case msgEditCount:
			CommonResult editResult = (CommonResult) msg.obj;

			// An edit reply only surfaces failures; nothing local changes either way.
			if (!editResult.isSuccess())
				toaster.showToast(editResult.getMsg());

			break;
		case msgDeleteCart:
			CommonResult deleteResult = (CommonResult) msg.obj;

			// After a delete succeeds, resetPaging is called; the item is not removed from the
			// local lists here.
			if (deleteResult.isSuccess())
				resetPaging();
			else
				toaster.showToast(deleteResult.getMsg());
			break;
		case msgLoadGoods:
			GoodsListInfo goodsResult = (GoodsListInfo) msg.obj;

			if (goodsResult.isSuccess()) {
				// data.list replaces recGoods as a whole before the grid is rebound.
				recGoods = goodsResult.data.list;
				showRecommendGoods();
			} else
				toaster.showToast(goodsResult.getMsg());

			break;
		}
	}

	/**
	 * Mixes CartBuyGroup headers and CartBuyInfo items in display order; CartAdapter tells them
	 * apart by cast.
	 */
	List displayItems = new ArrayList();

	/** 将购物车数据展开为显示项 放在displayItems里 */
	private void bindCartData(CartBuyListInfo result) {
		// Example: a business group with two items followed by a service group with one gives
		// displayItems [group, item, item, group, item], three cartItems, businessCount 2 and
		// serviceCount 1.
		displayItems.clear();
		cartItems.clear();
		businessCount = 0;
		serviceCount = 0;
		cartGroups = result.data.list;
		CartBuyGroup group;
		CartBuyInfo item;
		int len = cartGroups.size();
		int itemLen;
		for (int i = 0; i < len; i++) {
			group = cartGroups.get(i);
			displayItems.add(group);

			itemLen = group.list.size();

			for (int j = 0; j < itemLen; j++) {
				item = group.list.get(j);
				// Each item gets its group's type, so later code can test an item's type without
				// looking up its group.
				item.belong_ecp_type = group.ecp_type;
				displayItems.add(item);
				cartItems.add(item);

				if (group.ecp_type == 1) {
					businessCount++;
				} else {
					serviceCount++;
				}

			}
		}
	}

	public void initViews() {
		// Pull-to-load-more is turned off, and this page is registered as the list's listener.
		listView = (PinnedSectionListView) viewFinder
				.getItemView(R.id.shopcart_listview);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		cartAdapter = new CartAdapter(this);
		listView.setAdapter(cartAdapter);

		// Created here, before any cart reply, because refreshCart and the adapter both read it.
		checkedMap = new HashMap<String, Boolean>();

		bottomView = viewFinder.getItemView(R.id.sc_bottom_commit_view);
		totalPriceView = (TextView) viewFinder.getItemView(R.id.sc_total_price);
		settlementView = (TextView) viewFinder
				.getItemView(R.id.sc_settlement_view);

		settlementView.setOnClickListener(this);

		// The settlement bar stays hidden until refreshCart finds groups.
		bottomView.setVisibility(View.GONE);

		initEmptyView();
	}

	private void initEmptyView() {
		emptyView = viewFinder.getItemView(R.id.shopcart_empty_view);
		TextView goButton = (TextView) viewFinder
				.getItemView(R.id.go_buygoods_tv);
		recGridView = (GridView) viewFinder
				.getItemView(R.id.rec_goods_gridview);
		goButton.setOnClickListener(new BuyGoodsClickListener(this));
	}

	public void requestRecommendGoods() {
		GetMeirProjListReq req = new GetMeirProjListReq();
		// Asks for the first 6 goods under a fixed query; the reply comes back as msgLoadGoods.
		req.type = 0;
		req.offset = 0;
		req.count = 6;
		req.sort = "hot";
		req.groupon_type = 3;
		loader.getGoodsList(mainHandler, this.msgLoadGoods, req);
	}

	public void refreshCart() {
		// Builds a fresh map holding only the ids now in the cart, copying each id's old state;
		// new ids start unchecked, and ids no longer in the cart drop out when this map is swapped
		// in below.
		HashMap<String, Boolean> stateListMap = new HashMap<String, Boolean>();
		if (CollectionUtils.isNotEmpty(cartGroups)) {
			bottomView.setVisibility(View.VISIBLE);
			CartBuyInfo cartItem;
			for (int i = 0; i < cartItems.size(); i++) {
				cartItem = cartItems.get(i);
				// checkedMap is written as well, so the adapter finds an entry for every id even
				// before the swap.
				if (null == checkedMap.get(cartItem.id)) {
					checkedMap.put(cartItem.id, false);
					stateListMap.put(cartItem.id, false);
				} else if (checkedMap.get(cartItem.id).booleanValue()) {
					checkedMap.put(cartItem.id, true);
					stateListMap.put(cartItem.id, true);
				} else {
					checkedMap.put(cartItem.id, false);
					stateListMap.put(cartItem.id, false);
				}

			}

			// 购物车中只有一件商品时:
			if (businessCount == 1 && serviceCount == 0) {
				// 直接选中全部
				stateListMap.put(cartItems.get(0).id, true);
				businessAllChecked = true;
			}

			// Same rule for a lone service item; cartItems.get(0) is safe because the counts show
			// that exactly one item exists.
			if (serviceCount == 1 && businessCount == 0) {
				stateListMap.put(cartItems.get(0).id, true);
				serviceAllChecked = true;
			}

			// This notify runs before checkedMap is swapped; the final notify below redraws with
			// the new map.
			cartAdapter.notifyDataSetChanged();

			hideEmpty();
			// The swap drops the ids of removed items.
			checkedMap = stateListMap;
			refreshTotal();

			// refreshTotal above has rebuilt selectedItems from the current cart.
			if (businessAllChecked) {
				// An all-checked flag survives only if the selection size equals its group's
				// count; e.g. three business items with one sold out give two selected, so the
				// flag clears.
				businessAllChecked = selectedItems.size() == businessCount;
			}

			if (serviceAllChecked) {
				serviceAllChecked = selectedItems.size() == serviceCount;
			}
		} else {
			// No groups: hide the bar and show the empty view, which also requests
			// recommendations.
			bottomView.setVisibility(View.GONE);
			showEmpty();
		}
		cartAdapter.notifyDataSetChanged();
	}

	final void refreshTotal() {
		// The selection is rebuilt in cartItems order from items that are checked and have
		// sold_out == 0.
		selectedItems.clear();
		for (int i = 0; i < cartItems.size(); i++) {
			CartBuyInfo cart = cartItems.get(i);
			if (null != checkedMap.get(cart.id)
					&& checkedMap.get(cart.id).booleanValue()
					&& cart.sold_out == 0)
				this.selectedItems.add(cart);
		}

		totalPrice = 0;
		totalNum = 0;

		for (int i = 0; i < selectedItems.size(); i++) {
			CartBuyInfo selectedItem = this.selectedItems.get(i);
			double price;
			// An unparsable price counts as 0 and an unparsable count as 1; e.g. price 12.5 with
			// count "2" plus price 3 with count "x" gives totalPrice 28.0 and totalNum 3.
			try {
				price = NumberUtils.parseRoundedDouble(selectedItem.price);
			} catch (Exception e) {
				price = 0.0;
			}

			int num;
			try {
				num = Integer.parseInt(selectedItem.count);
			} catch (Exception e) {
				num = 1;
			}

			// totalNum sums units, while the settlement label below shows the number of selected
			// lines; the example above gives 3 units over 2 lines.
			totalPrice += price * num;
			totalNum += num;

		}

		// 更新总价格显示
		totalPriceView.setText(StringUtils.formatPrice(totalPrice));
		// 更新结算数字
		settlementView.setText(StringUtils.getFormatString(
				R.string.settlement_num, String.valueOf(selectedItems.size()),
				context));
	}

	private void showEmpty() {
		emptyView.setVisibility(View.VISIBLE);
		// A new recommendation request is sent each time the empty view is shown.
		requestRecommendGoods();
	}

	private void hideEmpty() {
		emptyView.setVisibility(View.GONE);
	}

	public void showRecommendGoods() {
		// An empty or null list leaves the grid's current adapter in place.
		if (CollectionUtils.isNotEmpty(recGoods)) {
			RecommendGoodsAdapter adapter = new RecommendGoodsAdapter(this);
			recGridView.setAdapter(adapter);
		}
	}

	CartAdapter cartAdapter;

	/** 清空购物车 */
	public void clearCartItems() {
		// Only cartItems is emptied; displayItems, which the list draws from, and checkedMap are
		// left as they are.
		if (CollectionUtils.isNotEmpty(cartItems)) {
			cartItems.clear();
			cartAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.sc_settlement_view:
			// 提交选中的商品
			if (CollectionUtils.isNotEmpty(selectedItems)) {
				// The selectedItems list itself is passed as the Serializable extra.
				intent = new Intent(context, OrderEnsureActivity.class);
				intent.putExtra("proj_data", (Serializable) selectedItems);
				intent.putExtra("proj_price", this.totalPrice);
				intent.putExtra("total_num", totalNum);
				// The first item's type stands for the whole selection, since the toggle methods
				// uncheck items of the other type.
				intent.putExtra("ecp_type", selectedItems.get(0).belong_ecp_type);
				context.startActivity(intent);
			} else {
				toaster.showToast("请选择购买商品");
			}
			break;
		}
	}

	void toggleItemChecked(CartBuyInfo item) {
		checkedCount = 0;
		String itemId = item.id;
		// The stored state is unboxed, so the item must already have an entry, which refreshCart
		// provides.
		boolean newState = !checkedMap.get(itemId);
		checkedMap.put(itemId, newState);
		CartBuyInfo cartItem;
		for (int i = 0, m = cartItems.size(); i < m; i++) {
			cartItem = cartItems.get(i);
			// Checking or unchecking an item clears every item of the other type, which keeps the
			// selection to one type.
			if (item.belong_ecp_type != cartItem.belong_ecp_type) {
				checkedMap.put(cartItem.id, false);
			}
			// This count includes sold-out items, which refreshTotal later leaves out.
			if (checkedMap.get(cartItem.id)) {
				checkedCount++;
			}

		}

		// 使全选按钮显示状态正确
		if (item.belong_ecp_type == businessEcpType) {
			serviceAllChecked = false;
			if (checkedCount > 0 && checkedCount == businessCount) {
				businessAllChecked = true;
			} else {
				businessAllChecked = false;
			}
		} else {
			businessAllChecked = false;
			if (checkedCount > 0 && checkedCount == serviceCount) {
				serviceAllChecked = true;
			} else {
				serviceAllChecked = false;
			}
		}

		ImageUtil.appendToFileName(item.image, "100x100");
		cartAdapter.notifyDataSetChanged();

		// refreshTotal runs last so that selectedItems and the totals reflect the map just
		// changed.
		refreshTotal();
	}

	/** 删除购物车商品 */
	void deleteItem(String cartID) {
		// The reply comes back as msgDeleteCart.
		DelCartBuyReq req = new DelCartBuyReq();
		req.id = cartID;
		loader.deleteCartBuy(mainHandler, msgDeleteCart, req);
	}

	void scheduleCountUpdate(String itemId, int num) {
		// Debounce: every pending what-1 message is removed, whichever item it carries, and this
		// one is posted after 500 ms; changes at 0, 200 and 400 ms send a single request at about
		// 900 ms with the last count.
		editHandler.removeMessages(1);
		android.os.Message msg = new android.os.Message();
		msg.obj = itemId;
		msg.arg1 = num;
		msg.what = 1;
		editHandler.sendMessageDelayed(msg, 500);
	}

	/**
	 * Handler's no-argument constructor binds to the current thread's Looper, so the page must be
	 * built on a thread that has one, such as the main thread.
	 */
	Handler editHandler = new EditCountHandler(ShopCartPage.this);

	/**
	 * When isChecked is true, every item of ecpType is checked and all others are unchecked. When
	 * false, every item in both groups is unchecked. 1 means business and the else branch checks
	 * every item of another type (service).
	 */
	void toggleGroupChecked(boolean isChecked, int ecpType) {
		// checkedCount is counted only when checking; after an uncheck it stays 0.
		checkedCount = 0;
		if (ecpType == 1) {
			serviceAllChecked = false;
			if (!isChecked) {
				CartBuyInfo cartItem;
				for (int i = 0, m = cartItems.size(); i < m; i++) {
					cartItem = cartItems.get(i);
					checkedMap.put(cartItem.id, false);
				}
			} else {
				CartBuyInfo cartItem;
				for (int i = 0, m = cartItems.size(); i < m; i++) {
					cartItem = cartItems.get(i);
					if (cartItem.belong_ecp_type == 1)
						checkedMap.put(cartItem.id, true);
					else {
						checkedMap.put(cartItem.id, false);
					}

					if (checkedMap.get(cartItem.id)) {
						checkedCount++;
					}

				}
			}
		} else {
			businessAllChecked = false;
			if (!isChecked) {
				CartBuyInfo cartItem;
				for (int i = 0, m = cartItems.size(); i < m; i++) {
					cartItem = cartItems.get(i);
					checkedMap.put(cartItem.id, false);
				}
			} else {
				CartBuyInfo cartItem;
				for (int i = 0, m = cartItems.size(); i < m; i++) {
					cartItem = cartItems.get(i);
					if (cartItem.belong_ecp_type != businessEcpType)
						checkedMap.put(cartItem.id, true);
					else {
						checkedMap.put(cartItem.id, false);
					}

					if (checkedMap.get(cartItem.id)) {
						checkedCount++;
					}

				}
			}
		}

		// Redraws the rows and header boxes, then rebuilds the selection and totals.
		cartAdapter.notifyDataSetChanged();

		refreshTotal();
	}
}

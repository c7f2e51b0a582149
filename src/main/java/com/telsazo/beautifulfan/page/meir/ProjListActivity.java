/*
 * Lists beautician projects filtered by the intent's type, product, groupon and coupon values.
 * When projType is 1, a tabbed pager with a product layout is used. Otherwise onResume builds a
 * BeauticianProjPage controller, sets its filter, and passes it every message. A category chosen
 * on ProjTypeActivity arrives in onActivityResult and is kept for one resume. The floating
 * button's action opens the cart for logged-in users and the login screen for everyone else.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import cn.lorrenia.android.widget.PagerSlidingTabStrip;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.api.BeauticianProjPage;
import com.telsazo.beautifulfan.callback.ItemViewProvider;
import com.telsazo.beautifulfan.callback.ViewProvider;
import com.telsazo.beautifulfan.response.meir.ServiceCategoryListInfo.ServiceCategoryInfo;
import com.telsazo.shiting.R;

public class ProjListActivity extends BaseActivity implements ViewProvider, ItemViewProvider {

	private int      projType;
	private int      productType;
	private int      grouponType;                            // 美容项目团购类型
	String couponId;
	/**
	 * Rebuilt in onResume unless projType is 1 or a category was just picked.
	 */
	BeauticianProjPage projListController;                   // 项目列表控制器
	View floatButton;                                // 去购物袋
	boolean categoryPicked;

	/**
	 * Stores the floating cart button as well as returning it.
	 */
	@Override
	public View getFloatView() {

		floatButton = findViewById(R.id.shopcard_buttonFloat);
		return floatButton;
	}

	@Override
	public View getItemView(int id) {
		return findViewById(id);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Each message is first handled by the base class, then passed to the controller.
		this.projListController.handleResult(msg);

	}

	/**
	 * Sends logged-in users to the cart and all other users to the login screen.
	 */
	@Override
	public void onRefresh() {
		if (pageLoader.isLoggedIn()) {
			this.openActivity(ShopCartActivity.class);
		} else {
			this.startLoginActivity();
		}
	}

	@Override
	public void refresh() {

	}

	public void initComponents() {
		// Applies the intent's filter values to the controller; this must follow init on the same
		// controller.
		this.projListController.setFilter(projType, productType, grouponType, couponId);
	}

	@Override
	public int getCount() {

		// projType 1 selects the product layout; any other value uses the standard one.
		if ( projType == 1 ) {

			return R.layout.activity_proj_ms_product;
		}

		return R.layout.activity_proj_ms;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ProjTypeActivity's pick
		if (resultCode == RESULT_OK && data != null && projListController != null) {
			// The picked category arrives as a serializable "type" extra.
			projListController.setCategory((ServiceCategoryInfo) data.getSerializableExtra("type"));
			// the resume that follows keeps this controller and its category
			categoryPicked = true;
		}
	}

	@Override
	public void onRightDone(View v) {
		super.onRightDone(v);
	}

	@Override
	protected void onCreate(Bundle bundle) {

		// The extras are read before super.onCreate, so these fields already hold their intent
		// values during the base class's creation work.
		projType = getIntent().getIntExtra("proj_type", 0);
		productType = getIntent().getIntExtra("product_type", 0);
		// Defaults: projType and productType are 0, grouponType is 1, and couponId is null when
		// absent.
		grouponType = getIntent().getIntExtra("groupon_type", 1);
		couponId = getIntent().getStringExtra("coupon_id");

		super.onCreate(bundle);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The tab pager is set up again on every resume in this mode.
		if ( projType == 1 ) {

			setupTabs(); // tab切换
		} else if (categoryPicked) {
			// Clearing the flag means only one resume is skipped; the next one rebuilds the
			// controller.
			categoryPicked = false;
		} else {

			// The controller is rebuilt and its filter reapplied on every resume but the one after a category pick.
			projListController = new BeauticianProjPage(this, imageLoader, appConfig, app, getWindow(), uiHandler, this, this);
			// init runs before initComponents so the filter goes to an initialised controller.
			this.projListController.init(projType);
			initComponents();
		}

		if (!TextUtils.isEmpty(couponId)) {
		}
	}

	private void setupTabs() {

		// These lookups' results are dropped; only getFloatView keeps something, storing floatButton.
		getItemView(R.id.proj_ms_top_layout);
		getItemView(R.id.proj_ms_title_select_layout);
		getFloatView();
		// The adapter is built on the framework fragment manager.
		ProjPagerAdapter myPagerAdapter = new ProjPagerAdapter(this, getFragmentManager());

		ViewPager pager = (ViewPager)getItemView(R.id.container);
		pager.setAdapter(myPagerAdapter);
		//Bind the tabs to the viewpager
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip)getItemView(R.id.tabs);
		// Binding the strip to the pager keeps tab selection and page swipes in step.
		tabs.setViewPager(pager);
	}

}

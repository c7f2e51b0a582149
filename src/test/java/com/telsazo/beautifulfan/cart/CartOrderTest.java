package com.telsazo.beautifulfan.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.page.meir.OrderEnsureActivity;
import com.telsazo.beautifulfan.page.meir.ShopDetailActivity;
import com.telsazo.beautifulfan.page.user.MyCouponActivity;
import com.telsazo.beautifulfan.page.user.OrderFormDetailActivity;
import com.telsazo.beautifulfan.page.user.MyOrderFormActivity;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/** Settling the cart into an order, seeing it in my orders, cancelling it. */
public class CartOrderTest extends CartTestBase {

	@Test
	public void settleShowsInMyOrdersThenCancel() throws Exception {
		addToCart(CREAM);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.main_tab_shopcard_cover).performClick();
		waitFor(() -> shows(main.get(), "结算(1)"));
		OrderEnsureActivity ensure = settle();
		// a product goes by mail: no address yet, so the row opens the address form
		addAddressFromOrder(ensure);
		assertTrue(text(ensure.getWindow().getDecorView(), R.id.oe_address_titleTv).contains("张三"));
		// 99.00 less the new user's red packet 10 and commission 5
		waitFor(() -> text(ensure.getWindow().getDecorView(), R.id.oe_total_priceTv).contains("84"));
		// the red packet can be left unused: its popup's second choice, then 94.00 is due
		click(ensure, R.id.oe_redpacket_layout);
		click(popupView(R.id.option_popup_unuse));
		waitFor(() -> text(ensure.getWindow().getDecorView(), R.id.oe_total_priceTv).contains("94"));
		Intent pay = submit(ensure);
		String orderId = pay.getStringExtra("order_id");
		assertTrue(orderId != null);
		// back on the cart tab, the ordered line has left the cart
		main.pause().resume();
		waitFor(() -> shows(main.get(), "购物车还是空的"));

		// the Me tab's 待付款 shortcut counts the order and opens the 待付款 tab
		main.get().findViewById(R.id.query_type_me).performClick();
		waitFor(() -> main.get().findViewById(R.id.me_login_top_order_num2_layout) != null
				&& allText(main.get().findViewById(R.id.me_login_top_order_num2_layout)).equals("1|待付款|"));
		click(main.get(), R.id.me_login_top_order_num2_layout);
		MyOrderFormActivity orders = start(MyOrderFormActivity.class, started(main.get(), MyOrderFormActivity.class));
		ViewGroup tabs = (ViewGroup) orders.findViewById(R.id.tab2);
		View selected = null;
		for (int k = 0; k < tabs.getChildCount(); k++)
			if (((ViewGroup) tabs.getChildAt(k)).getChildAt(1).getVisibility() == View.VISIBLE)
				selected = tabs.getChildAt(k);
		assertEquals("待付款|", allText(selected));
		ListView lv = (ListView) orders.findViewById(R.id.myorder_listview);
		waitFor(() -> row(lv, o -> orderId.equals(idOf(o))) != null);
		View row = row(lv, o -> orderId.equals(idOf(o)));
		String shown = allText(row);
		assertTrue(shown, shown.contains("待付款") && shown.contains("玻尿酸保湿面霜") && shown.contains("付款"));

		click(button(row, "取消订单"));
		confirmDialog();
		waitFor(() -> "取消成功".equals(lastToast()));
		// it leaves the 待付款 tab and shows as cancelled under 全部
		waitFor(() -> row(lv, o -> orderId.equals(idOf(o))) == null);
		tabs.getChildAt(0).performClick();
		waitFor(() -> row(lv, o -> orderId.equals(idOf(o))) != null && allText(row(lv, o -> orderId.equals(idOf(o)))).contains("订单已取消"));
		// a cancelled order can be deleted
		assertTrue(button(row(lv, o -> orderId.equals(idOf(o))), "删除订单") != null);
	}

	@Test
	public void serviceOrderWithShopCouponAndDetail() throws Exception {
		addToCart(FACIAL);
		OrderEnsureActivity ensure = settle();
		View page = ensure.getWindow().getDecorView();
		click(ensure, R.id.oe_commit_tv);
		assertEquals("请选择服务门店", lastToast());
		pickShop(ensure, R.id.oe_choose_shop_layout);
		// 168.00 less the best coupon 20, red packet 10 and commission 5
		waitFor(() -> text(page, R.id.oe_total_priceTv).contains("133"));
		assertTrue(text(page, R.id.oe_coupon_nameTv).contains("新人现金券"));

		// the coupon row lists the usable coupons; "不使用券" drops it
		click(ensure, R.id.oe_coupon_layout);
		ShadowActivity.IntentForResult req = startedForResult(ensure, MyCouponActivity.class);
		MyCouponActivity coupons = start(MyCouponActivity.class, req.intent);
		ListView cl = (ListView) coupons.findViewById(R.id.my_coupon_listview);
		waitFor(() -> row(cl, o -> "901".equals(idOf(o))) != null);
		click(coupons, R.id.menu_right_layout);
		shadowOf(ensure).receiveResult(req.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		waitFor(() -> text(page, R.id.oe_total_priceTv).contains("153"));

		String orderId = submit(ensure).getStringExtra("order_id");
		OrderFormDetailActivity detail = start(OrderFormDetailActivity.class, new Intent().putExtra("id", orderId));
		View d = detail.getWindow().getDecorView();
		waitFor(() -> text(d, R.id.proj_detail_shopname_tv).length() > 0);
		assertEquals("待付款", text(d, R.id.myorder_order_state));
		String shop = text(d, R.id.proj_detail_shopname_tv);
		// the phone icon opens the shop's contact dialog
		click(detail, R.id.proj_detail_shoptel_iv);
		Dialog contact = ShadowDialog.getLatestDialog();
		assertTrue(contact.isShowing());
		assertEquals(shop, text(contact.getWindow().getDecorView(), R.id.tv_contact_title));
		click(contact.findViewById(R.id.btn_cancel));
		// the shop row opens the shop's page
		click(detail, R.id.proj_detail_see_allshop_view);
		assertTrue(started(detail, ShopDetailActivity.class) != null);
	}

	/** A view of the popup window now showing. */
	static View popupView(int id) {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(p != null && p.isShowing());
		return p.getContentView().findViewById(id);
	}

	@Test
	public void submitWithoutAddressIsRefused() throws Exception {
		addToCart(CREAM);
		OrderEnsureActivity ensure = settle();
		click(ensure, R.id.oe_commit_tv);
		assertTrue("请填写收货地址".equals(lastToast()));
		assertTrue(!ensure.isFinishing());
	}
}

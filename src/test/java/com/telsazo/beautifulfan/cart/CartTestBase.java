package com.telsazo.beautifulfan.cart;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.telsazo.beautifulfan.TestSupport;
import com.telsazo.beautifulfan.page.meir.OrderEnsureActivity;
import com.telsazo.beautifulfan.page.meir.OrderPayActivity;
import com.telsazo.beautifulfan.page.meir.ProjListActivity;
import com.telsazo.beautifulfan.page.meir.ShopCartActivity;
import com.telsazo.beautifulfan.page.meir.StoreSelectActivity;
import com.telsazo.beautifulfan.page.user.MyAddressActivity;
import com.telsazo.shiting.R;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Signs up a user and drives the buying screens against the backend replacement. */
public abstract class CartTestBase extends TestSupport {

	static final String CREAM = "2001";   // a product (mail order)
	static final String FACIAL = "1001";  // a service (at a shop)

	@Before
	public void signUp() throws Exception {
		register();
	}

	/** Presses the confirm button of the dialog on top (if_do_dialog). */
	static void confirmDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", d);
		click(d.findViewById(R.id.input_ifdo_confirm));
	}

	/** Adds one unit of a goods item to the cart from its row's cart icon in the goods list. */
	static void addToCart(String goodsId) throws Exception {
		ProjListActivity list = start(ProjListActivity.class, new Intent().putExtra("groupon_type", 3));
		ListView lv = (ListView) list.findViewById(R.id.beautician_listview);
		waitFor(() -> row(lv, o -> goodsId.equals(idOf(o))) != null);
		int before = app().getCartCount();
		// taps closer than 600 ms apart are ignored; the user looks at the list first
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		click(row(lv, o -> goodsId.equals(idOf(o))).findViewById(R.id.btcianitem_proj_shopcartView));
		waitFor(() -> app().getCartCount() > before);
	}

	/** The cart screen with its list loaded. */
	static ShopCartActivity openCart() throws Exception {
		ShopCartActivity cart = start(ShopCartActivity.class, null);
		ListView lv = (ListView) cart.findViewById(R.id.shopcart_listview);
		waitFor(() -> row(lv, o -> o.getClass().getSimpleName().equals("CartBuyInfo")) != null
				|| cart.findViewById(R.id.shopcart_empty_view).getVisibility() == View.VISIBLE);
		return cart;
	}

	/**
	 * Settles the whole cart (one line of the given kind) and fills the order form the way the
	 * screen asks: a new address for mail, a shop for service. Returns the confirm screen.
	 */
	static OrderEnsureActivity settle() throws Exception {
		ShopCartActivity cart = openCart();
		click(cart, R.id.sc_settlement_view);
		Intent i = started(cart, OrderEnsureActivity.class);
		assertNotNull("settle opened nothing; toast " + lastToast(), i);
		OrderEnsureActivity ensure = start(OrderEnsureActivity.class, i);
		idle(300);
		return ensure;
	}

	/** Adds an address from the order form's address row (MyAddressActivity in its order mode). */
	static void addAddressFromOrder(OrderEnsureActivity ensure) throws Exception {
		click(ensure, R.id.oe_address_layout);
		ShadowActivity.IntentForResult req = startedForResult(ensure, MyAddressActivity.class);
		assertNotNull(req);
		Activity child = start(MyAddressActivity.class, req.intent);
		fillAddress(child, "张三", "13800138000", "漕溪北路100号");
		click(child, R.id.menu_right_layout);
		waitFor(child::isFinishing);
		shadowOf(ensure).receiveResult(req.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle(100);
	}

	/** Fills the address form, the area through the province/city picker dialog. */
	static void fillAddress(Activity a, String name, String phone, String detail) {
		type(a, R.id.my_addr_consignee_et, name);
		type(a, R.id.my_addr_phone_et, phone);
		type(a, R.id.my_addr_detail_et, detail);
		click(a, R.id.my_addr_provincialp_city_tv);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.input_ifdo_confirm));
	}

	/** Picks the first shop StoreSelectActivity lists for the order form's shop row. */
	static void pickShop(OrderEnsureActivity ensure, int rowId) throws Exception {
		click(ensure, rowId);
		ShadowActivity.IntentForResult req = startedForResult(ensure, StoreSelectActivity.class);
		assertNotNull(req);
		StoreSelectActivity sel = start(StoreSelectActivity.class, req.intent);
		ListView lv = (ListView) sel.findViewById(R.id.store_select_list);
		waitFor(() -> row(lv, o -> idOf(o) != null) != null);
		click(row(lv, o -> idOf(o) != null));
		waitFor(sel::isFinishing);
		shadowOf(ensure).receiveResult(req.intent, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
		idle(300);
	}

	/** Submits the order form; returns the pay screen intent the app starts. */
	static Intent submit(OrderEnsureActivity ensure) throws Exception {
		click(ensure, R.id.oe_commit_tv);
		waitFor(ensure::isFinishing);
		Intent pay = started(ensure, OrderPayActivity.class);
		assertNotNull(pay);
		return pay;
	}
}

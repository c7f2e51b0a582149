package com.telsazo.beautifulfan.cart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.page.meir.OrderEnsureActivity;
import com.telsazo.beautifulfan.page.meir.OrderPayActivity;
import com.telsazo.beautifulfan.page.meir.ProjListActivity;
import com.telsazo.beautifulfan.page.meir.ShopCartActivity;
import com.telsazo.beautifulfan.page.meir.StoreSelectActivity;
import com.telsazo.beautifulfan.page.user.MyAddressActivity;
import com.telsazo.beautifulfan.page.user.RegistActivity;
import com.telsazo.shiting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import beautyserver.BackendServer;

/** Starts the backend replacement, signs up a user and drives the buying screens against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class CartTestBase {

	static final String CREAM = "2001";   // a product (mail order)
	static final String FACIAL = "1001";  // a service (at a shop)

	@Before
	public void startServer() throws Exception {
		BackendServer.start(0);
		ApiConfig.baseUrl = BackendServer.baseUrl();
		ApiConfig.COMMUNITY_HOST = BackendServer.baseUrl();
		register();
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return (intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent)).setup().get();
	}

	/** Idles the main looper until the condition holds (replies come back on a worker thread). */
	static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (cond.call())
				return;
			Thread.sleep(20);
		}
		assertTrue("timed out; last toast: " + lastToast(), cond.call());
	}

	static void idle(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	static void click(View v) {
		assertNotNull(v);
		assertTrue("not clickable", v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String lastToast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null)
			return null;
		if (t.getView() != null && t.getView().findViewById(R.id.toast_text) != null)
			return ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Presses the confirm button of the dialog on top (if_do_dialog). */
	static void confirmDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", d);
		click(d.findViewById(R.id.input_ifdo_confirm));
	}

	/** The row view the list shows for the first item matching, built by its adapter. */
	static View row(ListView lv, java.util.function.Predicate<Object> which) {
		ListAdapter ad = lv.getAdapter();
		for (int i = 0; i < ad.getCount(); i++)
			if (ad.getItem(i) != null && which.test(ad.getItem(i)))
				return ad.getView(i, null, lv);
		return null;
	}

	/** All text the view tree shows, joined. */
	static String allText(View v) {
		StringBuilder b = new StringBuilder();
		collect(v, b);
		return b.toString();
	}

	private static void collect(View v, StringBuilder b) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView)
			b.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), b);
	}

	/** The child view of a button bar whose text is this label. */
	static View button(View root, String label) {
		if (root instanceof TextView && label.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View f = button(((ViewGroup) root).getChildAt(i), label);
				if (f != null)
					return f;
			}
		return null;
	}

	/** The latest screen started for this class (earlier starts are dropped). */
	static Intent started(Activity a, Class<?> cls) {
		Intent found = null;
		for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity())
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))
				found = i;
		return found;
	}

	/** The latest screen started for a result for this class. */
	static ShadowActivity.IntentForResult startedForResult(Activity a, Class<?> cls) {
		ShadowActivity.IntentForResult found = null;
		for (ShadowActivity.IntentForResult i = shadowOf(a).getNextStartedActivityForResult(); i != null; i = shadowOf(a)
				.getNextStartedActivityForResult())
			if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(cls.getName()))
				found = i;
		return found;
	}

	static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	/** Signs up a new account through RegistActivity; the app is logged in afterwards. */
	static void register() throws Exception {
		String phone = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
		RegistActivity a = start(RegistActivity.class, null);
		type(a, R.id.regist_phone_et, phone);
		click(a, R.id.regist_getidenti_tv);
		waitFor(() -> BackendServer.lastCode(phone) != null);
		type(a, R.id.regist_identic_et, BackendServer.lastCode(phone));
		type(a, R.id.regist_pwd_et, "abc12345");
		click(a, R.id.regist_commit_btn);
		waitFor(a::isFinishing);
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

	static String idOf(Object item) {
		try {
			return (String) item.getClass().getField("id").get(item);
		} catch (Exception e) {
			return null;
		}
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

package com.telsazo.beautifulfan.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.page.meir.ShopCartActivity;
import com.telsazo.shiting.R;

import org.junit.Test;

/** The cart: lines grouped by kind, count stepper, delete with confirm, empty cart. */
public class CartShopTest extends CartTestBase {

	@Test
	public void addChangeCountAndDelete() throws Exception {
		addToCart(CREAM);
		addToCart(FACIAL);
		ShopCartActivity cart = openCart();
		ListView lv = (ListView) cart.findViewById(R.id.shopcart_listview);
		// two groups, one line each: header, line, header, line
		String shown = allText(row(lv, o -> o.getClass().getSimpleName().equals("CartBuyGroup")));
		assertTrue(shown, shown.contains("商城产品"));
		View cream = row(lv, o -> CREAM.equals(field(o, "goods_id")));
		assertTrue(allText(cream).contains("玻尿酸保湿面霜"));

		// the stepper adds one; after the debounce the server keeps 2
		click(cream.findViewById(R.id.edit_num_add_tv));
		assertEquals("2", text(cream, R.id.edit_num_tv));
		idle(800);
		cart.finish();
		cart = openCart();
		ListView lv2 = (ListView) cart.findViewById(R.id.shopcart_listview);
		cream = row(lv2, o -> CREAM.equals(field(o, "goods_id")));
		assertEquals("2", text(cream, R.id.edit_num_tv));

		// delete asks first, then the line is gone
		click(cream.findViewById(R.id.sc_item_del_iv));
		confirmDialog();
		waitFor(() -> row(lv2, o -> CREAM.equals(field(o, "goods_id"))) == null);
		View facial = row(lv2, o -> FACIAL.equals(field(o, "goods_id")));
		click(facial.findViewById(R.id.sc_item_del_iv));
		confirmDialog();
		ShopCartActivity c = cart;
		waitFor(() -> c.findViewById(R.id.shopcart_empty_view).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, c.findViewById(R.id.sc_bottom_commit_view).getVisibility());
		// the empty cart recommends goods
		waitFor(() -> ((android.widget.GridView) c.findViewById(R.id.rec_goods_gridview)).getAdapter() != null);
	}

	@Test
	public void selectionNeverMixesKinds() throws Exception {
		addToCart(CREAM);
		addToCart(FACIAL);
		ShopCartActivity cart = openCart();
		ListView lv = (ListView) cart.findViewById(R.id.shopcart_listview);
		click(cart, R.id.sc_settlement_view);
		assertEquals("请选择购买商品", lastToast());

		View cream = row(lv, o -> CREAM.equals(field(o, "goods_id")));
		click(cream.findViewById(R.id.sc_item_checkbox_view));
		assertTrue(text(cart.getWindow().getDecorView(), R.id.sc_settlement_view).contains("1"));
		// select-all of the service group drops the product
		View serviceHeader = row(lv, o -> "2".equals(String.valueOf(field(o, "ecp_type"))));
		CheckBox all = (CheckBox) serviceHeader.findViewById(R.id.sc_item_checkbox_service);
		click(all);
		assertFalse(((CheckBox) row(lv, o -> CREAM.equals(field(o, "goods_id"))).findViewById(R.id.sc_item_checkbox)).isChecked());
		assertTrue(((CheckBox) row(lv, o -> FACIAL.equals(field(o, "goods_id"))).findViewById(R.id.sc_item_checkbox)).isChecked());
		assertTrue(text(cart.getWindow().getDecorView(), R.id.sc_total_price).contains("168"));
	}

	@Test
	public void cartTabLoadsTheCart() throws Exception {
		addToCart(CREAM);
		MainActivity main = start(MainActivity.class, null);
		// the tab is a radio button; checking it switches the page
		main.findViewById(R.id.query_type_shopcard).performClick();
		waitFor(() -> main.findViewById(R.id.shopcart_listview) != null
				&& row((ListView) main.findViewById(R.id.shopcart_listview), o -> CREAM.equals(field(o, "goods_id"))) != null);
		// a single line is selected already
		assertTrue(text(main.getWindow().getDecorView(), R.id.sc_total_price).contains("99"));
	}
}

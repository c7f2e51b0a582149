/*
 * Checks the nearby shops screen and the store picker. ShopMeirActivity lists shops and opens an
 * area panel whose rows filter that list. A shop row opens its card, and the beauticians tab keeps
 * its own area panel and list. StoreSelectActivity, opened as if from OrderEnsureActivity with a
 * service id, lists the shops offering that service, filters them by keyword when Enter is pressed
 * and returns the tapped shop as its result. rowWith finds a row by its text.
 */
package com.telsazo.beautifulfan.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telsazo.beautifulfan.page.meir.ShopDetailActivity;
import com.telsazo.beautifulfan.page.meir.ShopMeirActivity;
import com.telsazo.beautifulfan.page.meir.StoreSelectActivity;
import com.telsazo.shiting.R;

import org.junit.Test;

import java.util.List;

public class BrowseNearShopsTest extends BrowseTestBase {

	/**
	 * If no row matches, it fails with every text the list showed, so the failure names what was
	 * there.
	 */
	static View rowWith(ListView lv, int id, String text) {
		for (View row : rows(lv))
			if (text.equals(text(row.findViewById(id))))
				return row;
		throw new AssertionError("no row " + text + " in " + texts(lv, id));
	}

	@Test
	public void nearbyShopsAndBeauticiansAreFilteredByArea() throws Exception {
		ShopMeirActivity a = start(ShopMeirActivity.class, null);
		ListView shops = (ListView) a.findViewById(R.id.shopmeir_shop_listview);
		// The test waits for more than one shop, not for an exact count.
		waitFor(() -> texts(shops, R.id.shop_item_name).size() > 1);
		// located in Xuhui: the nearest shop comes first
		assertEquals("悦美徐汇店", texts(shops, R.id.shop_item_name).get(0));

		click(a, R.id.shop_choose_type_view);
		ListView areas = (ListView) a.findViewById(R.id.shopmeir_sq_listview);
		waitFor(() -> texts(areas, R.id.area_item_name_tv).contains("静安区"));
		// The area panel's first row is the no-filter choice, placed ahead of the real areas.
		assertEquals("全部", texts(areas, R.id.area_item_name_tv).get(0));
		click(rowWith(areas, R.id.area_item_name_tv, "静安区"));
		waitFor(() -> texts(shops, R.id.shop_item_name).equals(List.of("悦美静安店")));
		// The panel's header text follows the picked area.
		assertEquals("静安区", text(a.findViewById(R.id.shop_choose_type_text)));

		// a shop opens its card
		click(rows(shops).get(0));
		Intent card = nextStarted(a);
		assertEquals(ShopDetailActivity.class.getName(), card.getComponent().getClassName());
		// The shop's id travels as a string extra to the card.
		assertEquals("102", card.getStringExtra("id"));

		// the beauticians tab has its own area panel
		click(a, R.id.circle_type_btn2);
		ListView techs = (ListView) a.findViewById(R.id.shopmeir_beautician_listview);
		waitFor(() -> texts(techs, R.id.textView_btcianitem_name).size() > 1);
		click(a, R.id.tech_choose_type_view);
		ListView techAreas = (ListView) a.findViewById(R.id.shopmeir_beautician_sq_listview);
		click(rowWith(techAreas, R.id.area_item_name_tv, "浦东新区"));
		waitFor(() -> texts(techs, R.id.textView_btcianitem_name).equals(List.of("陈静")));
	}

	@Test
	public void storeSearchPicksTheShopForTheOrder() throws Exception {
		// The extras make the picker act for an order, so fromAc, serv_id and delivery_type are
		// all given.
		StoreSelectActivity a = start(StoreSelectActivity.class, intent(StoreSelectActivity.class,
				"fromAc", "OrderEnsureActivity", "serv_id", "1001", "delivery_type", "1"));
		ListView stores = (ListView) a.findViewById(R.id.store_select_list);
		// only the shops offering the service
		waitFor(() -> texts(stores, R.id.shop_item_name).size() == 3);
		EditText search = (EditText) a.findViewById(R.id.menu_select_searchedit);
		search.setText("静安");
		// A search runs only on Enter, so the key is dispatched after the text is set.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		waitFor(() -> texts(stores, R.id.shop_item_name).equals(List.of("悦美静安店")));
		// clearing the box lists them all again
		search.setText("");
		waitFor(() -> texts(stores, R.id.shop_item_name).size() == 3);

		click(rowWith(stores, R.id.shop_item_name, "悦美静安店"));
		// Tapping a store finishes the picker at once, with no reply to wait for.
		assertTrue(a.isFinishing());
		// The pick comes back as the result intent, with the shop id and name as string extras.
		Intent picked = shadowOf(a).getResultIntent();
		assertEquals("102", picked.getStringExtra("shop_id"));
		assertEquals("悦美静安店", picked.getStringExtra("shop_name"));
	}
}

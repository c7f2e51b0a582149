/*
 * Covers the goods list screen: sorting by the price tab, keyword search, opening a row's detail,
 * filtering by category, and keeping its list when the activity is re-created. A search runs only
 * when Enter reaches the box, and enter() sends that key, while clearing the text brings the full
 * list back without Enter. Category picking is driven by hand. The test takes the for-result
 * intent, runs ProjTypeActivity itself and feeds that screen's result intent back through
 * receiveResult, the way the system would on return.
 */
package com.telsazo.beautifulfan.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.telsazo.beautifulfan.page.meir.MeirProjDetailActivity;
import com.telsazo.beautifulfan.page.meir.ProjListActivity;
import com.telsazo.beautifulfan.page.meir.ProjTypeActivity;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

public class BrowseGoodsListTest extends BrowseTestBase {

	/**
	 * Only the key-down event is sent, so the screen has to act on ACTION_DOWN alone.
	 */
	static void enter(EditText e) {
		e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void goodsAreSortedSearchedAndFilteredByCategory() throws Exception {
		// proj_type is an int extra, which the string-only intent() helper cannot add, so it goes
		// on through putExtra.
		ProjListActivity a = start(ProjListActivity.class, intent(ProjListActivity.class).putExtra("proj_type", 0));
		ListView lv = (ListView) a.findViewById(R.id.beautician_listview);
		// With no filter, all nine goods are expected.
		waitFor(() -> texts(lv, R.id.btcianitem_proj_nameTv).size() == 9);

		// price tab: first tap sorts high to low, the next one low to high
		click(a, R.id.proj_sortType_view3);
		// Prices are formatted with the yuan sign and two decimals, so the comparison is on that
		// text.
		waitFor(() -> texts(lv, R.id.btcianitem_proj_priceTv).get(0).equals("￥588.00"));
		click(a, R.id.proj_sortType_view3);
		waitFor(() -> texts(lv, R.id.btcianitem_proj_priceTv).get(0).equals("￥59.00"));

		EditText search = (EditText) a.findViewById(R.id.menu_select_searchedit);
		search.setText("面霜");
		enter(search);
		// The two matches are compared in order, as well as by what they are.
		waitFor(() -> texts(lv, R.id.btcianitem_proj_priceTv).equals(Arrays.asList("￥99.00", "￥169.00")));

		// clearing the box lists everything again; Enter on an empty box only asks for a keyword
		search.setText("");
		// The list refills to nine with no Enter, driven only by the text change.
		waitFor(() -> texts(lv, R.id.btcianitem_proj_nameTv).size() == 9);
		enter(search);
		assertEquals("请输入关键字", lastToast());

		// a row opens its detail
		click(rows(lv).get(0));
		Intent detail = nextStarted(a);
		assertEquals(MeirProjDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2003", detail.getStringExtra("id"));

		// the category bar picks through ProjTypeActivity
		click(a, R.id.proj_type_select_view);
		// The category bar starts its picker for a result, so the intent comes from the for-result
		// queue rather than the plain one.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		ProjTypeActivity t = start(ProjTypeActivity.class, pick);
		ListView types = (ListView) t.findViewById(R.id.proj_type_listview);
		waitFor(() -> texts(types, R.id.proj_type_item_name).size() == 5);
		// This taps the fourth category, and the next line checks that its label is the one
		// expected.
		click(rows(types).get(3));
		assertEquals("美甲", texts(types, R.id.proj_type_item_name).get(3));
		// This hands the picker's result intent to the list screen's onActivityResult, as
		// returning from the picker would.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(t).getResultIntent());
		waitFor(() -> texts(lv, R.id.btcianitem_proj_nameTv).equals(List.of("日式手绘美甲")));
		// The bar's label follows the picked category.
		assertEquals("美甲", text(a.findViewById(R.id.proj_type_select_tv)));
	}

	@Test
	public void tabbedListSurvivesRecreation() throws Exception {
		// The controller is kept so the same screen can be re-created later.
		ActivityController<ProjListActivity> c = Robolectric.buildActivity(ProjListActivity.class,
				intent(ProjListActivity.class).putExtra("proj_type", 1)).setup();
		// The list view lives in a tab fragment, so the check guards against it not being found
		// yet as well as against it being empty.
		waitFor(() -> c.get().findViewById(R.id.beautician_listview) != null
				&& !texts((ListView) c.get().findViewById(R.id.beautician_listview), R.id.btcianitem_proj_nameTv).isEmpty());
		// This snapshot of the names is compared with what the list shows after the rebuild.
		List<String> shown = texts((ListView) c.get().findViewById(R.id.beautician_listview), R.id.btcianitem_proj_nameTv);
		// a rotation re-creates the tab fragments from their saved state, and the tab lists the same
		c.recreate();
		// After recreate, c.get() returns the new activity, so the list view has to be looked up
		// again.
		waitFor(() -> c.get().findViewById(R.id.beautician_listview) != null
				&& shown.equals(texts((ListView) c.get().findViewById(R.id.beautician_listview), R.id.btcianitem_proj_nameTv)));
	}
}

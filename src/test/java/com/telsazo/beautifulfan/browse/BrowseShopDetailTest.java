/*
 * Opens the detail screen of shop 101 and walks its card: name and address, the beautician box,
 * the goods count, then each tappable element in turn. Each tap is followed at once by
 * nextStarted(a), and the intent it returns is checked as that tap's target. The full beautician
 * list is then run as its own activity from the intent that the load-more tap started, so its rows
 * depend on what the shop screen put there.
 */
package com.telsazo.beautifulfan.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telsazo.beautifulfan.page.meir.BeauticianDetailActivity;
import com.telsazo.beautifulfan.page.meir.MeirProjDetailActivity;
import com.telsazo.beautifulfan.page.meir.ShopDetailActivity;
import com.telsazo.beautifulfan.page.meir.ShopMapActivity;
import com.telsazo.beautifulfan.page.meir.TechsActivity;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class BrowseShopDetailTest extends BrowseTestBase {

	@Test
	public void shopCardShowsItsBeauticiansAndGoods() throws Exception {
		ShopDetailActivity a = start(ShopDetailActivity.class, intent(ShopDetailActivity.class, "id", "101"));
		ListView lv = (ListView) a.findViewById(R.id.shop_detail_listview);
		waitFor(() -> "悦美徐汇店".equals(text(find(lv, R.id.shop_detail_name))));
		assertEquals("上海市徐汇区漕溪北路88号", text(find(lv, R.id.shop_detail_address)));

		// its beauticians (the first three) and its goods
		LinearLayout techBox = (LinearLayout) find(lv, R.id.ll_tech_box);
		// The box holds two children although up to three are shown, so the shop has two
		// beauticians and the count field below reads 2 to match.
		waitFor(() -> techBox.getChildCount() == 2);
		assertEquals("王芳", text(techBox.getChildAt(0).findViewById(R.id.textView_btcianitem_name)));
		assertEquals("2", text(find(lv, R.id.shop_detail_tech_num)));
		// Three goods rows and a shown goods count of 3 must agree.
		waitFor(() -> texts(lv, R.id.btcianitem_proj_nameTv).size() == 3);
		assertEquals("3", text(find(lv, R.id.shop_detail_proj_num)));

		// the phone icon opens the contact dialog
		click(find(lv, R.id.shop_detail_tel_iv));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("021-64001001", text(d.findViewById(R.id.tv_contact_tel)));
		click(d.findViewById(R.id.btn_cancel));

		click(find(lv, R.id.shop_detail_map_iv));
		assertEquals(ShopMapActivity.class.getName(), nextStarted(a).getComponent().getClassName());

		click(techBox.getChildAt(0));
		Intent tech = nextStarted(a);
		assertEquals(BeauticianDetailActivity.class.getName(), tech.getComponent().getClassName());
		// The beautician page learns which beautician to show from the id extra, 501 for the first
		// child of the box.
		assertEquals("501", tech.getStringExtra("id"));

		click(find(lv, R.id.tv_load_more));
		Intent all = nextStarted(a);
		assertEquals(TechsActivity.class.getName(), all.getComponent().getClassName());
		TechsActivity t = start(TechsActivity.class, all);
		ListView techs = (ListView) t.findViewById(R.id.xlist_techs);
		waitFor(() -> texts(techs, R.id.textView_btcianitem_name).equals(List.of("王芳", "李娜")));

		// The test takes the last row of the list as a goods row, whatever header rows come before
		// it.
		View goods = rows(lv).get(rows(lv).size() - 1);
		click(goods);
		assertEquals(MeirProjDetailActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}
}

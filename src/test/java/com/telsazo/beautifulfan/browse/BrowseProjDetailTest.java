/*
 * Walks the goods detail page from guest to cart. For a guest, the add-to-cart button starts
 * LoginActivity. Once logged in, the size row opens a popup of options, the tapped option updates
 * the page, and the popup's add button puts that size in the cart, which ShopCartActivity then
 * lists. open() starts the page for a given id with type 1 and waits for the product name, so
 * callers get a loaded page.
 */
package com.telsazo.beautifulfan.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telsazo.beautifulfan.page.meir.MeirProjDetailActivity;
import com.telsazo.beautifulfan.page.meir.ShopCartActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BrowseProjDetailTest extends BrowseTestBase {

	static MeirProjDetailActivity open(String id) throws Exception {
		MeirProjDetailActivity a = start(MeirProjDetailActivity.class,
				intent(MeirProjDetailActivity.class, "id", id).putExtra("type", 1));
		ListView lv = (ListView) a.findViewById(R.id.proj_detail_listview);
		waitFor(() -> "玻尿酸保湿面霜".equals(text(find(lv, R.id.proj_detail_nameTv))));
		return a;
	}

	@Test
	public void pickingASizeAndAddingToTheCart() throws Exception {
		// a guest is sent to login
		MeirProjDetailActivity guest = open("2001");
		click(guest, R.id.proj_detail_add_sc_btn);
		// With no user logged in, adding to the cart starts the login screen instead.
		assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

		// login signs a fresh user in through the SMS screen, and the page is then opened again so
		// it sees that user.
		login();
		MeirProjDetailActivity a = open("2001");
		ListView lv = (ListView) a.findViewById(R.id.proj_detail_listview);
		// The page opens showing the 50ml size.
		assertEquals("50ml", text(find(lv, R.id.proj_detail_get_sel_right_tv)));

		// the popup opens once the sizes have arrived
		waitFor(() -> {
			// The tap is repeated on every poll, because a tap made before the sizes arrive opens
			// no popup.
			find(lv, R.id.proj_detail_get_sel_view).performClick();
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p.isShowing();
		});
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The size options are child views of this layout, which fills in once the sizes load.
		LinearLayout options = (LinearLayout) popup.getContentView().findViewById(R.id.select_popup_options);
		waitFor(() -> options.getChildCount() == 2);
		// Index 1 is the second option, the 100ml size, and its label joins the product name and
		// the size.
		View big = options.getChildAt(1);
		assertEquals("玻尿酸保湿面霜 100ml", text(big));
		click(big);
		// the page follows the pick
		waitFor(() -> "100ml".equals(text(find(lv, R.id.proj_detail_get_sel_right_tv))));
		click(popup.getContentView().findViewById(R.id.select_popup_add));
		// The popup closing after the add shows the line was added.
		waitFor(() -> !popup.isShowing());

		// the cart now holds the line
		click(a, R.id.proj_detail_shopcart_view);
		Intent cart = nextStarted(a);
		assertEquals(ShopCartActivity.class.getName(), cart.getComponent().getClassName());
		ShopCartActivity c = start(ShopCartActivity.class, cart);
		ListView lines = (ListView) c.findViewById(R.id.shopcart_listview);
		// The cart is expected to hold a single line, since this user is new.
		waitFor(() -> texts(lines, R.id.sc_item_proj_name_tv).size() == 1);
		// the picked size, not the one the page opened with
		assertTrue(texts(lines, R.id.sc_item_proj_price_tv).get(0).contains("169"));
	}
}

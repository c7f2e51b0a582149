/*
 * Tests the user's coupon list and coupon detail, then the wallet, beauty-card and account pages.
 * Rows are picked by the data object behind them: the coupon by id 902, and the wallet's
 * beauty-card entry by the string resource id it carries. The second test first makes its own data
 * through the order flow, settling a service item with a shop and marking the order paid on
 * BackendServer, so that a card exists to show.
 */
package com.telsazo.beautifulfan.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telsazo.beautifulfan.page.meir.CouponDetailActivity;
import com.telsazo.beautifulfan.page.meir.OrderEnsureActivity;
import com.telsazo.beautifulfan.page.user.BeautyCardDetailActivity;
import com.telsazo.beautifulfan.page.user.MyAccountActivity;
import com.telsazo.beautifulfan.page.user.MyBeautyCardActivity;
import com.telsazo.beautifulfan.page.user.MyCouponActivity;
import com.telsazo.beautifulfan.page.user.MyWalletActivity;
import com.telsazo.shiting.R;

import org.junit.Test;

import beautyserver.BackendServer;

/** The user's assets: coupons with their detail, the wallet and beauty cards. */
public class CartAssetsTest extends CartTestBase {

	@Test
	public void couponListAndDetail() throws Exception {
		MyCouponActivity coupons = start(MyCouponActivity.class, null);
		ListView lv = (ListView) coupons.findViewById(R.id.my_coupon_listview);
		// The wait and the lookup use the same predicate, so the row found is the one whose
		// arrival ended the wait.
		waitFor(() -> row(lv, o -> "902".equals(idOf(o))) != null);
		View row = row(lv, o -> "902".equals(idOf(o)));
		// The row's full text is the failure message, so a failed check shows what the row
		// actually held.
		assertTrue(allText(row), allText(row).contains("面部护理券") && allText(row).contains("限面部护理项目"));

		click(row);
		Intent i = started(coupons, CouponDetailActivity.class);
		assertNotNull(i);
		CouponDetailActivity detail = start(CouponDetailActivity.class, i);
		View root = detail.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.coupon_item_nameTv).length() > 0);
		assertEquals("面部护理券", text(root, R.id.coupon_item_nameTv));
		// The sign and the amount are two separate views; joined, they must read ￥50.00.
		assertEquals("￥50.00", text(root, R.id.coupon_item_priceSignTv) + text(root, R.id.coupon_item_priceTv));
		// its goods limits are listed
		assertTrue(allText(root), allText(root).contains("深层补水护理"));
	}

	@Test
	public void walletAndBeautyCards() throws Exception {
		// a paid service order leaves a beauty card
		addToCart(FACIAL);
		OrderEnsureActivity ensure = settle();
		pickShop(ensure, R.id.oe_choose_shop_layout);
		// The submit step yields an intent whose order_id extra is the new order's id, and
		// markPaid sets that order paid without any pay screen.
		String orderId = submit(ensure).getStringExtra("order_id");
		BackendServer.markPaid(orderId);

		MyWalletActivity wallet = start(MyWalletActivity.class, null);
		ListView wl = (ListView) wallet.findViewById(R.id.wallet_listview);
		// The beauty-card entry is the row whose item equals the Integer of R.string.beauty_card,
		// and the wait ends once its text contains 1, the card left by the order above.
		waitFor(() -> allText(row(wl, o -> Integer.valueOf(R.string.beauty_card).equals(o))).contains("1"));
		click(row(wl, o -> Integer.valueOf(R.string.beauty_card).equals(o)));
		Intent i = started(wallet, MyBeautyCardActivity.class);
		assertNotNull(i);

		MyBeautyCardActivity cards = start(MyBeautyCardActivity.class, i);
		// The list view may not exist yet, so the wait checks the view, its adapter count and then
		// a row with an id, each guarding the cast or call after it.
		waitFor(() -> cards.findViewById(R.id.beautycard_order_listview) != null
				&& ((ListView) cards.findViewById(R.id.beautycard_order_listview)).getAdapter().getCount() > 0
				&& row((ListView) cards.findViewById(R.id.beautycard_order_listview), o -> idOf(o) != null) != null);
		View card = row((ListView) cards.findViewById(R.id.beautycard_order_listview), o -> idOf(o) != null);
		assertTrue(allText(card), allText(card).contains("深层补水护理") && allText(card).contains("可使用"));
		click(card);
		Intent d = started(cards, BeautyCardDetailActivity.class);
		assertNotNull(d);
		BeautyCardDetailActivity detail = start(BeautyCardDetailActivity.class, d);
		waitFor(() -> text(detail.getWindow().getDecorView(), R.id.card_detail_num_tv).length() > 0);
		// A card fresh from a paid order shows 0/1次 in its detail.
		assertEquals("0/1次", text(detail.getWindow().getDecorView(), R.id.card_detail_num_tv));

		// the account page shows the balance of the user's info
		MyAccountActivity account = start(MyAccountActivity.class, null);
		waitFor(() -> text(account.getWindow().getDecorView(), R.id.my_account_balance_numTv).length() > 0);
		assertEquals("0.0", text(account.getWindow().getDecorView(), R.id.my_account_balance_numTv));
	}
}

/*
 * Follows a paid mail order from the home-product list through receipt to evaluation, then checks
 * that the home-product screen survives being recreated. The order is built through the cart and
 * marked paid on BackendServer. Receipt is confirmed in HomeProductActivity, the order is found
 * again in MyOrderFormActivity opened with type 1, and it is evaluated in EvaluateActivity, whose
 * result is handed back to the order list by hand. bottom builds the list's last item, where the
 * shop and beautician ratings sit.
 */
package com.telsazo.beautifulfan.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.telsazo.beautifulfan.page.meir.EvaluateActivity;
import com.telsazo.beautifulfan.page.meir.OrderEnsureActivity;
import com.telsazo.beautifulfan.page.user.HomeProductActivity;
import com.telsazo.beautifulfan.page.user.MyOrderFormActivity;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import beautyserver.BackendServer;

/** Home products of a paid mail order: confirm receipt, then the order asks for an evaluation. */
public class CartProductTest extends CartTestBase {

	@Test
	public void receiveProductThenEvaluateOrder() throws Exception {
		addToCart(CREAM);
		OrderEnsureActivity ensure = settle();
		addAddressFromOrder(ensure);
		String orderId = submit(ensure).getStringExtra("order_id");
		BackendServer.markPaid(orderId);

		HomeProductActivity home = start(HomeProductActivity.class, null);
		waitFor(() -> home.findViewById(R.id.homepro_order_listview) != null
				&& row((ListView) home.findViewById(R.id.homepro_order_listview), o -> idOf(o) != null) != null);
		ListView lv = (ListView) home.findViewById(R.id.homepro_order_listview);
		View product = row(lv, o -> idOf(o) != null);
		assertTrue(allText(product), allText(product).contains("待收货") && allText(product).contains("玻尿酸保湿面霜"));
		click(button(product, "确认收货"));
		confirmDialog();
		waitFor(() -> "确认收货成功".equals(lastToast()));
		// After receipt is confirmed, the product leaves this list altogether.
		waitFor(() -> row(lv, o -> idOf(o) != null) == null);

		MyOrderFormActivity orders = start(MyOrderFormActivity.class, new Intent().putExtra("type", 1));
		ListView ol = (ListView) orders.findViewById(R.id.myorder_listview);
		waitFor(() -> row(ol, o -> orderId.equals(idOf(o))) != null);
		View row = row(ol, o -> orderId.equals(idOf(o)));
		assertTrue(allText(row), allText(row).contains("待评价"));
		click(button(row, "评价"));
		ShadowActivity.IntentForResult asked = startedForResult(orders, EvaluateActivity.class);
		// The order list asks with request code 1, and the evaluation's result is handed back on
		// that code below.
		assertEquals(1, asked.requestCode);

		EvaluateActivity ev = start(EvaluateActivity.class, asked.intent);
		click(ev, R.id.evaluate_commit_tv);
		// Committing with no scores is refused with the all-scores prompt, and the screen stays
		// open.
		assertEquals("请添加所有项目评分", lastToast());
		ListView el = (ListView) ev.findViewById(R.id.evaluate_listview);
		// A null convert view makes the adapter build a fresh row, as when a row comes back into
		// view.
		View item = el.getAdapter().getView(0, null, el);
		((RatingBar) item.findViewById(R.id.evaluate_proj_item_ratingbar)).setRating(5);
		// the row scrolled out and bound again shows the stored score, not an empty bar
		View again = el.getAdapter().getView(0, null, el);
		assertEquals(5f, ((RatingBar) again.findViewById(R.id.evaluate_proj_item_ratingbar)).getRating(), 0f);
		assertEquals("5分", text(again, R.id.evaluate_proj_item_scoreTv));
		((RatingBar) bottom(el).findViewById(R.id.evaluate_shop_ratingbar)).setRating(4);
		((RatingBar) bottom(el).findViewById(R.id.evaluate_beatician_ratingbar)).setRating(4);
		click(ev, R.id.evaluate_commit_tv);
		waitFor(() -> "评价成功，感谢您的评价".equals(lastToast()));
		// the list reloads on the evaluation's result, and the order no longer asks for one
		shadowOf(orders).receiveResult(asked.intent, shadowOf(ev).getResultCode(), null);
		waitFor(() -> row(ol, o -> orderId.equals(idOf(o))) != null && allText(row(ol, o -> orderId.equals(idOf(o)))).contains("已完成"));
		// Once the order is evaluated, its row no longer offers the 评价 button.
		assertTrue(button(row(ol, o -> orderId.equals(idOf(o))), "评价") == null);
	}

	@Test
	public void productTabsComeBackWhenTheScreenIsRecreated() throws Exception {
		ActivityController<HomeProductActivity> c = Robolectric.buildActivity(HomeProductActivity.class).setup();
		// recreate rebuilds the activity from its saved state; the test passes if the list view
		// appears again and 300 ms of idling after that raise nothing.
		c.recreate();
		waitFor(() -> c.get().findViewById(R.id.homepro_order_listview) != null);
		idle(300);
	}

	static View bottom(ListView el) {
		// The last adapter position holds the shop and beautician ratings; with 2 items that is
		// position 1.
		return el.getAdapter().getView(el.getAdapter().getCount() - 1, null, el);
	}
}

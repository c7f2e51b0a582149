package com.telsazo.beautifulfan.cart;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telsazo.beautifulfan.page.meir.OrderEnsureActivity;
import com.telsazo.beautifulfan.page.user.MyOrderFormActivity;
import com.telsazo.shiting.R;

import org.junit.Test;

/** Settling the cart into an order, seeing it in my orders, cancelling it. */
public class CartOrderTest extends CartTestBase {

	@Test
	public void settleShowsInMyOrdersThenCancel() throws Exception {
		addToCart(CREAM);
		OrderEnsureActivity ensure = settle();
		// a product goes by mail: no address yet, so the row opens the address form
		addAddressFromOrder(ensure);
		assertTrue(text(ensure.getWindow().getDecorView(), R.id.oe_address_titleTv).contains("张三"));
		// 99.00 less the new user's red packet 10 and commission 5
		waitFor(() -> text(ensure.getWindow().getDecorView(), R.id.oe_total_priceTv).contains("84"));
		Intent pay = submit(ensure);
		String orderId = pay.getStringExtra("order_id");
		assertTrue(orderId != null);

		MyOrderFormActivity orders = start(MyOrderFormActivity.class, new Intent().putExtra("type", 1));
		ListView lv = (ListView) orders.findViewById(R.id.myorder_listview);
		waitFor(() -> row(lv, o -> orderId.equals(idOf(o))) != null);
		View row = row(lv, o -> orderId.equals(idOf(o)));
		String shown = allText(row);
		assertTrue(shown, shown.contains("待付款") && shown.contains("玻尿酸保湿面霜") && shown.contains("付款"));

		click(button(row, "取消订单"));
		confirmDialog();
		waitFor(() -> "取消成功".equals(lastToast()));
		waitFor(() -> allText(row(lv, o -> orderId.equals(idOf(o)))).contains("订单已取消"));
		// a cancelled order can be deleted
		assertTrue(button(row(lv, o -> orderId.equals(idOf(o))), "删除订单") != null);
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

/*
 * Drives the pay screen for a cream order with an address added from the order page. openPay runs
 * the whole path from cart to pay screen and waits for the balance text before any tap.
 * wechatReplies packs a PayResp with the given errCode into a Bundle and starts WXPayEntryActivity
 * with it, so the reply reaches the app through the entry activity, after the test has tapped pay.
 * Only BackendServer.markPaid makes an order paid, so the test that reaches the success screen
 * calls it before WeChat answers ok.
 */
package com.telsazo.beautifulfan.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.telsazo.beautifulfan.page.meir.OrderEnsureActivity;
import com.telsazo.beautifulfan.page.meir.OrderPayActivity;
import com.telsazo.beautifulfan.page.meir.OrderSuccessActivity;
import com.telsazo.beautifulfan.page.user.OrderFormDetailActivity;
import com.telsazo.shiting.R;
import com.telsazo.shiting.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import beautyserver.BackendServer;

/** Paying: the stand-ins never report paid; only the test's markPaid makes the order paid. */
public class CartPayTest extends CartTestBase {

	OrderPayActivity openPay() throws Exception {
		addToCart(CREAM);
		OrderEnsureActivity ensure = settle();
		addAddressFromOrder(ensure);
		OrderPayActivity pay = start(OrderPayActivity.class, submit(ensure));
		// The balance text showing is the sign that the pay screen has loaded the order.
		waitFor(() -> text(pay.getWindow().getDecorView(), R.id.order_pay_balance_numtv).length() > 0);
		return pay;
	}

	/** WeChat hands its pay reply to the entry activity, as it would after its own screen. */
	static void wechatReplies(int errCode) {
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		Bundle b = new Bundle();
		// toBundle writes the response fields, errCode among them, into the bundle that becomes
		// the entry activity's intent extras.
		resp.toBundle(b);
		start(WXPayEntryActivity.class, new Intent().putExtras(b));
	}

	@Test
	public void payAnswersUnpaid() throws Exception {
		OrderPayActivity pay = openPay();
		// The button label before any try is kept, to check later that a failed payment restores
		// it.
		String ready = text(pay.getWindow().getDecorView(), R.id.order_pay_commit_tv);
		click(pay, R.id.order_pay_commit_tv);
		assertEquals("请选择支付方式", lastToast());

		// Alipay: the stand-in answers "cancelled", so the screen says it failed and lets the user retry
		click(pay, R.id.order_pay_zfb_layout);
		// The Alipay amount is 84, that is 99.00 less the 10 red packet and the 5 commission
		// applied on the order page.
		assertTrue(text(pay.getWindow().getDecorView(), R.id.order_pay_zfb_numtv).contains("84"));
		click(pay, R.id.order_pay_commit_tv);
		waitFor(() -> "支付失败".equals(lastToast()));
		assertEquals(ready, text(pay.getWindow().getDecorView(), R.id.order_pay_commit_tv));
		assertTrue(!pay.isFinishing());

		// WeChat: nothing is paid; WeChat's error reply re-enables the button
		click(pay, R.id.order_pay_wx_layout);
		click(pay, R.id.order_pay_commit_tv);
		idle(500);
		// While the WeChat payment is pending the button shows a different label; only WeChat's
		// reply brings back the ready one.
		assertTrue(!ready.equals(text(pay.getWindow().getDecorView(), R.id.order_pay_commit_tv)));
		wechatReplies(BaseResp.ErrCode.ERR_COMM);
		waitFor(() -> ready.equals(text(pay.getWindow().getDecorView(), R.id.order_pay_commit_tv)));
		assertEquals("支付异常，请重试", lastToast());
		assertTrue(started(pay, OrderSuccessActivity.class) == null && !pay.isFinishing());
	}

	@Test
	public void paidOrderReachesSuccessAndDetail() throws Exception {
		OrderPayActivity pay = openPay();
		String orderId = pay.getIntent().getStringExtra("order_id");
		click(pay, R.id.order_pay_wx_layout);
		click(pay, R.id.order_pay_commit_tv);
		idle(300);
		// The order is marked paid before WeChat reports ok, and only then does the pay screen
		// finish and start the success screen.
		BackendServer.markPaid(orderId);
		wechatReplies(BaseResp.ErrCode.ERR_OK);
		waitFor(pay::isFinishing);
		Intent ok = started(pay, OrderSuccessActivity.class);
		assertNotNull(ok);

		OrderSuccessActivity success = start(OrderSuccessActivity.class, ok);
		// the award dialog opens by itself once the coupon offer arrives
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog award = ShadowDialog.getLatestDialog();
		assertTrue(allText(award.getWindow().getDecorView()).contains("新人现金券"));
		click(award.findViewById(R.id.order_award_cancelTv));
		click(success, R.id.orderresult_seeorder_tv);
		Intent detail = started(success, OrderFormDetailActivity.class);
		assertNotNull(detail);
		OrderFormDetailActivity d = start(OrderFormDetailActivity.class, detail);
		waitFor(() -> text(d.getWindow().getDecorView(), R.id.myorder_order_state).length() > 0);
		// A paid mail order reads 待收货 in its detail, and its pay detail shows the 84 that was
		// paid.
		assertEquals("待收货", text(d.getWindow().getDecorView(), R.id.myorder_order_state));
		assertTrue(text(d.getWindow().getDecorView(), R.id.myorder_info_paydetail_tv).contains("84"));
	}
}

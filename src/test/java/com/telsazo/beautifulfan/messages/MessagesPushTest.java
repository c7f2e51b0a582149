/*
 * Plays the push service's broadcasts to the app's receiver. An opened notification carries a JSON
 * extra whose type and busi_type pick the screen and whose ids become intent extras; a custom
 * message is passed on as the app's own broadcast only while the main screen is resumed. forwarded
 * and lastForward read the broadcasts Robolectric recorded for the application.
 */
package com.telsazo.beautifulfan.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.page.meir.CouponDetailActivity;
import com.telsazo.beautifulfan.page.meir.NoticeDetailActivity;
import com.telsazo.beautifulfan.page.user.OrderFormDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

public class MessagesPushTest extends MessagesTestBase {

	/** What the push service broadcasts when the user taps one of its notifications. */
	static void openNotification(String extraJson) throws Exception {
		// The JSON extra is what the receiver routes on; the alert text goes along as a
		// notification would carry it.
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		push.putExtra(JPushInterface.EXTRA_EXTRA, extraJson);
		push.putExtra(JPushInterface.EXTRA_ALERT, "您有新的消息");
		app().sendBroadcast(push);
		// A wait whose condition already holds; it serves only for what waitFor does before its
		// check, giving the broadcast's work a chance to run.
		waitFor(() -> true);
	}

	@Test
	public void anOpenedOrderNotificationOpensTheOrderDetail() throws Exception {
		openNotification("{\"type\":1,\"busi_type\":2,\"ext_id\":\"5001\",\"id\":\"9\",\"mid\":\"1\"}");
		Intent detail = nextStarted(OrderFormDetailActivity.class);
		assertNotNull(detail);
		// ext_id becomes the order id, while id and mid travel along as notice_id and notice_mid.
		assertEquals("5001", detail.getStringExtra("id"));
		assertEquals("9", detail.getStringExtra("notice_id"));
		assertEquals("1", detail.getStringExtra("notice_mid"));
		// The receiver starts the screen from a non-activity context, which Android allows only
		// with FLAG_ACTIVITY_NEW_TASK.
		assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void otherNotificationsRouteByTheirExtras() throws Exception {
		openNotification("{\"type\":1,\"busi_type\":4,\"ext_id\":\"901\",\"id\":\"1\",\"mid\":\"2\"}");
		// busi_type 4 opens the coupon with ext_id as its coupon id.
		assertEquals("901", nextStarted(CouponDetailActivity.class).getStringExtra("coupon_id"));

		openNotification("{\"type\":2,\"busi_type\":7,\"id\":\"2\",\"mid\":\"3\"}");
		// Type 2 opens the notice detail with id and mid as its extras.
		Intent notice = nextStarted(NoticeDetailActivity.class);
		assertEquals("2", notice.getStringExtra(NoticeDetailActivity.EXTRA_NOTICE_ID));
		assertEquals("3", notice.getStringExtra(NoticeDetailActivity.EXTRA_NOTICE_MID));

		openNotification("{}");
		// With no routing fields the main screen opens.
		assertNotNull(nextStarted(MainActivity.class));
	}

	@Test
	public void aCustomMessageIsForwardedOnlyWhileTheMainScreenIsInFront() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Intent msg = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		msg.putExtra(JPushInterface.EXTRA_MESSAGE, "hello");
		msg.putExtra(JPushInterface.EXTRA_EXTRA, "{\"k\":\"v\"}");
		app().sendBroadcast(msg);
		// The main screen is resumed, so the message is forwarded once with its text and extras.
		waitFor(() -> forwarded() == 1);
		Intent fwd = lastForward();
		assertEquals("hello", fwd.getStringExtra("message"));
		assertEquals("{\"k\":\"v\"}", fwd.getStringExtra("extras"));

		main.pause();
		app().sendBroadcast(msg);
		waitFor(() -> true);
		// Paused, the second message is not forwarded; the count of all recorded forwards stays 1.
		assertEquals(1, forwarded());
	}

	/**
	 * Counts every recorded broadcast with the forward action since the test began, the first send
	 * included.
	 */
	static int forwarded() {
		int n = 0;
		for (Intent i : shadowOf(app()).getBroadcastIntents())
			if ("com.ccnl.jpush.MESSAGE_RECEIVED_ACTION".equals(i.getAction()))
				n++;
		return n;
	}

	/**
	 * The last recorded forward, or null if none was sent.
	 */
	static Intent lastForward() {
		Intent last = null;
		for (Intent i : shadowOf(app()).getBroadcastIntents())
			if ("com.ccnl.jpush.MESSAGE_RECEIVED_ACTION".equals(i.getAction()))
				last = i;
		return last;
	}
}

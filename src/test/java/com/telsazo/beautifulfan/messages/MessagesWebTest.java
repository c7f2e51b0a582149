package com.telsazo.beautifulfan.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.page.meir.MeirProjDetailActivity;
import com.telsazo.beautifulfan.page.meir.WebViewCommonActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;
import com.telsazo.beautifulfan.response.meir.MsgListInfo;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

public class MessagesWebTest extends MessagesTestBase {

	/**
	 * Looks the WebView up again on each call, so it works for any activity instance passed in.
	 */
	static WebView web(WebViewCommonActivity a) {
		return (WebView) a.findViewById(R.id.view_webview);
	}

	/** The page navigates to a link; the client decides whether the app takes it. */
	static boolean follow(WebViewCommonActivity a, String link) {
		// The shadow keeps the WebViewClient the activity installed; calling it directly acts as a
		// page navigation, and a true return means the app took the link instead of the WebView
		// loading it.
		ShadowWebView w = shadowOf(web(a));
		return w.getWebViewClient().shouldOverrideUrlLoading(web(a), link);
	}

	@Test
	public void thePageOpensTheGoodsOfAGoGoodsDetailLink() throws Exception {
		// Built from ApiConfig.baseUrl so the page points at the backend the tests run against.
		String page = ApiConfig.baseUrl + "v1/main/newsDetailComm?id=2";
		WebViewCommonActivity a = start(WebViewCommonActivity.class,
				new Intent().putExtra("url", page).putExtra("title", "春季补水季").putExtra("if_auth", true));
		assertEquals("春季补水季", text(a, R.id.menu_title));
		assertEquals(page, shadowOf(web(a)).getLastLoadedUrl());
		// With if_auth true the load carries an Authorization header, read back from the shadow's
		// last additional headers.
		assertTrue(shadowOf(web(a)).getLastAdditionalHttpHeaders().containsKey("Authorization"));

		// The JSON is URI-encoded as a page would send it; its id "1001" and type "2" come out as
		// a String extra "id" and an int extra "type" of 2 on the detail intent.
		assertTrue(follow(a, "goGoodsDetail://" + Uri.encode("{\"id\":\"1001\",\"title\":\"深层补水护理\",\"type\":\"2\"}")));
		Intent goods = nextStarted(MeirProjDetailActivity.class);
		assertNotNull(goods);
		assertEquals("1001", goods.getStringExtra("id"));
		assertEquals(2, goods.getIntExtra("type", 0));
		// Starting the detail screen from that intent checks that it loads the project named in
		// the link; the name arrives later, so it is waited for.
		MeirProjDetailActivity detail = start(MeirProjDetailActivity.class, goods);
		waitFor(() -> detail.findViewById(R.id.proj_detail_nameTv) != null
				&& text(detail, R.id.proj_detail_nameTv).contains("深层补水护理"));
	}

	@Test
	public void aShareButtonReachesTheShareServices() throws Exception {
		// MarketingShareInfo is an inner class and needs an enclosing MainIndexFreeInfo instance.
		MainIndexFreeInfo.MarketingShareInfo share = new MainIndexFreeInfo().new MarketingShareInfo();
		share.share_title = "补水季";
		share.share_desc = "补水护理低至五折";
		String page = ApiConfig.baseUrl + "v1/main/newsDetailComm?id=2";
		// web_type 2 together with share_data is what makes the right menu button show the share
		// label.
		WebViewCommonActivity a = start(WebViewCommonActivity.class, new Intent().putExtra("url", page)
				.putExtra("title", "春季补水季").putExtra("web_type", 2).putExtra("share_data", share));
		assertEquals("分享", text(a, R.id.menu_right_btn));

		a.findViewById(R.id.menu_right_layout).performClick();
		waitFor(() -> popup() != null && popup().isShowing());
		// No QQ app is installed under the test runtime, so the QQ target reports that in a toast
		// instead of sharing.
		click(popup().getContentView().findViewById(R.id.share_qq));
		waitFor(() -> "没有安装QQ".equals(lastToast()));

		// a share:// link from the page opens the popup with the page's own content
		assertTrue(follow(a, "share://" + Uri.encode("{\"title\":\"五折\",\"desc\":\"限时\",\"link\":\"http://127.0.0.1/x\",\"imgUrl\":\"\"}")));
		waitFor(() -> popup().isShowing());
		click(popup().getContentView().findViewById(R.id.share_sms));
		Intent sms = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("五折 http://127.0.0.1/x", sms.getStringExtra("sms_body"));
	}

	@Test
	public void aMessagePageMarksTheMessageReadAndTheUnreadCountDrops() throws Exception {
		// Starting from 2 makes one decrement visible: opening the page for message "2" with
		// is_read "0" must take the count to 1.
		app().setUnreadMsgCount(2);
		MsgListInfo.MsgListItemInfo msg = new MsgListInfo().new MsgListItemInfo();
		msg.id = "2";
		msg.is_read = "0";
		// buildActivity keeps the controller so the lifecycle can be replayed below.
		ActivityController<WebViewCommonActivity> page = Robolectric.buildActivity(WebViewCommonActivity.class,
				new Intent().putExtra("web_type", 1).putExtra("msg", msg)
						.putExtra("url", ApiConfig.baseUrl + "v1/main/newsDetailComm?id=2")).setup();
		waitFor(() -> app().getUnreadMsgCount() == 1);

		// coming back to the page does not count the message read again
		page.pause().stop().restart().start().resume();
		// Gives any second mark-read request time to finish before the count is checked again.
		idle(500);
		assertEquals(1, app().getUnreadMsgCount());
	}

	@Test
	public void eachPageTypeLoadsItsAddressAndTheAppLinksAreTaken() throws Exception {
		String wallet = ApiConfig.baseUrl + "apph5/html/wallet/bonus.html";
		WebViewCommonActivity authed = start(WebViewCommonActivity.class,
				new Intent().putExtra("url", wallet).putExtra("web_type", 7).putExtra("if_auth", true));
		// web_type 7 hides the title bar.
		assertEquals(View.GONE, authed.findViewById(R.id.title).getVisibility());
		String loaded = shadowOf(web(authed)).getLastLoadedUrl();
		// For this type the auth goes into the query string rather than a header; it must follow
		// "?auth=OAuth%20(" and contain no raw space, meaning the value is URL-encoded. The loaded
		// URL is the failure message.
		assertTrue(loaded, loaded.startsWith(wallet + "?auth=OAuth%20(") && !loaded.contains(" "));
		assertTrue(follow(authed, "login://"));
		assertNotNull(nextStarted(LoginActivity.class));
		assertTrue(follow(authed, "backtoapp://"));
		assertTrue(authed.isFinishing());

		MainIndexFreeInfo.MainIndexBanner banner = new MainIndexFreeInfo().new MainIndexBanner();
		banner.id = "3";
		// With no url extra, web_type 4 builds the address from the banner: the app's gid and id
		// "3" give ".../newsDetailComm?gid=<gid>&id=3".
		WebViewCommonActivity news = start(WebViewCommonActivity.class,
				new Intent().putExtra("web_type", 4).putExtra("share_banner", banner));
		assertEquals(ApiConfig.baseUrl + "v1/main/newsDetailComm?gid=" + app().getGid() + "&id=3",
				shadowOf(web(news)).getLastLoadedUrl());
		assertTrue(shadowOf(web(news)).getLastAdditionalHttpHeaders().containsKey("Authorization"));
		assertEquals("分享", text(news, R.id.menu_right_btn));
		// A plain http link is not taken by the app, so follow returns false and the WebView loads
		// it itself.
		assertTrue(!follow(news, ApiConfig.baseUrl + "v1/main/newsDetailComm?id=4"));
	}

	@Test
	public void aLinkWithABarePercentSignIsLeftUnusedWithoutACrash() throws Exception {
		WebViewCommonActivity a = start(WebViewCommonActivity.class,
				new Intent().putExtra("url", ApiConfig.baseUrl + "v1/main/newsDetailComm?id=2"));
		// Unencoded JSON with a bare "%" cannot be URI-decoded; the client still reports the link
		// as taken, and no activity starts, so the link is dropped without loading or crashing.
		assertTrue(follow(a, "share://{\"title\":\"满100减20%\"}"));
		assertTrue(follow(a, "goGoodsDetail://{\"id\":\"1001\",\"title\":\"满100减20%\",\"type\":\"2\"}"));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	static PopupWindow popup() {
		return shadowOf(app()).getLatestPopupWindow();
	}
}

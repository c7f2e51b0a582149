/*
 * Drives BeautyApi calls from a plain Activity and checks how the request layer reacts when a
 * request fails: a rejected token, an HTTP 408, and a server that never answers. Anything a
 * request hands back to its caller is stored in replies, keyed by the message's what, so an empty
 * map shows the caller got no reply. Each test sets up the failing session or points
 * ApiConfig.baseUrl at a failing server, then waits on the main looper for the toast and side
 * effects. HttpHelper.config is static state, so tearDown puts its read timeout back after the
 * silent-server case lowers it.
 */
package com.telsazo.beautifulfan.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.telsazo.beautifulfan.TestSupport;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.api.BeautyApi;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.response.user.LoginResultToken;
import com.telsazo.beautifulfan.util.UserPrefs;
import com.telsazo.shiting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import cn.lorrenia.android.http.HttpHelper;

/** BeautyApi -> RequestHelper -> HttpHelper/RequestThread against the backend replacement. */
public class NetLayerTest extends TestSupport {

	/**
	 * Keyed by the what passed to each api call (3, 4 or 5 here).
	 */
	final Map<Integer, Object> replies = new HashMap<>();
	/**
	 * Bound to the main looper, the thread the test's waits run on, so replies are recorded where
	 * the assertions read them.
	 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			replies.put(msg.what, msg.obj);
		}
	};
	Activity screen;
	BeautyApi api;

	@Before
	public void setUp() {
		// A bare Activity hosts the api so that finishing, started activities and toasts can be
		// observed without any app screen.
		screen = Robolectric.buildActivity(Activity.class).setup().get();
		api = BeautyApi.init(screen);
	}

	@After
	public void tearDown() {
		HttpHelper.config.readTimeout = 20000;
	}

	@Test
	public void rejectedTokenClearsTheSessionAndOpensLogin() throws Exception {
		// A token the backend does not know, put both in the app state and in UserPrefs so that
		// the clearing of each can be checked.
		LoginResultToken stale = new LoginResultToken();
		stale.setKey("no-such-token");
		stale.setSecret("x");
		app().setLoginToken(stale);
		app().setLoggedIn(true);
		new UserPrefs(screen).saveTokens("no-such-token", "x");

		api.getUserInfo(handler, 3);
		// The rejection ends with the hosting screen finishing, so waiting for that covers the
		// asynchronous request.
		waitFor(() -> screen.isFinishing());
		assertFalse(app().isLoggedIn());
		// An empty key means the stored tokens were cleared.
		assertEquals("", new UserPrefs(screen).getTokenKey());
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(screen.getString(R.string.token_timeout_info), ShadowToast.getTextOfLatestToast());
		assertTrue("the caller gets no reply", replies.isEmpty());
	}

	@Test
	public void busyOrSilentServerShowsTheFailureText() throws Exception {
		// Port 0 lets the system choose a free loopback port, read back through getAddress.
		HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		busy.createContext("/", ex -> {
			// A length of -1 sends the 408 with no body.
			ex.sendResponseHeaders(408, -1);
			ex.close();
		});
		busy.start();
		try {
			ApiConfig.baseUrl = "http://127.0.0.1:" + busy.getAddress().getPort() + "/";
			api.getCityList(handler, 4);
			waitFor(() -> "服务器繁忙，请重试".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			busy.stop(0);
		}

		// accepts the connection (backlog) but never answers
		try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			// The ServerSocket never calls accept, but its backlog of 5 lets the client connect,
			// so the failure comes from the read timeout rather than a refused connection.
			ApiConfig.baseUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/";
			// 500 ms keeps the wait short; tearDown restores 20000.
			HttpHelper.config.readTimeout = 500;
			api.getCityList(handler, 5);
			waitFor(() -> ShadowToast.showedToast("数据请求失败，请检查网络状况"));
			assertTrue(ShadowToast.getTextOfLatestToast().endsWith(",服务器拒绝访问"));
		}
		assertTrue(replies.isEmpty());
		// Unlike the rejected token, these failures leave the screen open.
		assertFalse(screen.isFinishing());
	}
}

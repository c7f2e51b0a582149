package com.telsazo.beautifulfan.messages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.page.user.RegistActivity;
import com.telsazo.shiting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import beautyserver.BackendServer;

/** Starts the backend replacement, signs up a user and drives the message, web and skin screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class MessagesTestBase {

	@Before
	public void startServer() throws Exception {
		BackendServer.start(0);
		ApiConfig.baseUrl = BackendServer.baseUrl();
		ApiConfig.COMMUNITY_HOST = BackendServer.baseUrl();
		register();
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return (intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent)).setup().get();
	}

	/** Idles the main looper until the condition holds (replies come back on a worker thread). */
	static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (cond.call())
				return;
			Thread.sleep(20);
		}
		assertTrue("timed out; last toast: " + lastToast(), cond.call());
	}

	static void click(View v) {
		assertTrue("view not clickable", v.performClick());
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Text of the latest toast, from BaseActivity's common_toast view or a plain toast. */
	static String lastToast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null)
			return null;
		if (t.getView() != null) {
			TextView tv = (TextView) t.getView().findViewById(R.id.toast_text);
			if (tv != null)
				return tv.getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** The row of a list whose view holds the text, laid out at a fixed size; null if none. */
	static View row(ListView lv, int textId, String text) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv);
			if (v != null && v.findViewById(textId) != null && text.equals(text(v, textId)))
				return v;
		}
		return null;
	}

	/** The next activity started that is of the given class; others started before it are skipped. */
	static Intent nextStarted(Class<?> cls) {
		Application app = RuntimeEnvironment.getApplication();
		Intent i;
		while ((i = shadowOf(app).getNextStartedActivity()) != null)
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))
				return i;
		return null;
	}

	/** Signs up a new account through RegistActivity; the app is logged in afterwards. */
	static void register() throws Exception {
		String phone = "136" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
		RegistActivity a = start(RegistActivity.class, null);
		((EditText) a.findViewById(R.id.regist_phone_et)).setText(phone);
		click(a.findViewById(R.id.regist_getidenti_tv));
		waitFor(() -> BackendServer.lastCode(phone) != null);
		((EditText) a.findViewById(R.id.regist_identic_et)).setText(BackendServer.lastCode(phone));
		((EditText) a.findViewById(R.id.regist_pwd_et)).setText("abc12345");
		click(a.findViewById(R.id.regist_commit_btn));
		waitFor(a::isFinishing);
	}
}

package com.telsazo.beautifulfan.browse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.page.user.FastLoginActivity;
import com.telsazo.shiting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import beautyserver.BackendServer;

/** Starts the backend replacement and drives the browsing screens against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BrowseTestBase {

	@Before
	public void startServer() {
		BackendServer.start(0);
		ApiConfig.baseUrl = BackendServer.baseUrl();
		System.setProperty("beauty.lat", "31.19");
		System.setProperty("beauty.lng", "121.44");
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return (intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent)).setup().get();
	}

	static Intent intent(Class<?> cls, String... extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
		for (int k = 0; k < extras.length; k += 2)
			i.putExtra(extras[k], extras[k + 1]);
		return i;
	}

	/** Idles the main looper until the condition holds (replies come back from a worker thread). */
	static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 400; i++) {
			// the fake clock moves on too, so delayed messages run
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (cond.call())
				return;
			Thread.sleep(20);
		}
		assertTrue("timed out; last toast: " + lastToast(), cond.call());
	}

	static void click(View v) {
		assertTrue("not clickable: " + v, v.isClickable());
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** The rows a list shows (headers and footers of XListView left out), each bound by its adapter. */
	static List<View> rows(ListView lv) {
		ListAdapter a = lv.getAdapter();
		List<View> r = new ArrayList<View>();
		if (a == null)
			return r;
		for (int i = lv.getHeaderViewsCount(); i < a.getCount() - lv.getFooterViewsCount(); i++)
			r.add(a.getView(i, null, lv));
		return r;
	}

	/** The text of view id in every row that has it, in list order. */
	static List<String> texts(ListView lv, int id) {
		List<String> r = new ArrayList<String>();
		for (View row : rows(lv)) {
			View v = row.findViewById(id);
			if (v instanceof TextView)
				r.add(text(v));
		}
		return r;
	}

	/** The first row view holding id (MergeAdapter header blocks included). */
	static View find(ListView lv, int id) {
		for (View row : rows(lv)) {
			View v = row.findViewById(id);
			if (v != null)
				return v;
		}
		return null;
	}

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

	static Intent nextStarted(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Logs a new user in through the SMS login screen. */
	static void login() throws Exception {
		String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
		FastLoginActivity a = start(FastLoginActivity.class, null);
		type(a, R.id.login_phone_et, phone);
		click(a, R.id.login_getidenti_tv);
		waitFor(() -> BackendServer.lastCode(phone) != null);
		type(a, R.id.login_identic_et, BackendServer.lastCode(phone));
		click(a, R.id.fastlogin_commit_btn);
		waitFor(() -> a.isFinishing());
	}
}

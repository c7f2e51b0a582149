package com.telsazo.beautifulfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.page.user.FastLoginActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.page.user.RegistActivity;
import com.telsazo.shiting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import beautyserver.BackendServer;

/**
 * Shared by every area's tests: starts the backend replacement on a free port and points ApiConfig at it,
 * waits for replies, signs a fresh user up or in, and finds, taps and reads views, toasts and started screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public abstract class TestSupport {

	static int phoneSeq = 1000;

	@Before
	public void startServer() {
		BackendServer.start(0);
		ApiConfig.baseUrl = BackendServer.baseUrl();
		ApiConfig.COMMUNITY_HOST = BackendServer.baseUrl();
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	public static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return (intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent)).setup().get();
	}

	/** An intent for this screen with string extras given as name, value pairs. */
	public static Intent intent(Class<?> cls, String... extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
		for (int k = 0; k < extras.length; k += 2)
			i.putExtra(extras[k], extras[k + 1]);
		return i;
	}

	/** Idles the main looper (its clock moving on, so delayed messages run) until the condition holds; replies come back on a worker thread. */
	public static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (cond.call())
				return;
			Thread.sleep(20);
		}
		assertTrue("timed out; last toast: " + lastToast(), cond.call());
	}

	/** Idles the main looper for this long in real time, its clock moving on. */
	public static void idle(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	/** Taps the view; it must handle the tap (a radio or check button does by checking itself). */
	public static void click(View v) {
		assertNotNull(v);
		assertTrue("not clickable: " + v, v.performClick() || v instanceof CompoundButton && v.isClickable());
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	public static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	public static String text(View root, int id) {
		return text(root.findViewById(id));
	}

	public static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	/** Text of the latest toast; BaseActivity shows its toasts through common_toast's toast_text. */
	public static String lastToast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null)
			return null;
		if (t.getView() != null && t.getView().findViewById(R.id.toast_text) != null)
			return text(t.getView().findViewById(R.id.toast_text));
		return ShadowToast.getTextOfLatestToast();
	}

	/** The next activity this screen (or else any screen) started. */
	public static Intent nextStarted(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The next activity started (by any screen) that is of the given class; others started before it are skipped. */
	public static Intent nextStarted(Class<?> cls) {
		Application app = RuntimeEnvironment.getApplication();
		Intent i;
		while ((i = shadowOf(app).getNextStartedActivity()) != null)
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))
				return i;
		return null;
	}

	/** The activity the app started next, checked to be of the given class. */
	public static Intent started(Class<?> cls) {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("nothing started", i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	/** The latest screen this screen started for this class (earlier starts are dropped). */
	public static Intent started(Activity a, Class<?> cls) {
		Intent found = null;
		for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity())
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))
				found = i;
		return found;
	}

	/** The latest screen started for a result for this class. */
	public static ShadowActivity.IntentForResult startedForResult(Activity a, Class<?> cls) {
		ShadowActivity.IntentForResult found = null;
		for (ShadowActivity.IntentForResult i = shadowOf(a).getNextStartedActivityForResult(); i != null; i = shadowOf(a)
				.getNextStartedActivityForResult())
			if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(cls.getName()))
				found = i;
		return found;
	}

	/** The rows a list shows (headers and footers of XListView left out), each bound by its adapter. */
	public static List<View> rows(ListView lv) {
		ListAdapter a = lv.getAdapter();
		List<View> r = new ArrayList<View>();
		if (a == null)
			return r;
		for (int i = lv.getHeaderViewsCount(); i < a.getCount() - lv.getFooterViewsCount(); i++)
			r.add(a.getView(i, null, lv));
		return r;
	}

	/** How many shown rows of a list hold a view with this id. */
	public static int rows(ViewGroup list, int id) {
		int k = 0;
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(id) != null)
				k++;
		return k;
	}

	/** The n-th shown row of a list (header and footer rows skipped): the n-th child holding a view with this id. */
	public static View row(ViewGroup list, int id, int n) {
		int k = 0;
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(id) != null && k++ == n)
				return list.getChildAt(i);
		return null;
	}

	/** The row of a list whose view holds the text, built by its adapter; null if none. */
	public static View row(ListView lv, int textId, String text) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv);
			if (v != null && v.findViewById(textId) != null && text.equals(text(v, textId)))
				return v;
		}
		return null;
	}

	/** The row view the list shows for the first item matching, built by its adapter. */
	public static View row(ListView lv, Predicate<Object> which) {
		ListAdapter ad = lv.getAdapter();
		for (int i = 0; i < ad.getCount(); i++)
			if (ad.getItem(i) != null && which.test(ad.getItem(i)))
				return ad.getView(i, null, lv);
		return null;
	}

	/** The text of view id in every row that has it, in list order. */
	public static List<String> texts(ListView lv, int id) {
		List<String> r = new ArrayList<String>();
		for (View row : rows(lv)) {
			View v = row.findViewById(id);
			if (v instanceof TextView)
				r.add(text(v));
		}
		return r;
	}

	/** The first row view holding id (MergeAdapter header blocks included). */
	public static View find(ListView lv, int id) {
		for (View row : rows(lv)) {
			View v = row.findViewById(id);
			if (v != null)
				return v;
		}
		return null;
	}

	/** A public field of a list item; null if it has none. */
	public static Object field(Object o, String name) {
		try {
			return o.getClass().getField(name).get(o);
		} catch (Exception e) {
			return null;
		}
	}

	/** The id field of a list item, when it is a string. */
	public static String idOf(Object item) {
		Object id = field(item, "id");
		return id instanceof String ? (String) id : null;
	}

	/** All text the view tree shows, joined. */
	public static String allText(View v) {
		StringBuilder b = new StringBuilder();
		collect(v, b);
		return b.toString();
	}

	private static void collect(View v, StringBuilder b) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView)
			b.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), b);
	}

	/** The view under root (a button bar's child, say) whose text is this label. */
	public static View button(View root, String label) {
		if (root instanceof TextView && label.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View f = button(((ViewGroup) root).getChildAt(i), label);
				if (f != null)
					return f;
			}
		return null;
	}

	/** True when a shown TextView under root has exactly this text. */
	public static boolean shows(View root, String text) {
		if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString()))
			return true;
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++)
				if (shows(g.getChildAt(i), text))
					return true;
		}
		return false;
	}

	public static boolean shows(Activity a, String text) {
		return shows(a.getWindow().getDecorView(), text);
	}

	/** A fresh 11-digit phone number per call. */
	public static String newPhone() {
		return "139" + String.format("%08d", System.nanoTime() % 100000000L / 10 * 10 + (phoneSeq++ % 10));
	}

	/** Types the phone, taps the get-code button and types in the code the server sent; returns the code. */
	public static String enterCode(Activity a, String phone, int phoneId, int getCodeId, int codeId) throws Exception {
		type(a, phoneId, phone);
		click(a, getCodeId);
		waitFor(() -> BackendServer.lastCode(phone) != null);
		type(a, codeId, BackendServer.lastCode(phone));
		return BackendServer.lastCode(phone);
	}

	/** Signs up a new account through RegistActivity and returns its phone; the app is logged in afterwards. */
	public static String register(String password) throws Exception {
		String phone = newPhone();
		RegistActivity a = start(RegistActivity.class, null);
		enterCode(a, phone, R.id.regist_phone_et, R.id.regist_getidenti_tv, R.id.regist_identic_et);
		type(a, R.id.regist_pwd_et, password);
		click(a, R.id.regist_commit_btn);
		waitFor(a::isFinishing);
		return phone;
	}

	public static String register() throws Exception {
		return register("abc12345");
	}

	/** Logs a new user in through the SMS login screen with the code the server sent. */
	public static void login() throws Exception {
		login(newPhone());
	}

	/** Logs this phone's user in (a new one signs up) through the SMS login screen with the code the server sent. */
	public static void login(String phone) throws Exception {
		FastLoginActivity a = start(FastLoginActivity.class, null);
		enterCode(a, phone, R.id.login_phone_et, R.id.login_getidenti_tv, R.id.login_identic_et);
		click(a, R.id.fastlogin_commit_btn);
		waitFor(a::isFinishing);
	}

	/** Types phone and password into the password login screen (opened from the main screen) and taps 登录. */
	public static LoginActivity passwordLogin(String phone, String password) {
		LoginActivity a = start(LoginActivity.class, new Intent().putExtra("fromAc", "MainActivity"));
		type(a, R.id.login_phone_et, phone);
		type(a, R.id.login_pwd_et, password);
		click(a, R.id.login_commit_btn);
		return a;
	}
}

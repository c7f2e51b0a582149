package com.telsazo.beautifulfan.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import beautyserver.BackendServer;

/** Starts the backend replacement and drives the account screens against it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public abstract class UserTestBase {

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

	MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	/** A fresh 11-digit phone number per call. */
	static String newPhone() {
		return "139" + String.format("%08d", System.nanoTime() % 100000000L / 10 * 10 + (phoneSeq++ % 10));
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
		return c.setup().get();
	}

	/** Idles the main looper until the condition holds (replies come back from a worker thread). */
	static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.call())
				return;
			Thread.sleep(20);
		}
		assertTrue("timed out waiting for the reply; last toast: " + lastToast(), cond.call());
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue("view not clickable", v.performClick());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Text of the latest toast; BaseActivity shows its toasts through common_toast's toast_text. */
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

	/** The next activity started (by any screen) that is of the given class; others started before it are skipped. */
	static Intent nextStarted(Class<?> cls) {
		Application app = RuntimeEnvironment.getApplication();
		Intent i;
		while ((i = shadowOf(app).getNextStartedActivity()) != null)
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))
				return i;
		return null;
	}

	/** Registers a new account through RegistActivity and returns its phone; the app is logged in afterwards. */
	String register(String password) throws Exception {
		String phone = newPhone();
		RegistActivity a = start(RegistActivity.class, null);
		type(a, R.id.regist_phone_et, phone);
		click(a, R.id.regist_getidenti_tv);
		waitFor(() -> BackendServer.lastCode(phone) != null);
		type(a, R.id.regist_identic_et, BackendServer.lastCode(phone));
		type(a, R.id.regist_pwd_et, password);
		click(a, R.id.regist_commit_btn);
		waitFor(() -> a.isFinishing());
		return phone;
	}
}

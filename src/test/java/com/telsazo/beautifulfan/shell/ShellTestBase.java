package com.telsazo.beautifulfan.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.api.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import beautyserver.BackendServer;

/** Starts the backend replacement; helpers to follow the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShellTestBase {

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

	static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return (intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent)).setup().get();
	}

	/** Idles the main looper (its clock moving on) until the condition holds. */
	static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (cond.call())
				return;
			Thread.sleep(20);
		}
		assertTrue("timed out", cond.call());
	}

	/** The activity the app started next, checked to be of the given class. */
	static Intent started(Class<?> cls) {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("nothing started", i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	/** True when a shown TextView under root has exactly this text. */
	static boolean shows(View root, String text) {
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

	static boolean shows(Activity a, String text) {
		return shows(a.getWindow().getDecorView(), text);
	}
}

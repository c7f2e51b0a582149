package com.telsazo.beautifulfan.community;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import beautyserver.BackendServer;

/** Starts the backend replacement; helpers to drive the community screens against it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public abstract class CommunityTestBase {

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

	/** Idles the main looper (its clock moving on) until the condition holds; replies come from a worker thread. */
	static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (cond.call())
				return;
			Thread.sleep(20);
		}
		assertTrue("timed out; last toast: " + lastToast(), cond.call());
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Text of the latest toast (the screens show theirs through common_toast's toast_text). */
	static String lastToast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null)
			return null;
		if (t.getView() != null && t.getView().findViewById(R.id.toast_text) != null)
			return ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The next started activity of this class; others started before it are skipped. */
	static Intent nextStarted(Class<?> cls) {
		Application app = RuntimeEnvironment.getApplication();
		Intent i;
		while ((i = shadowOf(app).getNextStartedActivity()) != null)
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))
				return i;
		return null;
	}

	/** The n-th shown row of a list (header and footer rows skipped): the n-th child holding a view with this id. */
	static View row(ViewGroup list, int id, int n) {
		int k = 0;
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(id) != null && k++ == n)
				return list.getChildAt(i);
		return null;
	}

	static int rows(ViewGroup list, int id) {
		int k = 0;
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(id) != null)
				k++;
		return k;
	}

	/** Registers a new account through RegistActivity and returns its phone; the app is logged in afterwards. */
	static String register(String password) throws Exception {
		String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
		RegistActivity a = start(RegistActivity.class, null);
		type(a.getWindow().getDecorView(), R.id.regist_phone_et, phone);
		a.findViewById(R.id.regist_getidenti_tv).performClick();
		waitFor(() -> BackendServer.lastCode(phone) != null);
		type(a.getWindow().getDecorView(), R.id.regist_identic_et, BackendServer.lastCode(phone));
		type(a.getWindow().getDecorView(), R.id.regist_pwd_et, password);
		a.findViewById(R.id.regist_commit_btn).performClick();
		waitFor(() -> a.isFinishing());
		return phone;
	}

	/** Taps the screen's add-picture button, chooses the gallery and hands back a real PNG file. */
	static void pickPicture(Activity a) throws Exception {
		a.findViewById(R.id.add_pic_iv).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.textView_pic).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		assertNotNull(gallery);
		File f = File.createTempFile("pic", ".png");
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		img.getGraphics().fillRect(8, 8, 20, 20);
		ImageIO.write(img, "png", f);
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
	}
}

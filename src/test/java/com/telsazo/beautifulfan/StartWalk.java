package com.telsazo.beautifulfan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsazo.beautifulfan.api.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import beautyserver.BackendServer;

/**
 * The start command, not a test (its name is outside Surefire's test patterns): starts the
 * backend replacement on 127.0.0.1, launches the manifest's launcher activity and follows the
 * activities the app starts. Steps come from -Dwalk="a,b,back,...": a view id name or a visible
 * text is tapped (a touch at its centre), so is a link inside a text (at the link), "back" presses
 * back, "down" scrolls the screen's list down a page, "name=text" types text into a field
 * ("{sms}" in it is the code the replacement last sent by SMS to the phone number typed before),
 * "enter" presses the Enter key in the field typed last.
 * After launch and after each step it prints the texts on screen and saves target/walk/NN-step.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartWalk {

	final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	final File dir = new File("target/walk");
	final Application app = RuntimeEnvironment.getApplication();
	String phone;
	int toasts;
	View typed;
	/** An activity started for a result: the one that asked and its intent, to hand the result back. */
	final Map<Activity, Object[]> callers = new HashMap<>();
	Object[] caller;

	@Test
	public void walk() throws Exception {
		BackendServer.start(Integer.getInteger("walk.port", 0));
		ApiConfig.baseUrl = BackendServer.baseUrl();
		ApiConfig.COMMUNITY_HOST = BackendServer.baseUrl();
		dir.mkdirs();
		for (File old : dir.listFiles())
			old.delete();

		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		if (found.isEmpty())
			throw new IllegalStateException("the manifest names no launcher activity");
		main.setClassName(app, found.get(0).activityInfo.name);
		open(main);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		report(0, "launch");
		Activity first = top();
		settle();
		if (stack.isEmpty() || top() != first)
			report(0, "started");

		String walk = System.getProperty("walk", "").trim();
		int n = 0;
		for (String step : walk.isEmpty() ? new String[0] : walk.split(",")) {
			step = step.trim();
			n++;
			if (stack.isEmpty())
				break;
			if (step.equalsIgnoreCase("back")) {
				Dialog d = shownDialog();
				View popup = shownPopup();
				if (popup != null) {
					popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				} else if (d != null)
					d.onBackPressed();
				else
					top().onBackPressed();
			} else if (step.equalsIgnoreCase("down")) {
				View list = scrollable(root());
				if (list == null)
					System.out.println("-- step " + n + ": nothing here scrolls down");
				else if (list instanceof AbsListView)
					((AbsListView) list).scrollListBy(list.getHeight());
				else
					list.scrollBy(0, list.getHeight());
			} else if (step.equalsIgnoreCase("enter")) {
				if (typed != null) {
					typed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
					typed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
				}
			} else if (step.contains("=")) {
				String name = step.substring(0, step.indexOf('=')), value = step.substring(step.indexOf('=') + 1);
				View v = find(name);
				if (value.matches("1\\d{10}"))
					phone = value;
				if (value.contains("{sms}"))
					value = value.replace("{sms}", String.valueOf(BackendServer.lastCode(phone)));
				if (v instanceof TextView) {
					((TextView) v).setText(value);
					typed = v;
				}
				else
					System.out.println("-- step " + n + ": no text field \"" + name + "\" here");
			} else {
				View v = find(step);
				if (v == null) {
					System.out.println("-- step " + n + ": nothing named or showing \"" + step + "\" here");
				} else {
					tap(v, step);
				}
			}
			settle();
			report(n, step);
		}
		BackendServer.stop();
	}

	Activity top() {
		return stack.peek().get();
	}

	void open(Intent intent) throws Exception {
		if (!stack.isEmpty())
			stack.peek().pause().stop();
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		stack.push(Robolectric.buildActivity(cls, intent).setup());
		if (caller != null)
			callers.put(top(), caller);
		caller = null;
	}

	/** Lets replies arrive and timers run, then follows started and finished activities. */
	void settle() throws Exception {
		for (int round = 0; round < 6; round++) {
			for (int i = 0; i < 40; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Thread.sleep(15);
			}
			boolean changed = false;
			Intent next;
			while ((next = nextStarted()) != null) {
				if (next.getComponent() == null)
					continue;
				open(next);
				changed = true;
			}
			List<ActivityController<? extends Activity>> done = new ArrayList<>();
			for (ActivityController<? extends Activity> c : stack)
				if (c.get().isFinishing())
					done.add(c);
			for (ActivityController<? extends Activity> c : done) {
				boolean wasTop = c == stack.peek();
				stack.remove(c);
				c.pause().stop().destroy();
				Object[] from = callers.remove(c.get());
				if (from != null && !((Activity) from[0]).isDestroyed())
					shadowOf((Activity) from[0]).receiveResult((Intent) from[1], shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
				if (wasTop && !stack.isEmpty())
					stack.peek().restart().resume();
				changed = true;
			}
			if (stack.isEmpty())
				return;
			if (!changed)
				return;
		}
	}

	Intent nextStarted() {
		caller = null;
		Intent i = shadowOf(app).getNextStartedActivity();
		if (i == null || stack.isEmpty())
			return i;
		// the same start, as recorded with its request code (an activity of the stack asked, the top one)
		ShadowActivity.IntentForResult r = shadowOf(top()).peekNextStartedActivityForResult();
		if (r != null && r.intent == i) {
			shadowOf(top()).getNextStartedActivityForResult();
			if (r.requestCode >= 0)
				caller = new Object[] { top(), i };
		}
		return i;
	}

	Dialog shownDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		Context c = d == null ? null : d.getContext();
		while (c instanceof ContextWrapper && !(c instanceof Activity))
			c = ((ContextWrapper) c).getBaseContext();
		// a dialog still showing over an activity further down the stack is not on top
		return d != null && d.isShowing() && (!(c instanceof Activity) || c == top()) ? d : null;
	}

	/** The latest shown popup window (a sub-window of the top activity's window), or null. */
	View shownPopup() {
		try {
			Object wmg = WindowManagerGlobal.getInstance();
			Field fv = WindowManagerGlobal.class.getDeclaredField("mViews"), fp = WindowManagerGlobal.class.getDeclaredField("mParams");
			fv.setAccessible(true);
			fp.setAccessible(true);
			List<?> views = (List<?>) fv.get(wmg), params = (List<?>) fp.get(wmg);
			View decor = top().getWindow().getDecorView();
			for (int i = views.size() - 1; i >= 0; i--) {
				View v = (View) views.get(i);
				WindowManager.LayoutParams lp = (WindowManager.LayoutParams) params.get(i);
				if (v != decor && v.isShown() && lp.token != null && lp.token == decor.getWindowToken())
					return v;
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return null;
	}

	View root() {
		View popup = shownPopup();
		if (popup != null)
			return popup;
		Dialog d = shownDialog();
		return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
	}

	View find(String step) {
		View root = root();
		int id = app.getResources().getIdentifier(step, "id", app.getPackageName());
		if (id != 0) {
			View v = root.findViewById(id);
			if (v != null && v.isShown())
				return v;
		}
		View v = findText(root, t -> step.equals(t.getText().toString().trim()));
		// else a shown text holding a link (a ClickableSpan) with this text, 《》 aside
		return v != null ? v : findText(root, t -> linkSpot(t, step) != null);
	}

	/** The first shown text view under v that passes the test. */
	View findText(View v, Predicate<TextView> test) {
		if (!v.isShown())
			return null;
		if (v instanceof TextView && test.test((TextView) v))
			return v;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = findText(g.getChildAt(i), test);
				if (f != null)
					return f;
			}
		}
		return null;
	}

	/** Where in the text view its link with this text lies (the middle of its first line), or null. */
	float[] linkSpot(TextView tv, String text) {
		Layout l = tv.getLayout();
		if (!(tv.getText() instanceof Spanned) || l == null)
			return null;
		Spanned sp = (Spanned) tv.getText();
		for (ClickableSpan link : sp.getSpans(0, sp.length(), ClickableSpan.class)) {
			int start = sp.getSpanStart(link), end = sp.getSpanEnd(link), line = l.getLineForOffset(start);
			if (!sp.subSequence(start, end).toString().replaceAll("[《》\\s]", "").equals(text.replaceAll("[《》\\s]", "")))
				continue;
			float x = l.getPrimaryHorizontal((start + Math.min(end, l.getLineEnd(line))) / 2);
			float y = (l.getLineTop(line) + l.getLineBottom(line)) / 2f;
			return new float[] { x + tv.getTotalPaddingLeft() - tv.getScrollX(), y + tv.getTotalPaddingTop() - tv.getScrollY() };
		}
		return null;
	}

	/** The biggest shown view in sight that can scroll further down (a list, a scroll view), or null. */
	View scrollable(View v) {
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect()))
			return null;
		View best = (v instanceof AbsListView ? ((AbsListView) v).canScrollList(1) : v.canScrollVertically(1)) ? v : null;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = scrollable(((ViewGroup) v).getChildAt(i));
				if (f != null && (best == null || f.getWidth() * f.getHeight() > best.getWidth() * best.getHeight()))
					best = f;
			}
		return best;
	}

	/**
	 * A finger down and up at the centre of the view (scrolled into sight first), given to its window's root;
	 * on a text whose link the step names, at that link.
	 */
	void tap(View v, String step) {
		Rect seen = new Rect();
		if (!v.getGlobalVisibleRect(seen) || seen.height() < v.getHeight() / 2) {
			// out of sight: scrolled into view first, as a finger would
			v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		View root = v.getRootView();
		int[] at = new int[2];
		int[] base = new int[2];
		v.getLocationInWindow(at);
		root.getLocationInWindow(base);
		float[] spot = v instanceof TextView && !step.equals(((TextView) v).getText().toString().trim()) ? linkSpot((TextView) v, step) : null;
		float x = at[0] - base[0] + (spot != null ? spot[0] : v.getWidth() / 2f);
		float y = at[1] - base[1] + (spot != null ? spot[1] : v.getHeight() / 2f);
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	void report(int n, String step) throws Exception {
		if (stack.isEmpty()) {
			System.out.println("== " + n + " " + step + ": the app has closed");
			return;
		}
		Activity a = top();
		System.out.println("== " + n + " " + step + ": " + a.getClass().getSimpleName());
		List<String> texts = new ArrayList<>();
		collect(a.getWindow().getDecorView(), texts);
		Dialog d = shownDialog();
		View popup = shownPopup();
		if (popup != null) {
			texts.add("[popup]");
			collect(popup, texts);
		}
		if (d != null) {
			texts.add("[dialog]");
			collect(d.getWindow().getDecorView(), texts);
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && ShadowToast.shownToastCount() != toasts) {
			toasts = ShadowToast.shownToastCount();
			List<String> tt = new ArrayList<>();
			if (toast.getView() != null)
				texts(toast.getView(), tt);
			else
				tt.add(ShadowToast.getTextOfLatestToast());
			if (!tt.isEmpty())
				texts.add("[toast] " + String.join(" ", tt));
		}
		for (String s : texts)
			System.out.println("   " + s);

		View decor = a.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		// a first frame starts the view animations, which then run to their end before the shot
		frameTime(decor);
		decor.draw(canvas);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		frameTime(decor);
		canvas.drawColor(Color.WHITE);
		decor.draw(canvas);
		if (d != null) {
			View dd = d.getWindow().getDecorView();
			canvas.drawColor(0x66000000);
			canvas.save();
			canvas.translate((bmp.getWidth() - dd.getWidth()) / 2f, (bmp.getHeight() - dd.getHeight()) / 2f);
			dd.draw(canvas);
			canvas.restore();
		}
		if (popup != null) {
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) popup.getLayoutParams();
			Rect at = new Rect();
			Gravity.apply(lp.gravity, popup.getWidth(), popup.getHeight(), new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), lp.x, lp.y, at);
			canvas.save();
			canvas.translate(at.left, at.top);
			popup.draw(canvas);
			canvas.restore();
		}
		File f = new File(dir, String.format("%02d-%s.png", n, step.replaceAll("[^\\w\\u4e00-\\u9fa5-]", "_")));
		try (FileOutputStream out = new FileOutputStream(f)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot: " + f.getPath());
	}

	/** Sets the window's frame time to now (no real frame sets it here), so view animations advance. */
	void frameTime(View decor) throws Exception {
		Field f = View.class.getDeclaredField("mAttachInfo");
		f.setAccessible(true);
		Object info = f.get(decor);
		if (info != null) {
			Field t = info.getClass().getDeclaredField("mDrawingTime");
			t.setAccessible(true);
			t.setLong(info, SystemClock.uptimeMillis());
		}
	}

	/** The texts of a view that is never laid out here (a toast's). */
	void texts(View v, List<String> out) {
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString().trim());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}

	void collect(View v, List<String> out) {
		if (!v.isShown())
			return;
		if (v instanceof TextView && v.getWidth() > 0 && v.getHeight() > 0) {
			String s = ((TextView) v).getText().toString().trim();
			if (!s.isEmpty())
				out.add(s.replace('\n', ' '));
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				collect(g.getChildAt(i), out);
		}
	}
}

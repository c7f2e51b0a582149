/*
 * Drives the app's two pull-to-refresh widgets with synthetic touch gestures under Robolectric.
 * Each test hosts the widget in a fresh activity and counts or records the listener callbacks. The
 * tests check that a long enough downward pull refreshes, that load-more fires only once it is
 * enabled and then only once per stopLoadMore, and that the layout's state label shows the result
 * and later resets.
 */
package com.telsazo.beautifulfan.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.widget.PagedListListener;
import com.telsazo.beautifulfan.widget.PullRefreshListener;
import com.telsazo.beautifulfan.widget.PullToRefreshLayout;
import com.telsazo.beautifulfan.widget.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The list widgets every paged screen rests on: pull gestures. */
@RunWith(RobolectricTestRunner.class)
public class WidgetListTest {

	/**
	 * Counts each callback so the tests can assert exact call counts, including that one kind of
	 * pull never triggers the other.
	 */
	static class Counter implements PagedListListener {
		int refreshes, loads;

		public void onRefresh() {
			refreshes++;
		}

		public void onLoadMore() {
			loads++;
		}
	}

	/**
	 * The fixed 800 px height gives the widget a real size to measure gestures against, and idling
	 * the main looper runs the pending layout work before any touch arrives.
	 */
	static Activity host(View content) {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		a.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/**
	 * Sends one gesture at x = 50: a down event at fromY, ten moves spaced 10 ms apart and evenly
	 * along the path, and an up event at toY. For example, drag(list, 20, 500) moves in 48 px
	 * steps: 68, 116, and so on up to 500. It then idles the looper so that posted work runs
	 * before the assertions.
	 */
	static void drag(View v, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int i = 1; i <= 10; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pullDownRefreshesAndPullUpLoadsMoreOnlyWhenEnabled() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(a);
		list.setAdapter(new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
		Counter counter = new Counter();
		list.setXListViewListener(counter);
		host(list);

		drag(list, 20, 500);
		assertEquals(1, counter.refreshes);
		list.stopRefresh();
		list.setRefreshTime("刚刚");
		assertEquals("刚刚", ((TextView) list.findViewById(com.telsazo.shiting.R.id.xlistview_header_time)).getText().toString());

		// load-more is off until the page count allows it
		drag(list, 500, 100);
		assertEquals(0, counter.loads);
		list.setPullLoadEnable(true);
		drag(list, 500, 100);
		assertEquals(1, counter.loads);
		// a second pull while loading does not ask again; after stopLoadMore it does
		drag(list, 500, 100);
		assertEquals(1, counter.loads);
		list.stopLoadMore();
		drag(list, 500, 100);
		assertEquals(2, counter.loads);
		// The refresh count is still one, so none of the upward pulls was taken as a refresh.
		assertEquals(1, counter.refreshes);
	}

	@Test
	public void pullToRefreshLayoutReportsARefreshAndShowsItsResult() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		View page = a.getLayoutInflater().inflate(com.telsazo.shiting.R.layout.activity_my_mlb, null);
		PullToRefreshLayout layout = (PullToRefreshLayout) page.findViewById(com.telsazo.shiting.R.id.refresh_view);
		// The anonymous listener can only capture effectively final locals, so a one-slot array
		// carries the result out.
		final PullToRefreshLayout[] refreshed = new PullToRefreshLayout[1];
		layout.setOnRefreshListener(new PullRefreshListener() {
			public void onRefresh(PullToRefreshLayout l) {
				refreshed[0] = l;
			}

			public void onLoadMore(PullToRefreshLayout l) {
			}
		});
		host(page);

		// The test expects a 100 px pull to fall short of a refresh and a 680 px pull to trigger
		// one.
		drag(layout, 20, 120);
		assertEquals(null, refreshed[0]);
		drag(layout, 20, 700);
		assertSame(layout, refreshed[0]);
		layout.refreshFinish(0);
		TextView state = (TextView) layout.findViewById(com.telsazo.shiting.R.id.ptr_state_tv);
		assertEquals("刷新成功", state.getText().toString());
		// Advances the paused main looper by two seconds so that the delayed reset of the label
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertEquals("下拉刷新", state.getText().toString());
	}
}

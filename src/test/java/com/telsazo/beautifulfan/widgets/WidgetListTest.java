package com.telsazo.beautifulfan.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telsazo.beautifulfan.widget.PagedListListener;
import com.telsazo.beautifulfan.widget.PinnedSectionAdapter;
import com.telsazo.beautifulfan.widget.PinnedSectionListView;
import com.telsazo.beautifulfan.widget.PullRefreshListener;
import com.telsazo.beautifulfan.widget.PullToRefreshLayout;
import com.telsazo.beautifulfan.widget.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.lorrenia.android.widget.MergeAdapter;

/** The list widgets every paged screen rests on: pull gestures, merged positions, pinned sections. */
@RunWith(RobolectricTestRunner.class)
public class WidgetListTest {

	static class Counter implements PagedListListener {
		int refreshes, loads;

		public void onRefresh() {
			refreshes++;
		}

		public void onLoadMore() {
			loads++;
		}
	}

	static Activity host(View content) {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		a.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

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
		assertEquals(1, counter.refreshes);
	}

	@Test
	public void pullToRefreshLayoutReportsARefreshAndShowsItsResult() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		View page = a.getLayoutInflater().inflate(com.telsazo.shiting.R.layout.activity_my_mlb, null);
		PullToRefreshLayout layout = (PullToRefreshLayout) page.findViewById(com.telsazo.shiting.R.id.refresh_view);
		final PullToRefreshLayout[] refreshed = new PullToRefreshLayout[1];
		layout.setOnRefreshListener(new PullRefreshListener() {
			public void onRefresh(PullToRefreshLayout l) {
				refreshed[0] = l;
			}

			public void onLoadMore(PullToRefreshLayout l) {
			}
		});
		host(page);

		drag(layout, 20, 120);
		assertEquals(null, refreshed[0]);
		drag(layout, 20, 700);
		assertSame(layout, refreshed[0]);
		layout.refreshFinish(0);
		TextView state = (TextView) layout.findViewById(com.telsazo.shiting.R.id.ptr_state_tv);
		assertEquals("刷新成功", state.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertEquals("下拉刷新", state.getText().toString());
	}

	@Test
	public void mergeAdapterMapsPositionsTypesAndChangesOntoItsPieces() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		View top = new TextView(a), gap = new TextView(a);
		ArrayAdapter<String> first = new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1);
		first.addAll("x", "y");
		ArrayAdapter<String> second = new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1);
		second.add("z");
		MergeAdapter merge = new MergeAdapter();
		merge.addView(top);
		merge.addAdapter(first);
		merge.addView(gap);
		merge.addAdapter(second);

		assertEquals(5, merge.getCount());
		assertSame(top, merge.getItem(0));
		assertEquals("y", merge.getItem(2));
		assertSame(gap, merge.getItem(3));
		assertEquals("z", merge.getItem(4));
		assertSame(second, merge.getAdapter(4));
		assertFalse(merge.isEnabled(0));
		assertTrue(merge.isEnabled(1));
		assertEquals(merge.getItemViewType(1), merge.getItemViewType(2));
		assertNotEquals(merge.getItemViewType(1), merge.getItemViewType(4));
		assertNotEquals(merge.getItemViewType(0), merge.getItemViewType(3));
		assertTrue(merge.getItemViewType(4) < merge.getViewTypeCount());

		ListView list = new ListView(a);
		list.setAdapter(merge);
		host(list);
		first.add("w");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(6, list.getCount());
		assertEquals("z", list.getItemAtPosition(5));
	}

	static class Sections extends ArrayAdapter<String> implements PinnedSectionAdapter {
		Sections(Activity a, String... rows) {
			super(a, android.R.layout.simple_list_item_1, rows);
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return getItem(position).startsWith("#") ? 1 : 0;
		}

		public boolean isSectionHeader(int viewType) {
			return viewType == 1;
		}
	}

	@Test
	public void pinnedListFindsTheSectionAboveARowPastItsRefreshHeader() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		PinnedSectionListView list = new PinnedSectionListView(a);
		list.setAdapter(new Sections(a, "#1", "a", "b", "#2", "c"));
		final int[] scrolls = new int[1];
		list.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
			public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
			}

			public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
				scrolls[0]++;
			}
		});
		host(list);

		// position 0 is the pull-refresh header, so the rows start at 1
		assertEquals(-1, list.findSectionPosition(0));
		assertEquals(1, list.findSectionPosition(3));
		assertEquals(4, list.findSectionPosition(4));
		assertEquals(4, list.findSectionPosition(5));
		assertTrue(PinnedSectionListView.isItemViewTypePinned(list.getAdapter(), 1));
		assertFalse(PinnedSectionListView.isItemViewTypePinned(list.getAdapter(), 0));
		// the screen's own scroll listener still hears the scrolls
		assertTrue(scrolls[0] > 0);
	}
}

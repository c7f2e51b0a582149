/*
 * Adds pull-to-refresh and pull-to-load-more to a ListView. During a drag, finger movement at the
 * top grows the header's visible height, and at the bottom grows the footer's bottom margin. On
 * release, a pull past the threshold starts the refresh or the load and notifies the
 * PagedListListener. A Scroller then animates the header or footer back, and computeScroll applies
 * each step to whichever one scrollBack names. This class registers itself as the only scroll
 * listener and forwards to the outer one, so it can track totalItemCount. The caller must end each
 * operation with stopRefresh or stopLoadMore.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.telsazo.shiting.R;

/**
 * ListView with a pull-down refresh header and a pull-up (or tap) load-more footer; both report
 * to the PagedListListener. stopRefresh/stopLoadMore end the states.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLLBACK_FOOTER = 1;
	private final static int SCROLL_DURATION = 400;
	/**
	 * Footer bottom margin, in pixels, above which releasing starts a load.
	 */
	private final static int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Finger movement is divided by 1.8 before use; a 90 px drag grows the header by 50 px.
	 */
	private final static float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means there is no previous Y; the next touch event seeds it from its own position.
	 */
	private float lastY = -1;
	private Scroller scroller;
	private AbsListView.OnScrollListener outerScrollListener;
	private PagedListListener listViewListener;

	private XListViewHeader headerView;
	private View headerViewContent;
	private TextView headerTimeView;
	/**
	 * Full height of the header content, taken from layout. It is 0 until the first layout, and
	 * until then any pull counts as past it.
	 */
	private int headerViewHeight;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	private XListViewFooter footerView;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerReady = false;

	private int totalItemCount;
	/**
	 * Tells computeScroll whether the running animation drives the header height or the footer
	 * margin.
	 */
	private int scrollBack;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// super is used because this class's own setOnScrollListener only stores the outer
		// listener.
		super.setOnScrollListener(this);

		headerView = new XListViewHeader(context);
		headerViewContent = headerView.findViewById(R.id.xlistview_header_content);
		headerTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);

		footerView = new XListViewFooter(context);
		// The footer content has no height until setPullLoadEnable(true) shows it.
		footerView.hide();

		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Layouts that measure the content as 0 are ignored, so an earlier real height is
				// kept.
				if (headerViewContent.getHeight() > 0)
					headerViewHeight = headerViewContent.getHeight();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// the footer goes last, once
		if (!footerReady) {
			footerReady = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		// INVISIBLE hides the header content but keeps its size, so headerViewHeight stays
		// measured.
		headerViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enablePullLoad) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			// Clears any load still marked as running, so the first pull or tap after enabling is
			// not blocked by startLoadMore's guard.
			pullLoading = false;
			footerView.show();
			footerView.setState(XListViewFooter.STATE_NORMAL);
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	public void stopRefresh() {
		// The flag is cleared before resetHeaderHeight, so the header animates to 0 instead of
		// holding at full height.
		if (pullRefreshing) {
			pullRefreshing = false;
			resetHeaderHeight();
		}
		// The header returns to the normal state even when no refresh was running.
		headerView.setState(XListViewHeader.STATE_NORMAL);
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	public void setRefreshTime(String time) {
		headerTimeView.setText(time);
	}

	public void setXListViewListener(PagedListListener l) {
		listViewListener = l;
	}

	private void updateHeaderHeight(float delta) {
		// setVisiableHeight clamps a result below 0 to 0.
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
		if (enablePullRefresh && !pullRefreshing) {
			// With a full height of 60, a visible height of 70 shows READY, and releasing then
			// starts a refresh.
			if (headerView.getVisiableHeight() > headerViewHeight)
				headerView.setState(XListViewHeader.STATE_READY);
			else
				headerView.setState(XListViewHeader.STATE_NORMAL);
		}
		// Keeps the list pinned to its first row while the header grows.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = headerView.getVisiableHeight();
		if (height == 0)
			return;
		// refreshing and header not shown fully: do nothing
		if (pullRefreshing && height <= headerViewHeight)
			return;
		// While refreshing, a header pulled beyond full height settles back to full height;
		// otherwise it settles to 0. For example, refreshing at 90 with a full height of 60
		// scrolls by -30.
		int finalHeight = pullRefreshing && height > headerViewHeight ? headerViewHeight : 0;
		scrollBack = SCROLLBACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		// Invalidating leads to computeScroll, which drives the animation frame by frame.
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// The sum can be negative; setBottomMargin ignores negatives, so the margin stays where it
		// was.
		int height = footerView.getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			// For example, a margin of 51 shows READY, while 50 stays NORMAL.
			if (height > PULL_LOAD_MORE_DELTA)
				footerView.setState(XListViewFooter.STATE_READY);
			else
				footerView.setState(XListViewFooter.STATE_NORMAL);
		}
		footerView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLLBACK_FOOTER;
			// Animates the margin from its current value down to 0.
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		// Prevents a second onLoadMore while one is running, whether from a pull or a footer tap.
		if (pullLoading)
			return;
		pullLoading = true;
		footerView.setState(XListViewFooter.STATE_LOADING);
		if (listViewListener != null)
			listViewListener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers a MOVE that arrives without a DOWN seen here; seeding lastY from this event makes
		// the first delta 0.
		if (lastY == -1)
			lastY = ev.getRawY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header branch is checked first. When the first and last rows are both visible, a
			// downward move or an already shown header goes to the header, and only an upward move
			// with no header showing reaches the footer.
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				// the first item is showing, header has shown or pull down
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// last item, already pulled up or want to pull up
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// Any action other than DOWN or MOVE, such as UP or CANCEL, ends the drag and settles
			// both ends.
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (enablePullRefresh && !pullRefreshing
						&& headerView.getVisiableHeight() > headerViewHeight) {
					// The flag is set before onRefresh, so a listener that calls stopRefresh
					// straight away finds it set and clears it.
					pullRefreshing = true;
					headerView.setState(XListViewHeader.STATE_REFRESHING);
					if (listViewListener != null)
						listViewListener.onRefresh();
				}
				// Runs whether or not a refresh started, shrinking the header to 0 or to full
				// height while refreshing.
				resetHeaderHeight();
			}
			// totalItemCount comes from onScroll, which counts the header and footer rows too, so
			// this tests whether the footer row is visible.
			if (getLastVisiblePosition() == totalItemCount - 1) {
				if (enablePullLoad && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA)
					startLoadMore();
				resetFooterHeight();
			}
			break;
		}
		// Every event still reaches ListView, so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// While the animation runs, each step sets the current value and postInvalidate asks for
		// another pass, until computeScrollOffset returns false.
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLLBACK_HEADER)
				headerView.setVisiableHeight(scroller.getCurrY());
			else
				footerView.setBottomMargin(scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// The listener is only stored; the list keeps this object as its registered listener and
		// forwards each event.
		outerScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (outerScrollListener != null)
			outerScrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// kept to know whether the last item shows
		this.totalItemCount = totalItemCount;
		if (outerScrollListener != null)
			outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}

/*
 * Runnable posted by PullRefreshActivity.scheduleRefresh that, when run, marks the given layout's
 * refresh as succeeded through stopRefresh.
 */
package com.telsazo.beautifulfan.listing;

import com.telsazo.beautifulfan.widget.PullToRefreshLayout;

class PullRefreshRunnable implements Runnable {

	PullRefreshRunnable(PullRefreshActivity activity,
			PullToRefreshLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	public void run() {
		this.activity.stopRefresh(this.layout);
	}

	private final PullRefreshActivity activity;
	private final PullToRefreshLayout layout;
}

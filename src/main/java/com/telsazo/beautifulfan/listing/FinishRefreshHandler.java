/*
 * Handler that, on any message, tells the activity's PullToRefreshLayout that loading more
 * finished, passing 0.
 */
package com.telsazo.beautifulfan.listing;

import android.os.Handler;
import android.os.Message;

class FinishRefreshHandler extends Handler {

	FinishRefreshHandler(PullRefreshActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		this.activity.refreshLayout.loadMoreFinish(0);
	}

	final PullRefreshActivity activity;
};

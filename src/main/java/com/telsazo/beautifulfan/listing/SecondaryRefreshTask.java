/*
 * Runnable posted by DualListActivity.scheduleRefresh2 that stops the second list's refresh and
 * load-more indicators.
 */
package com.telsazo.beautifulfan.listing;

class SecondaryRefreshTask implements Runnable {

	SecondaryRefreshTask(DualListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.finishRefresh2();
	}

	private final DualListActivity activity;
};

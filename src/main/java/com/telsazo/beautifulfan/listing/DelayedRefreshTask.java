/*
 * Posted by scheduleRefresh2 in DualPagedFragment; running it stops the second list's refresh and
 * load-more indicators.
 */
package com.telsazo.beautifulfan.listing;

class DelayedRefreshTask implements Runnable {

	DelayedRefreshTask(DualPagedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.finishRefresh2();
	}

	private final DualPagedFragment fragment;
};

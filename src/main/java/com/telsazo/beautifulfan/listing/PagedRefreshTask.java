/*
 * Runnable posted by PagedFragment.scheduleRefresh that stops its list's refresh indicators.
 */
package com.telsazo.beautifulfan.listing;

class PagedRefreshTask implements Runnable {

	PagedRefreshTask(PagedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.finishRefresh();
	}

	private final PagedFragment fragment;
};

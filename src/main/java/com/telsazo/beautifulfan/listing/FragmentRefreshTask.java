/*
 * Runnable posted by ListFragment.scheduleRefresh; running it stops the list's refresh and
 * load-more indicators.
 */
package com.telsazo.beautifulfan.listing;

class FragmentRefreshTask implements Runnable {

	FragmentRefreshTask(ListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.finishRefresh();
	}

	private final ListFragment fragment;
};

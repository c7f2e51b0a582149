/*
 * Runnable posted by DualPagedFragment.scheduleRefresh that stops the first list's refresh
 * indicators.
 */
package com.telsazo.beautifulfan.listing;

class PrimaryFinishTask implements Runnable {

	PrimaryFinishTask(DualPagedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.finishRefresh();
	}

	private final DualPagedFragment fragment;
};

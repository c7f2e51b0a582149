/*
 * Runnable posted by XListPagedActivity.scheduleRefresh; running it stops the list's refresh
 * indicators through initComponents.
 */
package com.telsazo.beautifulfan.listing;

class XListLoadTask implements Runnable {

	XListLoadTask(XListPagedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.initComponents();
	}

	private final XListPagedActivity activity;
};

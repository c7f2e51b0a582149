/*
 * Runnable posted by DualListActivity.scheduleRefresh; running it stops the first list's refresh
 * indicators through initComponents.
 */
package com.telsazo.beautifulfan.listing;

class PrimaryRefreshTask implements Runnable {

	PrimaryRefreshTask(DualListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.initComponents();
	}

	private final DualListActivity activity;
};

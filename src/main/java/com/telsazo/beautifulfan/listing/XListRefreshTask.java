/*
 * Runnable posted by XListPager.scheduleRefresh that stops the pager's list indicators.
 */
package com.telsazo.beautifulfan.listing;

class XListRefreshTask implements Runnable {

	XListRefreshTask(XListPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		this.pager.finishRefresh();
	}

	private final XListPager pager;
};

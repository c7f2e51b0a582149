package com.telsazo.beautifulfan.api;

import android.view.MotionEvent;

import com.telsazo.beautifulfan.TouchInterceptor;

/**
 * Passes touches to the page. handleTouch always returns false, so the event is never consumed.
 */
class ProjTouchListener implements TouchInterceptor {
	final BeauticianProjPage page;
	ProjTouchListener(BeauticianProjPage page) {
		this.page = page;
	}
	
	@Override
	public boolean interceptTouch(MotionEvent event) {
		return page.handleTouch(event);
	}
}

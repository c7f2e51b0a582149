/*
 * Passes each touch event, whether it arrives as a TouchInterceptor or as a View.OnTouchListener,
 * to page.handleTouch and returns its result unchanged.
 */
package com.telsazo.beautifulfan.api;

import android.view.MotionEvent;
import android.view.View;

import com.telsazo.beautifulfan.TouchInterceptor;

class ProjTouchListener implements TouchInterceptor, View.OnTouchListener {
	final BeauticianProjPage page;
	ProjTouchListener(BeauticianProjPage page) {
		this.page = page;
	}
	
	@Override
	public boolean interceptTouch(MotionEvent event) {
		return page.handleTouch(event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return interceptTouch(event);
	}
}

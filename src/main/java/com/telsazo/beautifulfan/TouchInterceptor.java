/*
 * Single-method callback taking a MotionEvent and returning a boolean decision.
 */
package com.telsazo.beautifulfan;

import android.view.MotionEvent;

public interface TouchInterceptor {

	boolean interceptTouch(MotionEvent event);
	
}

/*
 * Pauses banner auto scroll while a finger is down or moving and resumes it on release, through
 * the owner's autoScrollEnabled and touching flags and its autoScrollHandler.
 */
package com.telsazo.beautifulfan.fragment;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {

	public BannerTouchListener(BaseLoadingActivity activity) {
		owner = activity;
	}

	private final BaseLoadingActivity owner;


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN){
			owner.autoScrollEnabled = false;
			owner.touching = true;
			// Clears every pending message and callback on that handler, not just code 0, but only
			// when a code 0 message is queued.
			if(owner.autoScrollHandler != null && owner.autoScrollHandler.hasMessages(0)){
				owner.autoScrollHandler.removeCallbacksAndMessages(null);
			}
		}else if(action == MotionEvent.ACTION_MOVE){
			owner.touching = true;
			owner.autoScrollEnabled = false;
			if(owner.autoScrollHandler != null && owner.autoScrollHandler.hasMessages(0)){
				owner.autoScrollHandler.removeCallbacksAndMessages(null);
			}
		}else if(action == MotionEvent.ACTION_UP){
			owner.autoScrollEnabled = true;
			owner.touching = false;
			if(owner.autoScrollHandler != null && owner.autoScrollHandler.hasMessages(0)){
				owner.autoScrollHandler.removeCallbacksAndMessages(null);
			}
			owner.startAutoScroll();
		}
		// Returning false leaves the event unconsumed, so the view still gets its own touch
		// handling.
		return false;
	}
	
}

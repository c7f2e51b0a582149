/*
 * On message code 0, sends a code 0 message to the owner's bannerHandler, even during a touch,
 * then restarts auto scroll only if it is enabled and no touch is active.
 */
package com.telsazo.beautifulfan.fragment;

import android.os.Handler;
import android.os.Message;

class BannerAutoScrollCallback implements Handler.Callback {
	
	public BannerAutoScrollCallback(BaseLoadingActivity activity) {
		owner = activity;
	}

	private final BaseLoadingActivity owner;

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			owner.bannerHandler.sendEmptyMessage(0);
			if(owner.autoScrollEnabled){
				if(!owner.touching){
					owner.startAutoScroll();
				}
			}
			break;
		}
		return true;
	}
	
}

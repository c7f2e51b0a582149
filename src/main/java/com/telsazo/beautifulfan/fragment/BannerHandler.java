/*
 * Calls the owner's scrollNext for message code 0 and ignores every other code.
 */
package com.telsazo.beautifulfan.fragment;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    BannerHandler(BaseLoadingActivity activity) {
        this.owner = activity;
    }

    private final BaseLoadingActivity owner;
    @Override
  	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			owner.scrollNext();
			break;
		}
	};
}

/*
 * Resets the owner's theme paging on code 3 and its talent paging on code 4, the values of
 * CircleFragment's showThemesMessage and showTalentsMessage; other codes are ignored.
 */
package com.telsazo.beautifulfan.fragment;

import android.os.Handler;
import android.os.Message;

class CircleHandler extends Handler {
    CircleHandler(CircleFragment activity) {
        this.owner = activity;
    }

    private final CircleFragment owner;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                owner.resetPaging();
                break;
            case 4:
            	owner.resetPaging2();
                break;
        }      
    }
}

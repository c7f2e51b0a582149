/*
 * Runs deferred work for ShopMeirActivity on the looper of the thread that built it: message 0x03
 * calls startLocating, 0x04 calls resetPaging2, and any other code is ignored.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Handler;
import android.os.Message;

class ShopMeirHandler extends Handler
{
    final ShopMeirActivity activity;
    
    ShopMeirHandler(ShopMeirActivity activity)
    {
        super();
        
        this.activity = activity;
    }
    
    public void handleMessage(Message msg)
    {
        switch(msg.what) {
        case 0x03:
            activity.startLocating();
            break;
            
        case 0x04:
            activity.resetPaging2();
            break;
        }
    }
}

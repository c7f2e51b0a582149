// Stand-in for the Weibo SDK (com.sina.weibo.sdk, share service). No Weibo app is on this host:
// registerApp() and sendRequest() report failure (false) and nothing is sent. handleWeiboResponse() reads
// a result put in the Intent the way Weibo returns it ("_weibo_resp_errcode", "_weibo_resp_errstr",
// "_weibo_transaction") and hands it to the handler; an Intent without one is left alone.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Api();
    }

    private static final class Api implements IWeiboShareAPI {
        @Override
        public boolean registerApp() {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            Log.i("WeiboShare", "Weibo is not installed; share not sent");
            return false;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
                return false;
            }
            BaseResponse resp = new BaseResponse();
            resp.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
            resp.errMsg = intent.getStringExtra("_weibo_resp_errstr");
            resp.transaction = intent.getStringExtra("_weibo_transaction");
            handler.onResponse(resp);
            return true;
        }
    }
}

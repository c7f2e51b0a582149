// Stand-in for the WeChat open SDK (com.tencent.mm.sdk): base of the replies WeChat hands back in an Intent.
// The Bundle keys are the ones WeChat uses, so a test can put a reply in an Intent and start an entry activity.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle b) {
        b.putInt("_wxapi_command_type", getType());
        b.putInt("_wxapi_baseresp_errcode", errCode);
        b.putString("_wxapi_baseresp_transaction", transaction);
    }

    public void fromBundle(Bundle b) {
        errCode = b.getInt("_wxapi_baseresp_errcode", ErrCode.ERR_COMM);
        transaction = b.getString("_wxapi_baseresp_transaction");
    }
}

// Stand-in for the QQ open SDK's obfuscated QQAuth handle (com.tencent.tauth.c): a(appId, context) creates
// it, a(request, result, data) passes an activity result on. It is a Tencent, so share helpers can use it.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;

public class c extends Tencent {

    private c(String appId, Context context) {
        super(appId, context);
    }

    public static c a(String appId, Context context) {
        return new c(appId, context);
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        return handleActivityResult(requestCode, resultCode, data);
    }
}

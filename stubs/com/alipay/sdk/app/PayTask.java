// Stand-in for the Alipay SDK's PayTask (billing service). There is no Alipay here: pay() never pays and
// answers at once with the result string Alipay gives when the payment is cancelled (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Returns "resultStatus={6001};memo={...};result={}": not paid. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}

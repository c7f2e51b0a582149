/*
 * Handles payment messages on the thread that owns this Handler. Message what 1 carries the raw
 * result string that PayRunnable posts, which is parsed to choose success, pending or failure;
 * what 2 carries a value that is shown in a toast.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.telsazo.beautifulfan.bean.PayResult;

class PayResultHandler extends Handler {
    final OrderPayActivity activity;

    PayResultHandler(OrderPayActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unused")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // “9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success the activity's orderId is passed on to openOrderSuccess.
                    activity.openOrderSuccess(activity.orderId);
                } else {
                    // “8000”代表支付结果仍在确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        activity.showToast("支付结果确认中,请稍后到订单列表查看状态");
                        // On a pending status the activity closes, and the toast points the user
                        // to the order list.
                        activity.finish();
                    } else {
                        // 其他值视为支付失败
                        activity.showToast("支付失败");
                        // Any other status, including a null one, re-enables commit.
                        activity.enableCommit();
                    }
                }
                break;
            case 2:
                activity.showToast("检查结果为：" + msg.obj);
                break;
            default:
                break;
        }
    }
}

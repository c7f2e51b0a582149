/*
 * Receives WeChat payment results, broadcasts them inside the app as a pay_success action carrying
 * a success flag, and then closes. The intent from WeChat is parsed in onCreate and again in
 * onNewIntent when the activity is reused.
 */
package com.telsazo.shiting.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements
		IWXAPIEventHandler {

	private IWXAPI wxApi3;

	@Override
	public void refresh() {
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		wxApi3 = WXAPIFactory.createWXAPI(this, ApiConfig.WX_APP_ID);
		wxApi3.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes later getIntent calls return this newer intent instead of the launch
		// one.
		setIntent(intent);
		wxApi3.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Intent payIntent = new Intent();
			// The action is pay_success even for failures, so receivers must read the success
			// extra.
			payIntent.setAction("pay_success");
			payIntent.setPackage(getPackageName());
			// Error codes other than these three add no success extra to the broadcast.
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				payIntent.putExtra("success", true);
			} else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
				showToast("支付异常，请重试");
				payIntent.putExtra("success", false);
			} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				showToast("支付取消");
				payIntent.putExtra("success", false);
			}
			sendBroadcast(payIntent);
		}
		finish();
	}
}

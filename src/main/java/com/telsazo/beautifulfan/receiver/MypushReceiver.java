/*
 * Handles push broadcasts from the JPush SDK. onReceive stores the context and the application,
 * logs every intent's extras, marks a push as received on the application, and then dispatches by
 * action. Custom messages are re-broadcast inside the app package, but only while MainActivity
 * reports it is in the foreground. An opened notification becomes an Intent whose target screen is
 * chosen from the JSON extra's type and busi_type, with MainActivity as the fallback.
 * openNotificationTarget reads the context and app fields, so it depends on onReceive assigning
 * them first.
 */
package com.telsazo.beautifulfan.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.bean.NoticeExtra;
import com.telsazo.beautifulfan.page.meir.CouponDetailActivity;
import com.telsazo.beautifulfan.page.meir.NoticeDetailActivity;
import com.telsazo.beautifulfan.page.meir.WebViewCommonActivity;
import com.telsazo.beautifulfan.page.user.OrderFormDetailActivity;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MypushReceiver extends BroadcastReceiver {

    // 通知栏管理
    private NotificationManager notificationManager = null;
    /**
     * Reassigned at the start of every onReceive, so within a call it is the same object as the
     * context parameter.
     */
    Context context;
    /**
     * Needed by setPushReceived and by the string lookup in the busi_type 5 branch.
     */
    private MyApplication app;

    /**
     * 将Bundle中的字符串调试输出
     * @param bundle
     * @return
     */
    private static String bundleToString(Bundle bundle){
		StringBuilder sb = new StringBuilder();
        // Each key is read with the getter for its expected type, because a typed Bundle getter
        // returns null or a default when the stored type differs.
        for (String key : bundle.keySet()) {
        	if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
        	} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
        	} else {
        		// Any other key is read as a String, so a value of another type prints as null.
        		sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
        	}
        }
        return sb.toString();
	}

    /**
	 * 处理推送通知点击
	 * @param context
	 * @param extras
     */
	private void openNotificationTarget(Context context, Bundle extras){
		String extraJson = extras.getString(JPushInterface.EXTRA_EXTRA);
		Intent pushIntent = null;
		//App通知
		if (!TextUtils.isEmpty(extraJson) && extraJson.length() != 2) {
			NoticeExtra extra = new Gson().fromJson(extraJson, NoticeExtra.class);
			if(extra != null){
				// Type 1 routes on busi_type and type 2 routes on url. Any other type leaves
				// pushIntent null, so the default below applies.
				switch (extra.type){
					case 1:
						switch (extra.busi_type) {
							// busi_type 1, 2 and 3 share one target: ext_id goes in as "id",
							// together with the notice id and mid.
							case 1:
							case 2:
							case 3:
								pushIntent = new Intent(this.context, OrderFormDetailActivity.class);
								pushIntent.putExtra("id", extra.ext_id);
								pushIntent.putExtra("notice_id", extra.id);
								pushIntent.putExtra("notice_mid", extra.mid);
								break;
							// Only coupon_id is passed here; unlike the other branches, no notice
							// ids are attached.
							case 4:
								pushIntent = new Intent(this.context, CouponDetailActivity.class);
								pushIntent.putExtra("coupon_id", extra.ext_id);
								break;
							case 5:
								pushIntent = new Intent(this.context, WebViewCommonActivity.class);
								pushIntent.putExtra("web_type", 7);
								// Calling equals on the literal means a null account_type does not
								// throw and selects the bonus page.
								if ("balance".equals(extra.account_type)) {
									pushIntent.putExtra("url", ApiConfig.baseUrl + "apph5/html/wallet/balance.html?backapp=1");
								} else {
									pushIntent.putExtra("url", ApiConfig.baseUrl + "apph5/html/wallet/bonus.html?backapp=1");
								}
								// Reads from app, which is only non-null after onReceive has run.
								pushIntent.putExtra("title", app.getString(R.string.xd_package));
								pushIntent.putExtra("if_auth", true);
								pushIntent.putExtra("notice_id", extra.id);
								pushIntent.putExtra("notice_mid", extra.mid);
								break;
							case 6:
								// A null or empty url shows the notice detail. The break inside
								// the if leaves the switch before the web view branch.
								if (TextUtils.isEmpty(extra.url)) {
									pushIntent = new Intent(this.context, NoticeDetailActivity.class);
									pushIntent.putExtra(NoticeDetailActivity.EXTRA_NOTICE_ID, extra.id);
									pushIntent.putExtra(NoticeDetailActivity.EXTRA_NOTICE_MID, extra.mid);
									pushIntent.putExtra("notice_is_read", false);
									break;
								}
								pushIntent = new Intent(this.context, WebViewCommonActivity.class);
								pushIntent.putExtra("url", extra.url);
								// The web page title is the notification's alert text, not a value
								// from the JSON.
								pushIntent.putExtra("title", extras.getString(JPushInterface.EXTRA_ALERT));
								pushIntent.putExtra("if_auth", true);
								pushIntent.putExtra("notice_id", extra.id);
								pushIntent.putExtra("notice_mid", extra.mid);
								break;
							case 7:
								pushIntent = new Intent(this.context, NoticeDetailActivity.class);
								pushIntent.putExtra(NoticeDetailActivity.EXTRA_NOTICE_ID, extra.id);
								pushIntent.putExtra(NoticeDetailActivity.EXTRA_NOTICE_MID, extra.mid);
								pushIntent.putExtra("notice_is_read", false);
								break;
						}
						// Without this break, type 1 would fall through into the type 2 routing.
						break;
					case 2:
						// Same url rule as busi_type 6: no url opens the notice detail, otherwise
						// the url opens in the web view.
						if (TextUtils.isEmpty(extra.url)) {
							pushIntent = new Intent(this.context, NoticeDetailActivity.class);
							pushIntent.putExtra(NoticeDetailActivity.EXTRA_NOTICE_ID, extra.id);
							pushIntent.putExtra(NoticeDetailActivity.EXTRA_NOTICE_MID, extra.mid);
							pushIntent.putExtra("notice_is_read", false);
							break;
						}
						pushIntent = new Intent(this.context, WebViewCommonActivity.class);
						pushIntent.putExtra("url", extra.url);
						pushIntent.putExtra("title", extras.getString(JPushInterface.EXTRA_ALERT));
						pushIntent.putExtra("if_auth", true);
						pushIntent.putExtra("notice_id", extra.id);
						pushIntent.putExtra("notice_mid", extra.mid);
						break;
				}
				//默认处理
				if(pushIntent == null) pushIntent = new Intent(context, MainActivity.class);

			}else {
				// Gson returned null for the payload, so no routing fields are available.
				pushIntent = new Intent(context, MainActivity.class);
			}
		}else {
			pushIntent = new Intent(context, MainActivity.class);
		}
		// NEW_TASK is needed because a receiver's context is not an Activity. CLEAR_TOP reuses an
		// existing instance of the target and finishes the activities above it.
		pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(pushIntent);
	}

    /**
     * 转发自定义消息广播
     * @param context
     * @param bundle
     */
    private void forwardMessageBroadcast(Context context, Bundle bundle){
    	// When MainActivity is not in the foreground, the message is dropped and nothing is sent.
    	if(MainActivity.isForeground){
    		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
    		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        	Intent intent = new Intent("com.ccnl.jpush.MESSAGE_RECEIVED_ACTION");
        	// Limiting the broadcast to this package keeps other apps from receiving it.
        	intent.setPackage(context.getPackageName());
    	    intent.putExtra("message", message);
			if (!StringUtils.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					// Extras are attached only if they parse as a JSON object with at least one
					// key. "{}" or invalid JSON are left out, and the message is still broadcast.
					if (extraJson != null && extraJson.length() > 0) {
						intent.putExtra("extras", extras);
					}
				} catch (JSONException e) {}
    	    }
    	    context.sendBroadcast(intent);
    	}
    }
    
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		// The cast requires the application class to be MyApplication.
		app = (MyApplication) this.context.getApplicationContext();

		Bundle bundle = intent.getExtras();
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
		// Runs for every action, including registration and connection changes, before the
		// dispatch.
		app.setPushReceived(true);

		// The registration id is only logged here; nothing stores it.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			forwardMessageBroadcast(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			// getInt returns 0 when the key is absent.
			int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
        	Log.d("JPush", "[MyReceiver] 用户点击打开了通知");

        	//打开自定义的Activity
        	openNotificationTarget(context, bundle);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Read from the intent rather than the bundle, defaulting to false when the extra is
			// missing.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
		
	}

}

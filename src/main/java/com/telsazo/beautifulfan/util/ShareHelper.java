/*
 * Shares a link to QQ or Qzone through the Tencent SDK and receives the SDK's callbacks itself.
 * The constructor builds default title, summary, link and image texts from resources, but both
 * share methods send only the values passed to them. A successful result goes to onResultObject,
 * an empty hook a subclass can override. Errors become toasts.
 */
package com.telsazo.beautifulfan.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.telsazo.beautifulfan.api.ShareConfig;
import com.telsazo.shiting.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

public class ShareHelper implements IUiListener {
    /**
     * Must be an Activity: both share methods cast it. The same context also shows the toasts.
     */
    Context context;
    Tencent tencentApi;
    String title;//标题
    String summary;
    String targetUrl;//分享跳转的url
    String logoUrl;//logo显示的图
    String redpackImageUrl;

    public ShareHelper(Context context, Tencent tencentApi) {
        this.context = context;
        this.tencentApi = tencentApi;
        title = "推荐使用" + context.getString(R.string.app_name) + "APP";
        summary = context.getString(R.string.app_name) + "APP，快来使用吧！";
        targetUrl = ShareConfig.appId;
        logoUrl = context.getResources().getString(R.string.logo_url);
        redpackImageUrl = context.getResources().getString(R.string.redpack_ic_url);
    }

    public void shareToQQ(String title, String summary, String targetUrl, String logoUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);//标识操作类型，这里是分享
        params.putString("title", title); // 标题
        params.putString("summary", summary);//摘要
        params.putString("targetUrl", targetUrl);// 跳转地址
        params.putString("imageUrl", logoUrl); //分享logo
        tencentApi.shareToQQ((Activity) context, params, this);
    }

    /**
     * Empty by default; override it to act on a completed share.
     */
    protected void onResultObject(JSONObject obj) {

    }

    public void shareToQzone(String title, String summary, String targetUrl, String logoUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // qq参数
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // Qzone takes its images as a list, while QQ takes a single imageUrl string.
        ArrayList<String> images = new ArrayList<String>();
        images.add(logoUrl);
        params.putStringArrayList("imageUrl", images);
        params.putInt("cflag", 1);
        tencentApi.shareToQzone((Activity) context, params, this);
    }

    @Override
    public void onComplete(Object obj) {
        // Any result that is not a JSONObject makes this cast throw ClassCastException.
        onResultObject((JSONObject) obj);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(UiError uiError) {
        // A null detail is shown as QQ not being installed; otherwise the detail is appended to
        // the failure text.
        if (uiError.errorDetail == null) {
            Toast.makeText(context, "没有安装QQ", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "分享失败" + uiError.errorDetail, Toast.LENGTH_SHORT)
                 .show();
        }
    }

}

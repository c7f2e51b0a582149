/*
 * Sends HTTP requests for an activity and turns their replies into callbacks. A request object is
 * serialized with Gson: its top-level fields become form parameters and its requestUrl field
 * becomes the path. HttpHelper sends the request with an OAuth Authorization header, and a
 * StringCallback or GsonCallback brings the reply back to handleTextResponse or
 * handleTypedResponse. Sending shows a shared loading dialog and handling the reply hides it;
 * replies starting with "ERROR:" lead to a toast or to a redirect to the login or main screen. A
 * generation counter lets cancelAll drop replies still in flight.
 */
package com.telsazo.beautifulfan.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.community.auth.Session;
import com.telsazo.beautifulfan.EnterActivity;
import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.page.meir.AddThemeActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.util.LogUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

import cn.lorrenia.android.http.message.ResponseHandler;
import cn.lorrenia.android.http.core.CacheMode;
import cn.lorrenia.android.http.HttpHelper;
import cn.lorrenia.android.http.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public class RequestHelper {
    Context context;
    private MyApplication app;
    // 1: 使用 OAuth token 签名; 2: 使用 access token 签名
    private int tokenType = 1;

    /**
     * Checked only by showLoading; when false, requests run without the dialog.
     */
    public boolean loadingEnabled = true;
    SessionManager userSession;

    public RequestHelper(Context context) {
        this.context = context;
        // The application object must be MyApplication; it holds the login state and the OAuth
        // token used for signing.
        this.app = (MyApplication) (context.getApplicationContext());
        userSession = new SessionManager(context);
        loadingDialog = new Dialog(context,
                R.style.LoadDialogText);
        loadingDialog.setContentView(R.layout.loading_dialog);
        // keyListener has a field initializer, which Java runs before this constructor body, so it
        // is already set here.
        loadingDialog.setOnKeyListener(keyListener);
        loadingDialog.setCancelable(true);// 返回键关闭dialog
    }

    void handleTextResponse(String result, TextCallback callback) {
        try {
            // Error replies are recognized only by this text prefix, and the callback is not
            // called for them.
            if (result.startsWith("ERROR:")) {
                handleError(result);
                return;
            }
            callback.onSuccess(result);
        } catch (Exception e) {
            // Any exception, including one thrown by the callback, is swallowed; only an
            // EnterActivity reacts, by going to the main screen.
            if (context instanceof EnterActivity) {
                redirectToMain();
            }
        } finally {
            // Runs on every path, including the early return, so the dialog opened by showLoading
            // is closed.
            hideLoading();
        }
    }

    <E> void handleTypedResponse(String result, Class<E> type, ResultCallback<E> callback) {
        try {
            if (result.startsWith("ERROR:")) {
                handleError(result);
                return;
            }
            LogUtils.logDebug("start-gson");
            GsonBuilder gb = new GsonBuilder();
            // Each reply is parsed with a fresh Gson; malformed JSON throws into the catch below,
            // and the callback is then not called.
            E rs = gb.create().fromJson(result, type);
            // A null callback is allowed; the reply is still parsed and the dialog hidden.
            if (callback != null) callback.onResult(rs);
            LogUtils.logDebug("start-gson-end");
        } catch (Exception e) {
            if (context instanceof EnterActivity) {
                redirectToMain();
            }
        } finally {
            hideLoading();
        }
    }

    private void handleError(String result) {
        // On the entry screen every error, whatever its code, leads to the main screen and shows
        // no toast.
        if (context instanceof EnterActivity) {
            redirectToMain();
            return;
        }
        // Codes are matched as substrings anywhere in the text, so "ERROR: 401" goes to login and
        // "ERROR: 408" shows the busy message.
        if (result.contains("401")) {
            redirectToLogin();
        } else if (result.contains("408")) {
            Toast.makeText(context, "服务器繁忙，请重试", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, result + ",服务器拒绝访问", Toast.LENGTH_SHORT).show();
        }
    }

    Toast toast;

    /**
     * One Toast is reused, so quick repeated failures replace its text instead of queuing several
     * toasts.
     */
    final void showToast(String text) {
        if (toast == null)
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        else
            toast.setText(text);
        toast.show();

    }

    private void redirectToMain() {
        // Marks the app as logged out before leaving; the context must be an Activity for the
        // finish call.
        app.setLoggedIn(false);
        Intent it = new Intent(context, MainActivity.class);
        context.startActivity(it);
        ((Activity) context).finish();
    }

    private void showLoading() {
        // Skipped when loading is disabled or the activity is finishing, so no dialog is shown
        // over an activity that is closing.
        if (loadingEnabled && !((Activity) context).isFinishing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    private void redirectToLogin() {
        // Clears the stored session and opens login, then finishes the current screen unless it is
        // MainActivity or AddThemeActivity, which stay in the back stack.
        Toast.makeText(context, context.getString(R.string.token_timeout_info),
                Toast.LENGTH_SHORT).show();
        userSession.clearSession();
        Intent it = new Intent(context, LoginActivity.class);
        context.startActivity(it);
        if (!(context instanceof MainActivity)
                && !(context instanceof AddThemeActivity))
            ((Activity) context).finish();

    }

    /**
     * 公共参数
     */
    private String buildQueryParams() {
        StringBuilder params = new StringBuilder();
        // With apiKey "k" and accessToken "t" this returns "?ak=k&access_token=t".
        if (!TextUtils.isEmpty(ApiConfig.apiKey)) {

            params.append("?ak=" + ApiConfig.apiKey);
        }
        if (!TextUtils.isEmpty(Session.accessToken))
            params.append("&access_token=" + Session.accessToken);

        return params.toString();
    }

    /**
     * Created in the constructor and replaced by createDialog and showLoadingText;
     * DialogKeyListener reads this field through its owner, so it acts on whichever dialog the
     * field holds at that moment.
     */
    public Dialog loadingDialog;

    public void createDialog() {
        // 使用样式来创建dialog
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        loadingDialog = new Dialog(context,
                R.style.LoadDialogText);
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.setOnKeyListener(keyListener);
        loadingDialog.setCancelable(true);// 返回键关闭dialog
    }

    /**
     * @param method
     * @param event
     * @param callback
     *            不解析的返回，自己解析
     */
    public void sendRequest(HttpMethod method, Object event,
            TextCallback callback) {
        // The dialog opens before any work is done; it is closed by the reply handling, by
        // cancelAll or by the back key.
        showLoading();
        ResponseHandler message = new ResponseHandler();
        String requestUrl = "";
        try {

            Gson gs = new Gson();
            // For example, an event serialized as {"requestUrl":"user/info","id":5} sends form
            // field id="5" to path user/info.
            String data = gs.toJson(event);
            if (!TextUtils.isEmpty(data)) {
                JSONObject json = new JSONObject(data);
                Iterator itr = json.keys();

                while (itr.hasNext()) {
                    String key = itr.next().toString();
                    // Nested objects and arrays are sent as their JSON text, because
                    // String.valueOf calls toString on the org.json value.
                    Object val = json.get(key);
                    String value = "";
                    if (val != null)
                        value = String.valueOf(val);

                    if (!key.equals("requestUrl")) {
                        message.put(key, value);
                    } else {
                        requestUrl = value;
                    }
                }
            }
        } catch (Exception e) {
            // If conversion fails, the request still goes out with the fields read so far and
            // possibly an empty path.
            e.printStackTrace();
        }

        sendForm(method, requestUrl, message, callback);
    }

    /**
     * 解析的返回自动映射对象
     * 
     * @param method
     * @param event
     * @param type
     * @param callback
     */
    @SuppressWarnings("unchecked")
    public <E> void sendRequestTyped(HttpMethod method, Object event,
            Class<E> type, ResultCallback<E> callback) {
        // Extracts fields the same way as sendRequest, but GsonCallback parses the reply into type
        // E.
        showLoading();
        ResponseHandler message = new ResponseHandler();
        String requestUrl = "";
        try {

            Gson gs = new Gson();
            String data = gs.toJson(event);
            if (!TextUtils.isEmpty(data)) {
                JSONObject json = new JSONObject(data);
                Iterator itr = json.keys();

                while (itr.hasNext()) {
                    String key = itr.next().toString();
                    Object val = json.get(key);
                    String value = "";
                    if (val != null)
                        value = String.valueOf(val);

                    if (!key.equals("requestUrl")) {
                        message.put(key, value);
                    } else {
                        requestUrl = value;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendFormTyped(method, requestUrl, message, type, callback);
    }

    @SuppressWarnings("deprecation")
    public void sendForm(HttpMethod method, String path,
            ResponseHandler message, TextCallback callback) {

        String url = ApiConfig.baseUrl + path;
        // GET requests use ForceUpdate and every other method uses NoCache.
        CacheMode cacheMode = CacheMode.NoCache;
        if (method == HttpMethod.Get) {
            cacheMode = CacheMode.ForceUpdate;
        }

        HttpHelper.sendRequest(method, context, cacheMode, url,
                buildHeaders(), message, new StringCallback(this, callback));
    }

    @SuppressWarnings("deprecation")
    public <E> void sendFormTyped(HttpMethod method, String path,
            ResponseHandler message, Class<E> type, ResultCallback<E> callback) {

        String url;
        // Paths starting with the community host are full URLs and get the ak and access_token
        // query parameters; other paths are relative to baseUrl.
        if (path.startsWith(ApiConfig.COMMUNITY_HOST)) {
            url = path + buildQueryParams();
        } else {
            url = ApiConfig.baseUrl + path;
        }

        CacheMode cacheMode;
        if (method == HttpMethod.Get) {
            cacheMode = CacheMode.ForceUpdate;
        } else {
            cacheMode = CacheMode.NoCache;
        }

        HttpHelper.sendRequest(method, context, cacheMode, url,
                buildHeaders(), message,
                new GsonCallback(this, type, callback));
    }

    /** replies of requests sent before the latest cancelAll are dropped */
    int generation;

    public void cancelAll() {
        // Only raises the counter and hides the dialog; the HTTP requests themselves are not
        // stopped here.
        generation++;
        hideLoading();
    }

    public void getWithParser(Object event, TextCallback callback) {
        sendRequest(HttpMethod.Get, event, callback);
    }

    /**
     * 普通get解析
     * 
     * @param event
     * @param bean
     * @param callback
     */
    public <E> void get(Object event, Class<E> bean,
            ResultCallback<E> callback) {
        sendRequestTyped(HttpMethod.Get, event, bean, callback);
    }

    /**
     * post封装解析
     * 
     * @param event
     * @param bean
     * @param callback
     */
    public <E> void post(Object event, Class<E> bean,
            ResultCallback<E> callback) {
        sendRequestTyped(HttpMethod.Post, event, bean, callback);
    }

    /**
     * deletetyped
     * 
     * @param event
     * @param bean
     * @param callback
     */
    public <E> void delete(Object event, Class<E> bean,
            ResultCallback<E> callback) {
        sendRequestTyped(HttpMethod.Delete, event, bean, callback);
    }

    public void showLoadingText(String txt) {

        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Replaces the dialog with the text variant but does not show it; the next showLoading
        // shows it with this text.
        loadingDialog = new Dialog(context,
                R.style.LoadDialogText);
        loadingDialog.setContentView(R.layout.loading_dialog_text);
        loadingDialog.setOnKeyListener(keyListener);
        loadingDialog.setCancelable(true);// 返回键关闭dialog
        TextView tv = (TextView) loadingDialog.findViewById(R.id.loading_text);
        tv.setText(txt);
    }

    /**
     * 设置是否显示loading
     * 
     * @param enable
     */
    public void setLoadingEnabled(boolean enable) {
        this.loadingEnabled = enable;
    }

    public Header[] buildHeaders() {
        // Yields a single Authorization header.
        return toHeaderArray(buildOAuthParams());
    }

    public Map<String, String> buildOAuthParams() {

        // A fresh nonce is made on each call; the signature covers only "nonce=" plus this value,
        // signed with the consumer secret and the token secret.
        String nonceString = StringUtils.generateNonce();
        StringBuffer params = new StringBuffer();
        params.append("OAuth (");
        params.append("oauth_consumer_key="
                + "YOUR_OAUTH_CONSUMER_KEY");
        params.append(",oauth_nonce=" + nonceString);
        params.append(",oauth_sign_type=" + "HMAC-SHA1");
        // With tokenType 1 the OAuth token of a logged-in user is used, and with 2 the access
        // token; otherwise the header carries only the consumer key, nonce and sign type.
        if (app.isLoggedIn() && tokenType == 1) {
            LogUtils.logDebug("OAuth-go-1");
            params.append(",oauth_token=" + app.getOAuthToken().getKey());
            params.append(",oauth_signature=");

            String oauth_signature = "";

            try {
                oauth_signature = StringUtils.createSignature("nonce="
                        + nonceString, "YOUR_OAUTH_CONSUMER_SECRET",
                        app.getOAuthToken().getSecret());
                // The signature is also stored on the application object.
                app.setOAuthSignature(oauth_signature);

            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // If signing throws, the exception is printed and an empty signature is sent.
            params.append(oauth_signature);
        } else if (tokenType == 2) {
            LogUtils.logDebug("OAuth-go-2");
            params.append(",oauth_token=" + app.getAccessToken());

            params.append(",oauth_signature=");

            String oauth_signature = "";

            try {
                oauth_signature = StringUtils.createSignature("nonce="
                        + nonceString, "YOUR_OAUTH_CONSUMER_SECRET",
                        app.getAccessSecret());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            params.append(oauth_signature);
        }
        // The result looks like "OAuth
        // (oauth_consumer_key=...,oauth_nonce=N,oauth_sign_type=HMAC-SHA1,oauth_token=T,oauth_signature=S,)".
        params.append(",)");
        StringBuffer authBuffer = params;

        Map<String, String> map = new HashMap<String, String>();
        map.put("Authorization", authBuffer.toString());

        return map;
    }

    public static Header[] toHeaderArray(Map<String, String> headerMap) {
        final Header[] headers = new BasicHeader[headerMap.size()];
        int index = 0;
        // Header order follows HashMap iteration order.
        for (String name : headerMap.keySet()) {
            final Header header = new BasicHeader(name, headerMap.get(name));
            headers[index++] = header;
        }

        return headers;
    };

    /**
     * Shared by every loading dialog this helper creates.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);
}

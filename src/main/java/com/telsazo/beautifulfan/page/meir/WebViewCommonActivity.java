/*
 * Hosts a WebView whose setup depends on the web_type extra read in initComponents. Types 2 and 4
 * add a share button and share popup, type 1 marks a message as read, and types 3 and 7 hide the
 * title bar. initComponents runs on the first onResume and loads the page, and each later resume
 * reloads it so the auth headers from activityHelper are rebuilt. Intents carrying notice_id and
 * notice_mid also request the notice detail, whose reply (what 160) sets the app's message-updated
 * flag.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.telsazo.beautifulfan.listing.ReadMessageActivity;
import com.telsazo.beautifulfan.bean.ShareInfo;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.request.meir.NoticeDetailReq;
import com.telsazo.beautifulfan.request.meir.ShareTextDataReq;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo.MainIndexBanner;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo.MarketingShareInfo;
import com.telsazo.beautifulfan.response.meir.MsgListInfo.MsgListItemInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.CartPopupHelper;
import com.telsazo.shiting.R;

/**
 * 公用Web界面
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewCommonActivity extends ReadMessageActivity {
    WebView webView;
    CartPopupHelper shareDialog; // 分享框
    PopupWindow sharePopup;// 分享弹出页
    View titleBarView;
    View shadowView;
    MarketingShareInfo shareData;// 分享信息
    MainIndexBanner shareBanner;// 分享Banner
    String logoUrl;
    String noticeId;
    String pageUrl;
    String pageTitle;
    private int webType;
    private final int defaultWhat = 1;
    /**
     * needAuth comes from the if_auth extra. When true, types other than 3, 4 and 7 load with the
     * OAuth headers.
     */
    boolean needAuth = false;
    /**
     * The first resume sets this so initComponents runs once per instance.
     */
    private boolean componentsInited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // logoUrl is read before super.onCreate, so it is already set for anything the base
        // onCreate triggers.
        logoUrl = getResources().getString(R.string.logo_url);
        super.onCreate(savedInstanceState);
    }

    // 显示分享框
    void showShareDialog(ShareInfo share) {
        // The popup content is filled here, and message 1 is then posted to shareHandler instead
        // of touching the popup directly.
        Bitmap icon = ImageUtil.downloadBitmap(this, share.imgUrl, imageLoader);
        shareDialog.setShareContent(share.title, share.desc, share.link, icon, share.imgUrl);
        shareHandler.sendEmptyMessage(defaultWhat);
    }

    Handler shareHandler = new PopupMessageHandler(this);

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 160:
                // This is the reply to the notice detail request. Only the app-wide flag is set,
                // and the response is not read.
                app.setMessageUpdated(true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume does the full setup from the intent and loads the page. Later resumes
        // take the reload branch.
        if (!componentsInited) {
            componentsInited = true;
            initComponents();
        } else {
            // A return from login must reload the page with the new auth.
            loadPageUrl();
        }
    }

    @Override
    public void initViews() {
        titleBarView = findViewById(R.id.title);
        shadowView = findViewById(R.id.webview_shadow);
        webView = (WebView) findViewById(R.id.view_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The app version is appended to the default user agent string.
        String userAgent = webView.getSettings().getUserAgentString() + " meilif" + "/" + app.getVersion();
        webView.getSettings().setUserAgentString(userAgent);
        webView.setWebViewClient(new WebViewCommonClient(this));
    }

    public void initComponents() {
        String noticeId = getIntent().getStringExtra("notice_id");
        String noticeMid = getIntent().getStringExtra("notice_mid");
        // The notice detail request is sent only when both notice_id and notice_mid are non-empty.
        if (!TextUtils.isEmpty(noticeId) && !TextUtils.isEmpty(noticeMid)) {
            NoticeDetailReq noticeReq = new NoticeDetailReq();
            noticeReq.id = noticeId;
            noticeReq.mid = noticeMid;
            appConfig.getNoticeDetail(uiHandler, 160, noticeReq);
        }
        this.noticeId = getIntent().getStringExtra("id");
        pageUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        needAuth = getIntent().getBooleanExtra("if_auth", false);
        webType = getIntent().getIntExtra("web_type", -1);
        shareData = (MarketingShareInfo) getIntent().getSerializableExtra("share_data");
        shareBanner = (MainIndexBanner) getIntent().getSerializableExtra("share_banner");
        // Type 2 sets up the share button and popup with ShadowDismissListener, and fetches share
        // content on a background thread only when share_data was passed.
        if (webType == 2) {
            setRightText("分享");
            registerWeChat();
            initQqApi();
            initWeiboApi();
            shareDialog = new CartPopupHelper(this, wxApi, qqAuth, weiboApi);
            sharePopup = shareDialog.getPopupWindow();
            sharePopup.setOnDismissListener(new ShadowDismissListener(this));
            // 获取分享内容
            ShareTextDataReq shareReq = new ShareTextDataReq();
            shareReq.type = 1;
            if (shareData != null) {
                new Thread(new ShareTask(this)).start();
            }
        } else if (webType == 1) {
            // Type 1 expects a msg extra. An is_read value of "0" triggers markAsRead with its id.
            currentMessage = (MsgListItemInfo) getIntent().getSerializableExtra("msg");
            if (currentMessage.is_read.equals("0")) {
                markAsRead(currentMessage.id);
            }

        } else if (webType == 3 || webType == 7) {
            // Types 3 and 7 hide the title bar, so no share button is visible, but the share popup
            // is still built.
            titleBarView.setVisibility(View.GONE);
            registerWeChat();
            initQqApi();
            initWeiboApi();
            shareDialog = new CartPopupHelper(this, wxApi, qqAuth, weiboApi);
            sharePopup = shareDialog.getPopupWindow();
        } else if (webType == 4) {
            // Type 4 mirrors type 2 but uses ShadowRestoreListener, and builds its share content
            // from share_banner when present.
            setRightText("分享");
            registerWeChat();
            initQqApi();
            initWeiboApi();
            shareDialog = new CartPopupHelper(this, wxApi, qqAuth, weiboApi);
            sharePopup = shareDialog.getPopupWindow();
            sharePopup.setOnDismissListener(new ShadowRestoreListener(this));
            if (shareBanner != null) {
                new Thread(new ShareFallbackTask(this)).start();
            }
        } else if (webType == 5) {
        }
        // 载入Url
        if (StringUtils.isNotEmpty(pageTitle)) {
            setTitleText(pageTitle);
        }
        // The page loads last, after the type-specific setup, because type 4 may build its url
        // from shareBanner.
        loadPageUrl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.webview_common;
    }

    @Override
    public void onBackPressed() {
        // Back stays inside the WebView until the current url starts with pageUrl again. If
        // pageUrl is /a, then /a?p=2 closes the activity and /b goes back. An empty url also
        // closes it.
        if (StringUtils.isNotEmpty(webView.getUrl())) {
            if (webView.getUrl().startsWith(pageUrl)) {
                super.onBackPressed();
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRightDone(View view) {
        super.onRightDone(view);
        if (webType == 2 || webType == 4) {
            // The popup is shown only if it is not already visible, and showShadow runs first.
            if (!sharePopup.isShowing()) {
                showShadow(shadowView);
                sharePopup.showAtLocation((View) findViewById(R.id.webview_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    public void loadPageUrl() {
        if (webType == 4) {
            // Without a url, type 4 builds baseUrl + v1/main/newsDetailComm?gid=G&id=B from the
            // app gid and the banner id, which needs shareBanner.
            if (StringUtils.isEmpty(pageUrl)) {
                StringBuffer Url = new StringBuffer();
                Url.append(ApiConfig.baseUrl + "v1/main/newsDetailComm").append("?");
                Url.append("gid=" + app.getGid());
                Url.append("&id=" + shareBanner.id);
                pageUrl = Url.toString();
            }
            // Type 4 always sends the OAuth headers.
            webView.loadUrl(pageUrl, activityHelper.buildOAuthParams());
        } else if (StringUtils.isNotEmpty(pageUrl)) {
            if (webType == 3 || webType == 7) {
                // Types 3 and 7 also put the Authorization value in the query, with spaces as %20
                // and slashes as %2F, so "x y/z" becomes x%20y%2Fz. The headers are sent as well.
                String url = pageUrl + "?auth="
                        + ((String) activityHelper.buildOAuthParams().get("Authorization")).replaceAll(" ", "%20").replaceAll("/", "%2F");
                webView.loadUrl(url, activityHelper.buildOAuthParams());
            } else {
                // Other types send headers only when if_auth was true, and nothing loads when
                // pageUrl is empty.
                if (needAuth) {
                    webView.loadUrl(pageUrl, activityHelper.buildOAuthParams());
                } else {
                    webView.loadUrl(pageUrl);
                }
            }
        }
    }
}

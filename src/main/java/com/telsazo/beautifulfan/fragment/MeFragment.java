/*
 * Draws the "me" page: a ListView whose MergeAdapter stacks a header (avatar, nickname, order
 * counts, theme count, red-packet bar, asset links and badges), the MeMenuAdapter rows and a
 * divider. The shown user is userInfo, which reloadUser takes from loginManager and
 * UserInfoCallbackImpl replaces with a fetched copy; refreshViews redraws from it, and null stands
 * for logged out. onResume compares the loggedIn snapshot with the app's current state to choose
 * between a full reload and a plain redraw, then refetches the user and the unread count. The
 * update methods write to views looked up in bindView, so they can only run after it.
 */
package com.telsazo.beautifulfan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsazo.beautifulfan.util.LogUtils;
import cn.lorrenia.android.widget.MergeAdapter;

import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.listing.RequestParams;
import com.telsazo.beautifulfan.callback.IndexCallback;
import com.telsazo.beautifulfan.page.meir.MsgActivity;
import com.telsazo.beautifulfan.page.meir.WebViewCommonActivity;
import com.telsazo.beautifulfan.page.user.HomeProductActivity;
import com.telsazo.beautifulfan.page.user.MeInfoActivity;
import com.telsazo.beautifulfan.page.user.MyAccountActivity;
import com.telsazo.beautifulfan.page.user.MyBeautyCardActivity;
import com.telsazo.beautifulfan.page.user.MyCouponActivity;
import com.telsazo.beautifulfan.page.user.MyOrderFormActivity;
import com.telsazo.beautifulfan.page.user.MyThemeActivity;
import com.telsazo.beautifulfan.page.user.MyWalletActivity;
import com.telsazo.beautifulfan.response.meir.ReadMsgInfo;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.util.UserInfoLoader;
import com.telsazo.beautifulfan.widget.BadgeView;
import com.telsazo.beautifulfan.widget.PageCallbacks;
import com.telsazo.shiting.R;

/**
 * 我的Fragment
 */
public class MeFragment extends BaseFragment implements PageCallbacks {

    public MeFragment() {
    }

    /**
     * The attaching activity as an IndexCallback; onActivityCreated uses it to send onDeselect(4)
     * after a restore.
     */
    private IndexCallback interactionListener;

    ListView listView;

    /**
     * Null whenever no user is shown; every update method branches on this rather than on the
     * login state.
     */
    UserInfo userInfo;
    View rootView;

    View orderLayout, orderNum1Layout, orderNum2Layout, orderNum3Layout, orderNum4Layout,
            themeLayout, redpackLayout, accountView, msgView,
            assetsLayout, beautyCardLayout, homeProductLayout, couponLayout, balanceLayout,
            myInfoLayout;

    TextView orderNum1Text, orderNum2Text, orderNum3Text, orderNum4Text, themeCountText,
            redpackTotalText;
    TextView nameText;
    ImageView topImage, headImage, msgIcon, nameEditIcon, homeProductIcon;

    UserInfoLoader userInfoLoader;
    BadgeView msgBadge, homeProductBadge;

    /**
     * Tags the unread-count request so its reply can be told apart in handleMessage's switch.
     */
    private final int msgRequestCode = 4;
    /**
     * Shown in every order and theme counter when there is no user.
     */
    final String defaultCount = "0";

    MeMenuAdapter menuAdapter;
    /**
     * Menu content handed to MeMenuAdapter by position; the title array sets how many rows appear,
     * and a type of 1 picks the row style with the hint text.
     */
    String[] menuTitles = new String[]{"\u8bbe\u7f6e"};
    int[] menuIcons = new int[]{R.drawable.ic_me_invitation, R.drawable.ic_me_setting};
    int[] menuTypes = new int[]{1};
    MergeAdapter mergeAdapter;


    /**
     * Login state as last seen by this fragment; onResume compares it with app.isLoggedIn() to
     * spot a login or logout that happened while the page was away.
     */
    private boolean loggedIn = false;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not an IndexCallback fails at attach time, with the activity named in
            // the exception message.
            interactionListener = (IndexCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // 用户是否已登录
        loggedIn = app.isLoggedIn();
        rootView = inflater.inflate(R.layout.frag_me, container, false);
        // Created once per view; onResume reuses it for every user-info fetch.
        userInfoLoader = new UserInfoLoader();
        return rootView;
    }

    public void refreshViews() {
        // Public so UserInfoCallbackImpl can redraw after a fetch; the header and the counters are
        // drawn separately from the same userInfo.
        updateUserViews();
        updateOrderCounts();
    }

    // 跳转订单
    private void openOrderForm(int status) {
        // status is the order filter, 1 to 4, chosen by which order cell was tapped; the intent
        // goes through startActivityIfLoggedIn with true, like the other account pages.
        Intent toIntent = new Intent(activity, MyOrderFormActivity.class);
        toIntent.putExtra("type", status);
        startActivityIfLoggedIn(toIntent, true);
    }

    /**
     * 更新未读消息个数
     */
    private void requestUnreadCount() {
        // No request is sent while logged out, so the badge keeps whatever count the app last
        // stored. The reply comes back to handleMessage tagged with msgRequestCode.
        if (loginManager.isLoggedIn()) {
            RequestParams params = new RequestParams();
            apiClient.setLoadingEnabled(false);
            apiClient.getNoticeUnRead(messageHandler, msgRequestCode, params);
        }
    }

    private void reloadUser() {
        // Keys off the loggedIn snapshot, not loginManager, so it matches the state onResume last
        // recorded; the user loginManager holds is shown until a fetch replaces it.
        if (loggedIn) {
            userInfo = loginManager.getUserInfo();
        } else {
            userInfo = null;
        }
        refreshViews();
    }

    // 更新用户信息视图
    private void updateUserViews() {
        // With no user, shows the login prompt and default avatar and hides the name-edit icon.
        if (null == userInfo) {
            nameText.setText("主人，请先登录");
            headImage.setImageResource(R.drawable.userpic);
            nameEditIcon.setVisibility(View.GONE);
        } else {
            nameEditIcon.setVisibility(View.VISIBLE);
            // An empty nickname falls back to a prompt to set one.
            nameText.setText(StringUtils.isNotEmpty(userInfo.nickname) ? userInfo.nickname : "请设置昵称");
            if (StringUtils.isEmpty(userInfo.image)) {
                headImage.setImageResource(R.drawable.userpic);
            } else {
                // Avatars whose URL starts with ApiConfig.IMAGE_HOST go through ImageUtil with the
                // "150x150x85" spec; any other URL is handed to the image loader unchanged.
                if (userInfo.image.startsWith(ApiConfig.IMAGE_HOST)) {// 本地可压缩资源:
                    ImageUtil.displayImage(imageLoader, headImage, userInfo.image,
                            R.drawable.userpic, "150x150x85");
                } else {
                    imageLoader.displayImage(userInfo.image, headImage);// 网络图片
                }
            }
        }

        if (userInfo != null) {
            // Formats userInfo.total into the redpack_money_info string; with no user the line is
            // blanked.
            redpackTotalText.setText(StringUtils.getFormatString(R.string.redpack_money_info, userInfo.total, activity));
        } else {
            redpackTotalText.setText("");
        }

        // Redraws the menu rows after the header changes.
        menuAdapter.notifyDataSetChanged();
    }

    //更新订单和主题
    private void updateOrderCounts() {
        if (userInfo == null) {
            orderNum1Text.setText(defaultCount);
            orderNum2Text.setText(defaultCount);
            orderNum3Text.setText(defaultCount);
            orderNum4Text.setText(defaultCount);
            themeCountText.setText(defaultCount);
            homeProductBadge.hide();
        } else {
            // Counts are shown as the strings the user record holds, without parsing.
            orderNum1Text.setText(userInfo.orderPosition0);
            orderNum2Text.setText(userInfo.orderPosition1);
            orderNum3Text.setText(userInfo.orderPosition2);
            orderNum4Text.setText(userInfo.orderPosition3);
            themeCountText.setText(userInfo.theme_count);
            // home_count must be a decimal integer string, or parseInt throws; "3" shows a badge
            // reading 3, while "0" hides it.
            if (Integer.parseInt(userInfo.home_count) > 0) {
                homeProductBadge.display(true);
                homeProductBadge.setText(userInfo.home_count);
            } else {
                homeProductBadge.hide();
            }
        }
    }

    private void updateMsgBadge() {
        // Draws from the count the app already stores, so it can run before any reply arrives;
        // msgBadge is null until bindView runs, hence the checks.
        int unRead_num = app.getUnreadMsgCount();
        if (unRead_num > 0) {
            if (msgBadge != null) {
                msgBadge.setText(String.valueOf(unRead_num));
                msgBadge.display(false);
            }
        } else {
            if (msgBadge != null)
                msgBadge.hide();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case msgRequestCode:
                // On success the reply's "count" entry becomes the app-wide unread count and the
                // badge is redrawn from it; on failure the reply's message is toasted and the
                // stored count stays.
                ReadMsgInfo info = (ReadMsgInfo) msg.obj;
                if (info.isSuccess()) {
                    int count = info.data.get("count").intValue();
                    app.setUnreadMsgCount(count);
                    updateMsgBadge();
                } else {
                    showToast(info.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh() {
        // Only rereads the user from loginManager and redraws; no request is sent.
        reloadUser();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void bindView(View parent) {
        // The merge adapter lists, in order, the inflated header view, the menu rows and a large
        // divider, so the header is position 0 and menu rows start at 1.
        mergeAdapter = new MergeAdapter();

        listView = (ListView) parent.findViewById(R.id.me_listview);
        View view = LayoutInflater.from(activity).inflate(R.layout.me_login_topview, null);

        View me_login_top_layout = view.findViewById(R.id.me_login_top_layout);
        topImage = (ImageView) view.findViewById(R.id.me_login_top_img);
        msgIcon = (ImageView) view.findViewById(R.id.me_login_top_msgIv);
        // Badges are attached to their icon views here; the update methods later show, hide and
        // set text on them.
        msgBadge = new BadgeView(activity, msgIcon, 0);
        headImage = (ImageView) view.findViewById(R.id.me_login_top_headimg);
        nameText = (TextView) view.findViewById(R.id.me_login_top_nameTv);
        nameEditIcon = (ImageView) view.findViewById(R.id.me_login_top_name_editIv);
        accountView = view.findViewById(R.id.me_login_top_accountView);
        msgView = view.findViewById(R.id.me_login_top_msgView);
        themeCountText = (TextView) view.findViewById(R.id.me_login_top_mytheme_num);
        themeLayout = view.findViewById(R.id.me_login_top_mytheme_layout);
        assetsLayout = view.findViewById(R.id.me_assets_layout);
        beautyCardLayout = view.findViewById(R.id.me_account_beautycard_layout);
        homeProductLayout = view.findViewById(R.id.me_account_homepro_layout);
        homeProductIcon = (ImageView) view.findViewById(R.id.me_account_homepro_iv);
        couponLayout = view.findViewById(R.id.me_account_counpon_layout);
        balanceLayout = view.findViewById(R.id.me_account_balance_layout);
        myInfoLayout = view.findViewById(R.id.me_login_top_myinfo_layout);
        homeProductBadge = new BadgeView(activity, homeProductIcon, 0);

        // Each of these is routed by view id through onClick below.
        themeLayout.setOnClickListener(this);
        assetsLayout.setOnClickListener(this);
        beautyCardLayout.setOnClickListener(this);
        homeProductLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        myInfoLayout.setOnClickListener(this);

        orderLayout = view.findViewById(R.id.me_order_layout);
        orderNum1Text = (TextView) view.findViewById(R.id.me_login_top_order_num1);
        orderNum2Text = (TextView) view.findViewById(R.id.me_login_top_order_num2);
        orderNum3Text = (TextView) view.findViewById(R.id.me_login_top_order_num3);
        orderNum4Text = (TextView) view.findViewById(R.id.me_login_top_order_num4);
        orderNum1Layout = view.findViewById(R.id.me_login_top_order_num1_layout);
        orderNum2Layout = view.findViewById(R.id.me_login_top_order_num2_layout);
        orderNum3Layout = view.findViewById(R.id.me_login_top_order_num3_layout);
        orderNum4Layout = view.findViewById(R.id.me_login_top_order_num4_layout);

        orderLayout.setOnClickListener(this);
        orderNum1Layout.setOnClickListener(this);
        orderNum2Layout.setOnClickListener(this);
        orderNum3Layout.setOnClickListener(this);
        orderNum4Layout.setOnClickListener(this);

        // 分享红包
        redpackLayout = view.findViewById(R.id.me_login_top_share_redpac_view);
        // The red-packet bar's height scales with screen width at 141/1080: a 1080 px wide screen
        // gives 141 px, and a 720 px one gives 720 * 141 / 1080 = 94 px, with integer division
        // dropping any remainder.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenWidth(activity) * 141 / 1080);
        redpackLayout.setLayoutParams(layoutParams);
        redpackTotalText = (TextView) view.findViewById(R.id.me_login_top_share_totalnum_tv);
        redpackLayout.setOnClickListener(this);

        mergeAdapter.addView(view);

        menuAdapter = new MeMenuAdapter(this, menuTitles, menuIcons, menuTypes);
        mergeAdapter.addAdapter(menuAdapter);
        View line_large = LayoutInflater.from(activity).inflate(R.layout.common_line_large, null);
        mergeAdapter.addView(line_large);
        listView.setAdapter(mergeAdapter);

        // Row taps in the list, header included, go to a ThemeScrollListener built on this
        // fragment.
        listView.setOnItemClickListener(new ThemeScrollListener(this));

        // The whole top block opens the profile page through MeInfoClickListener, besides the
        // targets inside it that onClick handles.
        me_login_top_layout.setOnClickListener(new MeInfoClickListener(this));
        accountView.setOnClickListener(this);
        msgView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != savedInstanceState) {
            // After a restore with a saved "hidden" flag set, the host is told onDeselect(4); a
            // fresh start with no saved state skips this.
            boolean isSupportHidden = savedInstanceState.getBoolean("hidden");
            if (isSupportHidden && (null != interactionListener)) {
                interactionListener.onDeselect(4);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first for every tap; then the view id picks the target page.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.me_login_top_headimg: // 头部信息
                openPageIfLoggedIn(MeInfoActivity.class, true);
                break;
            case R.id.me_login_top_accountView: // 账户明细
                openPageIfLoggedIn(MyAccountActivity.class, true);
                break;
            case R.id.me_login_top_msgView: // 消息中心
                openPageIfLoggedIn(MsgActivity.class, true);
                break;
            case R.id.me_login_top_mytheme_layout: //我的主题
                openPageIfLoggedIn(MyThemeActivity.class, true);
                break;
            case R.id.me_login_top_myinfo_layout: //基本信息
                openPageIfLoggedIn(MeInfoActivity.class, true);
                break;
            case R.id.me_assets_layout: //我的资产
                openPageIfLoggedIn(MyWalletActivity.class, true);
                break;
            case R.id.me_account_beautycard_layout: //美容卡
                openPageIfLoggedIn(MyBeautyCardActivity.class, true);
                break;
            case R.id.me_account_homepro_layout: //家居产品
                openPageIfLoggedIn(HomeProductActivity.class, true);
                break;
            case R.id.me_account_counpon_layout:  //优惠券卡包
                openPageIfLoggedIn(MyCouponActivity.class, true);
                break;
            case R.id.me_account_balance_layout: //账户余额
                // Logged out opens the login page; logged in but with no user loaded yet, the tap
                // does nothing.
                if (loginManager.isLoggedIn()) {
                    if (userInfo != null) {
                        Intent intent = new Intent(activity, WebViewCommonActivity.class);
                        intent.putExtra("web_type", 7);
                        intent.putExtra("title", activity.getString(R.string.xd_package));
                        intent.putExtra("if_auth", true);
                        intent.putExtra("url", ApiConfig.baseUrl + "apph5/html/wallet.html");
                        startActivityIfLoggedIn(intent, true);
                    }
                } else {
                    openLogin();
                }
                break;
            // 我的订单
            case R.id.me_order_layout:
            case R.id.me_login_top_order_num1_layout:
                openOrderForm(1);
                break;
            case R.id.me_login_top_order_num2_layout:
                openOrderForm(2);
                break;
            case R.id.me_login_top_order_num3_layout:
                openOrderForm(3);
                break;
            case R.id.me_login_top_order_num4_layout:
                openOrderForm(4);
                break;

            // 我要赚钱
            case R.id.me_login_top_share_redpac_view:
                if (loginManager.isLoggedIn()) {
                    if (userInfo != null) {
                        Intent intent = new Intent(activity, WebViewCommonActivity.class);
                        intent.putExtra("web_type", 3);
                        intent.putExtra("title", activity.getString(R.string.share_redPack_getmoney));
                        intent.putExtra("if_auth", true);
                        // The page URL is baseUrl with the user's rec_url appended.
                        intent.putExtra("url", ApiConfig.baseUrl + userInfo.rec_url);
                        startActivityIfLoggedIn(intent, true);
                    }
                } else {
                    openLogin();
                }
                break;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the badge is first redrawn from the stored count and then a fresh
        // count is requested.
        if (!hidden) {
            updateMsgBadge();
            requestUnreadCount();
        }
    }

    @Override
    public void onResume() {
        LogUtils.logDebug("MeFragment--onResume");
        super.onResume();
        // Same login state: the header is redrawn only when logged in and the app flags a user
        // change, and then the flag is cleared. Changed state, e.g. true here but false in the app
        // after a logout elsewhere: take the new state, reload (userInfo becomes null) and clear
        // any pending flag.
        if (loggedIn == app.isLoggedIn()) {
            if (loggedIn && app.isUserInfoChanged()) {
                updateUserViews();
                app.setUserInfoChanged(false);
            }
        } else {
            loggedIn = app.isLoggedIn();

            reloadUser();
            if (app.isUserInfoChanged()) {
                app.setUserInfoChanged(false);
            }
        }

        // While logged in, every resume also fetches the user with loading enabled;
        // UserInfoCallbackImpl stores the result and calls refreshViews.
        if (loggedIn) {
            apiClient.setLoadingEnabled(true);
            userInfoLoader.load(apiClient, new UserInfoCallbackImpl(this));
        }
        updateMsgBadge();
        requestUnreadCount();
    }
}

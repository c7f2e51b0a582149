/*
 * Binds a WeChat sign-in to a phone number. The screen shows the WeChat nickname and avatar from
 * the "wx_info" intent extra, lets the user request an SMS code and toggle whether the WeChat
 * profile is reused, then sends everything with bindWxUser. Replies reach handleMessage by message
 * what: 0 refreshes the code label from countdown, 1 handles the bind reply and 2 handles the code
 * request reply. A successful bind stores the token in the app object and UserPrefs, then either
 * loads app state or sends the user to set a password, closing this page and the fast and normal
 * login pages.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.request.user.WxBindReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.user.WxBindResp;
import com.telsazo.beautifulfan.response.user.WxUserInfoResp;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.util.UserPrefs;
import com.telsazo.beautifulfan.widget.RoundImageView;
import com.telsazo.shiting.R;

/**
 * 微信登录后绑定手机号的界面
 */
public class BindWxActivity extends PhoneVerifyActivity{

    private TextView getCodeText,nickNameText;//获取验证码、微信昵称
    private RoundImageView headImage;//微信头像
    private ImageView checkImage;//只对勾
    private LinearLayout useWxInfoLayout;//包含勾和文字的线性布局
    private WxUserInfoResp.WxInfo wxInfo;//微信用户的信息model对象
    private boolean useWxInfo;//使用微信信息按钮是否被选中

    public BindWxActivity() {
        useWxInfo=true;
    }

    /**
     * 上个界面是主界面或启动页时打开MainActivity，然后结束登录相关页面
     */
    final void onBindFinished() {
        // A null origin, or any page name other than these two, skips opening MainActivity and
        // only closes the login pages.
        String str = app.getLoginFrom();
        if (str != null && (str.equals("MainActivity") || str.equals("EnterActivity"))) {
            openActivity(MainActivity.class);
        }
        finishLoginPages();
    }

    /**
     * 结束此页面以及登录LoginActivity、FastLoginActivity页面
     */
    private void finishLoginPages() {
        finish();
        // getInstance returns null when that page is not alive, so each finish call is guarded;
        // FastLoginActivity clears its instance in onDestroy.
        if (FastLoginActivity.getInstance() != null) {
            FastLoginActivity.getInstance().finish();
        }
        if (LoginActivity.getInstance() != null) {
            LoginActivity.getInstance().finish();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // While countdown is nonzero the label shows the number, and getCode compares the
                // label with get_yzm, so a numeric label blocks new code requests until the count
                // reaches zero.
                if (this.countdown == 0) {
                    this.getCodeText.setText(getString(R.string.get_yzm));
                } else {
                    this.getCodeText.setText(this.countdown + "");
                }
                break;
            case 1:
                WxBindResp wxBindResp = (WxBindResp) msg.obj;
                if (!wxBindResp.isSuccess()) {
                    showToast(wxBindResp.getMsg());
                    return;
                }
                // The token is saved before the branch, so it is already stored whichever path
                // follows.
                saveLoginResult(wxBindResp);
                pageLoader.saveCoupon(wxBindResp.data.coupon);
                // When bind_pwd is true, state is loaded and BindWxCallback takes over, leaving
                // this page open here; otherwise the user goes straight to SetPwdActivity and the
                // login pages close.
                if (wxBindResp.data.info.bind_pwd) {
                    appState.load(this.appConfig, new BindWxCallback(this));
                    return;
                } else {
                    openActivity(SetPwdActivity.class);
                    finishLoginPages();
                }
                break;
            case 2:
                CommonResult commonResult = (CommonResult) msg.obj;
                if (commonResult.isSuccess()) {
                    this.counting = true;
                    restartCountdown();
                    return;
                }
                // Putting get_yzm back on the label after a failed request lets getCode send
                // again.
                this.counting = false;
                this.getCodeText.setText(getString(R.string.get_yzm));
                showToast(commonResult.getMsg());
                return;
        }
    }

    /**
     * 保存微信登录的信息
     */
    public void saveLoginResult(WxBindResp wxBindResp) {
        // The token goes to the app object for the running session, and its key and secret go to
        // UserPrefs, so both the in-memory and the stored state say logged in.
        app.setLoginToken(wxBindResp.getToken());
        app.setLoggedIn(true);
        UserPrefs userPrefs = new UserPrefs(this);
        userPrefs.saveTokens(wxBindResp.getToken().getKey(), wxBindResp.getToken().getSecret());
        userPrefs.setLoggedIn(true);
    }

    /**
     * 绑定和提交按钮的监听事件
     */
    public void doBind(View view) {
        // Nothing is sent unless checkPhoneAndCode passes; the reply comes back as message what 1.
        if (checkPhoneAndCode()) {
            WxBindReq wxBindReq = new WxBindReq();
            wxBindReq.openid = this.wxInfo.openid;
            wxBindReq.nickname = this.wxInfo.nickname;
            wxBindReq.headimgurl = this.wxInfo.headimgurl;
            wxBindReq.unionid = this.wxInfo.unionid;
            wxBindReq.sex = this.wxInfo.sex;
            // is_rep is 1 when the use-WeChat-info box is checked, else 0.
            wxBindReq.is_rep = this.useWxInfo ? 1 : 0;
            wxBindReq.code = this.code;
            wxBindReq.tel = this.tel;
            wxBindReq.registration_id = app.getRegistrationId();
            this.appConfig.bindWxUser(this.uiHandler, 1, wxBindReq);
        }
    }


    /**
     * “获取验证码”单击监听事件
     */
    public void getCode(View view) {
        // A tap during a countdown does nothing, because the label then holds a number rather than
        // get_yzm.
        if(checkPhone() && getString(R.string.get_yzm).equals(this.getCodeText.getText().toString())){
            requestCode(this.tel, 1);
        }
    }

    @Override
    public void initViews() {
        this.telEt = (EditText) findViewById(R.id.bind_phone_et);
        this.codeEt = (EditText) findViewById(R.id.bind_identic_et);
        this.useWxInfoLayout = (LinearLayout) findViewById(R.id.ll_is_use_wx_info);
        this.checkImage = (ImageView) findViewById(R.id.iv_cb_use_wx_info);
        this.getCodeText = (TextView) findViewById(R.id.bind_getidenti_tv);
        this.nickNameText = (TextView) findViewById(R.id.tv_wx_nick_name);
        this.headImage = (RoundImageView) findViewById(R.id.iv_wx_headimg);
        // initComponents writes into nickNameText and headImage, so it must run after they are
        // looked up.
        initComponents();
        this.useWxInfoLayout.setOnClickListener(this);
        // The flag and the checked icon are set together here so they start in agreement before
        // any toggle.
        this.useWxInfo = true;
        this.checkImage.setImageResource(R.drawable.ic_check_true);
    }

    /**
     * 显示微信昵称和头像
     */
    public void initComponents() {
        // The "wx_info" extra is required; without it the nickname line dereferences null.
        this.wxInfo = (WxUserInfoResp.WxInfo) getIntent().getSerializableExtra("wx_info");
        this.nickNameText.setText(String.format(getStringById(R.string.wx_nickname_tip), this.wxInfo.nickname));
        String str = this.wxInfo.headimgurl;
        // An empty avatar URL falls back to the default userpic drawable.
        if (!StringUtils.isEmpty(str)) {
            imageLoader.displayImage(str, this.headImage);
        } else {
            this.headImage.setImageResource(R.drawable.userpic);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_wx;
    }

    /**
     * 使用微信信息按钮的单击监听事件
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch(view.getId())
        {
            case R.id.ll_is_use_wx_info:
                // The icon is picked from the old value before the flag flips; for example, true
                // shows ic_check_false and then becomes false.
                if(this.useWxInfo){
                    this.checkImage.setImageResource(R.drawable.ic_check_false);
                }
                else {
                    this.checkImage.setImageResource(R.drawable.ic_check_true);
                }
                this.useWxInfo=!this.useWxInfo;
                break;
        }
    }
}

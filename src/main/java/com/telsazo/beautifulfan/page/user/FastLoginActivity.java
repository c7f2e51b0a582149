/*
 * Signs the user in with a phone number and SMS code, or starts WeChat authorization. Replies
 * reach handleMessage by what: 0 refreshes the code button from countdown, 1 is the login reply
 * and 2 the code request reply. A successful login saves the result and coupon through pageLoader
 * and hands the user info to FastLoginCallback while app state loads. finishWithResult then picks
 * the next page and closes this page and LoginActivity. A static instance lets BindWxActivity
 * close this page.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.request.user.LoginRequest;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.user.LoginResult;
import com.telsazo.beautifulfan.response.user.LoginResultInfo;
import com.telsazo.beautifulfan.util.EditTextUtil;
import com.telsazo.shiting.R;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class FastLoginActivity extends PhoneVerifyActivity {

    /**
     * requestCodeLogin is passed to doLogin and comes back as message what 1.
     */
    private final int requestCodeLogin = 1, requestCodeGetCode = 2;
    private String fromActivity;
    private ImageView wxLoginImage;
    private String presetTel;
    TextView loginInfoText;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The button shows the remaining count while countdown is nonzero; onClick
                // requests a code only when the text equals get_yzm, so taps during a countdown
                // are ignored.
                if (this.countdown == 0) {
                    this.codeButton.setText(getString(R.string.get_yzm));
                } else {
                    this.codeButton.setText(this.countdown + "");
                }
                break;
            case requestCodeLogin:
                LoginResult result = (LoginResult) msg.obj;
                if (result.isSuccess()) {
                    handleLoginResult(result);
                } else {
                    showToast(result.getMsg());
                }
                break;
            case requestCodeGetCode:
                CommonResult codeResult = (CommonResult) msg.obj;
                if (codeResult.isSuccess()) {
                    this.counting = true;
                    restartCountdown();
                } else {
                    // Resetting the text to get_yzm allows another code request after a failure.
                    this.counting = false;
                    this.codeButton.setText(getString(R.string.get_yzm));
                    showToast(codeResult.getMsg());
                }
                break;
        }
    }

    public void doLogin(View view) {
        // Login is sent only when checkPhoneAndCode passes, and the loading message is set on
        // appConfig before the call.
        if (checkPhoneAndCode()) {
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.tel = this.tel;
            loginRequest.code = this.code;
            loginRequest.registration_id = app.getRegistrationId();
            loginRequest.gid = app.getGid();
            appConfig.setLoadingMessage("正在登录，请稍后...");
            appConfig.doLogin(this.uiHandler, requestCodeLogin, loginRequest);
        }
    }

    private void handleLoginResult(LoginResult result) {
        // The login data and coupon are saved before appState.load, so they are already stored
        // when the callback runs.
        pageLoader.saveLoginResult(result.getData());
        pageLoader.saveCoupon(result.getData().getCoupon());
        LoginResultInfo userInfo = result.getData().getInfo();
        appState.load(this.appConfig, new FastLoginCallback(this, userInfo));
    }

    final void finishWithResult(int i) {
        app.setUserInfoChanged(true);
        // An i of -1 leads to MainActivity only when login started from MainActivity or
        // EnterActivity; any other i opens SetPwdActivity. In every case userInfoChanged is set
        // first, and this page and LoginActivity close afterwards.
        if (i == -1) {
            if (fromActivity != null && fromActivity.equals("MainActivity")) {
                // For MainActivity the intent carries this class name as fromAc and i as code.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("fromAc", this.getClass().getSimpleName());
                intent.putExtra("code", i);
                startActivity(intent);
            } else if (fromActivity != null && fromActivity.equals("EnterActivity")) {
                openActivity(MainActivity.class);
            }
        } else {
            openActivity(SetPwdActivity.class);
        }
        finish();
        if (LoginActivity.getInstance() != null) {
            LoginActivity.getInstance().finish();
        }
    }

    @Override
    public void initViews() {
        setTitleText(getResources().getString(R.string.fast_login));
        telEt = (EditText) findViewById(R.id.login_phone_et);
        codeEt = (EditText) findViewById(R.id.login_identic_et);
        codeButton = (TextView) findViewById(R.id.login_getidenti_tv);
        loginInfoText = (TextView) findViewById(R.id.login_info);
        wxLoginImage = (ImageView) findViewById(R.id.iv_wx_login);
        codeButton.setOnClickListener(this);
        wxLoginImage.setOnClickListener(this);
        SpannableString spannableString = new SpannableString(getString(R.string.login_info));
        // The agreement link covers characters 13 to 20 of login_info, so these offsets must
        // follow any change to that string.
        spannableString.setSpan(new AgreementSpan2(this, 2), 13, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginInfoText.setText(spannableString);
        loginInfoText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_login;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_getidenti_tv:
                if (checkPhone() && getString(R.string.get_yzm).equals(this.codeButton.getText().toString())) {
                    requestCode(tel, 1);
                }
                return;
            case R.id.iv_wx_login:
                startWxLogin();
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is set after super.onCreate and cleared in onDestroy; BindWxActivity reads it
        // to close this page.
        instance = this;
        fromActivity = app.getLoginFrom();
        presetTel = getIntent().getStringExtra("tel");
        // A non-empty "tel" extra fills the phone field, with the cursor placed after its last
        // character.
        if (!TextUtils.isEmpty(presetTel)) {
            telEt.setText(presetTel);
            EditTextUtil.setCursorPosition(telEt, presetTel.length());
        }
        saveFirstLaunch();
    }

    private void startWxLogin() {
        // The loading dialog is shown before the WeChat auth request and closed again when the
        // request cannot be sent. state is the current time in milliseconds as a string.
        checkWeChatInstalled();
        showLoading();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        if (!wxApi.sendReq(req))
            dismissLoading();
    }

    public static FastLoginActivity instance = null;

    public static FastLoginActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public void saveFirstLaunch() {
        // The flag is set whenever this page is created, whether or not a login then succeeds, and
        // it is never cleared here.
        if (!requestHelper.hasLogined()) {
            requestHelper.setHasLogined(true);
        }
    }
}

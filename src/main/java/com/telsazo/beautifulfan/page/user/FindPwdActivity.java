/*
 * Recovers a forgotten password in two steps: the user gets an SMS code for the phone number, then
 * commits the phone and code to verifyCode. A successful check returns a key that is passed as the
 * "key" extra to ResetPwdActivity, and this page stays open. Message what 0 redraws the code label
 * from countdown, 1 is the verification reply and 2 the code request reply. A static instance
 * exposes the live page to other code.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsazo.beautifulfan.request.user.VerifyCodeRequest;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.user.VerifyCodeResult;
import com.telsazo.shiting.R;

/**
 * 找回密码的activity
 */
public class FindPwdActivity extends PhoneVerifyActivity {
    /**
     * requestCodeCommit goes to verifyCode and comes back as message what 1.
     */
    private final int requestCodeCommit = 1, requestCodeGetCode = 2;
    TextView getCodeText;
    TextView commitButton;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (countdown == 0) {
                    getCodeText.setText(getString(R.string.get_yzm));
                }else {
                    getCodeText.setText(countdown + "");
                }
                break;
            case requestCodeCommit:
                VerifyCodeResult verifyCodeResult = (VerifyCodeResult) msg.obj;
                if (verifyCodeResult.isSuccess()) {
                    // The verification data is a key string, and only this key is handed to
                    // ResetPwdActivity, not the phone or the code.
                    String key = verifyCodeResult.data;
                    Intent intentToResetPwd = new Intent(this, ResetPwdActivity.class);
                    intentToResetPwd.putExtra("key", key);
                    startActivity(intentToResetPwd);
                } else {
                    showToast(verifyCodeResult.getMsg());
                }
                break;
            case requestCodeGetCode:
                CommonResult commonResult = (CommonResult) msg.obj;
                if (commonResult.isSuccess()) {
                    counting = true;
                    restartCountdown();
                } else {
                    // Resetting the label to get_yzm lets the next tap request a code again.
                    counting = false;
                    getCodeText.setText(getString(R.string.get_yzm));
                    showToast(commonResult.getMsg());
                }
                break;
        }
    }

    @Override
    public void initViews() {
        setTitleText("找回密码");
        telEt = (EditText) findViewById(R.id.findpwd_phone_et);
        codeEt = (EditText) findViewById(R.id.findpwd_identic_et);
        getCodeText = (TextView) findViewById(R.id.findpwd_getidenti_tv);
        commitButton = (TextView) findViewById(R.id.findpwd_commit_btn);
        getCodeText.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.findpwd_getidenti_tv:
                // A code is requested only when the label reads get_yzm, so taps during a
                // countdown do nothing; type 5 is passed here, where the login pages pass 1.
                if(checkPhone() && getString(R.string.get_yzm).equals(getCodeText.getText().toString())){
                    requestCode(this.tel, 5);
                }
                break;
            case R.id.findpwd_commit_btn:
                // checkPhoneAndCode gates the verification, and its reply is handled as what 1.
                if (checkPhoneAndCode()) {
                    VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
                    verifyCodeRequest.tel = this.tel;
                    verifyCodeRequest.code = this.code;
                    appConfig.verifyCode(this.uiHandler, requestCodeCommit, verifyCodeRequest);
                }
                break;
        }
    }

    public static FindPwdActivity instance = null;

    public static FindPwdActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        // instance is cleared only if it still points to this object, so destroying an older page
        // does not wipe the reference a newer one set in onCreate.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}

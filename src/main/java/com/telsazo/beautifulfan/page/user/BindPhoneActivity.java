/*
 * Screen for binding a phone number with a verification code. The number is typed in, or picked
 * from contacts through request 1 and read by readContactPhone. Tapping get-code checks that a
 * number was entered. Only while the button shows the get_yzm text does it reset countdownSeconds
 * to 60 and start a BindPhoneCountdownTask thread. handleMessage case 0 writes either the
 * remaining seconds or get_yzm onto the button, case 1 handles a bind reply, and the commit tap
 * checks that a code was entered before calling doBind.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

/**
 * 绑定手机界面。
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private final int countdownTotal = 1;
    /**
     * Seconds left in the code countdown. handleMessage case 0 shows this number on the button,
     * and shows the get_yzm text once it reaches 0.
     */
    int countdownSeconds = 60;
    boolean canGetCode = true;

    TextView contactPickView;// 本地联系人选择
    TextView phoneInput;// 电话号码输入
    TextView codeInput;// 验证码输入
    TextView getCodeButton;// 获取验证码
    TextView commitView;// 提交

    String phone;
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void doBind() {
    }

    private void initComponents() {
        // Each call starts a new thread. onClick calls this only while the button shows get_yzm,
        // so a tap during the countdown, while the button shows seconds, starts nothing.
        new Thread(new BindPhoneCountdownTask(this)).start();
    }

    private void resetCountdown() {
    }

    private String readContactPhone(Cursor cursor) {
        // has_phone_number is read from the picked contact row; 0 means the contact has no number,
        // and "" is returned.
        int phoneColumn = cursor.getColumnIndex("has_phone_number");
        int phoneNum = cursor.getInt(phoneColumn);
        if (0 < phoneNum) {// 存在手机号
            // 获得联系人的ID号
            String contactId = cursor.getString(cursor.getColumnIndex("_id"));
            // 获取电话信息
            Cursor phone = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                            + contactId, null, null);
            if (phone.moveToFirst()) {
                String phoneNumber = "";
                // Walks all rows and overwrites phoneNumber each time, so a contact with several
                // numbers yields the number in the last row.
                while (!phone.isAfterLast()) {
                    // 获得联系人的电话号码
                    int index = phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phone.getInt(typeindex);
                    phoneNumber = phone.getString(index);
                    phone.moveToNext();
                }
                if (!phone.isClosed()) {
                    phone.close();
                }
                return phoneNumber;
            }
            // Reached only when the phone query returned no rows; the cursor is closed before
            // falling through to "".
            phone.close();
        }
        return "";
    }

    // 验证输入手机号
    private boolean validatePhone() {
        phone = phoneInput.getText().toString().trim();
        // Only emptiness is checked, after trimming; any non-blank text passes.
        if (StringUtils.isEmpty(phone)) {
            showToast(this, "请输入手机号");
            return false;
        }
        return true;
    }

    // 验证输入验证码
    private boolean validateCode() {
        code = codeInput.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            showToast(this, "请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // At 0 the button shows get_yzm again, which is the text onClick checks before it
                // will start a new countdown.
                if (countdownSeconds == 0) {
                    getCodeButton.setText(getString(R.string.get_yzm));
                } else {
                    // A value of 45, for example, is shown on the button as "45".
                    getCodeButton.setText(countdownSeconds + "");
                }
                break;
            case 1:
                // Tag 1 carries the bind reply as a CommonResult; on success the screen shows a
                // toast and finishes.
                onBindResult((CommonResult) msg.obj);
                break;
            default:
                break;
        }
    }

    // 绑定提交结果处理
    public void onBindResult(CommonResult result) {
        if (result.isSuccess()) {
            showToast(this, "修改成功");
            finish();
        } else {
            showToast(this, result.getMsg());
        }
    }

    @Override
    public void setupViews() {
        setTitleText(getString(R.string.bind_tel));
        phoneInput = (TextView) findViewById(R.id.bindphone_tel_text);
        codeInput = (TextView) findViewById(R.id.bindphone_identicode_text);
        contactPickView = (TextView) findViewById(R.id.bindphone_txlselect_view);
        getCodeButton = (TextView) findViewById(R.id.bindphone_identicode_get_btn);
        commitView = (TextView) findViewById(R.id.bindphone_commit_view);
        commitView.setOnClickListener(this);
        contactPickView.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // managedQuery ties this cursor to the activity's lifecycle, and the cursor is
                    // positioned on the picked contact before it is read.
                    Cursor cursor = managedQuery(intent.getData(), null, null,
                            null, null);
                    // moveToFirst()方法,将游标移动到第一行
                    cursor.moveToFirst();
                    // This local variable shadows the phone field, which only validatePhone sets.
                    String phone = readContactPhone(cursor);
                    phoneInput.setText(phone);
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindphone_txlselect_view:
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI), 1);
                break;
            case R.id.bindphone_identicode_get_btn:
                if (validatePhone()) {
                    // The button's visible text tells whether a countdown is running: while it
                    // shows seconds such as "45" the check fails, and once it shows get_yzm again
                    // the check passes.
                    if (getString(R.string.get_yzm).equals(
                            getCodeButton.getText().toString())) {
                        // Set before the thread starts, so the countdown always begins from 60.
                        countdownSeconds = 60;
                        initComponents();
                        resetCountdown();
                    }
                }
                break;
            case R.id.bindphone_commit_view:
                if (validateCode()) {
                    doBind();
                }
                break;
            default:
                break;
        }
    }
}

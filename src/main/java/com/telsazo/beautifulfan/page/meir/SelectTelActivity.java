/*
 * Screen for entering a phone number, either typed or chosen from contacts. The contacts button
 * opens the system contact picker. onActivityResult only delegates to ContactPickerActivity, and
 * onPhoneSelected writes the chosen number into the field. The commit button checks that the field
 * is not blank. A message with what 1 is treated as a result: success shows a toast and closes the
 * screen, and failure shows the server's message.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.telsazo.beautifulfan.listing.ContactPickerActivity;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

public class SelectTelActivity extends ContactPickerActivity {
    /**
     * The trimmed field text from the most recent commit check.
     */
    String phone;
    boolean phoneValid = true;
    /**
     * Request code for the contact pick started in onClick.
     */
    private final int pickContactRequest = 1;
    private int countdownSeconds = 60;
    TextView telText;
    View contactView;
    TextView commitView;

    @Override
    public void onPhoneSelected(String phone) {

        // Replaces whatever the user had typed with the chosen number.
        telText.setText(phone);
    }

    @Override
    public void refresh() {
        setTitleText(getString(R.string.phone_number));
        telText = (TextView) findViewById(R.id.bindphone_tel_text);
        contactView = findViewById(R.id.bindphone_txlselect_view);
        commitView =  (TextView) findViewById(R.id.bindphone_commit_view);
        commitView.setOnClickListener(this);
        contactView.setOnClickListener(this);
    }

    @Override
    public int getCount() {
        return R.layout.activity_select_phone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindphone_txlselect_view:
                // ACTION_PICK on the contacts URI lets the user choose one contact, and the result
                // comes back with pickContactRequest.
                Intent intentContact =new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intentContact, pickContactRequest);
                break;
            case R.id.bindphone_commit_view:
                if (initComponents()) {
                }
                break;
        }
    }

    private void doBind() {
    }

    private boolean initComponents() {

        // 判断手机号码是否为空
        boolean isValid = true;
        // Trimming first means a field holding only spaces, such as "   ", counts as empty and is
        // rejected with a toast.
        phone = telText.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            isValid = false;
            showToast(this, "请输入手机号");

        }

        return isValid;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void handleMessage(Message message) {

        super.handleMessage(message);
        switch (message.what) {
            case 1:
                onBindResult((CommonResult) message.obj);
                break;
        }
    }

    public void onBindResult(CommonResult result) {

        // Only a successful result closes the screen; on failure the user stays on it to try
        // again.
        if (result.isSuccess()) {
            showToast(this, "修改成功");
            finish();
        } else {
            showToast(this, result.getMsg());
        }

    }

}

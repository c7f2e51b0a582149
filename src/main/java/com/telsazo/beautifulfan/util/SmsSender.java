/*
 * Opens a messaging app with an SMS draft to the given number and the body in the "sms_body"
 * extra. Throws ActivityNotFoundException when no app handles smsto.
 */
package com.telsazo.beautifulfan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SmsSender {
    Context context;

    public SmsSender(Context context) {
        this.context = context;
    }

    public void sendSms(String phoneNumber, String body) {
        Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", body);
        this.context.startActivity(intent);
    }
}

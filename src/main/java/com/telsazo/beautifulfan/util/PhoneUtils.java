/*
 * Opens the dialer with the number filled in, without placing the call; NEW_TASK lets a
 * non-activity context start it.
 */
package com.telsazo.beautifulfan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {
    public static void dial(Context context,String phone){
        Intent intentPhone = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone));
        intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentPhone);
    }
}

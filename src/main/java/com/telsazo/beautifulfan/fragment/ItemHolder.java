/*
 * Plain holder tying one list row's image and three text views to the HomeFragment that owns them.
 */
package com.telsazo.beautifulfan.fragment;

import android.widget.ImageView;
import android.widget.TextView;

//item view holder
class ItemHolder {
    ItemHolder(HomeFragment fragment) {
        host = fragment;
    }

    final HomeFragment host;
    ImageView image;
    TextView titleText;
    TextView subtitleText;
    TextView extraText;
}

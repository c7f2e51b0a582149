/*
 * Holder for a home-list row showing an image, a star rating, title, count, address and price,
 * plus the row's root view, tied to its HomeFragment.
 */
package com.telsazo.beautifulfan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

//图片+评星+文字+右图 item holder
class RatingItemHolder {
    RatingItemHolder(HomeFragment fragment) {
        host = fragment;
    }

    final HomeFragment host;
    View rootView;
    ImageView image;
    TextView titleText;
    TextView countText;
    TextView addressText;
    TextView priceText;
    RatingBar ratingBar;
}

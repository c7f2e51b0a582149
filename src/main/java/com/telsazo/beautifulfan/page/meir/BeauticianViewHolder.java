/*
 * Caches one beautician row's child views so BeauticianListAdapter can refill a recycled row. The
 * adapter assigns every view field after construction.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 美容师
 * 
 */
class BeauticianViewHolder {
    final MeirProjDetailActivity activity;
    ImageView avatar;
    TextView nameText;
    TextView scoreText;
    TextView workshopText;
    TextView worktimeText;
    RatingBar ratingBar;

    BeauticianViewHolder(MeirProjDetailActivity activity) {
        this.activity = activity;
    }
}

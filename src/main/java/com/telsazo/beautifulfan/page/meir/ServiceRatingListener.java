/*
 * Rating listener for one service row of an evaluation list. On each change it stores the
 * whole-number score in the owning activity's two maps, keyed by the row position as a string. It
 * also shows the score followed by 分 in the row's label.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.RatingBar;
import android.widget.TextView;

import com.telsazo.beautifulfan.response.meir.MyOrderListInfo;

class ServiceRatingListener implements RatingBar.OnRatingBarChangeListener {
    final EvaluateItemAdapter owner;
    final int position;
    final MyOrderListInfo.MyOrderListServiceItem item;
    final TextView textView;

    ServiceRatingListener(EvaluateItemAdapter adapter, int pos, MyOrderListInfo.MyOrderListServiceItem info, TextView textViewRef) {
        owner = adapter;
        position = pos;
        item = info;
        textView = textViewRef;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so 3.5 stars is stored as 3.
        int score = (int) rating;
        // Putting again under the same position key replaces the earlier score, so each row keeps
        // only its latest rating.
        owner.activity.itemScoreMap.put(String.valueOf(position), score);
        // This map holds "serviceId:score". For example, item id 57 rated 4 at position 2 stores
        // "2" → "57:4".
        owner.activity.serviceScoreMap.put(String.valueOf(position), item.id + ":" + score);
        textView.setText(String.valueOf(score)+"分");
    }
}

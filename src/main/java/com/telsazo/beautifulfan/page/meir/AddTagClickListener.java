/*
 * Click handler for one tag row: it records the row's position and the tag's keyword on the owning
 * AddTagActivity, then asks that activity to select the tag by its id.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.GetTagInfo;

class AddTagClickListener implements View.OnClickListener {
    final AddTagActivity activity;
    final int position;
    final GetTagInfo.TagItemInfo info;

    AddTagClickListener(AddTagActivity activity, int position, GetTagInfo.TagItemInfo info) {
        this.activity = activity;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Both fields are set before selectTag is called, so they already hold this row's values
        // when it runs.
        activity.selectedPosition = position;
        activity.selectedKeyword = info.keyword;
        activity.selectTag(info.id);
    }
}

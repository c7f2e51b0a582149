/*
 * Turns the checked star radio button on the evaluation form into a score, written straight into
 * AddEvaluationActivity.starScore.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.RadioGroup;

import com.telsazo.shiting.R;

/**
 * 点评星级监听
 * 
 */
class StarRatingListener implements RadioGroup.OnCheckedChangeListener {
    final AddEvaluationActivity activity;

    StarRatingListener(AddEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only three buttons map to scores, giving 5, 3 or 1. Any other checked id leaves
        // starScore unchanged.
        switch (checkedId) {
            case R.id.pjstar_radio0:// 五星
                activity.starScore = 5;
                break;
            case R.id.pjstar_radio1:// 三星
                activity.starScore = 3;
                break;
            case R.id.pjstar_radio2:// 一星
                activity.starScore = 1;
                break;
        }
    }
}

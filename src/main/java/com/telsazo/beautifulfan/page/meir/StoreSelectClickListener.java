/*
 * Starts StoreSelectActivity for the activity's current project, passing the project id, the
 * caller's class name and an animation type.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

class StoreSelectClickListener implements View.OnClickListener {
    final MeirProjDetailActivity activity;
    StoreSelectClickListener(MeirProjDetailActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StoreSelectActivity.class);
        intent.putExtra("serv_id", activity.projectId);
        // getSimpleName reports the runtime class, so a subclass would pass its own name here
        // rather than MeirProjDetailActivity.
        intent.putExtra("fromAc", activity.getClass().getSimpleName());
        intent.putExtra("anim_type", 0);
        activity.startActivity(intent);
    }
}

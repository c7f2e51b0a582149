/*
 * Handles a tap on a fan's follow button. It first stores this row's position in followPosition on
 * the activity reached through the fans adapter. It then asks appConfig to follow or unfollow the
 * user, based on has_followed. The reply is posted to that activity's uiHandler.
 */
package com.telsazo.beautifulfan.page.mq;

import android.view.View;

import com.telsazo.beautifulfan.request.mq.MqFollowUserRequest;
import com.telsazo.beautifulfan.response.mq.MqFansResponse;

/**
 * 用户关注或取消关注事件监听器
 */
class FollowUserClickListener implements View.OnClickListener {
    final FansAdapter activity;
    final int position;
    final MqFansResponse.MqUserInfo userInfo;

    FollowUserClickListener(FansAdapter activity,
                                   int position,
                                   MqFansResponse.MqUserInfo userInfo) {
        this.activity = activity;
        this.position = position;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        // 当前选中的关注的用户记录位置
        activity.activity.followPosition = position;
        // 请求关注或取消关注用户
        MqFollowUserRequest req = new MqFollowUserRequest();
        req.target_uid = userInfo.id;
        // A user already followed is unfollowed, with the reply tagged 162. Anyone else is
        // followed, with the reply tagged 163.
        if (userInfo.has_followed) {
            activity.activity.appConfig.unfollowUser(activity.activity.uiHandler, 162, req);
        } else {
            activity.activity.appConfig.followUser(activity.activity.uiHandler, 163, req);
        }
    }
}

/*
 * Toggles whether the user follows a topic. A logged-out user is sent to the login screen instead.
 * Otherwise the row position is stored on the activity, and appConfig is asked to focus or unfocus
 * the topic, with the reply posted to the activity's uiHandler.
 */
package com.telsazo.beautifulfan.page.mq;

import android.view.View;

import com.telsazo.beautifulfan.request.mq.MqTopicRequest;
import com.telsazo.beautifulfan.response.mq.MqTopicResponse;

/**
 * 话题关注或取消关注事件监听器
 */
class TopicFollowClickListener implements View.OnClickListener {
    final TopicsAdapter adapter;
    final MqTopicResponse topic;
    final int position;

    TopicFollowClickListener(TopicsAdapter adapter,
                             MqTopicResponse topic,
                             int position) {
        this.adapter = adapter;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.pageLoader.isLoggedIn()) {
            MqTopicRequest topicReq = new MqTopicRequest();
            topicReq.topic_id = topic.id;
            // Set before the request is sent, so the value is already in place when the reply
            // reaches uiHandler.
            adapter.activity.position = position;
            // A followed topic is unfocused, with the reply tagged 162. Any other topic is
            // focused, with the reply tagged 161.
            if (topic.has_followed) {
                adapter.activity.appConfig.unfocusTopic(adapter.activity.uiHandler, 162, topicReq);
            } else {
                adapter.activity.appConfig.focusTopic(adapter.activity.uiHandler, 161, topicReq);
            }
        } else {
            adapter.activity.startLoginActivity();
        }
    }
}

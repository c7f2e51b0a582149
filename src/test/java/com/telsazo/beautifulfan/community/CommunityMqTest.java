/*
 * Covers the topic list of one topic group, following and unfollowing a topic, a later page that
 * comes back empty, the login prompt, a password login that also signs in to the community,
 * following a fan, and replying to a feed with a picture. openTopics builds the intent each topic
 * test needs; the three topics and two fans expected are the data the backend in use serves.
 */
package com.telsazo.beautifulfan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telsazo.beautifulfan.page.mq.MqFansAcitivity;
import com.telsazo.beautifulfan.page.mq.ReplyActivity;
import com.telsazo.beautifulfan.page.mq.TopicsActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.response.mq.MqTopicsResponse;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CommunityMqTest extends CommunityTestBase {

	/**
	 * Explicit intent carrying the group id and name; the name becomes the screen title, as the
	 * first test checks.
	 */
	TopicsActivity openTopics() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TopicsActivity.class);
		i.putExtra("topic_group_id", "g1");
		i.putExtra("topic_group_name", "美丽话题");
		return start(TopicsActivity.class, i);
	}

	@Test
	public void followThenUnfollowATopic() throws Exception {
		register("secret12");
		TopicsActivity topics = openTopics();
		assertEquals("美丽话题", text(topics.getWindow().getDecorView(), R.id.menu_title));
		ListView list = (ListView) topics.findViewById(R.id.topics_listview);
		// Three topics must be listed before any row is read.
		waitFor(() -> rows(list, R.id.tv_topic_title) == 3);
		assertEquals("护肤心得", text(row(list, R.id.tv_topic_title, 0), R.id.tv_topic_title));

		row(list, R.id.tv_topic_focus, 1).findViewById(R.id.tv_topic_focus).performClick();
		waitFor(() -> "关注话题成功".equals(lastToast()));
		// Tapping the same row again unfollows it.
		row(list, R.id.tv_topic_focus, 1).findViewById(R.id.tv_topic_focus).performClick();
		waitFor(() -> "取消关注成功".equals(lastToast()));
		// a second unfollow would be refused, so the row must have turned back to "not followed"
		row(list, R.id.tv_topic_focus, 1).findViewById(R.id.tv_topic_focus).performClick();
		// The third tap must follow again, which succeeds only if the row's state was switched
		// back after the unfollow.
		waitFor(() -> "关注话题成功".equals(lastToast()));
	}

	@Test
	public void anEmptyLaterPageKeepsTheTopicsShown() throws Exception {
		TopicsActivity topics = openTopics();
		ListView list = (ListView) topics.findViewById(R.id.topics_listview);
		waitFor(() -> rows(list, R.id.tv_topic_title) == 3);
		// The page is set by hand so the screen takes the reply as page 2; the response, with
		// total 3 and an empty results array, is handed straight to handleMessage with no network
		// involved.
		topics.currentPage = 2; // a pull-up asked for page 2 and it came back empty
		topics.handleMessage(Message.obtain(null, 160, new Gson().fromJson("{\"total\":3,\"results\":[]}", MqTopicsResponse.class)));
		idle(300);
		// The three rows from page 1 remain; an empty later page must not clear the list.
		assertEquals(3, rows(list, R.id.tv_topic_title));
	}

	@Test
	public void topicFollowAsksForLoginWhenLoggedOut() throws Exception {
		TopicsActivity topics = openTopics();
		ListView list = (ListView) topics.findViewById(R.id.topics_listview);
		waitFor(() -> rows(list, R.id.tv_topic_title) == 3);
		row(list, R.id.tv_topic_focus, 0).findViewById(R.id.tv_topic_focus).performClick();
		// Logged out, the follow tap starts the login screen instead.
		assertNotNull(nextStarted(LoginActivity.class));
	}

	@Test
	public void passwordLoginJoinsTheCommunityThenFollowAFan() throws Exception {
		// passwordLogin gets what register returned and the same password, logging in again
		// through the password form.
		passwordLogin(register("secret12"), "secret12");
		waitFor(() -> com.app.user.Session.uid != null);
		// Once the app session has a uid, the community session must hold an access token too, so
		// the login also signed in to the community.
		assertNotNull(com.community.auth.Session.accessToken);

		MqFansAcitivity fans = start(MqFansAcitivity.class, null);
		ListView list = (ListView) fans.findViewById(R.id.xlistview_mq_fans);
		waitFor(() -> rows(list, R.id.tv_follow_name) == 2);
		assertEquals("美丽达人", text(row(list, R.id.tv_follow_name, 0), R.id.tv_follow_name));
		// The first fan starts with no followers; following raises it to 1 and a second tap brings
		// it back to 0.
		assertEquals("0", text(row(list, R.id.tv_fans_num, 0), R.id.tv_fans_num));

		row(list, R.id.btn_follow_user, 0).findViewById(R.id.btn_follow_user).performClick();
		waitFor(() -> "1".equals(text(row(list, R.id.tv_fans_num, 0), R.id.tv_fans_num)));
		assertEquals("关注成功", lastToast());
		row(list, R.id.btn_follow_user, 0).findViewById(R.id.btn_follow_user).performClick();
		waitFor(() -> "0".equals(text(row(list, R.id.tv_fans_num, 0), R.id.tv_fans_num)));
		assertEquals("取消关注成功", lastToast());
	}

	@Test
	public void replyToAFeedWithAPicture() throws Exception {
		register("secret12");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class);
		i.putExtra("feed_id", "1");
		ReplyActivity reply = start(ReplyActivity.class, i);
		reply.findViewById(R.id.menu_right_layout).performClick();
		// Empty text is refused before anything is sent.
		assertEquals("请输入内容", lastToast());

		type(reply.getWindow().getDecorView(), R.id.add_theme_et, "同款护理，效果很好");
		pickPicture(reply);
		// One pick adds one thumbnail to the reply.
		assertEquals(1, ((ViewGroup) reply.findViewById(R.id.add_pic_layout)).getChildCount());
		reply.findViewById(R.id.menu_right_layout).performClick();
		waitFor(() -> reply.isFinishing());
		assertEquals("评论成功", lastToast());
	}
}

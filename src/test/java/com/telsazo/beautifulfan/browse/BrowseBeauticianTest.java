/*
 * Drives the beautician screens against the local backend: the profile list loads the person,
 * their shop and their services; its shop and score rows start ShopDetailActivity and
 * AllEvaluationActivity; and a review written in AddEvaluationActivity shows up in the list once
 * that list resumes. Replies land on a worker thread and only reach the views after the main
 * looper idles, so each check polls with waitFor. Started screens are not launched by themselves.
 * Each test reads the intent with nextStarted and starts the next screen itself, so every hop is
 * checked before that screen runs.
 */
package com.telsazo.beautifulfan.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telsazo.beautifulfan.page.meir.AddEvaluationActivity;
import com.telsazo.beautifulfan.page.meir.AllEvaluationActivity;
import com.telsazo.beautifulfan.page.meir.BeauticianDetailActivity;
import com.telsazo.beautifulfan.page.meir.ShopDetailActivity;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class BrowseBeauticianTest extends BrowseTestBase {

	@Test
	public void beauticianProfileServicesAndReviews() throws Exception {
		BeauticianDetailActivity a = start(BeauticianDetailActivity.class,
				intent(BeauticianDetailActivity.class, "id", "501", "name", "王芳"));
		// find searches every adapter-built row, header blocks included, so it can reach the
		// profile fields laid out above the service rows.
		ListView lv = (ListView) a.findViewById(R.id.beautician_detail_listview);
		waitFor(() -> "王芳".equals(text(find(lv, R.id.beauticdetail_btcianitem_nameTv))));
		assertEquals("高级美容师", text(find(lv, R.id.beauticdetail_btcianitem_positionTv)));
		assertEquals("悦美徐汇店", text(find(lv, R.id.proj_detail_shopname_tv)));
		// The beautician is expected to offer exactly two services.
		waitFor(() -> texts(lv, R.id.btcianitem_proj_nameTv).size() == 2);

		click(find(lv, R.id.proj_detail_see_allshop_view));
		// nextStarted reads this activity's own queue first and falls back to the application's
		// queue.
		Intent shop = nextStarted(a);
		assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("101", shop.getStringExtra("id"));

		// the score opens the reviews, newest first
		click(find(lv, R.id.beauticdetail_score));
		Intent all = nextStarted(a);
		assertEquals(AllEvaluationActivity.class.getName(), all.getComponent().getClassName());
		// Starting with the very intent the score row built carries its extras over to the reviews
		// screen.
		AllEvaluationActivity r = start(AllEvaluationActivity.class, all);
		ListView reviews = (ListView) r.findViewById(R.id.all_evaluation_listview);
		// List.equals compares order as well as contents, so this checks that the newest review
		// comes first.
		waitFor(() -> texts(reviews, R.id.evaluation_name_textView).equals(List.of("Cindy", "小雨")));
		assertEquals("手法很舒服", texts(reviews, R.id.evaluation_info_textView).get(0));
	}

	@Test
	public void shopRowsOfAnUnknownBeauticianDoNothing() throws Exception {
		BeauticianDetailActivity a = start(BeauticianDetailActivity.class,
				intent(BeauticianDetailActivity.class, "id", "999"));
		// An unknown id yields no profile, only this error toast, so the test waits for the toast.
		waitFor(() -> "美容师不存在".equals(lastToast()));
		ListView lv = (ListView) a.findViewById(R.id.beautician_detail_listview);
		// click still asserts that each row handles the tap; the point is that neither tap starts
		// a screen.
		click(find(lv, R.id.proj_detail_shoptel_iv));
		click(find(lv, R.id.proj_detail_see_allshop_view));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void anAddedReviewShowsInTheList() throws Exception {
		login();
		// The controller is kept, not just the activity, so the test can pause and resume this
		// same screen later.
		ActivityController<AllEvaluationActivity> c = Robolectric.buildActivity(AllEvaluationActivity.class,
				intent(AllEvaluationActivity.class, "id", "503")).setup();
		AllEvaluationActivity r = c.get();
		ListView reviews = (ListView) r.findViewById(R.id.all_evaluation_listview);
		waitFor(() -> texts(reviews, R.id.evaluation_info_textView).size() == 1);

		click(r, R.id.menu_right_layout);
		Intent write = nextStarted(r);
		assertEquals(AddEvaluationActivity.class.getName(), write.getComponent().getClassName());
		AddEvaluationActivity e = start(AddEvaluationActivity.class, write);
		// With no text the submit only toasts and the screen stays open.
		click(e, R.id.menu_right_layout);
		assertEquals("请输入评价内容", lastToast());
		click(e, R.id.pjstar_radio1);
		type(e, R.id.add_evaluation_et, "环境不错，手法一般");
		click(e, R.id.menu_right_layout);
		// The screen finishing is the sign that the server accepted the review.
		waitFor(() -> e.isFinishing());

		// back on the list, the resume reloads it
		c.pause().resume();
		// The count goes from one to two, and the new review is expected at index 0.
		waitFor(() -> texts(reviews, R.id.evaluation_info_textView).size() == 2);
		assertEquals("环境不错，手法一般", texts(reviews, R.id.evaluation_info_textView).get(0));
	}
}

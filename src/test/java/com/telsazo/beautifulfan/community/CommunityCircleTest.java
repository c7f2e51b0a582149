/*
 * Drives the circle tab of the main screen: posting a theme with pictures, praising and taking the
 * praise back, the login prompt for a logged-out user, the talents tab and reporting a theme. Each
 * test opens the tab through openCircle, which keeps the activity controller in main so a test can
 * pause and resume the screen and have it load its list again. The expected texts and counts are
 * the data the backend the tests run against serves, so those assertions follow that data.
 */
package com.telsazo.beautifulfan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.ListView;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.page.meir.AddThemeActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class CommunityCircleTest extends CommunityTestBase {

	/**
	 * Set by openCircle and null before it runs; the posting test pauses and resumes it so the
	 * returning screen shows the theme list again.
	 */
	ActivityController<MainActivity> main;

	/** Opens the main screen on the circle tab and waits for the theme list. */
	ListView openCircle() throws Exception {
		// setup() takes the activity through create, start and resume, so the tab buttons are
		// live.
		main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.query_type_circle).performClick();
		// The circle list may not be in the view tree right after the tab click, so its lookup is
		// polled before the cast.
		waitFor(() -> main.get().findViewById(R.id.circle_hot_listview) != null);
		ListView list = (ListView) main.get().findViewById(R.id.circle_hot_listview);
		// At least two rows are awaited because the tests read both row 0 and row 1.
		waitFor(() -> rows(list, R.id.circle_hot_item_content) >= 2);
		return list;
	}

	@Test
	public void postedThemeWithPictureShowsFirst() throws Exception {
		register("secret12");
		ListView list = openCircle();
		// Before posting, the served list has its own theme first; the same row later has to show
		// the new post.
		assertEquals("求推荐适合干皮的面霜～", text(row(list, R.id.circle_hot_item_content, 0), R.id.circle_hot_item_content));

		main.get().findViewById(R.id.circle_publish_img).performClick();
		AddThemeActivity add = start(AddThemeActivity.class, nextStarted(AddThemeActivity.class));
		add.findViewById(R.id.menu_right_layout).performClick();
		// An empty text is refused with a toast and the screen stays open.
		assertEquals("请输入内容", lastToast());

		type(add.getWindow().getDecorView(), R.id.add_theme_et, "第一次发帖，晒晒新发型");
		pickPicture(add);
		pickPicture(add);
		ViewGroup pics = (ViewGroup) add.findViewById(R.id.add_pic_layout);
		// Two picks give two thumbnails; removing the first leaves one, so the post carries a
		// single picture, which the grid count below checks.
		assertEquals(2, pics.getChildCount());
		pics.getChildAt(0).findViewById(R.id.add_pic_item_remove_iv).performClick();
		assertEquals(1, pics.getChildCount());
		add.findViewById(R.id.switch_container).performClick();
		add.findViewById(R.id.menu_right_layout).performClick();
		waitFor(() -> add.isFinishing());
		assertEquals("发布成功", lastToast());

		// Pausing and resuming the main screen lets it load the list again; the wait then expects
		// the new theme on row 0.
		main.pause().resume();
		waitFor(() -> "第一次发帖，晒晒新发型".equals(text(row(list, R.id.circle_hot_item_content, 0), R.id.circle_hot_item_content)));
		GridView grid = (GridView) row(list, R.id.circle_hot_item_content, 0).findViewById(R.id.circle_hot_item_gridview);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(1, grid.getAdapter().getCount());
		// The one picture URL points at the uploaded path, so the file went up with the theme.
		assertTrue(((String) grid.getAdapter().getItem(0)).contains("/img/up"));
	}

	@Test
	public void praiseThenUnpraiseChangesTheCount() throws Exception {
		register("secret12");
		ListView list = openCircle();
		// The first theme starts with one praise.
		assertEquals("1", text(row(list, R.id.circle_hot_item_zan_num, 0), R.id.circle_hot_item_zan_num));

		row(list, R.id.circle_hot_item_zan_layout, 0).findViewById(R.id.circle_hot_item_zan_layout).performClick();
		// The first tap praises: the count goes from 1 to 2 and a thanks toast shows.
		waitFor(() -> "2".equals(text(row(list, R.id.circle_hot_item_zan_num, 0), R.id.circle_hot_item_zan_num)));
		assertEquals("亲，感谢您的赞", lastToast());

		row(list, R.id.circle_hot_item_zan_layout, 0).findViewById(R.id.circle_hot_item_zan_layout).performClick();
		// Tapping the same control again withdraws the praise, back to 1; the second row's count
		// of 3 is untouched, so only the tapped row changed.
		waitFor(() -> "1".equals(text(row(list, R.id.circle_hot_item_zan_num, 0), R.id.circle_hot_item_zan_num)));
		assertEquals("取消赞成功", lastToast());
		assertEquals("3", text(row(list, R.id.circle_hot_item_zan_num, 1), R.id.circle_hot_item_zan_num));

		// the second tab lists the talents, most praised first
		main.get().findViewById(R.id.circle_type_btn2).performClick();
		ListView talents = (ListView) main.get().findViewById(R.id.circle_master_listview);
		// isShown is checked as well, because the talents list can be in the tree before its tab
		// is on screen; two talents are expected, the most praised first.
		waitFor(() -> talents.isShown() && rows(talents, R.id.circle_master_item_name) == 2);
		assertEquals("美丽达人", text(row(talents, R.id.circle_master_item_name, 0), R.id.circle_master_item_name));
	}

	@Test
	public void praiseAsksForLoginWhenLoggedOut() throws Exception {
		// No register call here, so nobody is logged in.
		ListView list = openCircle();
		row(list, R.id.circle_hot_item_zan_layout, 0).findViewById(R.id.circle_hot_item_zan_layout).performClick();
		assertNotNull(nextStarted(LoginActivity.class));
		// The count stays at 1: the tap only asked for a login and sent no praise.
		assertEquals("1", text(row(list, R.id.circle_hot_item_zan_num, 0), R.id.circle_hot_item_zan_num));
	}

	/** Taps "举报" in the report menu that a row's report button opened. */
	static void chooseReport() {
		// The report menu is a popup in its own window, outside the activity's and any dialog's
		// views, so every window root is searched; if several hold the item, the last shown one is
		// used.
		List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
		View menu = null;
		for (View w : windows)
			if (w.findViewById(R.id.popup_menu_report) != null && w.isShown())
				menu = w;
		assertNotNull("report menu not shown", menu);
		menu.findViewById(R.id.popup_menu_report).performClick();
	}

	@Test
	public void reportReportsTheTappedTheme() throws Exception {
		register("secret12");
		ListView list = openCircle();
		row(list, R.id.circle_hot_item_reportLayout, 1).findViewById(R.id.circle_hot_item_reportLayout).performClick();
		chooseReport();
		// Reporting row 1 succeeds the first time.
		waitFor(() -> "举报成功".equals(lastToast()));

		// the same theme again is refused; the first row's theme is another one
		row(list, R.id.circle_hot_item_reportLayout, 1).findViewById(R.id.circle_hot_item_reportLayout).performClick();
		chooseReport();
		waitFor(() -> "您已经举报过了".equals(lastToast()));
		row(list, R.id.circle_hot_item_reportLayout, 0).findViewById(R.id.circle_hot_item_reportLayout).performClick();
		chooseReport();
		// Row 0 is still accepted after row 1 was refused, so the refusal is per theme and not per
		// user.
		waitFor(() -> "举报成功".equals(lastToast()));
	}
}

/*
 * Tests the settings screen. Logout, after the confirm dialog, clears the in-memory login, the
 * unread count and the stored token. The push switch writes its state to UserPrefs, and a new
 * SettingActivity reads it back. Feedback opened from the settings list is refused while empty and
 * sent once it has text.
 */
package com.telsazo.beautifulfan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telsazo.beautifulfan.TestSupport;
import com.telsazo.beautifulfan.page.user.FeedBackActivity;
import com.telsazo.beautifulfan.page.user.SettingActivity;
import com.telsazo.beautifulfan.util.UserPrefs;
import com.telsazo.beautifulfan.widget.SwitchItemView;
import com.telsazo.shiting.R;

import org.junit.Test;

public class UserSettingTest extends TestSupport {

	@Test
	public void logoutAfterConfirmClearsTheSession() throws Exception {
		register("secret12");
		// Registration stored a token in the prefs, so its clearing can be seen.
		assertTrue(new UserPrefs(app()).getTokenKey().length() > 0);
		// A non-zero count lets the reset to 0 be seen.
		app().setUnreadMsgCount(2);
		SettingActivity s = start(SettingActivity.class, null);
		click(s, R.id.dislogin_commit_tv);
		// The confirm button of the activity's dialog carries out the logout.
		s.dialog.findViewById(R.id.input_ifdo_confirm).performClick();
		waitFor(() -> s.isFinishing());
		assertEquals("退出登录成功", lastToast());
		assertFalse(app().isLoggedIn());
		// no unread count of the old user is left for the Me tab's badge
		assertEquals(0, app().getUnreadMsgCount());
		assertEquals("", new UserPrefs(app()).getTokenKey());
	}

	@Test
	public void pushSwitchIsKeptInPrefs() throws Exception {
		SettingActivity s = start(SettingActivity.class, null);
		// The push switch is the first child of setting_top_rightlayout and starts checked.
		SwitchItemView sw = (SwitchItemView) ((ViewGroup) s.findViewById(R.id.setting_top_rightlayout)).getChildAt(0);
		assertTrue(sw.isChecked());
		// Clicking switch_container turns the switch off and writes it to the prefs immediately.
		sw.findViewById(R.id.switch_container).performClick();
		assertFalse(new UserPrefs(app()).isReceiveNotice());
		// A new instance reads the saved value.
		SettingActivity again = start(SettingActivity.class, null);
		assertFalse(((SwitchItemView) ((ViewGroup) again.findViewById(R.id.setting_top_rightlayout)).getChildAt(0)).isChecked());
	}

	@Test
	public void feedbackIsSent() throws Exception {
		SettingActivity s = start(SettingActivity.class, null);
		ListView list = (ListView) s.findViewById(R.id.setting_mainlist);
		// Row 3 of the settings list opens feedback.
		list.performItemClick(null, 3, 3);
		Intent open = nextStarted(FeedBackActivity.class);
		assertNotNull(open);

		FeedBackActivity f = start(FeedBackActivity.class, open);
		click(f, R.id.feedback_commit_btn);
		// Empty content is refused with a toast before anything is sent.
		assertEquals("请输入反馈内容", lastToast());
		type(f, R.id.feedback_content_et, "预约时间希望能更灵活");
		click(f, R.id.feedback_commit_btn);
		waitFor(() -> f.isFinishing());
		assertEquals("感谢您的反馈", lastToast());
	}
}

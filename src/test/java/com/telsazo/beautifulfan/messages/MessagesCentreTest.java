/*
 * Checks the message centre: the type list, the important notice shown on top and the unread dots,
 * and that opening a notice through its list into the detail screen marks it read, so after a
 * resume its dot and the top box are gone while another type stays unread. The second test covers
 * the older screens: one message's detail clears the app's unread count, and the shop messages row
 * of the notification list only answers with a toast.
 */
package com.telsazo.beautifulfan.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telsazo.beautifulfan.page.meir.MsgActivity;
import com.telsazo.beautifulfan.page.meir.MsgDetailActivity;
import com.telsazo.beautifulfan.page.meir.NoticeDetailActivity;
import com.telsazo.beautifulfan.page.meir.NoticeListActivity;
import com.telsazo.beautifulfan.page.meir.NotifyInfoActivity;
import com.telsazo.beautifulfan.response.meir.MsgListInfo;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MessagesCentreTest extends MessagesTestBase {

	@Test
	public void messageCentreListsTypesAndOpeningANoticeMarksItRead() throws Exception {
		// The controller is kept so the screen can be paused and resumed after the notice is read.
		ActivityController<MsgActivity> c = Robolectric.buildActivity(MsgActivity.class).setup();
		MsgActivity msg = c.get();
		ListView types = (ListView) msg.findViewById(R.id.msg_listview);
		waitFor(() -> row(types, R.id.msg_item_name, "系统通知") != null);
		assertNotNull(row(types, R.id.msg_item_name, "订单消息"));
		assertNotNull(row(types, R.id.msg_item_name, "优惠活动"));
		// the important notice shows on top, and the unread one marks its type
		assertEquals(View.VISIBLE, msg.findViewById(R.id.msg_top_box).getVisibility());
		assertEquals("平台公告", text(msg, R.id.msg_top_text));
		View system = row(types, R.id.msg_item_name, "系统通知");
		assertEquals(View.VISIBLE, system.findViewById(R.id.v_unread_oval).getVisibility());
		assertEquals("平台公告", text(system, R.id.msg_item_content));

		click(system);
		Intent toList = nextStarted(NoticeListActivity.class);
		assertNotNull(toList);
		NoticeListActivity list = start(NoticeListActivity.class, toList);
		assertEquals("系统通知", text(list, R.id.menu_title));
		ListView notices = (ListView) list.findViewById(R.id.lv_notice_list);
		waitFor(() -> row(notices, R.id.tv_notice_item_tip, "平台公告") != null);
		click(row(notices, R.id.tv_notice_item_tip, "平台公告").findViewById(R.id.ll_box_detail));

		Intent toDetail = nextStarted(NoticeDetailActivity.class);
		assertNotNull(toDetail);
		// The flag is still false after the list tap; only opening the detail screen sets it.
		assertFalse(app().isMessageUpdated());
		NoticeDetailActivity detail = start(NoticeDetailActivity.class, toDetail);
		waitFor(() -> "平台公告".equals(text(detail, R.id.tv_notice_title)));
		assertTrue(text(detail, R.id.tv_notice_content).contains("10:00-18:00"));
		assertTrue(app().isMessageUpdated());

		// back on the message centre the type has no unread dot any more
		c.pause().resume();
		// After the resume the dot is polled until the centre shows the notice as read.
		waitFor(() -> row(types, R.id.msg_item_name, "系统通知").findViewById(R.id.v_unread_oval).getVisibility() == View.GONE);
		// a notice once read is no longer put on top
		assertEquals(View.GONE, msg.findViewById(R.id.msg_top_box).getVisibility());
		// The offers type keeps its dot: reading one notice affects only its own type.
		assertEquals(View.VISIBLE, row(types, R.id.msg_item_name, "优惠活动").findViewById(R.id.v_unread_oval).getVisibility());
	}

	@Test
	public void theOlderMessageScreensShowTheirContent() throws Exception {
		// Starts from one unread message so the drop to zero shows the detail screen counted this
		// unread item as read.
		app().setUnreadMsgCount(1);
		// MsgListItemInfo is an inner class, so it needs an enclosing MsgListInfo instance.
		MsgListInfo.MsgListItemInfo item = new MsgListInfo().new MsgListItemInfo();
		item.id = "1";
		item.type = "2";
		item.is_read = "0";
		item.title = "新人礼包已到账";
		item.content = "两张优惠券已放入您的账户";
		item.created = "1700500000";
		MsgDetailActivity detail = start(MsgDetailActivity.class, new Intent().putExtra("msg", item));
		// Type "2" is shown as the mark 赠.
		assertEquals("赠", text(detail, R.id.msg_item_type));
		assertEquals("新人礼包已到账", text(detail, R.id.msg_item_name));
		waitFor(() -> app().getUnreadMsgCount() == 0);

		NotifyInfoActivity info = start(NotifyInfoActivity.class, null);
		ListView rows = (ListView) info.findViewById(R.id.listView_notify_info);
		View shop = row(rows, R.id.info_listitem_left_view, "店铺消息");
		assertNotNull(shop);
		// Position 0 and id 0 are passed as given; the handler answers this row with a coming-soon
		// toast instead of opening a screen.
		rows.performItemClick(shop, 0, 0);
		assertEquals("敬请期待", lastToast());
	}
}

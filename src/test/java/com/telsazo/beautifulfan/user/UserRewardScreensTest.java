/*
 * Checks what each reward screen shows for the data the backend serves: the coin total and month
 * groups, the merging of a later page, the order of the beauty log, the invite amounts with the QR
 * link, and the sign-in calendar. Month headings use the current date formatted as "yyyy年MM月", so
 * expected text is built with the same pattern. The paging test passes a parsed MlbInfo straight
 * to MeilbActivity.handleMessage without going over the network. The QR image is decoded with
 * ZXing and compared with the expected link.
 */
package com.telsazo.beautifulfan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telsazo.beautifulfan.TestSupport;
import com.telsazo.beautifulfan.page.user.MeilLogActivity;
import com.telsazo.beautifulfan.page.user.MeilbActivity;
import com.telsazo.beautifulfan.page.user.RecommendedAwardActivity;
import com.telsazo.beautifulfan.page.user.SignInActivity;
import com.telsazo.beautifulfan.response.meir.MlbInfo;
import com.telsazo.shiting.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import beautyserver.BackendServer;

/** Coins, beauty log, invite award and sign-in: screens that nothing in the app opens, started here directly. */
public class UserRewardScreensTest extends TestSupport {

	@Test
	public void coinsShowTheTotalAndTheMonthGroups() throws Exception {
		register();
		MeilbActivity a = start(MeilbActivity.class, null);
		// A new account shows 100 coins, listed as the registration reward.
		waitFor(() -> shows(a, "美丽币：100") && shows(a, "注册奖励"));
		assertTrue(shows(a, new SimpleDateFormat("yyyy年MM月").format(new Date())));
		assertTrue(shows(a, "+100"));
	}

	@Test
	public void coinsOfALaterPageJoinTheMonthAlreadyShown() throws Exception {
		register();
		MeilbActivity a = start(MeilbActivity.class, null);
		waitFor(() -> shows(a, "注册奖励"));
		String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
		// With a non-zero offset the reply has to add to the list rather than replace it, so the
		// registration entry must still show next to the new one.
		a.offset = 5; // the second page of five, as a pull-up asks for it
		// what 1 carries a reply whose list uses the same month key as the first page, so its
		// entry joins that month's group.
		Message m = Message.obtain(null, 1, new Gson().fromJson("{\"code\":0,\"data\":{\"list\":{\"" + month
				+ "\":[{\"type\":\"1\",\"title\":\"消费奖励\",\"num\":\"20\"}]}}}", MlbInfo.class));
		a.handleMessage(m);
		waitFor(() -> shows(a, "消费奖励"));
		assertTrue(shows(a, "注册奖励"));
	}

	@Test
	public void beautyLogShowsTheStartDateAndRecordsNewestFirst() throws Exception {
		login("13900000001");
		MeilLogActivity a = start(MeilLogActivity.class, null);
		// The user 13900000001 has two records; the eye test, dated later, comes first.
		waitFor(() -> shows(a, "共2条记录哦:-)"));
		assertTrue(shows(a, "开始美丽旅程：2023-11-14"));
		ListView list = (ListView) a.findViewById(R.id.mllog_listview);
		assertEquals(Arrays.asList("眼部水分测试", "面部水分测试"), texts(list, R.id.mllog_item_titleTv));
		assertTrue(shows(a, "2024-04-18") && shows(a, "眼部水分 41.2%") && shows(a, "41.2"));
	}

	@Test
	public void inviteShowsTheAmountsAndAQrLinkOfTheUser() throws Exception {
		register();
		RecommendedAwardActivity a = start(RecommendedAwardActivity.class, null);
		waitFor(() -> shows(a, "好友注册即得20.00元优惠券"));
		assertTrue(shows(a, "好友首次消费后，您可获得10.00元奖励"));

		Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.recomd_award_xcode_img)).getDrawable()).getBitmap();
		int[] px = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// Value 0 is transparent black and would read as dark, so those pixels become white before
		// decoding.
		for (int i = 0; i < px.length; i++)
			px[i] = px[i] == 0 ? Color.WHITE : px[i]; // the code's light modules are transparent
		// RGBLuminanceSource takes the ARGB ints, HybridBinarizer turns them into black and white,
		// and QRCodeReader reads the text.
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))))
				.getText();
		// The link carries the user's uid and aid 901.
		assertEquals(BackendServer.baseUrl() + "v1/activity/recGift?uid=" + app().getUserInfo().uid + "&aid=901", link);
	}

	@Test
	public void signInShowsThisMonthWithTodayMarked() throws Exception {
		SignInActivity a = start(SignInActivity.class, null);
		GridView grid = (GridView) a.findViewById(R.id.signin_date_gridview);
		Calendar c = Calendar.getInstance();
		// Today and the number of days are read before the calendar is moved to the 1st.
		int today = c.get(Calendar.DAY_OF_MONTH), days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		c.set(Calendar.DAY_OF_MONTH, 1);
		waitFor(() -> grid.getChildCount() > 0);
		// The grid holds one leading cell per weekday before the 1st, counted from Sunday, then
		// one cell per day: a month starting on Wednesday (DAY_OF_WEEK 4) with 30 days gives 3 +
		// 30 = 33 cells.
		assertEquals(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + days, grid.getChildCount());
		assertEquals("1", text(grid.getChildAt(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY)));
		TextView todayCell = (TextView) button(grid, String.valueOf(today));
		// Uses day 1, or day 2 when today is the 1st, so the two cells always differ.
		TextView otherCell = (TextView) button(grid, String.valueOf(today == 1 ? 2 : 1));
		assertEquals(Color.RED, todayCell.getCurrentTextColor());
		assertNotEquals(Color.RED, otherCell.getCurrentTextColor());
	}
}

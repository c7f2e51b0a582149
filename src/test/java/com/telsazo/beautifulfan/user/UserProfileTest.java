/*
 * Edits the signed-in user's profile through MeInfoActivity. For a row edit, tapping the row
 * starts InfoChangeActivity for result. The test runs that screen, then passes its result code and
 * Intent back to MeInfoActivity, which has to show the new value and update the app's user info.
 * The avatar test goes through the picker dialog, the gallery result and the crop result with a
 * generated bitmap. It then waits for the user's image address to change.
 */
package com.telsazo.beautifulfan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.telsazo.beautifulfan.TestSupport;
import com.telsazo.beautifulfan.page.user.InfoChangeActivity;
import com.telsazo.beautifulfan.page.user.MeInfoActivity;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UserProfileTest extends TestSupport {

	/** Text shown in the right column of profile row i. */
	static String row(MeInfoActivity a, int i) {
		ListView list = (ListView) a.findViewById(R.id.me_info_mainlist);
		// Builds the row from the adapter with no convertView, so the text reflects the adapter's
		// current data rather than a child view that may be stale.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.listitem_right_view)).getText().toString();
	}

	/** Taps profile row i, runs the InfoChangeActivity it opens with the given edit, and hands its result back. */
	static void edit(MeInfoActivity me, int i, java.util.function.Consumer<InfoChangeActivity> change) throws Exception {
		ListView list = (ListView) me.findViewById(R.id.me_info_mainlist);
		// Position i is also passed as the row id.
		list.performItemClick(null, i, i);
		// The recorded intent is kept so the result can be delivered against it below.
		Intent open = shadowOf(me).getNextStartedActivityForResult().intent;
		InfoChangeActivity c = start(InfoChangeActivity.class, open);
		change.accept(c);
		click(c, R.id.infochange_commit_btn);
		waitFor(() -> c.isFinishing());
		assertEquals("修改成功", lastToast());
		// Results are not routed between activities started by hand, so the edit reaches
		// MeInfoActivity only through this explicit receiveResult.
		shadowOf(me).receiveResult(open, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
	}

	@Test
	public void nicknameAndSexChange() throws Exception {
		register("secret12");
		MeInfoActivity me = start(MeInfoActivity.class, null);
		// Row taps only act once the list has its item click listener, so that is waited for as
		// well.
		waitFor(() -> me.findViewById(R.id.me_info_mainlist) != null && ((ListView) me.findViewById(R.id.me_info_mainlist)).getOnItemClickListener() != null);

		// Row 0 is the nickname and row 2 the sex; the male radio is stored as "m" and shown as 男.
		edit(me, 0, c -> ((TextView) c.findViewById(R.id.infochange_content)).setText("小美"));
		waitFor(() -> "小美".equals(row(me, 0)));

		edit(me, 2, c -> c.findViewById(R.id.info_change_sex_maleRb).performClick());
		waitFor(() -> "男".equals(row(me, 2)));
		assertEquals("小美", app().getUserInfo().nickname);
		assertEquals("m", app().getUserInfo().sex);
	}

	@Test
	public void avatarUploadChangesTheImage() throws Exception {
		register("secret12");
		MeInfoActivity me = start(MeInfoActivity.class, null);
		// The old image is read only after the user info has loaded.
		waitFor(() -> app().getUserInfo() != null);
		String before = app().getUserInfo().image;

		me.findViewById(R.id.viewHeader).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.textView_pic).performClick();
		Intent gallery = shadowOf(me).getNextStartedActivityForResult().intent;
		// The gallery result's URI is handed on in a crop intent, checked next.
		shadowOf(me).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadowOf(me).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());

		// A 200x200 solid magenta bitmap is returned under the "data" extra of the crop result.
		Bitmap face = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		face.eraseColor(Color.MAGENTA);
		shadowOf(me).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", face));
		// String.valueOf turns a null old image into "null", so the comparison cannot throw.
		waitFor(() -> app().isUserInfoChanged() && app().getUserInfo() != null && !String.valueOf(before).equals(app().getUserInfo().image));
		assertTrue(app().getUserInfo().image.length() > 0);
		assertNotEquals(before, app().getUserInfo().image);
	}
}

/*
 * Posts a theme with one picture, then checks that the user's own theme screen lists exactly that
 * theme, that praising it lifts its count from 0 to 1, and that tapping its picture opens the
 * picture viewer at position 0 with a one-item list; it ends by tapping the go-to-top button.
 */
package com.telsazo.beautifulfan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.telsazo.beautifulfan.page.meir.AddThemeActivity;
import com.telsazo.beautifulfan.page.meir.PictrueViewpagerActivity;
import com.telsazo.beautifulfan.page.user.MyThemeActivity;
import com.telsazo.shiting.R;

import org.junit.Test;

import java.util.List;

public class CommunityMyThemeTest extends CommunityTestBase {

	@Test
	public void myThemesListsOnlyMinePraisesAndOpensPictures() throws Exception {
		register("secret12");
		AddThemeActivity add = start(AddThemeActivity.class, null);
		type(add.getWindow().getDecorView(), R.id.add_theme_et, "我的第一条动态");
		pickPicture(add);
		add.findViewById(R.id.menu_right_layout).performClick();
		waitFor(() -> add.isFinishing());

		MyThemeActivity mine = start(MyThemeActivity.class, null);
		ListView list = (ListView) mine.findViewById(R.id.my_theme_listview);
		// Exactly one row: the list holds only this user's post.
		waitFor(() -> rows(list, R.id.circle_hot_item_content) == 1);
		View row = row(list, R.id.circle_hot_item_content, 0);
		assertEquals("我的第一条动态", text(row, R.id.circle_hot_item_content));
		assertEquals("0", text(row, R.id.circle_hot_item_zan_num));

		row.findViewById(R.id.circle_hot_item_zan_layout).performClick();
		waitFor(() -> "1".equals(text(row(list, R.id.circle_hot_item_zan_num, 0), R.id.circle_hot_item_zan_num)));
		assertEquals("亲，感谢您的赞", lastToast());

		GridView grid = (GridView) row(list, R.id.circle_hot_item_content, 0).findViewById(R.id.circle_hot_item_gridview);
		// The grid's cell views, not only its adapter, must exist before one can be tapped.
		waitFor(() -> grid.getChildCount() == 1);
		grid.getChildAt(0).findViewById(R.id.circle_hot_item_img).performClick();
		Intent viewer = nextStarted(PictrueViewpagerActivity.class);
		assertNotNull(viewer);
		assertEquals(0, viewer.getIntExtra("position", -1));
		// The viewer gets the tapped index and the theme's whole picture list, here one picture.
		assertEquals(1, ((List<?>) viewer.getSerializableExtra("imgs")).size());

		mine.findViewById(R.id.circle_gotop_iv).performClick();
	}
}

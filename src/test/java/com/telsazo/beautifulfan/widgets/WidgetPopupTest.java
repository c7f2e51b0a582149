package com.telsazo.beautifulfan.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;
import com.telsazo.beautifulfan.util.NumberUtils;
import com.telsazo.beautifulfan.widget.ProjDetailListener;
import com.telsazo.beautifulfan.widget.SelectPopupHelper;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.lorrenia.android.city.CityPicker;
import cn.lorrenia.android.image.cache.ImageLoaderProvider;

@RunWith(RobolectricTestRunner.class)
public class WidgetPopupTest {

	static MeirProjDetailInfo.MeirProjDetailData item(String id, String title) {
		MeirProjDetailInfo.MeirProjDetailData d = new MeirProjDetailInfo().new MeirProjDetailData();
		d.id = id;
		d.title = title;
		d.price = "99.00";
		return d;
	}

	@Test
	public void selectPopupAddsTheChosenItemWithTheQuantity() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		final Object[] added = new Object[2];
		SelectPopupHelper helper = new SelectPopupHelper(a, new ProjDetailListener() {
			public void onAddToCart(MeirProjDetailInfo.MeirProjDetailData project, int num) {
				added[0] = project;
				added[1] = num;
			}

			public void onProjectSelected(MeirProjDetailInfo.MeirProjDetailData project) {
			}
		}, ImageLoaderProvider.get(a)) {
		};
		MeirProjDetailInfo.MeirProjDetailData one = item("1", "单次护理"), set = item("2", "护理套装");
		helper.setData(Arrays.asList(one, set), "1");
		View content = helper.getPopupWindow().getContentView();

		content.findViewById(R.id.edit_num_add_tv).performClick();
		content.findViewById(R.id.edit_num_add_tv).performClick();
		((View) content.findViewById(R.id.select_popup_options)).findViewWithTag(set).performClick();
		content.findViewById(R.id.select_popup_add).performClick();

		assertSame(set, added[0]);
		assertEquals(3, added[1]);
		assertFalse(helper.getPopupWindow().isShowing());
	}

	@Test
	public void addressPickerTurnsToAPlaceAndNamesItOnce() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		View dialog = a.getLayoutInflater().inflate(R.layout.provice_city_select_layout, null);
		CityPicker picker = (CityPicker) dialog.findViewById(R.id.citypicker);

		picker.setPlace("浙江省", "宁波市", "鄞州区");
		assertEquals("宁波市", picker.getCity());
		assertEquals("鄞州区", picker.getCouny());
		assertEquals("浙江省宁波市鄞州区", picker.getCity_string());
		picker.setPlace("上海市", "上海市", "徐汇区");
		assertEquals("上海市徐汇区", picker.getCity_string());
	}

	@Test
	public void pricesRoundHalfUpOnTheShownDecimal() {
		assertEquals(2.68, NumberUtils.roundTwoDecimals(2.675), 0);
		assertEquals(0.3, NumberUtils.roundTwoDecimals(0.1 + 0.2), 0);
		assertEquals(3.14, NumberUtils.parseRoundedDouble("3.14159"), 0);
		assertEquals(0.0, NumberUtils.parseRoundedDouble(null), 0);
	}
}

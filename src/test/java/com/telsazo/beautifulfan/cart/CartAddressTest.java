/*
 * Exercises the delivery-address list together with its add and edit form, and the order's address
 * picker. The fields list, lv and req carry state from step to step. form taps a trigger, captures
 * the request the list started for a result, and runs the form from that intent. save submits the
 * form and passes its result back through req. rowOf finds a row by its receiver field and returns
 * null when there is none, which the waits for added and deleted rows rely on.
 */
package com.telsazo.beautifulfan.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.telsazo.beautifulfan.page.meir.AddressChooseActivity;
import com.telsazo.beautifulfan.page.user.AddressListActivity;
import com.telsazo.beautifulfan.page.user.MyAddressActivity;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Delivery addresses: add (required fields), edit, set default, delete with confirm. */
public class CartAddressTest extends CartTestBase {

	AddressListActivity list;
	ListView lv;
	/**
	 * Holds the request of the most recently opened form, so save must follow the form call for
	 * that same form.
	 */
	ShadowActivity.IntentForResult req;

	/** Runs the add or edit form that the list started and hands its result back. */
	MyAddressActivity form(View trigger) throws Exception {
		click(trigger);
		req = startedForResult(list, MyAddressActivity.class);
		assertNotNull(req);
		return start(MyAddressActivity.class, req.intent);
	}

	void save(MyAddressActivity f, String expectToast) throws Exception {
		click(f, R.id.menu_right_layout);
		waitFor(f::isFinishing);
		assertEquals(expectToast, lastToast());
		// The form's result code and data are given to the list by hand, as the list would receive
		// them on return from the form.
		shadowOf(list).receiveResult(req.intent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
	}

	View rowOf(String name) {
		return row(lv, o -> name.equals(field(o, "receiver")));
	}

	@Test
	public void addEditDefaultAndDelete() throws Exception {
		list = start(AddressListActivity.class, null);
		lv = (ListView) list.findViewById(R.id.lv_address_items);

		MyAddressActivity add = form(list.findViewById(R.id.menu_right_layout));
		type(add, R.id.my_addr_phone_et, "13800138000");
		// Only a phone number is typed, so saving is refused with the receiver prompt and the form
		// stays open.
		click(add, R.id.menu_right_layout);
		assertEquals("请填写收货人", lastToast());
		assertFalse(add.isFinishing());
		fillAddress(add, "张三", "13800138000", "漕溪北路100号");
		save(add, "新增收货地址成功");
		waitFor(() -> rowOf("张三") != null);
		assertTrue(allText(rowOf("张三")).contains("漕溪北路100号"));

		MyAddressActivity edit = form(rowOf("张三").findViewById(R.id.btn_edit));
		assertEquals("张三", text(edit.getWindow().getDecorView(), R.id.my_addr_consignee_et));
		type(edit, R.id.my_addr_detail_et, "南京西路1266号");
		save(edit, "修改收货地址成功");
		waitFor(() -> allText(rowOf("张三")).contains("南京西路1266号"));

		MyAddressActivity second = form(list.findViewById(R.id.menu_right_layout));
		fillAddress(second, "李四", "13900139000", "淮海中路1号");
		save(second, "新增收货地址成功");
		waitFor(() -> rowOf("李四") != null);
		// The first address added keeps the default when a second one is added.
		assertTrue(isDefault(rowOf("张三")));
		assertFalse(isDefault(rowOf("李四")));

		click(rowOf("李四").findViewById(R.id.btn_set_default));
		waitFor(() -> isDefault(rowOf("李四")));
		assertFalse(isDefault(rowOf("张三")));

		click(rowOf("张三").findViewById(R.id.btn_del));
		confirmDialog();
		waitFor(() -> rowOf("张三") == null);
		// Only data rows are counted: the adapter count less headers and footers must be 1, the
		// one address left.
		assertEquals(1, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());

		// the order's address picker reloads on return from managing: the last address deleted, it shows none
		ActivityController<AddressChooseActivity> choose = Robolectric.buildActivity(AddressChooseActivity.class).setup();
		ListView cl = (ListView) choose.get().findViewById(R.id.lv_address_items);
		waitFor(() -> cl.getChildCount() == 1);
		// The picker shows one row while one address remains. It is stopped before that address is
		// deleted, and after restart it must reload and show zero rows.
		choose.pause().stop();
		click(rowOf("李四").findViewById(R.id.btn_del));
		confirmDialog();
		waitFor(() -> rowOf("李四") == null);
		choose.restart().resume();
		waitFor(() -> cl.getChildCount() == 0);
	}

	static boolean isDefault(View row) {
		ImageView iv = (ImageView) row.findViewById(R.id.iv_icon_checked);
		// A row is the default when its check icon was created from ic_check_true; any other
		// drawable reads as not default.
		return shadowOf(iv.getDrawable()).getCreatedFromResId() == R.drawable.ic_check_true;
	}
}

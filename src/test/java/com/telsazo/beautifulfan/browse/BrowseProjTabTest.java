/*
 * Checks the project tab of the main screen through its visible rows: it logs in, opens
 * MainActivity on tab 1, waits for nine project names, then taps the cart icon of named rows.
 * rowOf finds a row by its shown name and, when the name is absent, fails with the list of names
 * it did see.
 */
package com.telsazo.beautifulfan.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class BrowseProjTabTest extends BrowseTestBase {

	static View rowOf(ListView lv, String name) {
		for (View row : rows(lv))
			if (name.equals(text(row.findViewById(R.id.btcianitem_proj_nameTv))))
				return row;
		throw new AssertionError(name + " not in " + texts(lv, R.id.btcianitem_proj_nameTv));
	}

	@Test
	public void projectTabAddsARowToTheCartAndItsButtonOpensTheCart() throws Exception {
		login();
		MainActivity m = start(MainActivity.class, intent(MainActivity.class).putExtra("tab", 1));
		ListView lv = (ListView) m.findViewById(R.id.beautician_listview);
		// The nine-name wait marks the end of loading, so the rowOf lookups below never search a
		// partly filled list.
		waitFor(() -> texts(lv, R.id.btcianitem_proj_nameTv).size() == 9);

		// a sold-out row only says so
		click(rowOf(lv, "修护精华液 30ml").findViewById(R.id.btcianitem_proj_shopcartView));
		assertEquals("该产品已抢光", lastToast());

		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// The count is read right before the tap, so the check holds whatever the cart held after
		// login: 3 before means 4 after.
		int before = app.getCartCount();
		// taps closer than 600 ms after start-up count as one; the user looks first
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(rowOf(lv, "温和洁面乳 120g").findViewById(R.id.btcianitem_proj_shopcartView));
		waitFor(() -> app.getCartCount() == before + 1);

		// the float button of the tab goes to the cart tab
		click(m, R.id.shopcard_buttonFloat);
		// Success is read from the cart tab's radio button being checked, not from a new activity
		// being started.
		assertTrue(((RadioButton) m.findViewById(R.id.query_type_shopcard)).isChecked());
	}
}

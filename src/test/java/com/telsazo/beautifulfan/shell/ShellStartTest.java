/*
 * Walks the app's launch path. EnterActivity sends the user either to the city picker or to
 * MainActivity, CityActivity stores the chosen city in UserPrefs, and MainActivity's tabs switch
 * between their pages. Robolectric only records the activities an activity starts, so each screen
 * is started by hand from the Intent the previous one started. The expected cities, stores and
 * nicknames are data the backend serves for these phones. The last test clears the in-memory login
 * so that EnterActivity has to restore it from the stored prefs.
 */
package com.telsazo.beautifulfan.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.telsazo.beautifulfan.EnterActivity;
import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.TestSupport;
import com.telsazo.beautifulfan.page.user.CityActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.util.UserPrefs;
import com.telsazo.shiting.R;

import org.junit.Test;

public class ShellStartTest extends TestSupport {

	@Test
	public void firstRunPicksACityThenHomeShowsTheIndex() throws Exception {
		EnterActivity enter = start(EnterActivity.class, null);
		waitFor(() -> enter.isFinishing());
		Intent toCity = started(CityActivity.class);
		// fromAc names the screen that opened the picker.
		assertEquals("EnterActivity", toCity.getStringExtra("fromAc"));

		CityActivity city = start(CityActivity.class, toCity);
		ListView list = (ListView) city.findViewById(R.id.select_city_listview);
		// Waits for at least two rows; row 1 is the one clicked, and it must store 北京.
		waitFor(() -> list.getChildCount() > 1);
		assertTrue(shows(city, "北京"));
		list.getChildAt(1).performClick();
		// Picking a city closes the picker immediately and saves the name.
		assertTrue(city.isFinishing());
		assertEquals("北京", new UserPrefs(city).getCityName());

		// MainActivity is reached through the Intent the picker started.
		MainActivity main = start(MainActivity.class, started(MainActivity.class));
		// The home index for the picked city shows 丽人朝阳店 but not 悦美徐汇店, so what it lists depends
		// on the city.
		waitFor(() -> shows(main, "丽人朝阳店"));
		assertTrue(shows(main, "北京"));
		assertTrue(shows(main, "推荐美容师"));
		assertFalse(shows(main, "悦美徐汇店"));
	}

	@Test
	public void eachTabShowsItsPageAndTheCartAsksForLogin() throws Exception {
		MainActivity main = start(MainActivity.class, null);
		waitFor(() -> main.findViewById(R.id.home_listview) != null);
		// tabs and pages are paired by index: clicking tabs[i] must show pages[i]. Home comes
		// last, so its list is showing again for the cart check.
		int[] tabs = { R.id.query_type_meir, R.id.query_type_circle, R.id.query_type_me, R.id.query_type_home };
		int[] pages = { R.id.beautician_listview, R.id.circle_type_radioGroup, R.id.me_listview, R.id.home_listview };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			// Copied into a final local so the lambda can capture it.
			final int page = pages[i];
			waitFor(() -> main.findViewById(page) != null && main.findViewById(page).isShown());
		}

		// Without a login, the cover over the cart tab opens LoginActivity and leaves the cart
		// radio unchecked with home still shown.
		main.findViewById(R.id.main_tab_shopcard_cover).performClick();
		assertEquals("MainActivity", started(LoginActivity.class).getStringExtra("fromAc"));
		assertFalse(((RadioButton) main.findViewById(R.id.query_type_shopcard)).isChecked());
		assertTrue(main.findViewById(R.id.home_listview).isShown());
	}

	@Test
	public void meTabShowsTheLoggedInUsersName() throws Exception {
		// Logged in, the Me tab shows this phone's nickname, and the cart cover checks the cart
		// tab instead of asking for a login.
		login("13900000001");
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.query_type_me).performClick();
		waitFor(() -> shows(main, "美丽达人"));
		main.findViewById(R.id.main_tab_shopcard_cover).performClick();
		assertTrue(((RadioButton) main.findViewById(R.id.query_type_shopcard)).isChecked());
	}

	@Test
	public void aKeptLoginAndCityGoStraightToTheMainScreen() throws Exception {
		login("13900000002");
		// A saved city keeps EnterActivity away from the picker.
		new UserPrefs(app()).saveCity("1", "上海");
		// a new run: the login is only in the stored prefs
		app().setLoggedIn(false);
		app().setUserInfo(null);
		// Drops the starts recorded so far, so the check below only finds what EnterActivity
		// starts.
		shadowOf(app()).clearNextStartedActivities();

		EnterActivity enter = start(EnterActivity.class, null);
		waitFor(() -> enter.isFinishing());
		started(MainActivity.class);
		assertTrue(app().isLoggedIn());
		// The login is rebuilt from the stored token together with the user's details, including
		// the nickname served for 13900000002.
		assertEquals("护肤小白", app().getUserInfo().nickname);
	}
}

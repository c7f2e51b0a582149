/*
 * initViews builds the main screen: a tab bar of five radio buttons with a FragmentSwitcher over
 * one container, a search dialog that jumps to the project tab, a receiver for
 * MESSAGE_RECEIVED_ACTION and an update check. Last, it picks the first tab from the launching
 * intent. Each new intent runs the same tab choice again. The static isForeground flag follows
 * onResume and onPause, and the receiver registered in initViews is unregistered in onDestroy.
 */
package com.telsazo.beautifulfan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsazo.beautifulfan.api.FragmentSwitcher;
import com.telsazo.beautifulfan.api.SessionManager;
import com.telsazo.beautifulfan.callback.IndexCallback;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.shiting.R;
import com.umeng.update.UmengUpdateAgent;

/**
 * 主界面: five tab pages (home, projects, circle, cart, me) under one radio tab bar. The cart
 * tab is reached through MainMeTabClickListener, which asks for a login first.
 */
public class MainActivity extends BaseActivity implements IndexCallback {

	public static final String MESSAGE_RECEIVED_ACTION = "com.ccnl.jpush.MESSAGE_RECEIVED_ACTION";
	/**
	 * Static, so it reflects whichever MainActivity last resumed or paused; it is written only in
	 * onResume and onPause.
	 */
	public static boolean isForeground = false;

	SessionManager session;
	RadioButton[] tabButtons = new RadioButton[5];
	FragmentSwitcher tabSwitcher;
	ViewGroup container;
	Animation circleAnimation;
	RadioGroup tabGroup;
	ImageView addThemeButton;
	Dialog searchDialog;
	JpushMessageReceiver messageReceiver;

	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void initViews() {
		// The inherited page loader serves as the SessionManager; selectTab asks it for the login
		// state.
		session = pageLoader;
		container = (ViewGroup) findViewById(R.id.main_container);
		tabSwitcher = new FragmentSwitcher(this, container, R.id.main_container);
		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		tabButtons[0] = (RadioButton) findViewById(R.id.query_type_home);
		tabButtons[1] = (RadioButton) findViewById(R.id.query_type_meir);
		tabButtons[2] = (RadioButton) findViewById(R.id.query_type_circle);
		tabButtons[3] = (RadioButton) findViewById(R.id.query_type_shopcard);
		tabButtons[4] = (RadioButton) findViewById(R.id.query_type_me);
		addThemeButton = (ImageView) findViewById(R.id.main_add_theme_iv);
		addThemeButton.setOnClickListener(new AddThemeClickListener(this));
		tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(this, addThemeButton));
		// The cart radio lies under this cover, so a tap checks it only after the login test.
		findViewById(R.id.main_tab_shopcard_cover).setOnClickListener(new MainMeTabClickListener(this));

		searchDialog = new Dialog(this, R.style.MyDialog);
		searchDialog.setContentView(R.layout.main_search_dialog);
		searchDialog.findViewById(R.id.main_search_close).setOnClickListener(
				new DismissDialogClickListener(this, searchDialog));
		final EditText searchEdit = (EditText) searchDialog.findViewById(R.id.main_search_edit);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				searchProjects(searchEdit.getText().toString().trim());
				return true;
			}
		});

		messageReceiver = new JpushMessageReceiver(this);
		IntentFilter filter = new IntentFilter(MESSAGE_RECEIVED_ACTION);
		// RECEIVER_NOT_EXPORTED exists from API 33 and limits the receiver to broadcasts from this
		// app; older versions take the plain registration.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(messageReceiver, filter);
		}

		UmengUpdateAgent.setUpdateListener(new UpdateReturnListener(this));
		UmengUpdateAgent.setDialogListener(new UpdateDialogButtonListener(this));
		UmengUpdateAgent.update(this);

		// Runs after the check listener is set, so checking a button goes through that listener.
		selectTab(getIntent());
	}

	/**
	 * Back from a login started at the cart tab, the cart opens; otherwise the "tab" extra names the tab.
	 */
	private void selectTab(Intent intent) {
		String fromAc = intent.getStringExtra("fromAc");
		int tab = intent.getIntExtra("tab", 0);
		// A login started at the cart tab comes back with fromAc naming a login screen; once
		// logged in, the cart tab, index 3, replaces the tab extra.
		if (session.isLoggedIn() && ("LoginActivity".equals(fromAc) || "FastLoginActivity".equals(fromAc))) {
			tab = 3;
		}
		// Checking an already checked radio button fires no change event, so the page is switched
		// directly; the tab extra must be 0 to 4, or the array lookup throws.
		if (tabButtons[tab].isChecked()) {
			tabSwitcher.switchPage(tab, null, false);
		} else {
			tabButtons[tab].setChecked(true);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later getIntent calls then see this intent instead of the one that first started the
		// activity.
		setIntent(intent);
		selectTab(intent);
	}

	public void showSearchDialog() {
		searchDialog.show();
	}

	/**
	 * Runs the search of the project tab with the keyword typed into the search dialog.
	 */
	void searchProjects(String keyword) {
		searchDialog.dismiss();
		tabButtons[1].setChecked(true);
		// Runs any pending fragment transactions now, so the views they add are in the tree before
		// the search field is looked up.
		getSupportFragmentManager().executePendingTransactions();
		EditText edit = (EditText) findViewById(R.id.menu_select_searchedit);
		if (edit != null) {
			edit.setText(keyword);
			// An Enter key-down on the field sets off whatever listens for Enter there.
			edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		}
	}

	/**
	 * 登录失效或未登录: the login screen returns here with fromAc set.
	 */
	public void onSessionInvalid() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("fromAc", "MainActivity");
		startActivity(intent);
	}

	@Override
	public void onSelect(int index) {
		// Selection goes through the radio button, just as a tap would.
		tabButtons[index].setChecked(true);
	}

	@Override
	public void onDeselect(int index) {
		tabSwitcher.hidePage(index, null);
	}

	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in initViews; a receiver left registered would keep this
		// activity alive after it is destroyed.
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}
}

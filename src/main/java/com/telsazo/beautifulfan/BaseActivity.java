/*
 * Abstract base for the app's screens: onCreate applies an enter transition, sets the layout from
 * getLayoutId() and picks up the shared title-bar views, builds helpers in initComponents(), then
 * runs the subclass hooks through initPage(). Each instance registers itself with MyApplication on
 * create, removes itself on destroy, and reports pause and resume to MobclickAgent. It also offers
 * shared UI helpers (a reused custom toast, loading and confirm dialogs wired to small listener
 * classes, shadow fade animations, empty-list views), plus login-gated navigation, image preview
 * launching, and setup for the WeChat, QQ, Weibo and Baidu location clients.
 */
package com.telsazo.beautifulfan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorrenia.android.SystemBarTint;
import cn.lorrenia.android.image.cache.ImageLoader;
import cn.lorrenia.android.image.cache.ImageLoaderProvider;

import com.baidu.location.BDLocation;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.api.BeautyApi;
import com.telsazo.beautifulfan.api.RequestHelper;
import com.telsazo.beautifulfan.api.SessionManager;
import com.telsazo.beautifulfan.callback.ConfirmCallback;
import com.telsazo.beautifulfan.callback.ListController;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.util.UserInfoLoader;
import com.telsazo.beautifulfan.util.UserPrefs;
import com.telsazo.beautifulfan.page.CommonImageView;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.widget.HandyTextView;
import com.telsazo.shiting.R;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends android.support.v4.app.FragmentActivity implements View.OnClickListener,
        com.baidu.location.BDLocationListener, ListController {
	
	public static final String className=BaseActivity.class.getName();

	/**
	 * 百度定位
	 */
	public com.baidu.location.LocationClient locationClient;

	/**
	 * Created on first use and reused by both showToast overloads; each call swaps in a freshly
	 * inflated view.
	 */
	Toast toast;
	public BeautyApi appConfig;

	/**
	 * 百度定位更新
	 */
	@Override
	public  void onReceiveLocation(BDLocation location) {
	}

	public void addPic(View view) {
	};

	/**
	 * Plays the fade-out and hands the view to ShadowHideListener, which sets it GONE only when
	 * the animation ends, so the view stays on screen while it fades.
	 */
	public void disShadow(View v) {
		Animation a = AnimationUtils.loadAnimation(this, R.anim.shadow_out);
		v.startAnimation(a);
		a.setAnimationListener(new ShadowHideListener(this, v));
	}

	/**
	 * Mirror of disShadow: the view is made visible first so the fade-in animation can be drawn at
	 * all.
	 */
	public void showShadow(View view) {
		view.setVisibility(View.VISIBLE);
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shadow_in));
	}

	/**
	 * Inflates common_toast anew on every call and puts the message in its HandyTextView before
	 * showing the shared toast; synchronized so two callers cannot both see a null toast and each
	 * create one.
	 */
	public synchronized void showToast(final Context context, String msg) {
		View layout = LayoutInflater.from(this).inflate(R.layout.common_toast,
				null);
		HandyTextView text = (HandyTextView) layout.findViewById(R.id.toast_text);
		text.setText(msg);
		if (toast == null) {
			toast = new Toast(this);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.setView(layout);
		toast.show();

	}

	/**
	 * Same steps as the two-argument overload, inflating from this activity.
	 */
	public synchronized void showToast(String msg) {
		View layout = LayoutInflater.from(this).inflate(R.layout.common_toast,
				null);
		HandyTextView text = (HandyTextView) layout.findViewById(R.id.toast_text);
		text.setText(msg);
		if (toast == null) {
			toast = new Toast(this);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.setView(layout);
		toast.show();

	}

	public Dialog dialog;
	public View titleLayout;
	public TextView leftMenuView, titleView, rightButton;
	public ImageView rightImage;
	public View rightLayout;
	public TextView confirmView, cancelView;
	public Context context;
	public PackageManager packageManager;
	public PackageInfo packageInfo;
	public MyApplication app;
	/**
	 * onCreate reads this right after super.onCreate, so a subclass that wants no transition must
	 * set it false in a field initializer or constructor, not in a hook.
	 */
	public boolean animateEnter = true;// 是否加入默认的切换动画
	public Handler handler;
	/**
	 * Created when the activity is constructed; uiHandler points at the very same instance, so
	 * posting to either one is the same thing.
	 */
	public Handler messageHandler = new BaseActivityHandler(this);
	public Handler uiHandler = messageHandler;

	/** Screens give their layout by getLayoutId() or getCount(), and build in refresh(), initViews() or setupViews(). */
	public int getCount() { return 0; }
	/**
	 * A result of zero, the default, makes onCreate skip setContentView, so the title-bar fields
	 * stay null.
	 */
	public int getLayoutId() { return getCount(); }
	public void initViews() {}
	public void setupViews() {}
	/**
	 * initViews always runs before setupViews; initPage, called last in onCreate, delegates here
	 * unless overridden.
	 */
	public void refresh() { initViews(); setupViews(); }
	public void initPage() { refresh(); }
	/**
	 * 自定义Handler
	 * 
	 * @param msg
	 */
	public void handleMessage(Message msg) {
	}
	
	/**
	 * These helpers, like app and imageLoader, are assigned in initComponents and are null until
	 * onCreate has run.
	 */
	public DateUtils preferenceStore;
	public UserPrefs requestHelper;
	public RequestHelper activityHelper;

	public ImageLoader imageLoader;
	public UserInfoLoader appState;
	public SystemBarTint helper;
	public SessionManager pageLoader;

	/**
	 * 显示登录页面
	 */
	public void startLoginActivity() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * Inflates with no parent, so the root element's layout_ attributes are not applied until the
	 * caller places the view in a container.
	 */
	public View inflateView(int layoutId) {
		View v = LayoutInflater.from(this).inflate(layoutId, null);
		return v;
	}

	public void setTitleText(String text) {
		titleView.setText(text);
	}

	/**
	 * 响应title右侧第一个按钮
	 * 
	 * @param view
	 */
	public void onRightDone(View view) {
	}

	/**
	 * Both views receive one shared params object with width dp2px(120) and wrap-content height.
	 */
	public void setMenuWidth() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				dp2px(120), LinearLayout.LayoutParams.WRAP_CONTENT);
		leftMenuView.setLayoutParams(layoutParams);
		rightLayout.setLayoutParams(layoutParams);
	}

	public void hideLeftMenu() {
		// INVISIBLE rather than GONE, so the menu still takes its space in the title bar.
		leftMenuView.setVisibility(View.INVISIBLE);
	}

	public void setRightTextColor(int res) {
		rightButton.setTextColor(getResources().getColor(res));
	}

	public void setRightText(String text) {
		rightButton.setText(text);
	}

	/**
	 * Multiplies by the display density and adds 0.5 before truncating, which rounds to nearest
	 * for positive input: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5px; 120dp at density 2
	 * gives 240px.
	 */
	public int dp2px(int dp) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return (int) (dp * metrics.density + 0.5f);
	};

	public String getStringById(int res_id) {
		return getResources().getString(res_id);
	}

	public Drawable getDrawableById(int res_id) {
		return getResources().getDrawable(res_id);
	}

	/**
	 * Adds a hidden text view to the ListView's parent and registers it as the empty view, after
	 * which the list toggles it with the adapter's count. The parent must be a ViewGroup, and each
	 * call adds one more view to it.
	 */
	public void setEmptyText(ListView listView, String msg) {
		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.empty_view_text, null);
		TextView empty_nameTv = (TextView) emptyView
				.findViewById(R.id.empty_nameTv);
		empty_nameTv.setText(msg);
		emptyView.setVisibility(View.GONE);
		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
	}

	/**
	 * Built in initComponents with the plain loading layout; showLoadingWithText replaces it with
	 * a text variant, and showLoading and dismissLoading act on whichever instance is current.
	 */
	public Dialog loadingDialog;

	/**
	 * 响应单击事件
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Order matters: the layout is set first so the title-bar fields are filled, initComponents
	 * then creates app, imageLoader and the other helpers, and only after that does initPage run
	 * the subclass hooks that use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (animateEnter) {
			overridePendingTransition(R.anim.activity_right_in,
					R.anim.activity_left_out);
		}
		if (getLayoutId() > 0) {
			setContentView(getLayoutId());
		}
		initComponents();
		initPage();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Paired with MobclickAgent.onResume so Umeng analytics sees each page's start and end.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the app.addActivity call made in initComponents.
		app.removeActivity(this);
	}

	/**
	 * Nothing here depends on the layout. A failed lookup of this app's own package info is only
	 * logged, leaving packageInfo null.
	 */
	private void initComponents() {
		helper = new SystemBarTint(this);
		app = (MyApplication) getApplicationContext();
		app.addActivity(this);
		context = this;
		appConfig = BeautyApi.init(this);
		activityHelper = new RequestHelper(this);
		loadingDialog = new Dialog(this, R.style.LoadDialog);
		loadingDialog.setContentView(R.layout.loading_dialog);
		try {
			packageManager = getPackageManager();
			packageInfo= packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		requestHelper = new UserPrefs(this);
		imageLoader = ImageLoaderProvider.get(this);
		imageLoader.setDefaultBitmap((Bitmap) null);
		handler = new Handler();
		pageLoader = new SessionManager(this);
		appState = new UserInfoLoader();
		preferenceStore = new DateUtils();
	}

	/**
	 * Takes a View so it can serve as an XML onClick handler; it finishes with the same reverse
	 * transition as the system back key.
	 */
	public void onBack(View view) {
		finish();
		overridePendingTransition(R.anim.push_main_in,
				R.anim.activity_right_out);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.push_main_in,
				R.anim.activity_right_out);
	}

	/**
	 * Start an activity with a certain class
	 * 
	 * @param C
	 *            the special class that need to be start
	 */
	public void openActivity(Class C) {
		Intent intent = new Intent();
		intent.setClass(this, C);
		startActivity(intent);
	}

	/**
	 * 优先关闭loading
	 */
	public void dismissLoading() {
		// Acts on the current loadingDialog, which may be the text variant if showLoadingWithText
		// ran.
		if (loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	/**
	 * Every layout set through this override is searched for the shared title-bar ids; a layout
	 * without them leaves the matching fields null, and the ids found must be a TextView or
	 * ImageView to pass the casts.
	 */
	@Override
	public void setContentView(int layoutId) {
		super.setContentView(layoutId);
		titleLayout = findViewById(R.id.viewTitleLayout);
		// 菜单左
		leftMenuView = (TextView) findViewById(R.id.menu_left_view);
		// 标题
		titleView = (TextView) findViewById(R.id.menu_title);
		// 菜单右-文本
		rightButton = (TextView) findViewById(R.id.menu_right_btn);
		// 菜单右-图片
		rightImage = (ImageView) findViewById(R.id.menu_right_img);
		// 菜单右-布局
		rightLayout = findViewById(R.id.menu_right_layout);
	}

	/**
	 * Dismisses and drops the current loading dialog, then builds a cancelable text variant with
	 * the back-key listener. It does not call show(), so callers follow it with showLoading(),
	 * which shows this new dialog.
	 */
	public void showLoadingWithText(String text) {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing())
				loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = new Dialog(this, R.style.LoadDialogText);
		loadingDialog.setContentView(R.layout.loading_dialog_text);
		// dialogKeyListener is a field initialized at construction, so it is already set here.
		loadingDialog.setOnKeyListener(dialogKeyListener);
		loadingDialog.setCancelable(true);
		TextView loadingText = (TextView) loadingDialog
				.findViewById(R.id.loading_text);
		loadingText.setText(text);
	}

	/**
	 * The listener reads activity.loadingDialog when a key arrives, so it always targets the
	 * current loading dialog even after showLoadingWithText swaps it.
	 */
	public DialogInterface.OnKeyListener dialogKeyListener=new DialogBackKeyListener(this);

	/**
	 * Builds a fresh dialog on each call and stores it and its buttons in the shared dialog,
	 * confirmView and cancelView fields, so a later call replaces those references. An empty title
	 * keeps the layout's default text, and the button listeners only forward to the callback,
	 * leaving dismissal to it.
	 */
	public void showConfirmDialog(String title, String info,
			final ConfirmCallback callback) {
		dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.if_do_dialog);
		TextView d_title = (TextView) dialog
				.findViewById(R.id.textView_do_title);
		TextView d_info = (TextView) dialog.findViewById(R.id.textView_do_info);
		if (StringUtils.isNotEmpty(title))
			d_title.setText(title);
		d_info.setText(info);
		confirmView = (TextView) dialog.findViewById(R.id.input_ifdo_confirm);
		cancelView = (TextView) dialog.findViewById(R.id.input_ifdo_cancel);
		confirmView.setOnClickListener(new DialogConfirmListener(this,
				callback));
		cancelView.setOnClickListener(new DialogCancelListener(this, callback));
		dialog.show();
	}

	/**
	 * Same flow as showConfirmDialog, but it leaves the title untouched and relabels both buttons.
	 */
	public void showConfirmDialogWithButtons(String info, String confirmText,
			String cancelText, final ConfirmCallback callback) {
		dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.if_do_dialog);
		TextView d_info = (TextView) dialog.findViewById(R.id.textView_do_info);
		d_info.setText(info);
		confirmView = (TextView) dialog.findViewById(R.id.input_ifdo_confirm);
		cancelView = (TextView) dialog.findViewById(R.id.input_ifdo_cancel);
		confirmView.setText(confirmText);
		cancelView.setText(cancelText);
		confirmView.setOnClickListener(new DialogConfirmTextListener(this,
				callback));
		cancelView.setOnClickListener(new DialogCancelTextListener(this,
				callback));
		dialog.show();
	}

	/**
	 * 启动时无需传递用户认证参数的Activity， 直接查询登录状态，否则强制登录
	 * 
	 */
	public void startActivityWithLogin(Intent intent, boolean needLogin) {
		// When login is required and the user is logged out, the login screen opens in place of
		// the given intent.
		if (needLogin) {
			if (!(app.isLoggedIn())) {
				Intent need_intent = new Intent();
				need_intent.setClass(this, LoginActivity.class);
				startActivity(need_intent);
			} else {
				startActivity(intent);
			}
		} else {
			startActivity(intent);
		}
	}

	/**
	 * Replaces the list's adapter with a one-row SimpleAdapter that maps the "content" key to
	 * no_data_view, so the message shows as the list's only item.
	 */
	public void showListMessage(ListView listView, String msg) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("content", msg);
		list.add(map);
		SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),
				list, R.layout.no_data_layout, new String[] { "content" },
				new int[] { R.id.no_data_view });
		listView.setAdapter(adapter);
	}

	/**
	 * 打开大图预览，传入图片在屏幕上的位置和尺寸
	 */
	public void showImagePreview(String url, ImageView imageView) {
		Intent intent = new Intent(this, CommonImageView.class);
		intent.putExtra("url", url);
		// getLocationOnScreen fills index 0 with x and index 1 with y, which are sent as locationX
		// and locationY along with the view's current width and height.
		int[] location = new int[2];
		imageView.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);
		intent.putExtra("width", imageView.getWidth());
		intent.putExtra("height", imageView.getHeight());
		startActivity(intent);
		// Passing 0 for both animations disables the window transition for this launch.
		overridePendingTransition(0, 0);
	}

	public void showLoading() {
		loadingDialog.show();
	}

	/**
	 * Class-based form of the login gate; the logged-out branch goes through startLoginActivity.
	 */
	public void startActivityWithLogin(Class C, boolean needLogin) {
		if (needLogin) {
			if (!(app.isLoggedIn())) {
				startLoginActivity();
			} else {
				startActivity(new Intent(this, C));
			}
		} else {
			startActivity(new Intent(this, C));
		}
	}

	public com.tencent.tauth.Tencent qqAuth;
	public IWXAPI wxApi;
	public IWeiboShareAPI weiboApi = null;

	/** 开启透明状态栏 */
	public void enableTranslucentStatus() {
		// KITKAT is API 19, which matches the @TargetApi(19) on setTranslucentStatus.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		// Read-modify-write of the window flags: turning on ORs the translucent-status bit in and
		// turning off masks it out, leaving every other flag as it was. The attributes must be set
		// back for the change to apply.
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}


	/**
	 * Creates the WeChat API with ApiConfig.WX_APP_ID and registers that id with it.
	 */
	public void registerWeChat() {
		wxApi = WXAPIFactory.createWXAPI(this, ApiConfig.WX_APP_ID, true);
		// 将应用的appId注册到微信
		wxApi.registerApp(ApiConfig.WX_APP_ID);
		if (wxApi.isWXAppInstalled() && !wxApi.isWXAppSupportAPI())
			;
	}

	/**
	 * 单独引入检查微信安装状态 优先注册到微信
	 */
	public void checkWeChatInstalled() {
		// Recreates and registers wxApi on every call, then toasts a prompt unless WeChat is
		// installed and reports API support.
		wxApi = WXAPIFactory.createWXAPI(this, ApiConfig.WX_APP_ID, true);
		// 将应用的appId注册到微信
		wxApi.registerApp(ApiConfig.WX_APP_ID);
		if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI())
			;
		else {
			showToast("您还没有安装微信APP,请先下载安装!");
		}
	}

	/**
	 * Creates the QQ SDK instance and stores it in qqAuth, passing the application context.
	 */
	public void initQqApi(){
		qqAuth = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID",
				getApplicationContext());
	}
	/**
	 * Creates the Weibo share API for this activity and registers the app with it.
	 */
	public void initWeiboApi(){
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		weiboApi.registerApp();
	}

	/**
	 * Only sets options on the existing locationClient: high-accuracy mode, gcj02 coordinates, a
	 * scan span of 5000 and address lookup. initLocationClient must run first or locationClient is
	 * null, and starting the client is left to the caller.
	 */
	public void startLocationRequest() {
		com.baidu.location.LocationClientOption option = new com.baidu.location.LocationClientOption();
		option.setLocationMode(com.baidu.location.LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("gcj02"); // 坐标类型
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
	}

	/**
	 * This activity is the registered listener, so fixes arrive in onReceiveLocation, which is
	 * empty here for subclasses to override.
	 */
	public void initLocationClient() {
		locationClient = new com.baidu.location.LocationClient(
				getApplicationContext());
		// registerListener
		locationClient.registerLocationListener(this);
	}

}

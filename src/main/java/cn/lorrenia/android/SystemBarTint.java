/*
 * Works out when the activity is built whether its status and navigation bars are translucent,
 * from the theme attributes and the window flags. It records the result in a SystemBarConfig and
 * adds one overlay view for each translucent bar to the decor view. Each overlay is sized from the
 * config and added hidden. A static initializer separately reads a system property into
 * hwMainKeys.
 */
package cn.lorrenia.android;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class SystemBarTint
{

	private final SystemBarConfig tintConfig;

	private View statusBarView;

	private View navBarView;

	private boolean translucentStatus;

	private boolean translucentNavigation;

	/**
	 * Stays null below API 19 or when the reflective read fails in any way, so readers must handle
	 * null.
	 */
	static String hwMainKeys;
	static
	{
		if (Build.VERSION.SDK_INT >= 19)
		{
			// reads the hidden system property through reflection
			try
			{
				Method method = Class.forName("android.os.SystemProperties") //
						.getDeclaredMethod("get", new Class[]
						{ String.class });
				method.setAccessible(true);
				// The method is static, so it is invoked with a null target.
				hwMainKeys = (String) method.invoke((Object) null, "qemu.hw.mainkeys");
			}
			catch (Throwable e)
			{
				hwMainKeys = null;
			}
		}
	}

	@TargetApi(19)
	public SystemBarTint(Activity activity)
	{
		Window window = activity.getWindow();
		ViewGroup decorView = (ViewGroup) window.getDecorView();
		// Below API 19 both flags stay false, so the config gets false for both and no overlay
		// view is added.
		if (Build.VERSION.SDK_INT >= 19)
		{
			TypedArray typedArray = activity.obtainStyledAttributes(new int[]
			{ android.R.attr.windowTranslucentStatus, //
					android.R.attr.windowTranslucentNavigation });
			try
			{
				// Indices 0 and 1 follow the order of the attribute array above. Each attribute
				// defaults to false when the theme does not set it.
				this.translucentStatus = typedArray.getBoolean(0, false);
				this.translucentNavigation = typedArray.getBoolean(1, false);
			}
			finally
			{
				typedArray.recycle();
			}
			// FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION
			WindowManager.LayoutParams windowParams = window.getAttributes();
			// Window flags can only turn a flag on. A translucent bar set by either the theme or
			// the window counts as translucent.
			if ((0x4000000 & windowParams.flags) != 0)
				this.translucentStatus = true;
			if ((0x8000000 & windowParams.flags) != 0)
				this.translucentNavigation = true;
		}
		// The config is built before the navigation flag is corrected below, so it sees the value
		// derived from the theme and window.
		this.tintConfig = new SystemBarConfig(activity, this.translucentStatus, this.translucentNavigation);
		// This correction must run before addStatusBarView, which reads translucentNavigation.
		// Without a navigation bar, no navigation overlay is added and the status overlay gets no
		// right margin.
		if (!this.tintConfig.hasNavigationBar())
			this.translucentNavigation = false;
		if (this.translucentStatus)
			addStatusBarView(activity, decorView);
		if (this.translucentNavigation)
			addNavBarView(activity, decorView);
	}

	private void addStatusBarView(Context context, ViewGroup parent)
	{
		this.statusBarView = new View(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, this.tintConfig.getStatusBarHeight());
		layoutParams.gravity = 48;
		// For example, when the navigation bar is translucent and sits at the side, the status
		// overlay is inset on the right by that bar's width so the two overlays do not overlap.
		if ((this.translucentNavigation) && (!this.tintConfig.isNavigationAtBottom()))
			layoutParams.rightMargin = this.tintConfig.getNavigationBarWidth();
		this.statusBarView.setLayoutParams(layoutParams);
		this.statusBarView.setBackgroundColor(-1728053248);
		// Hidden overlays take no layout space, so adding them does not change how the activity
		// looks.
		this.statusBarView.setVisibility(View.GONE);
		parent.addView(this.statusBarView);
	}

	private void addNavBarView(Context context, ViewGroup parent)
	{
		this.navBarView = new View(context);
		FrameLayout.LayoutParams layoutParams;
		// At the bottom, the overlay's height is the navigation bar height. Otherwise its width is
		// the navigation bar width.
		if (this.tintConfig.isNavigationAtBottom())
		{
			layoutParams = new FrameLayout.LayoutParams(-1, this.tintConfig.getNavigationBarHeight());
			layoutParams.gravity = 80;
		}
		else
		{
			layoutParams = new FrameLayout.LayoutParams(this.tintConfig.getNavigationBarWidth(), -1);
			layoutParams.gravity = 5;
		}
		this.navBarView.setLayoutParams(layoutParams);
		this.navBarView.setBackgroundColor(-1728053248);
		this.navBarView.setVisibility(View.GONE);
		parent.addView(this.navBarView);
	}
}

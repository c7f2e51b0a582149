/*
 * Measures the system bars of an activity's window once, in the constructor, and keeps the results
 * in final fields that the getters return. The constructor reads orientation and display size,
 * asks hasNavBar whether a navigation bar exists, and only then looks up the bar's height and
 * width dimensions, so both stay zero without one. isNavigationAtBottom combines the stored
 * orientation with the smallest screen width in dp.
 */
package cn.lorrenia.android;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * Sizes and placement of the system bars of an activity's window, read from the framework's
 * dimension resources.
 */
public class SystemBarConfig
{
	private final boolean inPortrait;
	private final float smallestWidthDp;
	private final int statusBarHeight;
	private final int navigationBarHeight;
	private final int navigationBarWidth;
	private final boolean hasNavigationBar;

	public SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean translucentNavBar)
	{
		Resources res = activity.getResources();
		inPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		DisplayMetrics metrics = res.getDisplayMetrics();
		// Smallest side in dp, e.g. 1080x1920 px at density 3.0 gives min(360, 640) = 360.
		smallestWidthDp = Math.min(metrics.widthPixels / metrics.density, metrics.heightPixels / metrics.density);
		statusBarHeight = getInternalDimensionSize(res, "status_bar_height");
		boolean navBar = hasNavBar(activity);
		navigationBarHeight = navBar ? getInternalDimensionSize(res,
				inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
		navigationBarWidth = navBar ? getInternalDimensionSize(res, "navigation_bar_width") : 0;
		// Derived from the height looked up, so a bar reported present but with no height
		// dimension counts as absent.
		hasNavigationBar = navigationBarHeight > 0;
	}

	/**
	 * The framework setting, overridden by the qemu.hw.mainkeys property ("1" = hardware keys, so
	 * no bar; "0" = a bar).
	 */
	private static boolean hasNavBar(Activity activity)
	{
		Resources res = activity.getResources();
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		// getIdentifier returns 0 when the framework has no such resource; then the menu-key test
		// below decides.
		if (id != 0)
		{
			boolean has = res.getBoolean(id);
			if ("1".equals(SystemBarTint.hwMainKeys))
				has = false;
			else if ("0".equals(SystemBarTint.hwMainKeys))
				has = true;
			return has;
		}
		return !ViewConfiguration.get(activity).hasPermanentMenuKey();
	}

	private static int getInternalDimensionSize(Resources res, String key)
	{
		int id = res.getIdentifier(key, "dimen", "android");
		// A missing dimension yields 0 rather than an exception.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public boolean hasNavigationBar()
	{
		return hasNavigationBar;
	}

	public int getStatusBarHeight()
	{
		return statusBarHeight;
	}

	/**
	 * On phones in landscape the bar sits at the right side.
	 */
	public boolean isNavigationAtBottom()
	{
		// A smallest width of 360 dp in landscape gives false, so the bar is at the side; 600 dp
		// or more counts as bottom in either orientation.
		return smallestWidthDp >= 600 || inPortrait;
	}

	public int getNavigationBarWidth()
	{
		return navigationBarWidth;
	}

	public int getNavigationBarHeight()
	{
		return navigationBarHeight;
	}
}

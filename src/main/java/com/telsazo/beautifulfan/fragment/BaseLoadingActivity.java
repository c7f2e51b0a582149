package com.telsazo.beautifulfan.fragment;

import android.os.Handler;
import android.support.v4.view.ViewPager;

/**
 * Base for tab pages that load lists and may carry an auto-scrolling banner. The banner moves
 * one page every autoScrollDelay ms, and pauses while a finger is on it (BannerTouchListener).
 */
public abstract class BaseLoadingActivity extends BaseFragment {

	public ViewPager bannerPager;
	public boolean autoScrollEnabled = true;
	public boolean touching = false;
	public long autoScrollDelay = 4000;
	public Handler bannerHandler = new BannerHandler(this);
	public Handler autoScrollHandler = new Handler(new BannerAutoScrollCallback(this));

	/**
	 * Binds the banner pager and starts its auto scroll.
	 */
	public void setupBanner(ViewPager pager) {
		bannerPager = pager;
		pager.setOnTouchListener(new BannerTouchListener(this));
		stopAutoScroll();
		startAutoScroll();
	}

	public void startAutoScroll() {
		autoScrollHandler.sendEmptyMessageDelayed(0, autoScrollDelay);
	}

	public void stopAutoScroll() {
		autoScrollHandler.removeCallbacksAndMessages(null);
	}

	public void scrollNext() {
		if (bannerPager != null && bannerPager.getAdapter() != null) {
			bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true);
		}
	}

	public void onHideLoading() {
	}

	@Override
	public void onDestroyView() {
		stopAutoScroll();
		super.onDestroyView();
	}
}

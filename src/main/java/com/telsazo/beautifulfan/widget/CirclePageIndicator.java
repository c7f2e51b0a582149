/*
 * Draws one dot per page of a ViewPager and fills the dot of the current page. Once attached with
 * setViewPager, it listens for page changes and redraws. The dot count comes from countPages when
 * the adapter is a BasePagerAdapter, otherwise from getCount. Dots have radius 3dp and sit 2 radii
 * apart.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one a page of the ViewPager, the current one filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private int currentPage;
	private float radius;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * getResources().getDisplayMetrics().density;
		fillPaint.setColor(Color.WHITE);
		pagePaint.setColor(Color.parseColor("#80FFFFFF"));
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		// The indicator becomes the pager's page change listener in place of any listener set
		// through this same setter.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		// The dot count may have changed, so the width is measured again.
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int item) {
		if (viewPager != null)
			viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	private int getCount() {
		if (viewPager == null || viewPager.getAdapter() == null)
			return 0;
		// a looping adapter answers getCount with a huge number; countPages is the real one
		return viewPager.getAdapter() instanceof BasePagerAdapter ? ((BasePagerAdapter) viewPager.getAdapter()).countPages()
				: viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// The width fits count dots of diameter 2r plus count - 1 gaps of 2r, plus one pixel. With
		// 3 pages and r = 6, that is 36 + 24 + 1 = 61 pixels plus padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius * 2 + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0)
			return;
		// The step between centres is one diameter plus one gap. With a width of 100, a total of
		// 60 and r = 6, the centres fall at 26, 50 and 74.
		float step = radius * 4;
		float totalWidth = count * 2 * radius + (count - 1) * radius * 2;
		float left = (getWidth() - totalWidth) / 2 + radius;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++)
			canvas.drawCircle(left + i * step, cy, radius, i == currentPage % count ? fillPaint : pagePaint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

/*
 * ViewPager that, once a parent is set through setNestedpParent, asks that parent not to intercept
 * touches on every dispatch, intercept and touch callback, so gestures started in the pager are
 * not taken over by it. With no parent set it acts as a plain ViewPager.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class DecoratorViewPager extends ViewPager {

	private ViewGroup nestedParent;

	public DecoratorViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DecoratorViewPager(Context context) {
		super(context);
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Repeated on every event because a ViewGroup resets the disallow flag when a new gesture
		// starts.
		if (nestedParent != null) {
			nestedParent.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (nestedParent != null) {
			nestedParent.requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		if (nestedParent != null) {
			nestedParent.requestDisallowInterceptTouchEvent(true);
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Passing null turns the behaviour off.
	 */
	public void setNestedpParent(ViewGroup parent) {
		this.nestedParent = parent;
	}

}

/*
 * TextView that reports itself as focused at all times.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextview extends TextView{

	public MarqueeTextview(Context context) {
		super(context);
	}

	public MarqueeTextview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 始终视为已获得焦点，使跑马灯持续滚动
	 */
	@Override
	public boolean isFocused() {
		// Any other code that checks isFocused on this view also sees true.
		return true;
	}
	
}

/*
 * TextView whose setText(CharSequence, BufferType) replaces a null text with an empty string
 * before the base class receives it; any other text passes through unchanged.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 处理情景tv不能为空字符串
 */
public class HandyTextView extends TextView {

	public HandyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HandyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HandyTextView(Context context) {
		super(context);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (text == null) {
			text = "";
		}
		super.setText(text, type);
	}
}

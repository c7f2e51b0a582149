/*
 * ImageView whose size is forced through its layout params on every measure pass.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telsazo.beautifulfan.util.DisplayUtils;

public class CircleTypeBottomImageView extends ImageView{
	
	Context context;
	public CircleTypeBottomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width becomes half of dp2px(160) and height dp2px(1), overwriting any XML size each
		// pass; getLayoutParams is dereferenced, so the view needs a parent first.
		int width=DisplayUtils.dp2px(160, context);
	this.getLayoutParams().width=width/2;
	this.getLayoutParams().height=DisplayUtils.dp2px(1, context);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}

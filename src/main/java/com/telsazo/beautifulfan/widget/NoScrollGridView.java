/*
 * GridView measured with an AT_MOST height of Integer.MAX_VALUE >> 2, so it takes the full height
 * of all its rows rather than a scrolling window.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView{

	
	public NoScrollGridView(Context context, AttributeSet set) {
		super(context, set);
	}

	
	public NoScrollGridView(Context context) {
		super(context);
	}
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size clear of the two high bits MeasureSpec uses for the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

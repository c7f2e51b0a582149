/*
 * Flow layout that fills each row from the right edge leftward and wraps to a new row when a
 * child's left would fall below zero. onMeasure stores each child's box in childBounds keyed by
 * the view, and onLayout places children only from those stored boxes, so measure must run first.
 * Gaps are in dp and go through DisplayUtils.dp2px.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.telsazo.beautifulfan.util.DisplayUtils;

import java.util.Hashtable;

/**
 * 每行从右向左排列子控件的布局
 * 
 */
public class InviteRightFrientView extends RelativeLayout {
	Context context;

	public InviteRightFrientView(Context context) {
		super(context);
		this.context = context;
	}

	public InviteRightFrientView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public InviteRightFrientView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

	}

	Hashtable<View, InviteViewHolder> childBounds = new Hashtable<View, InviteViewHolder>();// 保存每个子对应的左、上、右、下

	int horizontalSpacing = 10;// 水平间隔dp
	int verticalSpacing = 11;// 垂直间隔dp

	int left, right, top, bottom;// 当前布局位置

	// 计算各控件right位置，按照指定布局样式，每行从右到左排列
	public int computeRight(int index, int hash, int mWidth) {
		if (index > 0)
			return computeRight(index - 1, hash - 1, mWidth) - getChildAt(hash - 1).getMeasuredWidth() - DisplayUtils.dp2px(horizontalSpacing, context);
		else
			return mWidth;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		for (int i = 0, j = this.getChildCount(); i < j; i++) {
			View child = this.getChildAt(i);
			InviteViewHolder cb = childBounds.get(child);
			if (cb != null)
				child.layout(cb.left, cb.top, cb.right, cb.bottom);
			else
				Log.i("MyLayout", "error");

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);

		left = 0;
		right = 0;
		top = 0;
		bottom = 0;
		int newLineOffer = 0;// 当前哪个元素是新的一行第一个元素

		for (int i = 0, j = this.getChildCount(); i < j; i++) {
			InviteViewHolder cb = new InviteViewHolder(this);
			View childview = this.getChildAt(i);

			// 此方法从右向左排列
			right = computeRight(i - newLineOffer, i, width);
			left = right - childview.getMeasuredWidth();

			// A wrap moves top down by this child's own measured height plus one gap; a 60px child
			// with a gap of 11px gives top+71. Child 0 also wraps when wider than width.
			if (left < 0) {
				// 左边超出宽度就换行
				newLineOffer = i;
				right = computeRight(i - newLineOffer, i, width);
				left = right - childview.getMeasuredWidth();

				top += getChildAt(i).getMeasuredHeight() + DisplayUtils.dp2px(verticalSpacing, context);
			}

			bottom = top + childview.getMeasuredHeight();

			cb.left = left;
			cb.top = top;
			cb.right = right;
			cb.bottom = bottom;

			childBounds.put(childview, cb);
		}
		// Height is the last child's bottom minus one pixel when above 1, else that bottom.
		setMeasuredDimension(width, bottom > 1 ? bottom - 1 : bottom);// bottom必须最后设，因此放在循环体外
	}
}

/*
 * Flow layout that places children left to right and wraps to a new row when a child would pass
 * the measured width. onMeasure computes every child's box and stores it in childBounds keyed by
 * the view, and onLayout only replays those boxes, so a child is placed only after a measure pass
 * has recorded it. Gaps are given in dp and converted with DisplayUtils.dp2px.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.telsazo.beautifulfan.util.DisplayUtils;

import java.util.Hashtable;

//邀请朋友view
public class InviteFrientView extends RelativeLayout{

	Context context;
	public InviteFrientView(Context context) {
		super(context);
		this.context=context;
	}

	public InviteFrientView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;

	}

	public InviteFrientView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;

	}

	/**
	 * Filled by onMeasure and read by onLayout; a child with no entry is logged and not laid out.
	 */
	Hashtable<View,InviteViewHolder> childBounds=new Hashtable<View,InviteViewHolder>();//保存每个子对应的左、上、右、下


	int horizontalSpacing=10;//水平间隔dp
	int verticalSpacing=10;//垂直间隔dp

	/**
	 * Scratch values reused by onMeasure; after the loop bottom holds the last child's bottom and
	 * sets the height.
	 */
	int left,right,top,bottom;//当前布局位置


	//计算各控件left位置，按照指定布局样式，每行从左到右排列
	public int computeLeft(int index , int hash){
		if(index > 0)
			return computeLeft(index - 1, hash-1) + getChildAt(hash -1).getMeasuredWidth() + DisplayUtils.dp2px(horizontalSpacing, context);
		else
			return 0;
	}

	//修改水平与垂直间隔
	public void setSpacing(int hspacing, int vspacing){
		this.horizontalSpacing = hspacing;
		this.verticalSpacing = vspacing;
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		for(int i = 0, j = this.getChildCount(); i < j; i++){
			View child = this.getChildAt(i);
			InviteViewHolder cb = childBounds.get(child);
			if(cb!=null)
				child.layout(cb.left, cb.top, cb.right, cb.bottom);
			else
				Log.i("MyLayout", "error");

		}
	}
	//标签排列常见实现方法
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// super.onMeasure measures the children first, which the loop needs for getMeasuredWidth
		// and getMeasuredHeight.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width=MeasureSpec.getSize(widthMeasureSpec);


		left=0;right=0;top=0;bottom=0;
		int newLineOffer=0;//当前哪个元素是新的一行第一个元素
		int rowBottom=0;//已排列元素的最大下边界



		for(int i = 0, j = this.getChildCount(); i < j; i++){
			InviteViewHolder cb=new InviteViewHolder(this);
			View childview = this.getChildAt(i);

			//此方法从左向右排列
			left=computeLeft(i-newLineOffer,i);
			right=left+childview.getMeasuredWidth();

			// On overflow this child starts a new row at left 0, below the tallest child of the
			// previous row. Child 0 also wraps when it is wider than width.
			if(right>width){
				//右边超过最大宽度就换行
				newLineOffer=i;
				left=computeLeft(i-newLineOffer,i);
				right=left+childview.getMeasuredWidth();
				// A new row starts one gap below rowBottom; rowBottom 80 and a 10px gap give top
				// 90.
				top=rowBottom+DisplayUtils.dp2px(verticalSpacing, context);
			}

			bottom=top+childview.getMeasuredHeight();
			rowBottom=Math.max(rowBottom,bottom);

			cb.left=left;cb.top=top;cb.right=right;cb.bottom=bottom;


			childBounds.put(childview, cb);
		}
		// Height is the last child's bottom minus one pixel when above 1; with no children it is
		// 0.
		setMeasuredDimension(width,bottom>1?bottom-1:bottom);//bottom必须最后设，因此放在循环体外
	}
}

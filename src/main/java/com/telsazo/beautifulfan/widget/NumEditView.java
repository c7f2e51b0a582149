/*
 * Counter control inflated from edit_num_view: the add and reduce views change num by one within 1
 * to 99, refresh the number text and reduce color, and report the new value to an OnSelectListener
 * if set. setNum writes the value as given and refreshes the display without calling the listener.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.shiting.R;

public class NumEditView extends LinearLayout implements View.OnClickListener {

	private Context context;
	int num = 1;
	TextView addView, numView, reduceView;

	public NumEditView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public NumEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public NumEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's views as children, so findViewById on
		// the returned view finds them.
		View view = mInflater.inflate(R.layout.edit_num_view, this); // 加载自定义的布局文件
		addView = (TextView) view.findViewById(R.id.edit_num_add_tv);
		numView = (TextView) view.findViewById(R.id.edit_num_tv);
		reduceView = (TextView) view.findViewById(R.id.edit_num_reduce_tv);
		addView.setOnClickListener(this);
		reduceView.setOnClickListener(this);
	}

	private void refreshNum() {
		numView.setText(String.valueOf(num));
		// At or below 1 the reduce text is grey, otherwise redtop.
		if (num <= 1) {
			reduceView.setTextColor(getResources().getColor(R.color.text_bg_grey));
		} else
			reduceView.setTextColor(getResources().getColor(R.color.redtop));
	}

	public int getNum() {
		return num;
	}

	// 监听数量改变
	private OnSelectListener listener;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_num_reduce_tv: {
			// Reduce at 1 gives 0, clamped back to 1, and the listener still fires with 1.
			num--;
			if (num <= 1)
				num = 1;
			refreshNum();
			if (listener != null)
				listener.onSelected(num);
		}
			break;

		case R.id.edit_num_add_tv: {
			// Add at 99 gives 100, clamped to 99; the listener fires even though the value did not
			// change.
			num++;
			if (num >= 99)
				num = 99;
			refreshNum();
			if (listener != null)
				listener.onSelected(num);
		}
			break;
		default:
			break;
		}
	}

	public void setNum(int num) {
		this.num = num;
		refreshNum();
	}

	public void setNumChangerListner(OnSelectListener l) {
		listener = l;
	}
}

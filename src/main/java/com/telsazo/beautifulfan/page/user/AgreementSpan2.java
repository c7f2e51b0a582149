/*
 * Underlined blue clickable span for an agreement link on FastLoginActivity. Clicking it opens
 * CommonDocActivity with this span's type as the "type" extra. invalidateSpan redraws the span by
 * reapplying the style to the paint that updateDrawState cached.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telsazo.shiting.R;

class AgreementSpan2 extends ClickableSpan {

	final FastLoginActivity activity;
	int type;
	public boolean highlight = false;
	private TextPaint paint;
	
	public AgreementSpan2(FastLoginActivity activity, int type) {
		super();
		
		this.activity = activity;
		this.type = type;
	}
	
	/**
	 * Reuses the paint stored by updateDrawState, so the span must have been drawn at least once
	 * before this is called.
	 */
	public void invalidateSpan(View widget) {
		updateDrawState(paint);
		widget.invalidate();
	}
	
	@Override
	public void onClick(View widget) {
		
		this.invalidateSpan(widget);
		
		Intent intent = new Intent(activity, CommonDocActivity.class);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		
		this.paint = ds;
		
		ds.setColor(activity.getResources().getColor(R.color.blue3));
		
		if (this.highlight) {
			ds.bgColor = Color.GRAY;
			ds.setARGB(255, 255, 255, 255);
		}
		ds.bgColor = Color.TRANSPARENT;	// 透明
		ds.setUnderlineText(true);
	}

}

/*
 * Clickable, underlined link span in the registration text that opens CommonDocActivity for the
 * document type it was built with.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telsazo.shiting.R;

class AgreementSpan extends ClickableSpan
{
	final RegistActivity activity;
	int docType;
	public boolean highlighted = false;
	/**
	 * Captured from the last updateDrawState call so invalidateSpan can redraw with it; it stays
	 * null until the span has been drawn once.
	 */
	private TextPaint paint;

	public AgreementSpan(RegistActivity activity, int docType)
	{
		this.activity = activity;
		this.docType = docType;
	}

	public void invalidateSpan(View view)
	{// 更新
		// Reapplies colour and underline to the saved paint, then invalidate asks the view to
		// redraw.
		updateDrawState(this.paint);
		view.invalidate();
	}

	@Override
	public void onClick(View widget)
	{
		invalidateSpan(widget);// 刷新界面

		Intent intent = new Intent(activity, CommonDocActivity.class);
		intent.putExtra("type", docType);
		activity.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds)
	{
		this.paint = ds;
		ds.setColor(activity.getResources().getColor(R.color.blue3));// 设置文字的颜色
		if (highlighted)
		{
			ds.bgColor = Color.GRAY; // 背景色
			// When highlighted, the link colour set above is replaced with opaque white.
			ds.setARGB(255, 255, 255, 255);
		}
		ds.bgColor = 0; // 背景色
		ds.setUnderlineText(true); // 显示下划线
	}
}

/*
 * Opens the avatar of a post's author in the image viewer when the avatar is tapped.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.widget.ImageView;

import com.telsazo.beautifulfan.response.meir.ThemeListInfo.ThemeInfo;
import com.telsazo.beautifulfan.util.ImageUtil;

class ThemeImageClickListener2 implements View.OnClickListener
{
	final ThemeAdapter outerAdapter;
	final ImageView imageView;
	final ThemeInfo themeInfo;
	
	ThemeImageClickListener2(ThemeAdapter adapter, ThemeInfo info, ImageView view)
	{
		outerAdapter = adapter;
		themeInfo = info;
		imageView = view;
	}

	@Override
	public void onClick(View v)
	{
		// Loads user_image, the same URL the adapter displayed, and passes along the ImageView
		// that showed it.
		ImageUtil.openImageViewer(outerAdapter.themeActivity.context, themeInfo.user_image, imageView);
	}
	
}

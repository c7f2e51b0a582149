package cn.lorrenia.android.image.cache;

import android.content.Context;

/**
 * Gives each screen its own ImageLoader; the caches behind them are shared.
 */
public class ImageLoaderProvider
{
	public static ImageLoader get(Context context)
	{
		return new ImageLoader(context);
	}
}

package cn.lorrenia.android.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where downloaded images are kept on disk.
 */
public class ImageCache
{
	/**
	 * A folder of the app's external cache when storage is mounted, else of its internal cache.
	 */
	public static File getDiskCacheDir(Context context, String uniqueName)
	{
		File base = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			base = context.getExternalCacheDir();
		if (base == null)
			base = context.getCacheDir();
		return new File(base, uniqueName);
	}
}

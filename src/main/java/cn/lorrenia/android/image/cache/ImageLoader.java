/*
 * Resolves each url through three levels: a static LruCache shared by every loader, a file in the
 * disk cache folder, and a download into that file on a pool of three threads. displayImage shows
 * a cached bitmap at once; otherwise it records the url as pending for the view and queues load.
 * The result is posted back to the main thread and applied only if the view still waits for that
 * same url. load decodes each image sampled down against MAX_SIZE and fills the memory cache.
 */
package cn.lorrenia.android.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.lorrenia.android.cache.ImageCache;
import cn.lorrenia.android.cache.ImageFetcher;

/**
 * Shows network images in ImageViews: a memory cache, then a disk cache, then a download on a
 * worker thread. While loading the view shows the loading bitmap; an empty url or a failed load
 * shows the default image.
 */
public class ImageLoader extends ImageFetcher
{
	private static final int MAX_SIZE = 800;
	/**
	 * Capacity in bytes, as counted by sizeOf: an eighth of the heap, capped at 16 MiB; e.g. a 256
	 * MiB heap gives min(32 MiB, 16 MiB) = 16 MiB.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, 16 * 1024 * 1024))
	{
		@Override
		protected int sizeOf(String key, Bitmap value)
		{
			return value.getByteCount();
		}
	};
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	// the url each view shows last; a late result for an older url is dropped
	private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();
	private Bitmap loadingBitmap;
	private Bitmap defaultBitmap;
	private int defaultResId;

	public ImageLoader(Context context)
	{
		// Keeping the application context means the loader holds no reference to the activity
		// context it was given.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void setLoadingBitmap(Bitmap bitmap)
	{
		loadingBitmap = bitmap;
	}

	public void setDefaultBitmap(Bitmap bitmap)
	{
		defaultBitmap = bitmap;
	}

	public void setDefaultImage(int resId)
	{
		defaultResId = resId;
	}

	public void displayImage(final String url, final ImageView imageView)
	{
		if (imageView == null)
			return;
		if (url == null || url.trim().length() == 0)
		{
			// Clearing the pending url makes any earlier load still running for this view drop its
			// result.
			pending.remove(imageView);
			showDefault(imageView);
			return;
		}
		Bitmap cached = memoryCache.get(url);
		if (cached != null)
		{
			pending.remove(imageView);
			imageView.setImageBitmap(cached);
			return;
		}
		// Recorded before queuing, so the main-thread check below finds this url; a later call for
		// the same view replaces it.
		pending.put(imageView, url);
		if (loadingBitmap != null)
			imageView.setImageBitmap(loadingBitmap);
		else
			showDefault(imageView);
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				final Bitmap bitmap = load(url);
				mainHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						// Drops the result when the view has since been given another url or been
						// cleared; a decoded bitmap stays in the memory cache anyway.
						if (!url.equals(pending.get(imageView)))
							return;
						pending.remove(imageView);
						if (bitmap != null)
							imageView.setImageBitmap(bitmap);
						else
							showDefault(imageView);
					}
				});
			}
		});
	}

	private void showDefault(ImageView imageView)
	{
		if (defaultBitmap != null)
			imageView.setImageBitmap(defaultBitmap);
		else if (defaultResId != 0)
			imageView.setImageResource(defaultResId);
		else
			imageView.setImageDrawable(null);
	}

	/**
	 * Runs on a worker thread: disk cache first, else download into it.
	 */
	Bitmap load(String url)
	{
		try
		{
			File dir = ImageCache.getDiskCacheDir(context, "images");
			if (!dir.exists())
				dir.mkdirs();
			// Name from the url's hash and length, e.g. a 20-character url with hash 255 becomes
			// ff_20.
			File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
			if (!file.exists() || file.length() == 0)
			{
				// The download goes to a .tmp file that is renamed afterwards, so the final name
				// appears only after a successful download; an empty final file counts as missing.
				File tmp = new File(dir, file.getName() + ".tmp");
				if (!downloadToStream(url, new FileOutputStream(tmp)))
				{
					tmp.delete();
					return null;
				}
				tmp.renameTo(file);
			}
			Bitmap bitmap = decodeSampledBitmap(file.getAbsolutePath(), MAX_SIZE, MAX_SIZE);
			if (bitmap != null)
				memoryCache.put(url, bitmap);
			return bitmap;
		}
		catch (IOException e)
		{
			return null;
		}
		catch (OutOfMemoryError e)
		{
			return null;
		}
	}
}

/*
 * Bitmap helpers: downloading and downsampling a remote image, shrinking a bitmap toward a JPEG
 * size limit, scaling, drawing a QR code, joining images side by side at one height, and opening
 * full-screen viewers. Images are loaded into views through xUtils, after appendToFileName inserts
 * a suffix before the file extension. Most methods keep no state. openBitmapViewer passes its
 * bitmap through the application singleton, not through the Intent.
 */
package com.telsazo.beautifulfan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.page.CommonBitmapView;
import com.telsazo.beautifulfan.page.CommonImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import cn.lorrenia.android.cache.ImageCache;
import cn.lorrenia.android.cache.ImageFetcher;

public class ImageUtil {
	public static Bitmap downloadBitmap(Context context, String url,
			ImageFetcher bd) {
		final String TAG = "ImageUtil";
		Bitmap bitmap = null;
		try {
			// The download goes to a temp file under the "temp" disk cache directory, which is
			// created if it is missing.
			File saveFile = ImageCache.getDiskCacheDir(context, "temp");
			if (!saveFile.exists()) {
				saveFile.mkdirs();
			}
			// The file name after the last slash, minus its extension, becomes the temp-file
			// prefix. A url with no dot makes substring(0, -1) throw, and a prefix shorter than
			// three characters makes createTempFile throw. Both are caught below, so the method
			// returns null.
			String tmpFile = url.substring(url.lastIndexOf("/") + 1);
			String tmpPrefix = tmpFile.substring(0, tmpFile.lastIndexOf("."));
			File tmpPath = File.createTempFile(tmpPrefix, "jpg", saveFile);
			try {
				if (bd.downloadToStream(url,
						new FileOutputStream(tmpPath))) {
					// The file is decoded only when downloadToStream reports success, with 150 and
					// 150 passed as the target size.
					bitmap = ImageFetcher
							.decodeSampledBitmap(tmpPath.getAbsolutePath(), 150,
									150);
				}
			} finally {
				// The temp file is removed whether the download and decode succeed or not.
				tmpPath.delete();
			}

		} catch (final Exception e) {
			Log.e(TAG, "processBitmap - " + e);
		} catch (OutOfMemoryError e) {
			LogUtils.logDebug("OOM error " + url);
		}
		return bitmap;
	}

	/**
	 * Scales the bitmap down once so its JPEG size is about 500 KB; returns
	 * it as it is when it is already small enough.
	 */
	public static Bitmap compressToLimit(Bitmap bitmap) {
		Bitmap ret = bitmap;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The quality-100 JPEG is written only to measure its size; the bitmap itself is
		// unchanged.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Integer kilobytes: 2,048,000 bytes gives 2000.
		long size = baos.toByteArray().length / 1024;
		if (size > 500) {
			// Pixel area grows with the square of each side, so each side is divided by the square
			// root of the ratio. For example, 2000 KB gives a ratio of 4, which halves width and
			// height and leaves a quarter of the pixels.
			double sampleSize = size / 500d;
			ret = scaleBitmap(bitmap,
					bitmap.getWidth() / Math.sqrt(sampleSize),
					bitmap.getHeight() / Math.sqrt(sampleSize));
		}

		return ret;
	}

	/**
	 * Returns a new filtered bitmap stretched to width by height through a scale matrix. For
	 * example, a 400x200 bitmap with targets 200 and 100 gets factors of 0.5 on both axes.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, double width, double height) {
		float w = bitmap.getWidth();
		float h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) width / w, (float) height / h);
		Bitmap dstBmp = Bitmap.createBitmap(bitmap, 0, 0, (int) w, (int) h,
				matrix, true);
		return dstBmp;
	}

	/**
	 * Encodes shareUrl as a QR code whose side is dpSize converted to pixels and returns an ARGB
	 * bitmap. Dark modules are opaque black, and every other pixel stays 0, which is fully
	 * transparent. Throws WriterException when encoding fails.
	 */
	public static Bitmap createQrCode(String shareUrl, Context context,
			int dpSize) throws WriterException {
		Bitmap bmp = null;
		final int qrSize = DisplayUtils.dp2px(
				dpSize, context);
		String str = shareUrl;

		BitMatrix matrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.QR_CODE, qrSize,
				qrSize);
		// The dimensions come from the matrix rather than qrSize, so the pixel array matches what
		// the encoder produced.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// Row-major index: pixel (x, y) is at y * width + x.
					pixels[y * width + x] = 0xff000000;
				}
			}
		}

		bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bmp.setPixels(pixels, 0, width, 0, 0, width, height);

		return bmp;
	}

	/**
	 * Returns the tallest height in the list. The list must not be empty, because get(0) throws
	 * otherwise.
	 */
	public static int maxHeight(List<Bitmap> images) {
		int max = images.get(0).getHeight();
		for (int i = 1; i < images.size(); i++) {
			if (images.get(i).getHeight() > max) {
				max = images.get(i).getHeight();
			}
		}

		return max;
	}

	/**
	 * Draws the images left to right on one canvas, each scaled to the tallest height with its
	 * aspect ratio kept. For example, 100x50 and 80x100 give height 100, scales 2 and 1, widths
	 * 200 and 80, and a 280x100 canvas.
	 */
	public static Bitmap mergeBitmaps(List<Bitmap> images) {
		int height = maxHeight(images);

		int allWidth = 0;

		// The first pass only sizes the canvas, adding each scaled width truncated to int.
		for (int i = 0; i < images.size(); i++) {
			Bitmap cBit = images.get(i);
			double scale = height / (double) cBit.getHeight();

			allWidth += (int) (scale <= 0 ? cBit.getWidth() : cBit.getWidth()
					* scale);
		}

		Bitmap merged = Bitmap.createBitmap(allWidth, height,
				Bitmap.Config.ARGB_8888);
		Canvas comboCanvas = new Canvas(merged);
		int sumWidth = 0;
		for (int i = 0; i < images.size(); i++) {
			Bitmap cBit = images.get(i);
			double scale = height / (double) cBit.getHeight();

			Bitmap scaledPic = scaleBitmap(
					cBit,
					scale <= 0 ? cBit.getWidth() : cBit.getWidth() * scale,
					height);
			comboCanvas.drawBitmap(scaledPic, sumWidth, 0f, null);
			// The compound assignment truncates the running offset back to int after each image.
			sumWidth += scale <= 0 ? cBit.getWidth() : scale * cBit.getWidth();
		}

		return merged;
	}

	/**
	 * Inserts appendix before the last dot: "a/b.jpg" with "small" gives "a/b.small.jpg". An empty
	 * appendix returns the path unchanged. A null or empty path, or one with no dot, returns an
	 * empty string.
	 */
	public static String appendToFileName(String originPath, String appendix) {
		String newPath = "";
		if (StringUtils.isNotEmpty(originPath) && originPath.contains(".")) {
			if (TextUtils.isEmpty(appendix)) {
				newPath = originPath;
			} else {
				String rawPrefix = originPath.substring(0,
						originPath.lastIndexOf("."));
				String ext = originPath.substring(originPath.lastIndexOf("."));

				newPath = rawPrefix + "." + appendix + ext;
			}
		} 

		return newPath;
	}

	/**
	 * Opens CommonBitmapView over the given ImageView. The bitmap is stored on the application
	 * object, and the view's on-screen position and size go as extras. context must be an
	 * Activity, because the cast after startActivity throws otherwise. The 0, 0 transition turns
	 * off the default activity animation.
	 */
	public static void openBitmapViewer(Context context, Bitmap source,
			ImageView iv) {
		Intent intent = new Intent(context, CommonBitmapView.class);
		MyApplication.getInstance().setViewerBitmap(source);
		int[] location = new int[2];
		iv.getLocationOnScreen(location);

		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);

		intent.putExtra("width", iv.getWidth());
		intent.putExtra("height", iv.getHeight());

		context.startActivity(intent);
		((Activity) context).overridePendingTransition(0, 0);
	}

	/**
	 * Works like openBitmapViewer, except the image goes as a url extra instead of through the
	 * application object.
	 */
	public static void openImageViewer(Context context, String url,
			ImageView iv) {
		Intent intent = new Intent(context, CommonImageView.class);
		intent.putExtra("url", url);
		int[] location = new int[2];
		iv.getLocationOnScreen(location);

		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);

		intent.putExtra("width", iv.getWidth());
		intent.putExtra("height", iv.getHeight());

		context.startActivity(intent);
		((Activity) context).overridePendingTransition(0, 0);
	}

	/**
	 * Binds url, with type inserted before its extension, into iv through xUtils using the view's
	 * own scale type. An empty url shows defaultResId instead, and a url with no dot becomes an
	 * empty path.
	 */
	public static void displayImage(ImageView iv, String url,
			int defaultResId, String type) {
		if (StringUtils.isNotEmpty(url)) {
			String path = appendToFileName(url, type);
			ImageOptions.Builder o = new ImageOptions.Builder();
			o.setImageScaleType(iv.getScaleType());
			x.image().bind(iv, path, o.build());
		} else {
			iv.setImageResource(defaultResId);
		}
	}

	/**
	 * The fetcher argument is ignored; this overload just calls the xUtils version.
	 */
	public static void displayImage(ImageFetcher bd, ImageView iv,
			String url, int defaultResId, String type) {
		displayImage(iv, url, defaultResId, type);
	}
}

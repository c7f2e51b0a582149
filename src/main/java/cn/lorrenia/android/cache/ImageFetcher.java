package cn.lorrenia.android.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches image bytes over HTTP and decodes them at a reduced size.
 */
public class ImageFetcher
{
	private static final int IO_BUFFER_SIZE = 8 * 1024;

	/**
	 * Copies the body of url into out and closes out; false on any failure or a non-2xx answer.
	 */
	public boolean downloadToStream(String url, OutputStream out)
	{
		HttpURLConnection connection = null;
		BufferedOutputStream bos = new BufferedOutputStream(out, IO_BUFFER_SIZE);
		try
		{
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300)
				return false;
			InputStream in = new BufferedInputStream(connection.getInputStream(), IO_BUFFER_SIZE);
			byte[] buffer = new byte[IO_BUFFER_SIZE];
			int n;
			while ((n = in.read(buffer)) != -1)
				bos.write(buffer, 0, n);
			in.close();
			bos.flush();
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
		catch (RuntimeException e)
		{
			return false;
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
			try
			{
				bos.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Decodes the file, sampled down by powers of two while both sides stay at least the requested
	 * size.
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		int inSampleSize = 1;
		int height = options.outHeight;
		int width = options.outWidth;
		if (reqWidth <= 0 || reqHeight <= 0)
			return 1;
		while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth)
			inSampleSize *= 2;
		return inSampleSize;
	}
}

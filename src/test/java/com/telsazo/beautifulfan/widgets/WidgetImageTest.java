/*
 * Checks the shared image loader against the local backend: a first request shows the loading
 * bitmap and then the downloaded picture, a second view asking for the same URL gets the identical
 * bitmap at once, and a URL the server cannot serve ends on the default resource.
 */
package com.telsazo.beautifulfan.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.telsazo.beautifulfan.TestSupport;
import com.telsazo.shiting.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import beautyserver.BackendServer;
import cn.lorrenia.android.image.cache.ImageLoader;
import cn.lorrenia.android.image.cache.ImageLoaderProvider;

/** The one image loader behind every screen's pictures, against the backend replacement. */
public class WidgetImageTest extends TestSupport {

	/**
	 * Returns the bitmap the view shows, or null when its drawable is missing or is not a
	 * BitmapDrawable, so the test can compare bitmaps by identity.
	 */
	static Bitmap shown(ImageView v) {
		return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
	}

	@Test
	public void loadsIntoTheViewThenFromMemoryAndFallsBackToTheDefault() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ImageLoader loader = ImageLoaderProvider.get(a);
		// A fresh 1x1 bitmap, so assertSame on identity tells the placeholder apart from any
		// downloaded picture.
		final Bitmap loading = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		loader.setLoadingBitmap(loading);
		loader.setDefaultImage(R.drawable.userpic);
		final ImageView first = new ImageView(a), again = new ImageView(a), missing = new ImageView(a);
		String url = BackendServer.baseUrl() + "img/widget_test_face.png";

		loader.displayImage(url, first);
		assertSame(loading, shown(first));
		// The placeholder check just above shows that loading finishes later, so the test waits
		// until the view stops showing the placeholder.
		waitFor(() -> shown(first) != loading);
		assertNotNull(shown(first));

		// another screen's loader gets the same picture at once, without a new download
		ImageLoaderProvider.get(a).displayImage(url, again);
		assertSame(shown(first), shown(again));

		loader.displayImage(BackendServer.baseUrl() + "v1/no/such/picture.png", missing);
		assertSame(loading, shown(missing));
		waitFor(() -> shown(missing) != loading);
		// The fallback is recognised by the resource id its drawable was created from, not by its
		// pixels.
		assertEquals(R.drawable.userpic, shadowOf(missing.getDrawable()).getCreatedFromResId());
	}
}

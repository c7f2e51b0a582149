package com.telsazo.beautifulfan.community;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.telsazo.beautifulfan.TestSupport;
import com.telsazo.shiting.R;

import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Drives the community screens against the backend replacement; picks pictures as the screens ask. */
public abstract class CommunityTestBase extends TestSupport {

	/** Taps the screen's add-picture button, chooses the gallery and hands back a real PNG file. */
	static void pickPicture(Activity a) throws Exception {
		a.findViewById(R.id.add_pic_iv).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.textView_pic).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		assertNotNull(gallery);
		File f = File.createTempFile("pic", ".png");
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		img.getGraphics().fillRect(8, 8, 20, 20);
		ImageIO.write(img, "png", f);
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
	}
}

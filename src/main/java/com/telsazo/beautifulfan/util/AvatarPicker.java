/*
 * Lets an activity get a profile image from the gallery or the camera, optionally passes it
 * through the system crop screen, then JPEG-compresses it toward 150 KB and keeps it as Base64
 * text. show2 must run first: it stores the activity and shows a dialog whose buttons reach
 * onClick, which starts the gallery pick or camera capture. The host activity must forward its
 * results to onActivityResult, where pickMode decides between cropping (modes 0 and 3) and a
 * direct scaled decode. Both paths end in compressAndEncode, which fills bitmap and encodedImage;
 * takeEncodedImage hands the text out once.
 */
package com.telsazo.beautifulfan.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telsazo.shiting.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class AvatarPicker implements View.OnClickListener {
	/**
	 * Capture target at the external storage root; getCameraUri and getCameraPath both build on
	 * it, so the camera writes and the later read find the same file.
	 */
	private final String fileName = "header.jpg";

	/**
	 * These are constant variables, which is why onActivityResult can use them as case labels.
	 */
	public final int requestGallery = 0, requestCamera = 1, requestCrop = 2;

	private Bitmap bitmap;
	private String encodedImage;

	/**
	 * 0 and 3 crop, with 3 also forcing a square; 2 decodes toward 600 px; any other value decodes
	 * toward 400 px.
	 */
	private int pickMode;
	private int outputSize;

	/**
	 * Set only by show2; cropping, path lookup, clicks and toasts all dereference it.
	 */
	private Activity activity;
	private Dialog dialog;

	public AvatarPicker() {

	}

	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// Mode 0 sends no aspect extras, so the crop ratio is left free.
		if (pickMode == 3) {
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
		}
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("scale", true);
		// The cropped image comes back inline in the result extras under "data", which
		// handleCroppedData reads.
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCrop);
	}

	private void loadScaledFile(String path) {
		decodeScaled(path);
	}

	private void loadFromUri(Uri uri) {
		decodeScaled(resolvePath(uri));
	}

	/**
	 * Decodes in two passes: bounds only, then pixels with an integer sample size of height
	 * divided by outputSize. A 3000 px tall photo at outputSize 400 gives 7.5, truncated to 7.
	 */
	private void decodeScaled(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// 计算出取样率
		int scale = (int) (options.outHeight / (float) outputSize);
		// Images shorter than outputSize give 0 (300 / 400 = 0.75), clamped to 1, which means no
		// subsampling.
		if (scale <= 0) {
			scale = 1;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;

		// Two bytes per pixel with no alpha, half the memory of the default config.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		bitmap = BitmapFactory.decodeFile(path, options);
		compressAndEncode(bitmap);
	}

	/**
	 * 通过Uri解析出文件的绝对路径
	 */
	private String resolvePath(Uri uri) {
		// Stays null for unknown schemes, an empty cursor or a missing DATA column; that null is
		// passed on to decodeFile.
		String path = null;
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		if (scheme == null) {
			path = uri.getPath();
		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			path = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {// content://开头的uri
			Cursor cursor = activity.getContentResolver().query(uri,
					new String[] { ImageColumns.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(ImageColumns.DATA);
					if (columnIndex > -1) {
						path = cursor.getString(columnIndex);
					}
				}
				cursor.close();
			}
		}
		return path;
	}

	private boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * A second call returns null until another image has been encoded.
	 */
	public String takeEncodedImage() {
		String temp = encodedImage;
		encodedImage = null;
		return temp;
	}

	public void setPickMode(int pickMode) {
		this.pickMode = pickMode;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results leave the previous bitmap and encoded text in place.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case requestGallery:
			// 相册
			if (pickMode == 0
					|| pickMode == 3) {
				startCrop(data.getData());
			} else {
				if (pickMode == 2) {
					outputSize = 600;
				} else {
					outputSize = 400;
				}
				loadFromUri(data.getData());
			}
			break;
		case requestCamera:
			// 从相机返回的数据，并没有图片，需要去sd卡里面取
			if (isSdCardMounted()) {
				if (pickMode == 0
						|| pickMode == 3) {
					// The crop screen reads the same header.jpg the camera wrote.
					startCrop(getCameraUri());
				} else {
					if (pickMode == 2) {
						outputSize = 600;
					} else {
						outputSize = 400;
					}
					loadScaledFile(getCameraPath());
				}
			} else {
				Toast.makeText(activity, "未找到存储卡，无法存储照片！",
						Toast.LENGTH_LONG).show();
			}
			break;
		case requestCrop:
			if (data != null) {
				handleCroppedData(data);
			}
			break;
		default:
			break;
		}
	}

	public void show2(Activity activity, String title) {
		this.activity = activity;
		dialog = new Dialog(this.activity, R.style.ShowPicDialog);
		dialog.setContentView(R.layout.set_pic_dialog);
		TextView textView_title = (TextView) dialog
				.findViewById(R.id.textView_title);
		TextView textView_pic = (TextView) dialog
				.findViewById(R.id.textView_pic);
		TextView textView_pz = (TextView) dialog.findViewById(R.id.textView_pz);
		TextView textView_cancel = (TextView) dialog
				.findViewById(R.id.textView_cancel);

		textView_title.setText(title);
		// 监听事件
		textView_pic.setOnClickListener(this);
		textView_pz.setOnClickListener(this);
		textView_cancel.setOnClickListener(this);
		dialog.show();
	}

	public void handleCroppedData(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			// get the cropped bitmap
			bitmap = extras.getParcelable("data");
			compressAndEncode(bitmap);
		}
	}

	/**
	 * Each loop pass compresses at the current quality and then lowers it by 10, so qualities run
	 * 80, 80, 70 … 10. After the pass at 10 the loop stops even if the output is still over the
	 * limit.
	 */
	public void compressAndEncode(Bitmap bitmap) {

		if (bitmap != null) {
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				int options = 80;
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				// Integer division by 1024 means anything under 154,624 bytes (151 KB) passes.
				while (baos.toByteArray().length / 1024 > 150) {
					baos.reset();
					bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
					options -= 10;
					if (options <= 0) {
						break;
					}
				}
				// DEFAULT flags break the text into lines and end it with a newline.
				encodedImage = Base64.encodeToString(baos.toByteArray(),
						Base64.DEFAULT);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (baos != null) {
					try {
						baos.flush();
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Uri getCameraUri() {
		return Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
				fileName));
	}

	public String getCameraPath() {
		return Environment.getExternalStorageDirectory() + "/" + fileName;
	}

	/**
	 * Frees the pixel memory; getBitmap returns null afterwards.
	 */
	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.textView_pic) {
			// 从相册里面取
			Intent picIntent = new Intent(Intent.ACTION_PICK, null);
			picIntent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(picIntent, requestGallery);
			dialog.dismiss();
		} else if (v.getId() == R.id.textView_pz) {
			// 拍一张照
			if (isSdCardMounted()) {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraUri());
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
				activity.startActivityForResult(intent, requestCamera);
			} else {
				Toast.makeText(activity, "请插入sd卡", Toast.LENGTH_LONG).show();
			}
			dialog.dismiss();
		} else if (v.getId() == R.id.textView_cancel) {
			// 取消
			dialog.dismiss();
		}
	}
}

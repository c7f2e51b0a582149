package com.telsazo.beautifulfan.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.shiting.R;

/**
 * 大图预览: shows the picture at "url" full screen; a tap closes it. The extras locationX,
 * locationY, width and height tell where the small picture sat.
 */
public class CommonImageView extends Activity implements View.OnClickListener {

	ImageView imageView;
	int locationX, locationY, width, height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_image_view);
		locationX = getIntent().getIntExtra("locationX", 0);
		locationY = getIntent().getIntExtra("locationY", 0);
		width = getIntent().getIntExtra("width", 0);
		height = getIntent().getIntExtra("height", 0);
		imageView = (ImageView) findViewById(R.id.common_image_iv);
		showImage();
		imageView.setOnClickListener(this);
		findViewById(R.id.common_image_layout).setOnClickListener(this);
	}

	void showImage() {
		ImageUtil.displayImage(imageView, getIntent().getStringExtra("url"), R.drawable.white_draw, null);
	}

	@Override
	public void onClick(View v) {
		finish();
		overridePendingTransition(0, 0);
	}
}

/*
 * FrameLayout that draws a scrolling wave bitmap inside a circle over its children to show a fill
 * level. setPercent switches the state to RUNNING and sets the level; while RUNNING, each
 * dispatchDraw draws the wave tiles at a height set by percent, shifts them by step pixels and
 * schedules another draw 20 ms later, so the animation keeps going until the state changes.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.shiting.R;

/**
 * 水位线
 */
public class MySinkingView extends FrameLayout {

	private Bitmap sourceBitmap;
	private Bitmap waveBitmap;
	private Paint paint = new Paint();
	/**
	 * Pixel shift of the tiles, advanced by step per frame and reset to 0 once it reaches one
	 * bitmap width.
	 */
	private float offset;
	/**
	 * Fraction of fill: 0 puts the wave top at the view's bottom, 1 at its top, since tiles are
	 * drawn at (1 - percent) * height.
	 */
	private float percent;
	private int step = 15;

	private Context context;

	public MySinkingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Tiles drawn per frame, computed once when the bitmap is built.
	 */
	private int repeatCount = 0;

	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		int mWidth = getWidth();
		int mHeight = getHeight();
		Path path = new Path();
		canvas.save();

		path.reset();
		// Radius is half the width minus dp2px(3); only the wave drawn after clipPath is clipped,
		// since super.dispatchDraw has already drawn the children.
		path.addCircle(mWidth / 2, mHeight / 2, (mWidth / 2)
				- DisplayUtils.dp2px(3, context), Path.Direction.CCW);

		canvas.clipPath(path);

		if (status == RunState.RUNNING) {
			// Built once and scaled to the current height. A later size change keeps the old
			// height. The source is recycled once scaled, unless it is the scaled result.
			if (waveBitmap == null) {
				sourceBitmap = BitmapFactory.decodeResource(getContext()
						.getResources(), R.drawable.wave2);
				waveBitmap = Bitmap.createScaledBitmap(sourceBitmap,
						sourceBitmap.getWidth(), getHeight(), false);
				if (waveBitmap != sourceBitmap)
					sourceBitmap.recycle();
				sourceBitmap = null;
				// View 300px and bitmap 120px: 300/120 = 2, plus 0.5 is 2.5, ceil 3, plus 1 gives
				// 4 tiles.
				repeatCount = (int) Math.ceil(getWidth() / waveBitmap.getWidth()
						+ 0.5) + 1;
			}
			for (int i = 0; i < repeatCount; i++) {
				// Tiles start one width left of offset (i - 1), so with offset in [0, width) the
				// left edge stays covered as the row slides.
				canvas.drawBitmap(waveBitmap, offset + (i - 1)
						* waveBitmap.getWidth(), (1 - percent) * getHeight(),
						null);
			}
			offset += step;
			if (offset >= waveBitmap.getWidth())
				offset = 0;

			postInvalidateDelayed(20);
		}
		canvas.restore();

	}

	/**
	 * 外部调用设置水位
	 */
	public void setPercent(float percent) {
		this.status = RunState.RUNNING;
		this.percent = percent;
		this.postInvalidate();
	}

	private RunState status = RunState.NONE;

	/**
	 * Does not invalidate; a non-RUNNING state stops the loop on the next frame because
	 * dispatchDraw then skips the wave and does not reschedule.
	 */
	public void setStatus(RunState status) {
		this.status = status;
	}

	/**
	 * 设置字体颜色
	 */
	private int textColor = Color.WHITE;

	public void setTextColor(int color) {
		this.textColor = color;
	}

	/**
	 * 设置字体大小
	 */
	private int textSize = 250;

	public void setTextSize(int size) {
		textSize = size;
	}
}

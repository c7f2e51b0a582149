package join.join.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.lorrenia.android.Styleables;

/**
 * Ring progress for the skin test: a full ring in roundColor, an arc of progress/max in
 * roundProgressColor and the progress as a percentage in the middle. setMaxProgress sets the
 * target value and arms the callback; the first setProgress that reaches a target above 0 calls
 * it once. setProgress may be called from a worker thread.
 */
public class RoundProgressBar2 extends View {
	public static final int STROKE = 0;
	public static final int FILL = 1;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	private int roundColor;
	private int roundProgressColor;
	private float roundWidth;
	private int textColor;
	private float textSize;
	private float max;
	private boolean textIsDisplayable;
	private int style;

	private volatile float progress;
	private volatile float maxProgress;
	private volatile boolean ifCallBack;
	private CompleteCallback completeCallback;

	public RoundProgressBar2(Context context) {
		this(context, null);
	}

	public RoundProgressBar2(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, Styleables.RoundProgressBar);
		roundColor = a.getColor(Styleables.RoundProgressBar_roundColor, Color.parseColor("#E3E3E3"));
		roundProgressColor = a.getColor(Styleables.RoundProgressBar_roundProgressColor, Color.parseColor("#3DA9E0"));
		roundWidth = a.getDimension(Styleables.RoundProgressBar_roundWidth, 8 * density);
		textColor = a.getColor(Styleables.RoundProgressBar_textColor, Color.parseColor("#333333"));
		textSize = a.getDimension(Styleables.RoundProgressBar_textSize, 20 * density);
		max = a.getInteger(Styleables.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(Styleables.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(Styleables.RoundProgressBar_circle_style, STROKE);
		a.recycle();
		if (max <= 0) {
			max = 100;
		}
	}

	public void setCompleteCallback(CompleteCallback callback) {
		this.completeCallback = callback;
	}

	/** The value at which the callback fires; setting it arms the callback again. */
	public void setMaxProgress(float maxProgress) {
		this.maxProgress = maxProgress;
		this.ifCallBack = true;
	}

	public void setIfCallBack(boolean ifCallBack) {
		this.ifCallBack = ifCallBack;
	}

	public void setProgress(float progress) {
		if (progress < 0) {
			progress = 0;
		}
		if (progress > max) {
			progress = max;
		}
		this.progress = progress;
		postInvalidate();
		// No target yet (0, before the first reading) calls nothing back.
		if (ifCallBack && maxProgress > 0 && progress >= maxProgress) {
			ifCallBack = false;
			if (completeCallback != null) {
				completeCallback.onComplete();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy) - roundWidth / 2;
		if (radius <= 0) {
			return;
		}

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(cx, cy, radius, paint);

		paint.setColor(roundProgressColor);
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		float sweep = 360 * progress / max;
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL);
			canvas.drawArc(oval, -90, sweep, true, paint);
		} else {
			canvas.drawArc(oval, -90, sweep, false, paint);
		}

		if (textIsDisplayable && style == STROKE) {
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);
			String text = (int) (progress * 100 / max) + "%";
			canvas.drawText(text, cx, cy + textSize / 3, paint);
		}
	}
}

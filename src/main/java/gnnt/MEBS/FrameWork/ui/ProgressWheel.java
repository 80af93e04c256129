/*
 * Custom view drawn in onDraw as an optional filled circle, a full rim ring and a progress arc of
 * progress degrees, with the text centered on top. Attributes from the ProgressWheel styleable set
 * the widths, radius, colors and text size, with 4dp strokes as defaults. setProgress clamps the
 * angle, rewrites the text as a percentage and redraws.
 */
package gnnt.MEBS.FrameWork.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import gnnt.MEBS.FrameWork62.R;

/**
 * 下载进度轮：外圈底色上画一段弧表示进度，中间显示百分比。
 * 进度以角度计，0 到 360（360 为完成），调用方按 百分比/100*360 换算后传入。
 */
public class ProgressWheel extends View {

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	private int barWidth;
	private int rimWidth;
	private int radius;
	private String text;
	private int progress = 0;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		barWidth = a.getDimensionPixelSize(R.styleable.ProgressWheel_barWidth, (int) (4 * density));
		rimWidth = a.getDimensionPixelSize(R.styleable.ProgressWheel_rimWidth, (int) (4 * density));
		radius = a.getDimensionPixelSize(R.styleable.ProgressWheel_radius, 0);
		text = a.getString(R.styleable.ProgressWheel_text);
		barPaint.setColor(a.getColor(R.styleable.ProgressWheel_barColor, 0xFF2E9E44));
		rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_rimColor, 0x55FFFFFF));
		circlePaint.setColor(a.getColor(R.styleable.ProgressWheel_circleColor, 0x00000000));
		textPaint.setColor(a.getColor(R.styleable.ProgressWheel_textColor, 0xFFFFFFFF));
		textPaint.setTextSize(a.getDimension(R.styleable.ProgressWheel_textSize, 12 * density));
		a.recycle();

		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * @param progress 已完成的角度，0-360
	 */
	public void setProgress(int progress) {
		// For example, 180 stays 180 and shows 50%, 400 becomes 360 and shows 100%, and -5 becomes
		// 0.
		this.progress = Math.max(0, Math.min(360, progress));
		text = Math.round(this.progress * 100 / 360f) + "%";
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, radius 40, bar 4 and rim 6 give 86 pixels square, which leaves room for
		// half the stroke on each side; radius 0 falls back to the suggested minimum width.
		int size = radius > 0 ? 2 * radius + Math.max(barWidth, rimWidth) : getSuggestedMinimumWidth();
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = Math.max(barWidth, rimWidth);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// With no radius set, the ring fits the smaller side: a 100 by 80 view with a 4 pixel
		// stroke gives r = 40 - 2 = 38.
		float r = radius > 0 ? radius : Math.min(cx, cy) - stroke / 2;
		// Nothing is drawn when the view is too small to fit the stroke.
		if (r <= 0) {
			return;
		}
		bounds.set(cx - r, cy - r, cx + r, cy + r);
		// The fill stops half a stroke inside the ring.
		canvas.drawCircle(cx, cy, r - stroke / 2, circlePaint);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		// 从正上方顺时针画进度弧
		canvas.drawArc(bounds, -90, progress, false, barPaint);
		if (text != null) {
			// ascent is negative, so subtracting half of descent plus ascent moves the baseline
			// down far enough to center the text vertically.
			canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
	}
}

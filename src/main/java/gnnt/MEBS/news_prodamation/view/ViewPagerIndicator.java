/*
 * Draws one dot per page in a row, with the dot at currentIndex in a different colour. Radius and
 * gap are fixed in dp and converted with the screen density once, at construction. setCount
 * changes the measured size, so it asks for a new layout; setCurrentIndex only redraws.
 */
package gnnt.MEBS.news_prodamation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 页码指示器：每页一个圆点，当前页的圆点换一种颜色。
 */
public class ViewPagerIndicator extends View {

	private static final int COLOR_NORMAL = 0x88FFFFFF;
	private static final int COLOR_CURRENT = 0xFFE53935;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float dotRadius;
	private final float dotGap;
	private int count = 0;
	private int currentIndex = 0;

	public ViewPagerIndicator(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		dotRadius = 3 * density;
		dotGap = 6 * density;
	}

	public void setCount(int count) {
		this.count = count;
		requestLayout();
		invalidate();
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is count diameters plus count-1 gaps. At density 2 the radius is 6 and the gap 12,
		// so 3 dots need 3*12 + 2*12 = 60 px before padding. A count of zero or less measures as
		// zero.
		int width = count <= 0 ? 0 : (int) Math.ceil(count * 2 * dotRadius + (count - 1) * dotGap);
		int height = count <= 0 ? 0 : (int) Math.ceil(2 * dotRadius);
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Dots are centred vertically and laid out from the left padding, each step one diameter
		// plus one gap. An index outside 0..count-1 leaves every dot in the normal colour.
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			float cx = getPaddingLeft() + dotRadius + i * (2 * dotRadius + dotGap);
			paint.setColor(i == currentIndex ? COLOR_CURRENT : COLOR_NORMAL);
			canvas.drawCircle(cx, cy, dotRadius, paint);
		}
	}
}

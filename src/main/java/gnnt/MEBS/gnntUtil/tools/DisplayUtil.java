/*
 * Converts dip values to pixels using the screen density.
 */
package gnnt.MEBS.gnntUtil.tools;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class DisplayUtil {
	/**
	 * dip转为像素，四舍五入
	 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values, so 3 dip at density 1.5 gives 4.5 +
		// 0.5, which becomes 5.
		return (int) (dipValue * scale + 0.5f);
	}
}

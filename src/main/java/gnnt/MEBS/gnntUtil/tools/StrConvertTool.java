/*
 * Lenient parsing that turns bad input into 0, tidying of paths sent by the server, and fixed
 * two-decimal formatting; formatBigNumber scales by 万 or 亿 and then reuses the formatter without
 * separators.
 */
package gnnt.MEBS.gnntUtil.tools;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 字符串与数值的转换、数值格式化
 */
public class StrConvertTool {
	private static final double WAN = 10000d;
	private static final double YI = 100000000d;

	/**
	 * @return 整数；null、空白或非数字时为0
	 */
	public static int strToInt(String str) {
		try {
			// The catch also covers null, because trim on null throws; out-of-range numbers such
			// as 99999999999 also give 0.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * @return 长整数；null、空白或非数字时为0
	 */
	public static long strToLong(String str) {
		try {
			return Long.parseLong(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * @return 小数；null、空白或非数字时为0
	 */
	public static double strToDouble(String str) {
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 把服务器给的相对路径整理成可接在文件服务器地址（以"/"结尾）后面的形式：
	 * 反斜杠换成"/"，去掉开头的"/"，如 "\apk\a.apk" -> "apk/a.apk"；null为""
	 */
	public static String strToPath(String path) {
		if (path == null) {
			return "";
		}
		String result = path.trim().replace('\\', '/');
		// Every leading slash is removed, so "//a/b" gives "a/b"; slashes inside the path are
		// kept.
		while (result.startsWith("/")) {
			result = result.substring(1);
		}
		return result;
	}

	/**
	 * 大数加单位：1亿及以上以"亿"为单位，1万及以上以"万"为单位，保留两位小数，如 123456 -> "12.35万"
	 */
	public static String formatBigNumber(double number) {
		double abs = Math.abs(number);
		// The absolute value is compared so that negatives also get units; -250000000 becomes -2.5
		// and then "-2.50亿".
		if (abs >= YI) {
			return fmtDouble2WithoutSparator(number / YI) + "亿";
		} else if (abs >= WAN) {
			return fmtDouble2WithoutSparator(number / WAN) + "万";
		}
		return fmtDouble2WithoutSparator(number);
	}

	/**
	 * @return 两位小数，带千分位，如 1234.5 -> "1,234.50"
	 */
	public static String fmtDouble2(double number) {
		return format("#,##0.00", number);
	}

	/**
	 * @return 两位小数，不带千分位，如 1234.5 -> "1234.50"
	 */
	public static String fmtDouble2WithoutSparator(double number) {
		return format("0.00", number);
	}

	private static String format(String pattern, double number) {
		// Locale.US symbols fix the decimal point as '.' and the grouping mark as ',' whatever the
		// device locale.
		DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
		// HALF_UP replaces DecimalFormat's default HALF_EVEN, so 0.125 gives "0.13" rather than
		// "0.12".
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(number);
	}
}

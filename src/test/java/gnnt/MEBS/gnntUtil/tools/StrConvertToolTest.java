/*
 * Pins the formatting and parsing in StrConvertTool. Numbers of 10000 and above move to 万 or 亿
 * units with two decimals. Two-decimal output rounds 0.125 up to 0.13, with or without thousands
 * separators. Unreadable or blank numbers read as 0. Paths are trimmed, their backslashes become
 * slashes and the leading separator is dropped.
 */
package gnnt.MEBS.gnntUtil.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StrConvertToolTest {
	@Test
	public void bigNumbersTakeWanOrYiUnits() {
		assertEquals("9999.00", StrConvertTool.formatBigNumber(9999));
		// 123456 / 10000 = 12.3456, which rounds to 12.35 with the 万 unit; 9999 above gets no
		// unit, and -150000000 / 100000000 keeps its sign as -1.50亿.
		assertEquals("12.35万", StrConvertTool.formatBigNumber(123456));
		assertEquals("-1.50亿", StrConvertTool.formatBigNumber(-150000000));
	}

	@Test
	public void twoDecimalsWithAndWithoutSeparators() {
		assertEquals("1,234,567.13", StrConvertTool.fmtDouble2(1234567.125));
		assertEquals("1234567.13", StrConvertTool.fmtDouble2WithoutSparator(1234567.125));
	}

	@Test
	public void unreadableNumbersAreZero() {
		assertEquals(0, StrConvertTool.strToInt(null));
		assertEquals(0, StrConvertTool.strToLong(" "));
		assertEquals(0, StrConvertTool.strToDouble("x"), 0);
		assertEquals(-2, StrConvertTool.strToLong(" -2 "));
	}

	@Test
	public void pathsJoinAFileServerAddressEndingInSlash() {
		// The leading space is trimmed, each backslash becomes a slash and the leading slash is
		// dropped, so the path can follow an address that already ends in a slash; null gives an
		// empty string.
		assertEquals("apk/frame/a.apk", StrConvertTool.strToPath(" \\apk\\frame/a.apk"));
		assertEquals("", StrConvertTool.strToPath(null));
	}
}

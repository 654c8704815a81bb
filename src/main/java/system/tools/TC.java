package system.tools;

import Tools.TC.TCC;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Conversions. toInt(String), toStringFileSize and bigDecimalToString are in Tools.TC.TCC.
 */
public final class TC {

	public static int toInt(boolean b) {
		return b ? 1 : 0;
	}

	/**
	 * German number text: "12,5", "1.234,50"; without a comma the point is the decimal point
	 * ("12.5"). null, "" or invalid text give 0.
	 */
	public static double toDouble(String s) {
		if (s == null)
			return 0;
		s = s.trim();
		if (s.contains(","))
			s = s.replace(".", "").replace(',', '.');
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Same as toDouble(String). Every caller passes false (no message); the flag shows nothing.
	 */
	public static double toDouble(String s, boolean meldung) {
		return toDouble(s);
	}

	/**
	 * German decimal comma, no thousands separator: (12.5, 2) gives "12,50", (2.6, 0) gives "3";
	 * stellen -1 gives "4" for whole values and "7,5" otherwise.
	 */
	public static String toString(double d, int stellen) {
		if (Double.isNaN(d) || Double.isInfinite(d))
			return String.valueOf(d);
		BigDecimal bd = BigDecimal.valueOf(d);
		if (stellen < 0)
			bd = bd.stripTrailingZeros();
		else
			bd = bd.setScale(stellen, RoundingMode.HALF_UP);
		if (bd.scale() < 0)
			bd = bd.setScale(0);
		return bd.toPlainString().replace('.', ',');
	}

	public static String toString(boolean b, String ifTrue, String ifFalse) {
		return b ? ifTrue : ifFalse;
	}

	/**
	 * "1.234,50 Euro"; null gives "".
	 */
	public static String toStringCurrency(BigDecimal v, String waehrung) {
		if (v == null)
			return "";
		return TCC.bigDecimalToString(v, 2) + " " + waehrung;
	}

	public static String toStringCurrency(double v, String waehrung) {
		return toStringCurrency(BigDecimal.valueOf(v), waehrung);
	}
}

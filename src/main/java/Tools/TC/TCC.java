/*
 * Number helpers: toInt turns any text that Integer.parseInt rejects, null included, into 0, and
 * decimals are formatted in German style.
 */
package Tools.TC;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class TCC {
	public static int toInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static final DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.GERMANY);

	public static String bigDecimalToString(BigDecimal bd, int stellen) {
		if (bd == null)
			return "";

		decimalFormat.setMinimumFractionDigits(stellen);
		decimalFormat.setMaximumFractionDigits(stellen);
		return decimalFormat.format(bd);
	}

	/**
	 * Divides by 1024 twice and keeps one German decimal, so 1572864 bytes gives 1,5 MB; the
	 * shared DecimalFormat gets its fraction digits reset on every call.
	 */
	public static String toStringFileSize(long bytes) {
		double mb = ((double) bytes) / 1024 / 1024;
		return TCC.bigDecimalToString(new BigDecimal(mb), 1) + " MB";
	}
}

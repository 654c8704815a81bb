package Tools.TC;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Calendar helpers. A java.sql.Date as text "dd.MM.yyyy": gt.sqldateToString.
 */
public class TCCal {

	/**
	 * "dd.MM.yyyy"; null gives "".
	 */
	public static String toStringDatum(Calendar c) {
		if (c == null)
			return "";
		return new SimpleDateFormat("dd.MM.yyyy").format(c.getTime());
	}

	/**
	 * "yyyy-MM-dd" to a Calendar at midnight; null, invalid text and 0000-00-00 give null.
	 */
	public static Calendar toCalFromSQLDate(String s) {
		if (s == null)
			return null;
		try {
			LocalDate d = LocalDate.parse(s.trim());
			return initCalendar(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/**
	 * "yyyy-MM-dd"; null gives null.
	 */
	public static String toStringSQLDate(Calendar c) {
		if (c == null)
			return null;
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/**
	 * monat counts from 1 (January).
	 */
	public static Calendar initCalendar(int jahr, int monat, int tag) {
		return new GregorianCalendar(jahr, monat - 1, tag);
	}
}

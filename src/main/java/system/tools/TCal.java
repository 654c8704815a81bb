package system.tools;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;

/**
 * Bridge to java.time. Must not call gt or tools: gt.sqldateToString uses it.
 */
public final class TCal {
	private static final DateTimeFormatter DATUM = DateTimeFormatter.ofPattern("dd.MM.yyyy");

	/**
	 * null gives null; java.sql.Date has no time part and cannot give an Instant.
	 */
	public static LocalDate toLocalDate(Date d) {
		if (d == null)
			return null;
		if (d instanceof java.sql.Date)
			return ((java.sql.Date) d).toLocalDate();
		return d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	public static LocalDate toLocalDate(Calendar c) {
		if (c == null)
			return null;
		return LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * "dd.MM.yyyy"; null gives "".
	 */
	public static String toString(LocalDate d) {
		if (d == null)
			return "";
		return d.format(DATUM);
	}
}

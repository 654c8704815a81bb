/*
 * Pins gt's conversions between numbers, dates and German text, and its contact-number and
 * sort-key helpers. The forms depend on these to read back what they wrote.
 */
package Kita.Kitadb.global;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Date;

import org.junit.jupiter.api.Test;

/** Number and date texts that every form writes and reads again. */
class gtTest {

	@Test
	void zahlenImDeutschenFormat() {
		// 3.456 rounds to "3,46" and 12.5 with 0 digits to "13"; -1 keeps the digits needed, while
		// 3 digits give an empty string.
		assertEquals("2,50", gt.doubleToString(2.5, 2));
		assertEquals("3,46", gt.doubleToString(3.456, 2));
		assertEquals("13", gt.doubleToString(12.5, 0));
		assertEquals("7,5", gt.doubleToString(7.5, -1));
		assertEquals("", gt.doubleToString(7.5, 3));
		assertEquals(1.5f, gt.parseFloat("1,5"));
		assertEquals(0f, gt.parseFloat("abc"));
	}

	@Test
	void datumLesenUndSchreiben() {
		assertEquals(Date.valueOf("2024-03-05"), gt.parseDate("5.3.24"));
		// Parsing is lenient: 31 February 2023 rolls over to 3 March, and a two-digit year such as
		// 24 becomes 2024.
		assertEquals(Date.valueOf("2023-03-03"), gt.parseDate("31.2.2023"));
		assertNull(gt.parseDate("5-3-24"));
		assertNull(gt.parseDate("a.b.c"));
		assertEquals("05.03.2024", gt.sqldateToString(Date.valueOf("2024-03-05")));
		// the zero date of the database counts as no date
		assertEquals("", gt.sqldateToString(gt.getDate("0000-00-00")));
	}

	@Test
	void kontaktnummerUndSortierschluessel() {
		// A numeric number is increased by one, and a non-numeric one gives an empty string.
		// getOrderNr pads to 20 characters so that "9" sorts before "10" as text.
		assertEquals("42", gt.getNextAutonumNr("41"));
		assertEquals("", gt.getNextAutonumNr("A7"));
		assertEquals(20, gt.getOrderNr("123").length());
		assertEquals(true, gt.getOrderNr("9").compareTo(gt.getOrderNr("10")) < 0);
	}
}

package system.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Buchungen read amounts from text fields and write them back (konten). */
class TCTest {

	@Test
	void toDoubleReadsGermanNumbers() {
		assertEquals(12.5, TC.toDouble("12,5"));
		assertEquals(1234.5, TC.toDouble("1.234,50"));
		assertEquals(12.5, TC.toDouble("12.5"));
		assertEquals(0, TC.toDouble("abc"));
		assertEquals(0, TC.toDouble(null));
	}

	@Test
	void toStringWritesGermanNumbersWithoutGrouping() {
		assertEquals("1234,50", TC.toString(1234.5, 2));
		assertEquals("2,68", TC.toString(2.675, 2));
		assertEquals("10000000,00", TC.toString(1e7, 2));
		assertEquals("13", TC.toString(12.5, 0));
		assertEquals("4", TC.toString(4.0, -1));
		assertEquals("7,5", TC.toString(7.5, -1));
		// the text is read again by the same fields
		assertEquals(1234.5, TC.toDouble(TC.toString(1234.5, 2)));
	}
}

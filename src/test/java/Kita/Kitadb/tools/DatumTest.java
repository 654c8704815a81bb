package Kita.Kitadb.tools;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DatumTest {

	@Test
	void parstRechnetUndFormatiert() {
		Datum d = new Datum().parse("28.2.2024", Datum.Normal);
		assertEquals("2024-2-28", d.toString(Datum.Mysql));
		// Schaltjahr: über den 29. in den März
		d.addDaytoDatum(2);
		assertEquals("1.3.2024", d.toString(Datum.Normal));
		d.decDatum();
		assertEquals("29.2.2024", d.toString(Datum.Normal));
		// Jahreswechsel
		Datum s = new Datum().parse("2023-12-31", Datum.Mysql).incDatum();
		assertEquals("1.1.2024", s.toString(Datum.Normal));
		// Teile über der Grenze und ein Datum ohne Trenner
		assertEquals("1.1.2020", new Datum().parse("32.13.2020", Datum.Normal).toString(Datum.Normal));
		assertEquals("1.1.0", new Datum().parse("2020", Datum.Normal).toString(Datum.Normal));
	}

	@Test
	void vergleichtUndZaehlt() {
		Datum geb = new Datum().parse("15.6.2000", Datum.Normal);
		assertEquals(19, geb.diffJahrTo(new Datum().parse("14.6.2020", Datum.Normal)));
		assertEquals(20, geb.diffJahrTo(new Datum().parse("15.6.2020", Datum.Normal)));
		Datum spaeter = new Datum().parse("1.7.2000", Datum.Normal);
		assertEquals(Datum.LESS, spaeter.compareto(geb));
		assertTrue(geb.isbefore(spaeter));
		assertTrue(spaeter.isAfter(geb));
		assertTrue(geb.isEqualto(new Datum(geb)));
		// über die Umstellung auf Sommerzeit, in beide Richtungen
		Datum m = new Datum().parse("20.3.2024", Datum.Normal);
		assertEquals(16, m.getdayDiff(new Datum().parse("5.4.2024", Datum.Normal)));
		assertEquals(16, new Datum().parse("5.4.2024", Datum.Normal).getdayDiff(m));
	}

	@Test
	void zeitParsenUndAusgeben() {
		time t = new time();
		t.parsTime("12:05:30");
		assertEquals(12, t.getStdunden());
		assertEquals(5, t.getMinuten());
		assertEquals(30, t.getSecunden());
		assertEquals("12:5:30", t.getTime());
		assertThrows(StringIndexOutOfBoundsException.class, () -> t.parsTime("12:05"));
	}
}

/*
 * Drives the konten dialog through its private fields, read by name via reflection. set fills a
 * text field and fires keyReleased so the dialog's key listeners react, klick presses a button,
 * and waehle selects the first row whose cell holds a text. Results are checked by SQL on the
 * shared test database. One dialog and one Antworten serve the whole class, so each test uses its
 * own account numbers and names to avoid clashes.
 */
package Kita.Kitadb.konten.dialoge;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.TestDb;
import Kita.Kitadb.DTAUS.DtausTest;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.tools.PrintNeu;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.konten.klassen.verbindlKl;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.tools;
import Kita.Kitadb.workSpaceControler;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.sql.Date;

import javax.swing.*;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Buchungen über den Code von konten; Daten im März 2025, Konten mit eigenen Nummern. */
class KontenTest {

	/**
	 * Shared by all tests; bookings and accounts made by one test remain visible to the others.
	 */
	static sqlControl db;
	static konten k;
	/** Texte aller Meldungen, die der Dialog zeigte; jede wird mit Ja/OK beantwortet. */
	static DtausTest.Antworten antworten;

	@BeforeAll
	static void start() {
		db = TestDb.get();
		// Created before the dialog so that messages shown during setup are also answered; stopped
		// in ende.
		antworten = new DtausTest.Antworten(null);
		k = new konten();
		k.setManager(new workSpaceControler(new JDesktopPane()));
		k.setDBConnection(db);
	}

	@AfterAll
	static void ende() {
		antworten.stop();
	}

	@SuppressWarnings("unchecked")
	static <T> T f(String name) throws Exception {
		// getDeclaredField finds only fields declared in konten itself.
		java.lang.reflect.Field fd = konten.class.getDeclaredField(name);
		fd.setAccessible(true);
		return (T) fd.get(k);
	}

	static void set(String feld, String text) throws Exception {
		JTextField t = f(feld);
		t.setText(text);
		// setText does not fire key events, so a synthetic KEY_RELEASED is passed to every key
		// listener of the field.
		for (KeyListener l : t.getKeyListeners()) l.keyReleased(new KeyEvent(t, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
	}

	static String txt(String feld) throws Exception {
		return ((JTextField) f(feld)).getText();
	}

	/** Betrag eines Feldes wie "1.234,50". */
	static double zahl(String feld) throws Exception {
		// Removes thousands dots and turns the comma into a dot: "1.234,50" becomes 1234.5.
		return Double.parseDouble(txt(feld).replace(".", "").replace(',', '.'));
	}

	static void klick(String knopf) throws Exception {
		((AbstractButton) f(knopf)).doClick();
	}

	/** Wählt die Zeile, in der eine Zelle den Text hat; -1 wenn keine. */
	static int waehle(String tabelle, String wert) throws Exception {
		JTable t = f(tabelle);
		for (int i = 0; i < t.getRowCount(); i++)
			for (int c = 0; c < t.getColumnCount(); c++)
				if (wert.equals(String.valueOf(t.getValueAt(i, c)))) {
					// Selecting the row fires the table's selection listeners, which load the
					// record into the form, as the checks after selecting a liability show.
					t.setRowSelectionInterval(i, i);
					return i;
				}
		return -1;
	}

	static String wert(String sql) {
		db.setQuery(sql);
		db.execSQL();
		return db.cursorNext() ? db.getResult(1) : null;
	}

	static int id(String tabelle, String bezeichnung) {
		// Takes the first id with that name; if none exists, parseInt receives null and throws
		// NumberFormatException.
		return Integer.parseInt(wert("SELECT id FROM " + tabelle + " WHERE bezeichnung='" + bezeichnung + "'"));
	}

	static void buchungskonto(String nr, String name) throws Exception {
		klick("B_neubuchungskonto");
		set("e_kontonr", nr);
		set("e_bezeichnung", name);
		klick("B_speichernbuchungskonto");
	}

	static void bestandskonto(String nr, String name, String start) throws Exception {
		klick("B_neubestandskonto");
		set("e_kontonrBestand", nr);
		set("e_bezeichnungBestand", name);
		set("e_startstandBestand", start);
		klick("B_speichernbestandskonto");
	}

	/**
	 * Both accounts are picked by their visible name in the two selection tables; the recipient is
	 * always "Test".
	 */
	static void buche(String datum, String text, String brutto, String mwst, String bukonto, String bekonto) throws Exception {
		klick("b_neuBuchung");
		set("e_datum", datum);
		set("e_text", text);
		set("e_an", "Test");
		set("e_brutto", brutto);
		set("e_mwstprozent", mwst);
		waehle("TB_buchungskonten2", bukonto);
		waehle("TB_bestandskonten2", bekonto);
		klick("b_speichernBuchung");
	}

	@Test
	void kontenAnlegenAendernLoeschen() throws Exception {
		buchungskonto("8101", "Kto Anlegen");
		assertTrue(waehle("TB_buchungskonten", "Kto Anlegen") >= 0);
		set("e_bezeichnung", "Kto Geaendert");
		// Saving again changes the same row: after a single delete no row with 8101 is left.
		klick("B_speichernbuchungskonto");
		assertEquals("8101", wert("SELECT kontonr FROM k_buchungskonten WHERE bezeichnung='Kto Geaendert'"));
		waehle("TB_buchungskonten", "Kto Geaendert");
		klick("B_löschenbuchungskonto");
		assertNull(wert("SELECT id FROM k_buchungskonten WHERE kontonr=8101"));

		bestandskonto("9101", "Kasse Anlegen", "12,50");
		// "12,50" from the form is stored as 12.50.
		assertEquals("12.50", wert("SELECT startstand FROM k_bestandskonten WHERE kontonr=9101"));
		waehle("TB_bestandskonten", "Kasse Anlegen");
		klick("B_löschenbestandskonto");
		assertNull(wert("SELECT id FROM k_bestandskonten WHERE kontonr=9101"));
	}

	@Test
	void buchenSuchenSortierenLoeschen() throws Exception {
		buchungskonto("8201", "Spenden B");
		bestandskonto("9201", "Bank B", "0");
		buche("03.03.2025", "Rechnung Papier", "119", "19", "Spenden B", "Bank B");
		// With 19 percent, 119 gross gives 100 net and 19 tax.
		assertEquals("119.00/100.00/19.00/19.00", wert("SELECT CONCAT(brutto,'/',netto,'/',mwst,'/',mwstprozent) FROM k_buchungen WHERE text='Rechnung Papier'"));
		// A negative amount with no tax keeps net equal to gross.
		buche("04.03.2025", "Toner", "-50", "0", "Spenden B", "Bank B");
		assertEquals("-50.00/-50.00/0.00", wert("SELECT CONCAT(brutto,'/',netto,'/',mwst) FROM k_buchungen WHERE text='Toner'"));

		// Clears the collected texts so only this booking's message is checked. A year 1999 date
		// is refused, and no row is written.
		antworten.texte.setLength(0);
		buche("04.03.1999", "Zu alt", "10", "0", "Spenden B", "Bank B");
		assertTrue(antworten.texte.toString().contains("ungültige Jahreszahl (1999)"), antworten.texte.toString());
		assertNull(wert("SELECT id FROM k_buchungen WHERE text='Zu alt'"));

		((JCheckBox) f("ch_buch_text")).setSelected(true);
		set("e_buch_suche", "papier");
		JTable t = f("TB_buchung");
		assertEquals(1, t.getRowCount());
		assertEquals("Rechnung Papier", t.getValueAt(0, 2));

		set("e_buch_suche", "");
		set("e_buchung_von", "03.03.2025");
		set("e_buchung_bis", "04.03.2025");
		// Sorting by date, then descending, puts the 04.03 booking first; ascending puts the 03.03
		// booking first.
		klick("datum");
		klick("ab");
		assertEquals("Toner", t.getValueAt(0, 2));
		klick("auf");
		assertEquals("Rechnung Papier", t.getValueAt(0, 2));

		waehle("TB_buchung", "Toner");
		klick("bLoeschenBuchung");
		assertNull(wert("SELECT id FROM k_buchungen WHERE text='Toner'"));
	}

	@Test
	void verbindlichkeitErfassenBezahlenStornieren() throws Exception {
		// Other tests may leave open liabilities, so the totals are measured against this starting
		// value: two times 119 adds 238.
		float offen = verbindlKl.getGesamtbetragOffen(db);
		for (String name : new String[] { "Druckerei V", "Saalmiete V" }) {
			klick("b_neuVerbindlichkeit");
			set("e_verb_name", name);
			set("e_verb_beschreibung", "Rechnung " + name);
			set("e_verb_mwstprozent", "19");
			set("e_verb_betrag", "119");
			klick("b_speichernVerbind");
		}
		assertEquals(offen + 238, zahl("e_verb_offen"), 0.001);
		assertEquals("19.00", wert("SELECT mwst FROM k_verbindlichkeiten WHERE name='Druckerei V'"));

		// Auswahl lädt die Verbindlichkeit ins Formular; Speichern ändert nur sie
		waehle("TB_verbindlichkeiten", "Druckerei V");
		assertEquals("Druckerei V", txt("e_verb_name"));
		set("e_verb_betrag", "238");
		klick("b_speichernVerbind");
		assertEquals("238.00", wert("SELECT betrag FROM k_verbindlichkeiten WHERE name='Druckerei V'"));
		assertEquals("119.00", wert("SELECT betrag FROM k_verbindlichkeiten WHERE name='Saalmiete V'"));

		waehle("TB_verbindlichkeiten", "Druckerei V");
		set("e_verb_statusdatum", "05.03.2025");
		// Booking the liability sets status 1 with the status date and fills the booking form with
		// the negated amount and that date. Saving the liability again must keep the status.
		klick("b_verb_buchen");
		assertEquals("1/2025-03-05", wert("SELECT CONCAT(status,'/',statusdatum) FROM k_verbindlichkeiten WHERE name='Druckerei V'"));
		assertEquals("-238,00", txt("e_brutto"));
		assertEquals("05.03.2025", txt("e_datum"));
		waehle("TB_verbindlichkeiten", "Druckerei V");
		klick("b_speichernVerbind");
		assertEquals("1/2025-03-05", wert("SELECT CONCAT(status,'/',statusdatum) FROM k_verbindlichkeiten WHERE name='Druckerei V'"));

		waehle("TB_verbindlichkeiten", "Saalmiete V");
		// Cancelling sets status 2. With one liability paid and one cancelled, the open total
		// falls back to the starting value.
		klick("b_verb_stornieren");
		assertEquals("2", wert("SELECT status FROM k_verbindlichkeiten WHERE name='Saalmiete V'"));
		assertEquals(offen, zahl("e_verb_offen"), 0.001);
	}

	@Test
	void umbuchungKontostaendeAuszugUndEUR() throws Exception {
		buchungskonto("8301", "Beitraege U");
		bestandskonto("9301", "Bank U", "100");
		bestandskonto("9302", "Kasse U", "0");
		// The Bank U balance runs: start 100, 150 after +50 on 10.03, 120 after the transfer of 30
		// on 15.03, and 100 after −20 on 20.03. Kasse U ends at 30, and on 14.03 Bank U shows 150.
		buche("10.03.2025", "Beitrag U", "50", "0", "Beitraege U", "Bank U");
		buche("20.03.2025", "Porto U", "-20", "0", "Beitraege U", "Bank U");
		waehle("TB_umbuchung_von", "Bank U");
		waehle("TB_umbuchung_nach", "Kasse U");
		set("e_umb_datum", "15.03.2025");
		set("e_umb_betrag", "30");
		klick("b_speichernBuchung1");
		int bank = id("k_bestandskonten", "Bank U"), kasse = id("k_bestandskonten", "Kasse U");
		assertEquals(100.0, dbAccess.getKontostandByDatum(db, bank, Date.valueOf("2025-03-31")), 0.001);
		assertEquals(30.0, dbAccess.getKontostandByDatum(db, kasse, Date.valueOf("2025-03-31")), 0.001);
		assertEquals(150.0, dbAccess.getKontostandByDatum(db, bank, Date.valueOf("2025-03-14")), 0.001);
		// Writes each account's balance into tmpstand; Bank U gets 100.00.
		dbAccess.calcKontostaende(db);
		assertEquals("100.00", wert("SELECT tmpstand FROM k_bestandskonten WHERE id=" + bank));

		// Kontostand an einem Tag und Kontoauszug über die Oberfläche
		JTabbedPane tabs = f("jTabbedPane1");
		tabs.setSelectedComponent(f("kontostaende"));
		// Selecting the tab alone fires no mouse listener, so a click on the tab pane is sent by
		// hand.
		for (MouseListener l : tabs.getMouseListeners()) l.mouseClicked(new MouseEvent(tabs, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		klick("rad_1monat");
		waehle("TB_kontostaende", "Bank U");
		set("e_kontostandabfragedatum", "14.03.2025");
		klick("b_kontostandsabfrage");
		assertEquals("150,00", txt("e_kontostand"));
		set("e_auszug_von", "01.03.2025");
		set("e_auszug_bis", "31.03.2025");
		klick("b_auszug_ok");
		JTable auszug = f("TB_auszug");
		// Three rows are expected: the contribution, the transfer and the postage. Start and end
		// are both 100, with 50 in and 50 out (20 postage plus 30 transfer).
		assertEquals(3, auszug.getRowCount());
		assertEquals("Umbuchung nach Kasse U", auszug.getValueAt(1, 1));
		assertEquals("100,00/100,00/50,00/-50,00", txt("e_anfangsstand") + "/" + txt("e_endstand")
				+ "/" + txt("e_zu") + "/" + txt("e_ab"));
		// Druck ohne Enddatum: der Titel nennt heute als Ende, wie die Zeilen
		PrintNeu.bootReport();
		set("e_auszug_bis", "");
		// The file name carries a millisecond number, so only files numbered at or after this
		// moment count as new.
		long vorher = System.currentTimeMillis();
		klick("b_drucken_ktoauszug");
		// print legt die Datei als "Druck<Millisekunden>.pdf" an
		File[] neu = new File(System.getProperty("java.io.tmpdir")).listFiles((o, n) -> n.matches("Druck\\d+\\.pdf") && Long.parseLong(n.replaceAll("\\D", "")) >= vorher);
		assertEquals(1, neu.length);
		assertTrue(seitenText(neu[0]).contains("1.3.25 - " + Kita.Kitadb.global.gt.sqldateToStringJahrKurz(new Date(vorher))));

		// EÜR: Tabelle und Diagramm stimmen überein
		set("e_filter_von", "01.03.2025");
		set("e_filter_bis", "31.03.2025");
		klick("b_ueberschuss");
		JTable eur = f("TB_ueberschuss");
		int z = waehle("TB_ueberschuss", "Beitraege U");
		// These values match the two bookings on this account, +50 and −20, and their difference
		// of 30.
		assertEquals("50.00/20.00/30.00", eur.getValueAt(z, 2) + "/" + eur.getValueAt(z, 4) + "/" + eur.getValueAt(z, 6));
		XYDataset d = ((ChartPanel) ((JPanel) f("eauDia")).getComponent(0)).getChart().getXYPlot().getDataset();
		double summe = tools.stringToDouble(wert("SELECT SUM(brutto) FROM k_buchungen WHERE datum BETWEEN '2025-03-01' AND '2025-03-31'"));
		// The last point of series 2 and the surplus field both equal the sum of all March
		// bookings, including other tests' bookings.
		assertEquals(summe, d.getYValue(2, d.getItemCount(2) - 1), 0.001);
		assertEquals(summe, zahl("e_ueberschuss"), 0.001);
	}

	@Test
	void druckeSchreibenPdfMitZeilen() throws Exception {
		PrintNeu.bootReport();
		buchungskonto("8401", "Druck D");
		bestandskonto("9401", "Bank D", "0");
		buche("06.03.2025", "Druckzeile", "10", "0", "Druck D", "Bank D");
		String[][] drucke = { { "TB_buchung", "k_buchungListe" }, { "TB_ueberschuss", "k_EAU" }, { "TB_auszug", "k_kontoauszug" },
				{ "TB_verbindlichkeiten", "k_verbindlichk" }, { "TB_umbuchungen", "k_umbuchungListe" } };
		// Each pair names a dialog table and the report template used to print it. Every PDF must
		// contain its title, and only the bookings list is checked for the new row.
		for (String[] d : drucke) {
			File pdf = File.createTempFile(d[1], ".pdf");
			print p = new print(null);
			p.setValue("titel", "Titel " + d[1]);
			assertTrue(p.savePDF((JTable) f(d[0]), "/reportvorlagen/" + d[1] + ".xml", pdf.getPath()), d[1]);
			String text = seitenText(pdf);
			assertTrue(text.contains("Titel " + d[1]) && (!d[0].equals("TB_buchung") || text.contains("Druckzeile")), d[1]);
			pdf.delete();
		}
	}

	static String seitenText(File pdf) throws Exception {
		com.lowagie.text.pdf.PdfReader r = new com.lowagie.text.pdf.PdfReader(pdf.getPath());
		StringBuilder sb = new StringBuilder();
		// Decodes the page content as ISO-8859-1; the searched texts here are plain ASCII.
		for (int i = 1; i <= r.getNumberOfPages(); i++) sb.append(new String(r.getPageContent(i), "ISO-8859-1"));
		return sb.toString();
	}
}

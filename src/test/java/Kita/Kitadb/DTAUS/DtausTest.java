/*
 * Drives the dtaus dialog through its private fields, found by reflection, against the test
 * database. Rows are inserted with sql(), the modal dialogs are answered by an Antworten timer
 * that must be created before the triggering click and stopped afterwards, and the SEPA file is
 * parsed to check its elements. The last test calls TSepa directly and follows its checks from
 * addZahlung to createSepaXml.
 */
package Kita.Kitadb.DTAUS;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.TestDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.tools.PrintNeu;
import Kita.Kitadb.tools.print;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.Arrays;

import javax.swing.*;
import javax.swing.text.JTextComponent;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

import system.sepa.TSepa;
import system.status.Status;

/** SEPA-Lastschriften über den Code von dtaus, und die Regeln der SEPA-Datei. */
public class DtausTest {

	static sqlControl db;
	/**
	 * The debtor IBAN is written with spaces, so the checks on the file also show that the spaces
	 * are removed.
	 */
	static final String IBAN = "DE89 3704 0044 0532 0130 00", GL_ID = "DE98ZZZ09999999999";

	@BeforeAll
	static void start() {
		db = TestDb.get();
	}

	/** Beantwortet die Dialoge: Dateiwahl mit datei, Eingaben der Reihe nach, sonst Ja/OK oder die erste Wahl; merkt sich die Texte. */
	public static class Antworten {
		public final StringBuilder texte = new StringBuilder();
		/**
		 * A Swing timer fires on the event thread every 100 ms, so it can answer a modal dialog
		 * while klick is still blocked in it.
		 */
		final Timer t = new Timer(100, null);

		public Antworten(File datei, String... eingaben) {
			// Inputs are used in the given order, and poll gives null once they run out.
			ArrayDeque<String> ein = new ArrayDeque<>(Arrays.asList(eingaben));
			t.addActionListener(e -> {
				for (Window w : Window.getWindows()) {
					if (!(w instanceof JDialog) || !w.isShowing() || erstmals((JDialog) w)) continue;
					JFileChooser fc = suche((JDialog) w, JFileChooser.class);
					JOptionPane p = suche((JDialog) w, JOptionPane.class);
					if (fc != null) {
						fc.setSelectedFile(datei);
						fc.approveSelection();
					} else if (p != null) {
						texte.append(p.getMessage()).append('\n');
						if (p.getWantsInput()) p.setInputValue(ein.poll());
						// The input value is set first because setting the value closes the pane.
						// The first option is used if there are options, otherwise YES_OPTION.
						p.setValue(p.getOptions() != null ? p.getOptions()[0] : JOptionPane.YES_OPTION);
					}
				}
			});
			// Keeps running until stop(), so each test stops it after the dialog actions.
			t.start();
		}

		/**
		 * Beim ersten Takt wird ein Dialog nur gemerkt: die JOptionPane setzt ihren Wert beim
		 * Anzeigen zurück, eine zu frühe Antwort ginge verloren.
		 */
		private static boolean erstmals(JDialog d) {
			// The marker is kept in the dialog's root pane, so each dialog is skipped only on the
			// first tick after it appears.
			if (d.getRootPane().getClientProperty("gesehen") != null) return false;
			d.getRootPane().putClientProperty("gesehen", true);
			return true;
		}

		public void stop() {
			t.stop();
		}

		/**
		 * A depth-first search that returns the first component of type k.
		 */
		static <T> T suche(Container c, Class<T> k) {
			for (Component x : c.getComponents()) {
				if (k.isInstance(x)) return k.cast(x);
				if (x instanceof Container) {
					T t = suche((Container) x, k);
					if (t != null) return t;
				}
			}
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T f(Object o, String name) throws Exception {
		// getDeclaredField finds only fields declared in the object's own class, not in its
		// superclasses.
		java.lang.reflect.Field fd = o.getClass().getDeclaredField(name);
		fd.setAccessible(true);
		return (T) fd.get(o);
	}

	public static void text(Object o, String feld, String t) throws Exception {
		((JTextComponent) f(o, feld)).setText(t);
	}

	public static void klick(Object o, String knopf) throws Exception {
		((AbstractButton) f(o, knopf)).doClick();
	}

	public static int sql(String sql, Object... werte) throws Exception {
		try (PreparedStatement ps = TestDb.get().getConnection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < werte.length; i++) ps.setObject(i + 1, werte[i]);
			ps.executeUpdate();
			ResultSet rs = ps.getGeneratedKeys();
			// Returns the first generated key, or 0 when none is generated. The tests use it as
			// the id in later inserts.
			return rs.next() ? rs.getInt(1) : 0;
		}
	}

	static String wert(String sql) throws Exception {
		try (ResultSet rs = db.getConnection().createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/**
	 * The creditor data is filled in for each test. Its IBAN differs from the debtor IBAN, which
	 * keeps the two IBAN elements apart.
	 */
	static dtaus dialog() throws Exception {
		dtaus d = new dtaus();
		d.setDBConnection(db);
		text(d, "e_kontoinhaber", "Förderverein Test");
		text(d, "eIban", "DE02120300000000202051");
		text(d, "eIdent", GL_ID);
		text(d, "eReferenz", "TEST2026");
		return d;
	}

	/**
	 * Returns the i-th element with that name in document order.
	 */
	static String tag(Document d, String name, int i) {
		return d.getElementsByTagName(name).item(i).getTextContent();
	}

	@Test
	void beitraegeAlsSepaDateiMitBuchung() throws Exception {
		int kl = sql("INSERT INTO v_beitragsklassen (bezeichnung, betrag, zahlung) VALUES ('SEPA-Test', 12.50, 4)");
		// Anna has an IBAN and a mandate, Otto has neither. Both joined on 1901-01-01, which the
		// date range set below selects.
		sql("INSERT INTO v_kontakte (kontaktnr, name, vorname, mitglied, idzahlungsart, beitragsklasse, iban, inhaber, mandatReferenz, mandatdatum, eintrittsdatum)"
				+ " VALUES ('9001','Muster','Anna',1,4,?,?,'Anna Muster','M-9001','2020-02-01','1901-01-01')", kl, IBAN);
		sql("INSERT INTO v_kontakte (kontaktnr, name, vorname, mitglied, idzahlungsart, beitragsklasse, eintrittsdatum)"
				+ " VALUES ('9002','Ohneiban','Otto',1,4,?,'1901-01-01')", kl);
		// These accounts back the booking that ch_buchen turns on.
		sql("INSERT INTO k_buchungskonten (kontonr, bezeichnung) VALUES (4711, 'Beiträge')");
		sql("INSERT INTO k_bestandskonten (kontonr, bezeichnung) VALUES (1, 'Bank')");
		dtaus d = dialog();
		d.updateDLG();
		text(d, "eEintrittsdatumVon", "01.01.1901");
		text(d, "eEintrittsdatumBis", "02.01.1901");
		text(d, "e_verwendung", "SEPA-Test Beitrag");
		((JCheckBox) f(d, "ch_buchen")).setSelected(true);
		File out = new File(Files.createTempDirectory("sepa").toFile(), "beitraege.xml");

		// Started before the click, so the timer is already running when the dialogs open during
		// b_erstellen.
		Antworten a = new Antworten(out);
		klick(d, "b_erstellen");
		a.stop();

		Document x = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out);
		// The factory is not namespace aware by default, so the namespace declaration can be read
		// as a plain attribute.
		assertTrue(x.getDocumentElement().getAttribute("xmlns").endsWith(MakeSepa.xsdSchema));
		// Only Anna's debit is written. Otto's name appears in a dialog text instead, as the check
		// on a.texte below shows.
		assertEquals(1, x.getElementsByTagName("DrctDbtTxInf").getLength());
		assertEquals("1", tag(x, "NbOfTxs", 0));
		assertEquals("12.50", tag(x, "CtrlSum", 0));
		assertTrue(tag(x, "CreDtTm", 0).matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));
		assertEquals("12.50", tag(x, "InstdAmt", 0));
		assertEquals("M-9001", tag(x, "MndtId", 0));
		assertEquals("2020-02-01", tag(x, "DtOfSgntr", 0));
		// Index 0 is the creditor IBAN in CdtrAcct, so the debtor IBAN is at index 1, without
		// spaces.
		assertEquals("DE89370400440532013000", tag(x, "IBAN", 1));
		assertTrue(a.texte.toString().contains("Ohneiban"), a.texte.toString());
		assertEquals(GL_ID, wert("SELECT sepa_ident FROM v_config"));
		assertEquals("12.50", wert("SELECT SUM(brutto) FROM k_buchungen WHERE text='SEPA-Test Beitrag'"));
		// die Liste, wie b_druckList sie druckt
		d.updateDLG();
		File pdf = new File(out.getParentFile(), "liste.pdf");
		// The report setup must run before savePDF.
		PrintNeu.bootReport(); // wie workSpaceControler.init beim Programmstart
		assertTrue(new print(null).savePDF(f(d, "tBeitraege"), "/reportvorlagen/dtausListe.xml", pdf.toString()));
		assertTrue(new com.lowagie.text.pdf.PdfReader(pdf.toString()).getNumberOfPages() > 0);
	}

	@Test
	void freieBetraegeListeUndDatei() throws Exception {
		// Empties the list so the row count below starts from zero.
		sql("DELETE FROM dtaus_liste");
		int mit = sql("INSERT INTO v_kontakte (kontaktnr, name, mitglied, iban) VALUES ('9101','Frei',1,?)", IBAN);
		int ohne = sql("INSERT INTO v_kontakte (kontaktnr, name) VALUES ('9102','Leer')");
		dtaus d = dialog();
		text(d, "e_verwendung", "2026");
		File out = new File(Files.createTempDirectory("sepa").toFile(), "rechnungen.xml");
		JTable liste = f(d, "TB_rechnung");

		// The two inputs end up in the file as CtrlSum 25.00 and, with e_verwendung "2026", as
		// Ustrd "Rechnung Kurs 2026".
		Antworten a = new Antworten(out, "25,00", "Kurs");
		d.Datas("kontakt", "" + mit);
		// The contact without an IBAN is refused with a message, so the list keeps one row.
		d.Datas("kontakt", "" + ohne);
		assertEquals(1, liste.getRowCount());
		assertTrue(a.texte.toString().contains("IBAN ist erforderlich"));
		klick(d, "b_erstellen_rechnung1");
		liste.setRowSelectionInterval(0, 0);
		klick(d, "b_eintrag_loeschen");
		a.stop();

		Document x = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out);
		assertEquals(1, x.getElementsByTagName("DrctDbtTxInf").getLength());
		assertEquals("25.00", tag(x, "CtrlSum", 0));
		// The mandate id in the file is the contact's kontaktnr.
		assertEquals("9101", tag(x, "MndtId", 0));
		assertEquals("Rechnung Kurs 2026", tag(x, "Ustrd", 0));
		assertEquals(0, liste.getRowCount());
	}

	@Test
	void sepaRegeln() throws Exception {
		TSepa s = new TSepa();
		s.AUFTRAGGEBER = "Verein";
		s.AUFTRAGGEBER_IBAN = "DE02120300000000202051";
		s.AUFTRAGGEBER_IDENTIFIER = "DE97ZZZ09999999999";
		Status st = new Status();
		TSepa.SepaZahlung z = s.getNeueZahlung();
		z.name = "A";
		// This IBAN differs from the valid one only in the last digit, so the check digits fail
		// and the payment is rejected.
		z.iban = "DE89370400440532013001";
		z.betrag = new BigDecimal("5.00");
		z.mandatsReferenz = "M1";
		z.mandatDatumUnterschrieben = LocalDate.of(2020, 1, 1);
		assertFalse(s.addZahlung(z, false, st));
		z.iban = "DE89370400440532013000";
		z.mandatDatumUnterschrieben = null;
		// The same object now has a valid IBAN but no mandate date, so it is rejected again, this
		// time with "Mandatsdatum fehlt".
		assertFalse(s.addZahlung(z, false, st));
		z.mandatDatumUnterschrieben = LocalDate.of(2020, 1, 1);
		assertTrue(s.addZahlung(z, false, st));
		File out = new File(Files.createTempDirectory("sepa").toFile(), "x.xml");
		// The creditor id "DE97ZZZ09999999999" fails checkGlaeubigerId, so no file is written. Its
		// error joins the payment errors in the same st.
		assertFalse(s.createSepaXml(out.toPath(), null, MakeSepa.xsdSchema, st));
		assertFalse(out.exists());
		assertTrue(st.getErrorString().contains("IBAN ungültig") && st.getErrorString().contains("Mandatsdatum fehlt")
				&& st.getErrorString().contains("Gläubiger-Identifikationsnummer"), st.getErrorString());
	}
}

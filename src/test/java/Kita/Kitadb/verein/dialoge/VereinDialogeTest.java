package Kita.Kitadb.verein.dialoge;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.TestDb;
import Kita.Kitadb.DTAUS.DtausTest;
import Kita.Kitadb.adress.dialoge.bankverbindung;
import Kita.Kitadb.classPool;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.verein.klassen.kontaktKl;
import Kita.Kitadb.workSpaceControler;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.time.LocalDate;

import javax.swing.*;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Kontakte, Bankverbindung, Beiträge und Jubiläen über den Code ihrer Dialoge. */
class VereinDialogeTest {

	static sqlControl db;

	@BeforeAll
	static void start() {
		db = TestDb.get();
	}

	@SuppressWarnings("unchecked")
	static <T> T f(Object o, String name) throws Exception {
		java.lang.reflect.Field fd = o.getClass().getDeclaredField(name);
		fd.setAccessible(true);
		return (T) fd.get(o);
	}

	static void set(Object o, String feld, String text) throws Exception {
		((JTextField) f(o, feld)).setText(text);
	}

	static void klick(Object o, String knopf) throws Exception {
		((AbstractButton) f(o, knopf)).doClick();
	}

	/** Manager, dessen updateAll nur diesen Dialog auffrischt. */
	static void verwalte(dialogDispet dlg) {
		workSpaceControler m = new workSpaceControler(new JDesktopPane());
		m.cpl = new classPool();
		m.cpl.addModul("Test");
		m.cpl.addObject(0, dlg.getClass().getName(), dlg);
		dlg.setManager(m);
	}

	static int zeile(JTable t, int spalte, String wert) {
		for (int i = 0; i < t.getRowCount(); i++) {
			if (wert.equals(t.getValueAt(i, spalte))) return i;
		}
		return -1;
	}

	@Test
	void kontakteAnlegenSuchenFilternAendernWaehlenLoeschen() throws Exception {
		kontakte d = new kontakte();
		verwalte(d);
		d.setDBConnection(db);
		String[][] kontakte = { { "r_mitglieder", "Kxmitglied" }, { "r_spender", "Kxspender" }, { "r_allgemein", "Kxfirma" } };
		for (String[] k : kontakte) {
			((JRadioButton) f(d, k[0])).setSelected(true);
			klick(d, "B_neu");
			set(d, "e_name", k[1]);
			set(d, "e_eintrittsdatum", "1.2.2015");
			((JRadioButton) f(d, k[0].equals("r_mitglieder") ? "r_bar" : "rSEPA")).setSelected(true);
			klick(d, "B_speichern");
		}
		JTable t = f(d, "t_adress");
		set(d, "e_suchen", "kx");
		d.updateDLG();
		assertEquals(3, t.getRowCount());
		((JComboBox<?>) f(d, "cbFilter")).setSelectedIndex(3);
		assertEquals(1, t.getRowCount());
		assertTrue(t.getValueAt(0, 1).toString().startsWith("Kxspender"));
		// Zahlungsart "Bar" gilt zusätzlich zum Suchtext, nicht statt seiner
		((JComboBox<?>) f(d, "cbFilter")).setSelectedIndex(0);
		((JComboBox<?>) f(d, "c_suche_zahlungsArt")).setSelectedIndex(3);
		assertEquals(1, t.getRowCount());
		((JComboBox<?>) f(d, "c_suche_zahlungsArt")).setSelectedIndex(0);
		((JRadioButton) f(d, "rad_sort_name")).doClick();
		assertTrue(t.getValueAt(0, 1).toString().startsWith("Kxfirma"));
		// Bankdaten-Liste nach Geburtsdatum
		((JRadioButton) f(d, "rad_gb_datum")).setSelected(true);
		java.lang.reflect.Method bank = kontakte.class.getDeclaredMethod("getSQLqueryBankdaten");
		bank.setAccessible(true);
		db.setQuery((String) bank.invoke(d));
		assertTrue(db.execSQL());
		((JRadioButton) f(d, "rad_sort_name")).setSelected(true);

		t.changeSelection(zeile(t, 1, "Kxmitglied, "), 0, false, false);
		set(d, "e_ort", "Bonn");
		klick(d, "B_speichern");
		String id = ((Kita.Kitadb.tools.tableData) f(d, "td_adress")).getKey(t.getSelectedRow());
		assertEquals("Bonn", Kita.Kitadb.verein.klassen.dbGet.getKontaktById(db, Integer.parseInt(id)).ort);

		String[] erhalten = new String[2];
		d.setSender((comInterf) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { comInterf.class },
				(p, m, a) -> { if (m.getName().equals("Datas")) { erhalten[0] = (String) a[0]; erhalten[1] = (String) a[1]; } return null; }));
		d.modtoRecive();
		klick(d, "B_ok");
		assertArrayEquals(new String[] { "kontakt", id }, erhalten);

		d.updateAuswertung();
		XYDataset reihe = ((ChartPanel) ((JPanel) f(d, "diaPanel")).getComponent(0)).getChart().getXYPlot().getDataset();
		assertTrue(reihe.getItemCount(0) > 0);

		t.changeSelection(zeile(t, 1, "Kxmitglied, "), 0, false, false);
		DtausTest.Antworten ja = new DtausTest.Antworten(null);
		klick(d, "bLoeschen");
		ja.stop();
		assertNull(Kita.Kitadb.verein.klassen.dbGet.getKontaktById(db, Integer.parseInt(id)));
	}

	@Test
	void naechsteNummerUndSortierschluessel() {
		kontaktKl k = new kontaktKl();
		k.setLeer(db, kontaktKl.SPENDER);
		k.kontaktnr = "999998";
		k.saveToDb(db);
		kontaktKl n = new kontaktKl();
		n.setLeer(db, kontaktKl.SPENDER);
		assertEquals("999999", n.kontaktnr);
		db.setQuery("SELECT orderkontaktnr FROM v_kontakte WHERE id=" + k.id);
		db.execSQL();
		db.cursorNext();
		assertEquals(" ".repeat(14) + "999998", db.getResult(1));
	}

	@Test
	void bankenSpeichernUndSuchen() throws Exception {
		bankverbindung d = new bankverbindung();
		verwalte(d);
		d.setDBConnection(db);
		klick(d, "B_neu");
		set(d, "E_bank", "Vtestbank");
		set(d, "E_iban", "DE89370400440532013000");
		set(d, "E_bic", "COBADEFFXXX");
		klick(d, "bSpeichern");
		klick(d, "bSpeichern");
		db.setQuery("SELECT COUNT(*) FROM bank WHERE bank='Vtestbank'");
		db.execSQL();
		db.cursorNext();
		assertEquals("1", db.getResult(1));
		JTable t = f(d, "TB_bank");
		set(d, "E_search", "testba");
		klick(d, "B_suchen");
		assertEquals(1, t.getRowCount());
		assertEquals("DE89370400440532013000", t.getValueAt(0, 1));
		((JRadioButton) f(d, "RB_soundex")).setSelected(true);
		set(d, "E_search", "Vtestbanc");
		klick(d, "B_suchen");
		assertEquals("COBADEFFXXX", t.getValueAt(0, 2));
	}

	@Test
	void beitragsklasseJahrBezahltUndCsv() throws Exception {
		beitraege d = new beitraege();
		verwalte(d);
		d.setDBConnection(db);
		set(d, "e_bezeichnung", "Vtestklasse");
		set(d, "e_betrag", "12,50");
		klick(d, "B_speichern");
		db.setQuery("SELECT id FROM v_beitragsklassen WHERE bezeichnung='Vtestklasse'");
		db.execSQL();
		db.cursorNext();
		kontaktKl k = new kontaktKl();
		k.mitglied = 1;
		k.name = "Vtestzahler";
		k.beitragsklasse = Integer.parseInt(db.getResult(1));
		k.eintrittsdatum = Date.valueOf("2015-01-01");
		k.saveToDb(db);

		set(d, "e_jahr", "25");
		klick(d, "bBeitraegeAnzeigen");
		JTable t = f(d, "TB_bezahlt");
		// Spalte des Monats 3 nach vorn gezogen: Name nun in Spalte 2
		t.moveColumn(8, 0);
		for (String erwartet : new String[] { "12,50", "" }) {
			int z = zeile(t, 2, "Vtestzahler");
			t.changeSelection(z, 0, false, false);
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
			assertEquals(erwartet, t.getValueAt(zeile(t, 2, "Vtestzahler"), 0));
		}
		t.moveColumn(0, 8);
		File csv = File.createTempFile("beitraege", ".csv");
		beitraege.exportCSV(t, csv, true, ';', '"', 0);
		String text = Files.readString(csv.toPath());
		assertTrue(text.startsWith("\"Nr.\";\"Name\""));
		assertTrue(text.contains("\"Vtestzahler\""));
	}

	@Test
	void jubilaeenUndGeburtstage() throws Exception {
		LocalDate heute = LocalDate.now();
		String[][] personen = { { "Vtestjubilar", "10" }, { "Vtestneu", "0" } };
		int jubilar = 0;
		for (String[] p : personen) {
			kontaktKl k = new kontaktKl();
			k.mitglied = 1;
			k.name = p[0];
			k.eintrittsdatum = Date.valueOf(heute.minusYears(Integer.parseInt(p[1])));
			k.geburtstag = Date.valueOf(heute.minusYears(30));
			k.saveToDb(db);
			if (jubilar == 0) jubilar = k.id;
		}
		jubilaeum d = new jubilaeum();
		d.setDBConnection(db);
		JTable t = f(d, "TB_jubil");
		int z = zeile(t, 1, "Vtestjubilar");
		assertEquals("10", t.getValueAt(z, 4).toString());
		assertEquals(-1, zeile(t, 1, "Vtestneu"));
		// Doppelklick im Empfangsmodus gibt das gewählte Mitglied weiter
		String[] erhalten = new String[2];
		d.setSender((comInterf) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { comInterf.class },
				(p, m, a) -> { if (m.getName().equals("Datas")) { erhalten[0] = (String) a[0]; erhalten[1] = (String) a[1]; } return null; }));
		d.modtoRecive();
		t.changeSelection(z, 0, false, false);
		t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false, MouseEvent.BUTTON1));
		assertArrayEquals(new String[] { "mitarbeiter", "" + jubilar }, erhalten);
		((JRadioButton) f(d, "rad_geburtstag")).setSelected(true);
		((JRadioButton) f(d, "rad_jahr")).setSelected(true);
		klick(d, "b_ok");
		assertEquals("30", t.getValueAt(zeile(t, 1, "Vtestneu"), 4).toString());
	}
}

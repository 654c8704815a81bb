/*
 * Drives stammdaten and ZuwendungsbescheidDialog through their own button handlers, using the
 * reflection and click helpers from DtausTest, against the shared test database. It then reads
 * back the form fields of the printed PDF. start copies Spende.pdf into the misc folder below
 * kitamain.basedir before any test runs. pdfs lists the matching files in the system temp folder,
 * so a print is found as the difference between two listings.
 */
package Kita.Kitadb.adress.dialoge;

import static Kita.Kitadb.DTAUS.DtausTest.f;
import static Kita.Kitadb.DTAUS.DtausTest.klick;
import static Kita.Kitadb.DTAUS.DtausTest.sql;
import static Kita.Kitadb.DTAUS.DtausTest.text;
import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.DTAUS.DtausTest;
import Kita.Kitadb.TestDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import system.global.Global;

/** Stammdaten und Zuwendungsbescheide über den Code der Dialoge. */
class ZuwendungsbescheidTest {

	/**
	 * Shared connection from TestDb, set once in start.
	 */
	static sqlControl db;

	@BeforeAll
	static void start() throws Exception {
		db = TestDb.get();
		// Only initialises Global when no earlier test class has done so in this JVM.
		if (Global.get() == null) Global.init(new Global() {});
		Path misc = Files.createDirectories(Paths.get(kitamain.basedir, "misc"));
		Files.copy(Paths.get("src/main/misc/Spende.pdf"), misc.resolve("Spende.pdf"), StandardCopyOption.REPLACE_EXISTING);
	}

	static Set<Path> pdfs() throws Exception {
		try (Stream<Path> s = Files.list(Paths.get(System.getProperty("java.io.tmpdir")))) {
			// Matches names that start with "Spende " and end in ".pdf".
			return s.filter(p -> p.getFileName().toString().matches("Spende .*\\.pdf")).collect(Collectors.toSet());
		}
	}

	@Test
	void stammdatenSpenderBescheidUndFormular() throws Exception {
		// Empties the table so that the single row checked later comes from this test alone.
		sql("DELETE FROM V_ZUWENDUNGSBESCHEID");
		ZuwendungsbescheidDialog z = new ZuwendungsbescheidDialog();
		z.setDBConnection(db);
		// Collects the texts of shown messages and answers each; it must run until the delete
		// below has been confirmed, which is why stop comes after bLoeschen.
		DtausTest.Antworten a = new DtausTest.Antworten(null);

		// Stammdaten anlegen und als Aussteller wählen
		stammdaten s = new stammdaten();
		s.setDBConnection(db);
		klick(s, "B_neu");
		// Index 0 is the name, 4 the street, 5 the postcode and 6 the town. The check below shows
		// them joined as three lines, with postcode and town on the last.
		JTextField[] felder = f(s, "felder");
		felder[0].setText("Förderverein Musterstadt e.V.");
		felder[4].setText("Hauptstr. 1");
		felder[5].setText("12345");
		felder[6].setText("Musterstadt");
		klick(s, "bSpeichern");
		// Puts stammdaten into selection mode for the dialog, so B_ok passes the current record
		// back into tfAussteller.
		s.setSender(z);
		s.modtoRecive();
		klick(s, "B_ok");
		assertEquals("Förderverein Musterstadt e.V.\nHauptstr. 1\n12345 Musterstadt", ((JTextComponent) f(z, "tfAussteller")).getText());

		// Spender aus Kontakte
		int id = sql("INSERT INTO v_kontakte (kontaktnr, vorname, name, strasse, plz, ort, spender) VALUES ('9201','Sam','Spender','Weg 2','54321','Dorf',1)");
		z.Datas("kontakt", "" + id);
		assertTrue(((JTextComponent) f(z, "tfZuwendender")).getText().contains("Weg 2"));

		text(z, "tfBetrag", "50,00");
		text(z, "tfBetragBuchstaben", "fünfzig");
		text(z, "tfTagDerZuwendung", "01.12.2026");
		text(z, "tfZweck", "Jugendarbeit");
		text(z, "tfFinanzamt1", "Musterstadt");
		text(z, "tfStnr1", "12/345/67890");
		text(z, "tfBescheidVom1", "01.06.2025");
		text(z, "tfOrt", "Musterstadt");
		text(z, "tfDatum", "17.12.2026");
		// Taking both listings and removing the old set leaves only files the print created;
		// exactly one is expected.
		Set<Path> vorher = pdfs();
		klick(z, "b_druck");
		Set<Path> neu = pdfs();
		neu.removeAll(vorher);
		assertEquals(1, neu.size());
		AcroFields af = new PdfReader(neu.iterator().next().toString()).getAcroFields();
		assertTrue(af.getField("Aussteller").startsWith("Förderverein Musterstadt e.V.\n"));
		assertTrue(af.getField("Betrag").startsWith("50,00"));
		assertEquals("fünfzig", af.getField("InBuchstaben"));
		assertEquals("01.12.2026", af.getField("Datum"));
		// Checkboxes read "true" when set and "Off" when not.
		assertEquals("true", af.getField("VerzichtNein"));
		assertEquals("Off", af.getField("VerzichtJa"));
		assertEquals("true", af.getField("Foerderung"));
		assertEquals("Jugendarbeit", af.getField("Zweck1"));
		assertEquals("12/345/67890", af.getField("Stnr1"));
		assertEquals("01.06.2025", af.getField("Vom1"));
		assertEquals("Off", af.getField("Einhaltung"));
		assertEquals("Musterstadt, 17.12.2026", af.getField("OrtDatum"));

		// ändern, mehr als 3 Zeilen abweisen, löschen
		JTable t = f(z, "tableZuwendungsbescheid");
		text(z, "tfBetrag", "60,00");
		// Four lines exceed the limit, so the print is refused with a message and no further PDF
		// appears. The table row still shows the changed amount, written with a dot as 60.00.
		text(z, "tfZuwendender", "a\nb\nc\nd");
		klick(z, "b_druck");
		assertEquals(vorher.size() + 1, pdfs().size());
		assertTrue(a.texte.toString().contains("max. 3 Zeilen"));
		assertEquals(1, t.getRowCount());
		assertEquals("60.00", t.getValueAt(0, 2));
		klick(z, "bLoeschen");
		a.stop();
		assertEquals(0, t.getRowCount());
	}
}

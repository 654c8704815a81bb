/*
 * Round trip through imexFkt. A CSV row is imported into Mitglieder, all members are exported, and
 * only the header and this test's line are imported again. SQL then finds two equal member rows
 * with the same field values.
 */
package Kita.Kitadb.im_export.klassen;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.TestDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class imexFktTest {

	/** liest die Datei und ordnet jede Spalte dem Feld ihres Spaltenkopfs zu */
	private static int importiere(sqlControl db, File f) {
		// Reads with ";" as separator and '"' as quote, and takes the first line as ie.header.
		imexKl ie = imexFkt.getImex(f, ";", "\"", true);
		assertFalse(ie.fehler, ie.fehlerbeschreibung);
		DefaultTableModel zuordnung = new DefaultTableModel(new String[] { "Spalte", "Feld" }, 0);
		// Maps each column to the field of the same name, so the export's header must match the
		// import field names for the second import to work.
		for (Object h : ie.header) zuordnung.addRow(new Object[] { h, h });
		return imexFkt.writeToDb(db, new DefaultTableModel(ie.rowList, ie.header), zuordnung, "Mitglieder", false);
	}

	@Test
	void importUndExportUndWiederImport(@TempDir Path dir) throws Exception {
		sqlControl db = TestDb.get();
		// Sets kitamain's private static dbc by reflection, because exportCSV receives no
		// connection.
		Field f = kitamain.class.getDeclaredField("dbc");
		f.setAccessible(true);
		f.set(null, db);

		File csv = dir.resolve("import.csv").toFile();
		Files.writeString(csv.toPath(), "Nr.;Name;Vorname;Geburtstag;Eintrittsdatum;Konto-Inhaber;Kontonr.;Kategorie\n"
				+ "\"9001\";\"Imextest\";\"Jörg\";\"03.04.1980\";\"01.01.2010\";\"Jörg Imextest\";\"123456\";\"Importiert\"\n");
		assertEquals(1, importiere(db, csv));

		File export = dir.resolve("export.csv").toFile();
		// At least the header and the imported row.
		assertTrue(new imexFkt().exportCSV(export, "Mitglieder", ';', '"', true) >= 2);
		// nur die Kopfzeile und die eigene Zeile wieder einlesen (andere Tests teilen die Datenbank)
		List<String> zeilen = Files.readAllLines(export.toPath());
		File wieder = dir.resolve("wieder.csv").toFile();
		Files.write(wieder.toPath(), List.of(zeilen.get(0),
				zeilen.stream().filter(z -> z.contains("\"Imextest\"")).findFirst().orElseThrow()));
		assertEquals(1, importiere(db, wieder));

		// CAST AS CHAR gives ISO dates, so "03.04.1980" must read back as 1980-04-03. The category
		// text comes back through the join on its id.
		PreparedStatement ps = db.getConnection().prepareStatement("SELECT k.kontaktnr, k.vorname, CAST(k.geburtstag AS CHAR), "
				+ "CAST(k.eintrittsdatum AS CHAR), k.inhaber, k.konto, m.bezeichnung FROM v_kontakte k "
				+ "LEFT JOIN v_mtgl_kategorie m ON m.id = k.kategorie WHERE k.name = ? AND k.mitglied = 1");
		ps.setString(1, "Imextest");
		ResultSet rs = ps.executeQuery();
		int n = 0;
		while (rs.next()) {
			n++;
			assertEquals("9001", rs.getString(1));
			assertEquals("Jörg", rs.getString(2));
			assertEquals("1980-04-03", rs.getString(3));
			assertEquals("2010-01-01", rs.getString(4));
			assertEquals("Jörg Imextest", rs.getString(5));
			assertEquals("123456", rs.getString(6));
			assertEquals("Importiert", rs.getString(7));
		}
		// The second import adds a new row instead of matching the existing number, so two rows
		// carry the same data.
		assertEquals(2, n);
	}
}

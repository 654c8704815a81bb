/*
 * Runs against the shared database from TestDb.get and checks the layers below the dialogs. It
 * checks that a second tableUpdateKl.update adds no tables or seed rows, and that sqlConstructor
 * and searchConstructor build quoted SQL text. It checks that tableData fills a JTable from such a
 * query, that failed statements return false and leave no row to read, that config overwrites one
 * setting, and that versionControl grants no full version. The helper wert reads the first column
 * of the first row, and stand joins several counts into one string so a single comparison covers
 * them all.
 */
package Kita.Kitadb;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.tableUpdateKl;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/** Start über DBConnector und Stand-in-Server, Schema, SQL-Bausteine, Einstellungen, Lizenz. */
class DatenbankTest {

	/**
	 * Returns column 1 of the first row, or null when there is no row. Because a failed query
	 * leaves cursorNext false (see the error test below), a failure gives null and never a value
	 * from the previous query.
	 */
	private static String wert(sqlControl db, String sql) {
		db.setQuery(sql);
		db.execSQL();
		return db.cursorNext() ? db.getResult(1) : null;
	}

	/**
	 * Gives seven counts separated by "/": tables in schema kita first, usr_accounts last. Only
	 * the first five are pinned to exact values; the last two are compared across the second
	 * update only.
	 */
	private static String stand(sqlControl db) {
		return wert(db, "SELECT COUNT(*) FROM information_schema.tables WHERE table_schema='kita'") + "/"
				+ wert(db, "SELECT COUNT(*) FROM usr_groups") + "/" + wert(db, "SELECT COUNT(*) FROM c_zahlungsweise") + "/"
				+ wert(db, "SELECT COUNT(*) FROM v_config") + "/" + wert(db, "SELECT COUNT(*) FROM v_mtgl_zusatzfeld") + "/"
				+ wert(db, "SELECT COUNT(*) FROM k_kontoart") + "/" + wert(db, "SELECT COUNT(*) FROM usr_accounts");
	}

	@Test
	void startUndSchemaZweimal() {
		sqlControl db = TestDb.get();
		String erster = stand(db);
		// 30 Tabellen; Grundzeilen: 6 Module, 4 Zahlungsweisen, 1 v_config, 4 Zusatzfelder
		assertTrue(erster.startsWith("30/6/4/1/4/"), erster);
		// A second update on the existing schema must change nothing, so the whole count string
		// must equal the first one.
		tableUpdateKl.update(db, false);
		assertEquals(erster, stand(db));
		// Seed data gives group id 5 this name.
		assertEquals("Verwaltung", wert(db, "SELECT bezeichnung FROM usr_groups WHERE id=5"));
		// Namen in Großbuchstaben und Nulldatum wie beim alten Server
		assertEquals("0", wert(db, "SELECT COUNT(*) FROM V_ZUWENDUNGSBESCHEID WHERE id<0"));
		assertEquals("", wert(db, "SELECT @@SESSION.sql_mode"));
	}

	@Test
	void sqlConstructorBautAnweisungen() {
		sqlConstructor sql = new sqlConstructor();
		sql.prepInsert("bank");
		// dbString wraps the value in quotes and doubles both the single quote and the backslash;
		// the Java literal shows the resulting two backslashes as four.
		sql.addValues("bank", sql.dbString("O'Neil\\Bank"));
		// Numbers are passed as raw text and appear unquoted.
		sql.addValues("kitaid", "1");
		sql.endInsert();
		assertEquals("INSERT INTO bank (bank, kitaid) VALUES ('O''Neil\\\\Bank', 1)", sql.getQuery());
		// The insert path leaves the flag false; newQuery sets it to its second argument, as the
		// last check shows.
		assertFalse(sql.getType());
		sql.prepUpdate("v_config");
		// dbString(null) becomes an empty quoted string and dbBool(true) becomes 1.
		sql.addValuesUpdate("dtausname", sql.dbString(null));
		sql.addValuesUpdate("sepa_default", sql.dbBool(true));
		sql.endUpdate("1=1");
		assertEquals("UPDATE v_config SET dtausname='', sepa_default=1 WHERE 1=1", sql.getQuery());
		sql.newQuery("select 1", true);
		assertTrue(sql.getType());
	}

	@Test
	void sucheUndTabelle() {
		sqlControl db = TestDb.get();
		sqlConstructor sql = new sqlConstructor();
		// The second name sounds like the first for SOUNDEX, and the third holds a quote for the
		// LIKE check. The IBAN text depends on the name length: the third name has 15 characters,
		// giving "DE-15".
		for (String name : new String[] {"Testbank Meier", "Testbank Maier", "Testbank O'Neil"}) {
			sql.prepInsert("bank");
			sql.addValues("bank", sql.dbString(name));
			sql.addValues("iban", sql.dbString("DE-" + name.length()));
			sql.addValues("kitaid", "1");
			sql.endInsert();
			db.execSQL(sql);
		}
		// Until newWhere is called, getWhere returns the start text unchanged.
		searchConstructor s = new searchConstructor("   ");
		// Maps the display name "Bank" to column bank; addLike and addSoundex take the display
		// name and write the column name.
		s.addToColTrans("bank", "Bank");
		assertEquals("   ", s.getWhere());
		s.newWhere("kitaid=1");
		s.addVerknuepfung("AND");
		s.addLike("Bank", "Testbank O'N");
		// addLike wraps the search text in % and doubles the quote.
		assertEquals(" WHERE kitaid=1 AND bank LIKE '%Testbank O''N%'", s.getWhere());

		// The placeholder row is replaced by update while the column titles stay. The key column
		// banknr comes first in the query but is kept apart: the visible cells start with bank,
		// and getKey(0) returns the key of row 0.
		JTable tab = new JTable(new DefaultTableModel(new Object[][] {{null, null}}, new String[] {"Bank", "IBAN"}));
		tableData td = new tableData(tab, db);
		td.setKey("banknr");
		td.setQuery("SELECT banknr, bank, iban FROM bank" + s.getWhere());
		td.update();
		assertEquals(1, tab.getRowCount());
		assertEquals("Testbank O'Neil", tab.getValueAt(0, 0));
		assertEquals("DE-15", tab.getValueAt(0, 1));
		assertEquals("IBAN", tab.getColumnName(1));
		assertEquals(wert(db, "SELECT banknr FROM bank WHERE bank LIKE 'Testbank O%'"), td.getKey(0));

		s.newWhere("kitaid=1");
		s.addVerknuepfung("AND");
		// SOUNDEX matches both similar names but not the third; the text after it is appended
		// verbatim, with a trailing space, and sorts Maier before Meier.
		s.addSoundex("Bank", "Testbank Mayer");
		s.addVerknuepfung("order by bank");
		assertEquals(" WHERE kitaid=1 AND SOUNDEX(bank)=SOUNDEX('Testbank Mayer') order by bank ", s.getWhere());
		td.setQuery("SELECT banknr, bank, iban FROM bank" + s.getWhere());
		td.update();
		assertEquals(2, tab.getRowCount());
		assertEquals("Testbank Maier", tab.getValueAt(0, 0));
		// Removes this test's rows because later tests share the same database.
		db.setQuery("DELETE FROM bank WHERE bank LIKE 'Testbank %'");
		db.execSQL();
	}

	@Test
	void fehlerWerdenGemeldetUndLassenKeinAltesErgebnis() {
		sqlControl db = TestDb.get();
		db.setQuery("SELECT 1");
		assertTrue(db.execSQL());
		db.setQuery("SELECT * FROM gibt_es_nicht");
		assertFalse(db.execSQL());
		assertFalse(db.cursorNext());
		sqlConstructor sql = new sqlConstructor();
		sql.newQuery("SELECT 1", true);
		assertTrue(db.execSQL(sql));
		sql.newQuery("SELECT * FROM gibt_es_nicht", true);
		assertFalse(db.execSQL(sql));
		assertFalse(db.cursorNext());
		// A failing non-query statement (flag false) also reports false.
		sql.newQuery("UPDATE gibt_es_nicht SET a=1", false);
		assertFalse(db.execSQL(sql));
	}

	@Test
	void einstellungFehltUndWirdUeberschrieben() {
		sqlControl db = TestDb.get();
		// A missing setting comes back as null with the last argument true, and as an empty string
		// with false.
		assertNull(config.getConfig(db, "test_db", "wert", true));
		assertEquals("", config.getConfig(db, "test_db", "wert", false));
		config.setConfig(db, "test_db", "wert", "15", "");
		// The second call overwrites the same area and key instead of adding a row, which the
		// count of 1 below confirms.
		config.setConfig(db, "test_db", "wert", "14", "Demoversion max. Aufrufe");
		assertEquals("14", config.getConfig(db, "test_db", "wert", true));
		assertEquals("1", wert(db, "SELECT COUNT(*) FROM config WHERE bereich='test_db'"));
	}

	@Test
	void keineFreischaltungOhneHersteller() {
		sqlControl db = TestDb.get();
		// A fresh database is not a full version, and the offline code is rejected; the online
		// check must merely not return -1.
		assertFalse(versionControl.isVollversion(db));
		assertFalse(versionControl.validateOfflineCode("ABCD1234EFGH", "12345678"));
		// ohne Hersteller (oder mit dem Stand-in, der ablehnt) keine Freischaltung
		assertNotEquals(-1, versionControl.validateSerialOnline("ABCD1234EFGH", "Name", "a@b.de"));
	}
}

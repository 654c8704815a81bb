package Kita.Kitadb.tools;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.TestDb;
import Kita.Kitadb.globalAcces;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.global.login.loginDLG;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class accesManagerTest {

	@Test
	void rechteUndAnmeldungJeBenutzer() throws Exception {
		sqlControl db = TestDb.get();
		Connection c = db.getConnection();
		int id;
		try (PreparedStatement ps = c.prepareStatement("INSERT INTO usr_accounts (name, passwort) VALUES ('test_anna', 'Geheim1')",
				Statement.RETURN_GENERATED_KEYS)) {
			ps.executeUpdate();
			ResultSet rs = ps.getGeneratedKeys();
			rs.next();
			id = rs.getInt(1);
		}
		try {
			c.createStatement().executeUpdate("INSERT INTO usr_access (userid, groupid, lesen, schreiben, loeschen)"
					+ " SELECT " + id + ", id, 1, 0, 0 FROM usr_groups WHERE bezeichnung = 'Daten'");
			accesManager am = new accesManager(db, id);
			assertTrue(am.getReadStatus("Daten"));
			assertFalse(am.getWriteStatus("Daten"));
			assertFalse(am.getDeleteStatus("Daten"));
			assertFalse(am.getReadStatus("Verwaltung"));
			// Benutzer 0 = keine Benutzerverwaltung: alle Rechte
			am.userId = 0;
			assertTrue(am.getDeleteStatus("Verwaltung"));

			loginDLG dlg = new loginDLG(null, true);
			dlg.setDBConnection(db);
			assertEquals(id, dlg.pruefeLogin("test_anna", "Geheim1"));
			assertEquals(-1, dlg.pruefeLogin("test_anna", "geheim1"));
			assertEquals(-1, dlg.pruefeLogin("test_bert", "Geheim1"));
			dlg.dispose();
		} finally {
			c.createStatement().executeUpdate("DELETE FROM usr_access WHERE userid = " + id);
			c.createStatement().executeUpdate("DELETE FROM usr_accounts WHERE ID = " + id);
		}
	}

	/** Nach einem Wechsel zu einem Benutzer mit weniger Rechten gelten dessen Rechte in jedem Dialog. */
	@Test
	void rechteNachBenutzerwechselInJedemDialog() throws Exception {
		sqlControl db = TestDb.get();
		Field dbc = kitamain.class.getDeclaredField("dbc");
		dbc.setAccessible(true);
		dbc.set(null, db);
		Connection c = db.getConnection();
		c.createStatement().executeUpdate("INSERT INTO usr_accounts (name, passwort) VALUES ('test_carl', 'x')");
		ResultSet rs = c.createStatement().executeQuery("SELECT ID FROM usr_accounts WHERE name = 'test_carl'");
		rs.next();
		int id = rs.getInt(1);
		try {
			// Daten: lesen und schreiben, nicht löschen; Verwaltung: nichts
			c.createStatement().executeUpdate("INSERT INTO usr_access (userid, groupid, lesen, schreiben, loeschen)"
					+ " SELECT " + id + ", id, 1, 1, 0 FROM usr_groups WHERE bezeichnung = 'Daten'");
			SwingUtilities.invokeAndWait(() -> {
				mainFrame m = new mainFrame(db, new kitamain());
				kitamain.accesmanager = new accesManager(db, 0);
				m.setButtonleiste();
				m.remButtonleiste();
				kitamain.accesmanager.userId = id;
				m.setButtonleiste();
				try {
					Object bank = globalAcces.manager.cpl.getObject("Kita.Kitadb.adress.dialoge.bankverbindung");
					assertTrue(knopf(bank, "bSpeichern").isEnabled());
					assertFalse(knopf(bank, "bLoeschen").isEnabled());
					Object konten = globalAcces.manager.cpl.getObject("Kita.Kitadb.konten.dialoge.konten");
					assertFalse(knopf(konten, "b_speichernBuchung").isEnabled());
				} catch (ReflectiveOperationException e) {
					fail(e);
				}
				m.dispose();
			});
		} finally {
			c.createStatement().executeUpdate("DELETE FROM usr_access WHERE userid = " + id);
			c.createStatement().executeUpdate("DELETE FROM usr_accounts WHERE ID = " + id);
		}
	}

	private static AbstractButton knopf(Object dlg, String name) throws ReflectiveOperationException {
		Field f = dlg.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (AbstractButton) f.get(dlg);
	}
}

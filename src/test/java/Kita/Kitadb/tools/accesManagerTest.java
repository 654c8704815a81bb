package Kita.Kitadb.tools;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.TestDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.login.loginDLG;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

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
}

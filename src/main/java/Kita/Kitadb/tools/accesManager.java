package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlControl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Rechte des angemeldeten Benutzers je Modul (usr_groups.bezeichnung). Benutzer 0 (keine
 * Benutzerverwaltung) darf alles, sonst gilt, was usr_access für Benutzer und Modul enthält;
 * ohne Eintrag gibt es kein Recht.
 */
public class accesManager {

	/** der angemeldete Benutzer (usr_accounts.ID), 0 = keine Benutzerverwaltung */
	public int userId;
	private sqlControl dbcon;

	public accesManager(sqlControl dbcon, int userId) {
		this.dbcon = dbcon;
		this.userId = userId;
	}

	public boolean getReadStatus(String modulName) {
		return getRecht(modulName, "lesen");
	}

	public boolean getWriteStatus(String modulName) {
		return getRecht(modulName, "schreiben");
	}

	public boolean getDeleteStatus(String modulName) {
		return getRecht(modulName, "loeschen");
	}

	private boolean getRecht(String modulName, String spalte) {
		if (userId == 0) return true;
		String sql = "SELECT MAX(a." + spalte + ") FROM usr_access a JOIN usr_groups g ON g.id = a.groupid"
				+ " WHERE a.userid = ? AND g.bezeichnung = ?";
		try (PreparedStatement ps = dbcon.getConnection().prepareStatement(sql)) {
			ps.setInt(1, userId);
			ps.setString(2, modulName);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() && rs.getBoolean(1);
			}
		} catch (SQLException e) {
			System.err.println(e.getMessage());
			return false;
		}
	}
}

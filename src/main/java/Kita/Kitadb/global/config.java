/*
 * Reads and writes settings in the config table, keyed by area and key. Both methods use prepared
 * statements and print SQL errors instead of throwing, so callers cannot tell a failed query from
 * a missing setting.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Einstellungen als Schlüssel/Wert-Paare in der Tabelle config, gegliedert nach Bereich
 * (z. B. "global_version").
 */
public class config {

	/**
	 * Wert der Einstellung; fehlt sie, null (nullIfMissing) oder "".
	 */
	public static String getConfig(sqlControl dbcon, String bereich, String key, boolean nullIfMissing) {
		String wert = null;
		try (PreparedStatement ps = dbcon.getConnection().prepareStatement(
				"SELECT wert FROM config WHERE bereich=? AND schluessel=?")) {
			ps.setString(1, bereich);
			ps.setString(2, key);
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) wert = rs.getString(1);
			}
		} catch (SQLException e) {
			System.err.println(e.getMessage());
		}
		// A missing row and a failed query both end here: null when nullIfMissing is set,
		// otherwise the empty string.
		if (wert == null && !nullIfMissing) return "";
		return wert;
	}

	/** Legt die Einstellung an oder überschreibt sie. */
	public static void setConfig(sqlControl dbcon, String bereich, String key, String value, String beschreibung) {
		// ON DUPLICATE KEY UPDATE makes this an upsert: when the new row collides with an existing
		// unique key, that row's value and description are overwritten instead of a second row
		// being added.
		try (PreparedStatement ps = dbcon.getConnection().prepareStatement(
				"INSERT INTO config (bereich, schluessel, wert, beschreibung) VALUES (?, ?, ?, ?) "
				+ "ON DUPLICATE KEY UPDATE wert=VALUES(wert), beschreibung=VALUES(beschreibung)")) {
			ps.setString(1, bereich);
			ps.setString(2, key);
			ps.setString(3, value);
			ps.setString(4, beschreibung == null ? "" : beschreibung);
			ps.executeUpdate();
		} catch (SQLException e) {
			System.err.println(e.getMessage());
		}
	}
}

/*
 * Reads one person by id from the v_kontakte view into a mitarbeiterKl. It returns null when no
 * row matches or when the query fails; in the second case the SQL message goes to the error
 * stream.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Lesezugriffe des Adressmoduls.
 */
public class getFromDb {

	/**
	 * Die Person mit dieser id aus v_kontakte, null wenn es sie nicht gibt.
	 */
	public mitarbeiterKl getMitarbeiterById(sqlControl dbcon, int id) {
		try (PreparedStatement ps = dbcon.getConnection().prepareStatement("SELECT id, kontaktnr, name, vorname FROM v_kontakte WHERE id=?")) {
			ps.setInt(1, id);
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					mitarbeiterKl m = new mitarbeiterKl();
					m.id = rs.getInt("id");
					m.kontaktnr = rs.getString("kontaktnr");
					m.name = rs.getString("name");
					m.vorname = rs.getString("vorname");
					return m;
				}
			}
		} catch (SQLException e) {
			System.err.println(e.getMessage());
		}
		return null;
	}
}

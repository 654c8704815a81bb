/*
 * Holds one booking account and saves it to the BUCHUNGSKONTEN table, updating the row with its id
 * when one exists and inserting otherwise.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.verein.klassen.dbAccess;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class buchungskontenKl {
	public int id;
	/// Kontonummer
	public int kontonr;
	/// Bezeichnung des Kontos
	public String bezeichnung = "";
	/// ID der Kontoart (k_kontoart)
	public int kontoart;

	/**
	 * Eine vorhandene id wird geändert, sonst wird ein neues Konto angelegt.
	 */
	public void saveToDb(sqlControl dbcon){
		try {
			PreparedStatement ps = dbcon.getConnection().prepareStatement("SELECT id FROM "+dbAccess.BUCHUNGSKONTEN+" WHERE id=?");
			ps.setInt(1, id);
			// The probe decides the statement: an id with no matching row leads to INSERT, and the
			// id parameter is then left out.
			boolean vorhanden = ps.executeQuery().next();
			ps.close();
			// Both branches use the SET form; the parameter order must match the setters below,
			// with id fourth only for UPDATE.
			ps = dbcon.getConnection().prepareStatement((vorhanden ? "UPDATE " : "INSERT INTO ")+dbAccess.BUCHUNGSKONTEN
					+" SET kontonr=?, bezeichnung=?, kontoart=?"+(vorhanden ? " WHERE id=?" : ""));
			ps.setInt(1, kontonr);
			ps.setString(2, bezeichnung);
			ps.setInt(3, kontoart);
			if (vorhanden) ps.setInt(4, id);
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			System.err.println(e.getMessage());
		}
	}
}

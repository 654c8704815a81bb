package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.dbacces.sqlControl;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Eine Beitragsklasse aus v_beitragsklassen.
 */
public class beitragsKl {
	public int id;
	/** 1 monatlich, 2 vierteljährlich, 3 halbjährlich, 4 jährlich */
	public int zahlung;
	public String bezeichnung="";
	public float betrag;

/**
 * Fügt bei id==0 eine Klasse ein, sonst wird die Klasse mit dieser id geändert.
 */
public void saveToDb(sqlControl dbcon) {
	String sql="INSERT INTO v_beitragsklassen (bezeichnung, betrag, zahlung) VALUES (?, ?, ?)";
	if (id!=0) {
		sql="UPDATE v_beitragsklassen SET bezeichnung=?, betrag=?, zahlung=? WHERE id=?";
		}
	try (PreparedStatement ps=dbcon.getConnection().prepareStatement(sql)) {
		ps.setString(1,bezeichnung);
		ps.setFloat(2,betrag);
		ps.setInt(3,zahlung);
		if (id!=0) {
			ps.setInt(4,id);
			}
		ps.executeUpdate();
		} catch (SQLException e) {
		System.err.println(e.getMessage());
		}
	}
}

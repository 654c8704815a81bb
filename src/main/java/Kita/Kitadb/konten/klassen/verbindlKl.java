package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlControl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class verbindlKl {
	public static String db = "k_verbindlichkeiten";
	/// Status: bezahlt, storniert; jeder andere Wert ist offen
	public static int BEZAHLT = 1;
	public static int STORNIERT = 2;

	public int id;
	/// Eingangsdatum
	public java.sql.Date datum;
	/// Gläubiger
	public String name = "";
	public String beschreibung = "";
	/// Gesamtbetrag (brutto), MwSt.-Betrag und MwSt.-Satz
	public float betrag;
	public float mwst;
	public float mwstprozent;
	public int status;
	/// Datum der Zahlung bzw. Stornierung
	public java.sql.Date statusdatum;

	/**
	 * Eine vorhandene id wird geändert, sonst wird eine neue Zeile angelegt. Leere Daten werden
	 * als 0000-00-00 geschrieben.
	 */
	public void saveToDb(sqlControl dbcon){
		try {
			PreparedStatement ps = dbcon.getConnection().prepareStatement("SELECT id FROM "+db+" WHERE id=?");
			ps.setInt(1, id);
			boolean vorhanden = ps.executeQuery().next();
			ps.close();
			ps = dbcon.getConnection().prepareStatement((vorhanden ? "UPDATE " : "INSERT INTO ")+db
					+" SET datum=?, name=?, beschreibung=?, betrag=?, mwst=?, mwstprozent=?, status=?, statusdatum=?"
					+(vorhanden ? " WHERE id=?" : ""));
			ps.setString(1, datum == null ? "0000-00-00" : datum.toString());
			ps.setString(2, name);
			ps.setString(3, beschreibung);
			ps.setFloat(4, betrag);
			ps.setFloat(5, mwst);
			ps.setFloat(6, mwstprozent);
			ps.setInt(7, status);
			ps.setString(8, statusdatum == null ? "0000-00-00" : statusdatum.toString());
			if (vorhanden) ps.setInt(9, id);
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			System.err.println(e.getMessage());
		}
	}

	/**
	 * Gibt null zurück, wenn es keine Zeile mit dieser id gibt. Ein Datum 0000-00-00 wird null; die
	 * Daten werden als Text gelesen, weil der Treiber 0000-00-00 nicht als Datum liefert.
	 */
	public static verbindlKl getVerbindlichkeitFromDb(sqlControl dbcon, int id){
		verbindlKl v = null;
		try {
			PreparedStatement ps = dbcon.getConnection().prepareStatement("SELECT *, CAST(datum AS CHAR) AS d, CAST(statusdatum AS CHAR) AS sd FROM "+db+" WHERE id=?");
			ps.setInt(1, id);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				v = new verbindlKl();
				v.id = id;
				v.datum = getDatum(rs.getString("d"));
				v.name = rs.getString("name");
				v.beschreibung = rs.getString("beschreibung");
				v.betrag = rs.getFloat("betrag");
				v.mwst = rs.getFloat("mwst");
				v.mwstprozent = rs.getFloat("mwstprozent");
				v.status = rs.getInt("status");
				v.statusdatum = getDatum(rs.getString("sd"));
			}
			ps.close();
		} catch (SQLException e) {
			System.err.println(e.getMessage());
		}
		return v;
	}

	private static java.sql.Date getDatum(String s){
		if (s == null || s.startsWith("0000")) return null;
		return java.sql.Date.valueOf(s.substring(0, 10));
	}

	/**
	 * Summe der Beträge aller offenen (weder bezahlten noch stornierten) Verbindlichkeiten.
	 */
	public static float getGesamtbetragOffen(sqlControl dbcon){
		float summe = 0;
		try {
			PreparedStatement ps = dbcon.getConnection().prepareStatement("SELECT SUM(betrag) FROM "+db+" WHERE status<>? AND status<>?");
			ps.setInt(1, BEZAHLT);
			ps.setInt(2, STORNIERT);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) summe = rs.getFloat(1);
			ps.close();
		} catch (SQLException e) {
			System.err.println(e.getMessage());
		}
		return summe;
	}
}

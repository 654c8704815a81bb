package Kita.Kitadb.DTAUS;

import Kita.Kitadb.dbacces.sqlControl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Eine Zeile aus dtaus_liste (frei einzuziehender Betrag). Die Spalte konto enthält die IBAN,
 * rechnungsnr den eingegebenen Verwendungszweck.
 */
public class dtausRechnungsdatenKl {
	public String mitgliedsnr;
	public String name;
	public String konto;
	public String rechnungsnr;
	/** Betrag als Text mit zwei Nachkommastellen, z.B. "12.50" */
	public String betrag;
	public java.sql.Date datum;

	/**
	 * alle Zeilen aus dtaus_liste, sortiert nach Datum und Name
	 */
	public static ArrayList<dtausRechnungsdatenKl> getRechnungsdatenList(sqlControl dbcon) {
		ArrayList<dtausRechnungsdatenKl> list = new ArrayList<>();
		try (PreparedStatement ps = dbcon.getConnection().prepareStatement(
				"SELECT mitgliedsnr, name, konto, rechnungsnr, betrag, datum FROM dtaus_liste ORDER BY datum, name");
				ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				dtausRechnungsdatenKl r = new dtausRechnungsdatenKl();
				r.mitgliedsnr = rs.getString("mitgliedsnr");
				r.name = rs.getString("name");
				r.konto = rs.getString("konto");
				r.rechnungsnr = rs.getString("rechnungsnr");
				r.betrag = rs.getBigDecimal("betrag").toPlainString();
				try {
					r.datum = rs.getDate("datum");
				} catch (SQLException e) {
					// '0000-00-00' lässt sich nicht als Datum lesen
					r.datum = null;
				}
				list.add(r);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
}

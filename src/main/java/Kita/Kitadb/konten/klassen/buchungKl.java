package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class buchungKl {
	public int id;
	/// Buchungsnummer
	public int nr;
	/// ID des Bestandskontos (Bank, Kasse)
	public int bestandskonto;
	/// ID des Buchungskontos (Einnahmen / Ausgaben)
	public int buchungskonto;
	/// Buchungsdatum
	public java.sql.Date datum = tools.getAktuellesSqlDatum();
	/// Buchungstext
	public String text = "";
	/// An / Von
	public String an = "";
	/// Beträge, Ausgaben negativ
	public double brutto;
	public double netto;
	public double mwst;
	public double mwstProzent;

	/**
	 * Neue, leere Buchung: nächste freie Buchungsnummer, heutiges Datum, leere Texte, 0 % MwSt.
	 */
	public void setLeer(sqlControl dbcon){
		id = 0;
		nr = dbAccess.getLeerNumInt(dbcon, dbAccess.BUCHUNG, dbAccess.COL_BUCHUNGSNR);
		datum = tools.getAktuellesSqlDatum();
		text = "";
		an = "";
		brutto = 0;
		netto = 0;
		mwst = 0;
		mwstProzent = 0;
		bestandskonto = 0;
		buchungskonto = 0;
	}

	/**
	 * Eine vorhandene id wird geändert, sonst wird eine neue Zeile angelegt.
	 */
	public void saveToDb(sqlControl dbcon){
		try {
			PreparedStatement ps = dbcon.getConnection().prepareStatement("SELECT id FROM "+dbAccess.BUCHUNG+" WHERE id=?");
			ps.setInt(1, id);
			boolean vorhanden = ps.executeQuery().next();
			ps.close();
			ps = dbcon.getConnection().prepareStatement((vorhanden ? "UPDATE " : "INSERT INTO ")+dbAccess.BUCHUNG
					+" SET nr=?, bestandskonto=?, buchungskonto=?, datum=?, text=?, an=?, brutto=?, netto=?, mwst=?, mwstprozent=?"
					+(vorhanden ? " WHERE id=?" : ""));
			ps.setInt(1, nr);
			ps.setInt(2, bestandskonto);
			ps.setInt(3, buchungskonto);
			ps.setString(4, datum == null ? "0000-00-00" : datum.toString());
			ps.setString(5, text);
			ps.setString(6, an);
			ps.setDouble(7, brutto);
			ps.setDouble(8, netto);
			ps.setDouble(9, mwst);
			ps.setDouble(10, mwstProzent);
			if (vorhanden) ps.setInt(11, id);
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			System.err.println(e.getMessage());
		}
	}
}

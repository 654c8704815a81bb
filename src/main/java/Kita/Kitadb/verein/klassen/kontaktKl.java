package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Ein Kontakt aus v_kontakte: Mitglied, Spender oder allgemeiner Kontakt. Texte sind nie null,
 * leere Datumsfelder werden als '0000-00-00' gespeichert.
 */
public class kontaktKl {
	/** Kontakttypen, zugleich die Spaltennamen der Typ-Kennzeichen in v_kontakte */
	public static String ALLGEMEIN="allgemein";
	public static String MITGLIED="mitglied";
	public static String SPENDER="spender";

	public int id;
	public int mitglied;
	public int allgemein;
	public int spender;
	public int anrede;
	public int funktion;
	public int zahlungsart;
	public int beitragsklasse;
	public int kategorie;

	public String kontaktnr="";
	public String firma="";
	public String vorname="";
	public String name="";
	public String strasse="";
	public String plz="";
	public String ort="";
	public String konto="";
	public String blz="";
	public String bank="";
	public String bic="";
	public String iban="";
	public String tel="";
	public String fax="";
	public String mail="";
	public String handy="";
	public String homepage="";
	public String anredeText="";
	public String inhaber="";
	public String vertragsnr="";
	public String bemerkung="";
	public String foto="";
	public String zusatz1="";
	public String zusatz2="";
	public String zusatz3="";
	public String zusatz4="";
	public String mandatReferenz="";

	public float aufnahmegebuehr;

	public Date eintrittsdatum;
	public Date geburtstag;
	public Date vertragsbeginn;
	public Date vertragsende;
	public Date mandatDatum;
	public Date datumAustritt;

/**
 * Leerer Kontakt des Typs typ (ALLGEMEIN, MITGLIED oder SPENDER) mit der nächsten Nummer dieses
 * Typs: die höchste Nummer nach orderkontaktnr plus 1, "1" für den ersten, "" wenn die höchste
 * keine Zahl ist.
 */
public void setLeer(sqlControl dbcon,String typ) {
	id=0;
	mitglied=MITGLIED.equals(typ)?1:0;
	allgemein=ALLGEMEIN.equals(typ)?1:0;
	spender=SPENDER.equals(typ)?1:0;
	String where="";
	if (mitglied+allgemein+spender==1) {
		where=" WHERE "+typ+"=1";
		}
	kontaktnr="1";
	try (Statement st=dbcon.getConnection().createStatement();
		ResultSet rs=st.executeQuery("SELECT kontaktnr FROM v_kontakte"+where+" ORDER BY orderkontaktnr DESC LIMIT 1")) {
		if (rs.next()) {
			kontaktnr=gt.getNextAutonumNr(rs.getString(1).trim());
			}
		} catch (SQLException e) {
		System.err.println(e.getMessage());
		}
	}

/**
 * Fügt bei id==0 eine Zeile ein und setzt id, sonst wird die Zeile mit dieser id geändert.
 */
public void saveToDb(sqlControl dbcon) {
	String spalten="kontaktnr, orderkontaktnr, firma, vorname, name, strasse, plz, ort, konto, blz, bank, bic, iban, "
		+"tel, fax, mail, handy, homepage, anredetext, inhaber, vertragsnr, bemerkung, foto, zusatz1, zusatz2, zusatz3, zusatz4, "
		+"mandatReferenz, mitglied, allgemein, spender, idanrede, idfunktion, idzahlungsart, beitragsklasse, kategorie, "
		+"aufnahmegebuehr, eintrittsdatum, geburtstag, vertragsbeginn, vertragsende, mandatdatum, datum_austritt";
	String sql;
	if (id==0) {
		sql="INSERT INTO v_kontakte ("+spalten+") VALUES (?"+", ?".repeat(42)+")";
		}
	else {
		sql="UPDATE v_kontakte SET "+spalten.replace(",","=?,")+"=? WHERE id=?";
		}
	try (PreparedStatement ps=dbcon.getConnection().prepareStatement(sql,Statement.RETURN_GENERATED_KEYS)) {
		String[] texte={kontaktnr,gt.getOrderNr(kontaktnr),firma,vorname,name,strasse,plz,ort,konto,blz,bank,bic,iban,
			tel,fax,mail,handy,homepage,anredeText,inhaber,vertragsnr,bemerkung,foto,zusatz1,zusatz2,zusatz3,zusatz4,mandatReferenz};
		int p=1;
		for (String s:texte) {
			ps.setString(p++,s==null?"":s);
			}
		int[] zahlen={mitglied,allgemein,spender,anrede,funktion,zahlungsart,beitragsklasse,kategorie};
		for (int z:zahlen) {
			ps.setInt(p++,z);
			}
		ps.setFloat(p++,aufnahmegebuehr);
		Date[] daten={eintrittsdatum,geburtstag,vertragsbeginn,vertragsende,mandatDatum,datumAustritt};
		for (Date d:daten) {
			ps.setString(p++,d==null?"0000-00-00":d.toString());
			}
		if (id!=0) {
			ps.setInt(p,id);
			}
		ps.executeUpdate();
		if (id==0) {
			try (ResultSet rs=ps.getGeneratedKeys()) {
				if (rs.next()) {
					id=rs.getInt(1);
					}
				}
			}
		} catch (SQLException e) {
		System.err.println(e.getMessage());
		}
	}

/**
 * Firma, Vorname und Name, durch Leerzeichen getrennt.
 */
public String getName() {
	return tools.getString("",firma," ")+tools.getString("",vorname," ")+name;
	}

public String toString() {
	return getName()+"\n"+strasse+"\n"+plz+" "+ort+tools.getString("\nIBAN: ",iban,"")+tools.getString("\nBIC: ",bic,"");
	}

/**
 * Drei Zeilen: Anrede, Firma, Vorname und Name; Straße; PLZ und Ort.
 */
public String getAnschrift(sqlControl dbcon) {
	String anr=dbGet.getComboBezeichnung(dbcon,anrede,dbGet.ANREDE);
	return (tools.getString("",anr," ")+getName()).trim()+"\n"+strasse+"\n"+(plz+" "+ort).trim();
	}

public String getFunktionString(sqlControl dbcon) {
	return dbGet.getComboBezeichnung(dbcon,funktion,dbGet.FUNKTION);
	}

public String getKategorieString(sqlControl dbcon) {
	return dbGet.getComboBezeichnung(dbcon,kategorie,dbAccess.KATEGORIE);
	}

/**
 * Bezeichnung der Anrede aus c_anreden, über die Verbindung des Programms.
 */
public String getAnredeString() {
	return dbGet.getComboBezeichnung(kitamain.getDBCon(),anrede,dbGet.ANREDE);
	}

/**
 * null für Zahlungsarten ohne Text (0 = keine).
 */
public String getZahlungsartString() {
	switch (zahlungsart) {
		case 1: return "Lastschrift";
		case 2: return "Bar";
		case 3: return "Überweisung";
		case 4: return "SEPA-Lastschrift";
		default: return null;
		}
	}

/**
 * Betrag der Beitragsklasse des Kontakts, 0 ohne Klasse.
 */
public float getBeitrag(sqlControl dbcon) {
	beitragsKl b=dbGet.getBeitragsKlasse(dbcon,beitragsklasse);
	if (b==null) {
		return 0;
		}
	return b.betrag;
	}
}

/*
 * Reads contacts, accounts, bookings, fee classes and inventory items from the database through a
 * shared sqlControl, and fills Swing combo boxes from lookup tables. Reads follow one pattern:
 * setQuery, then execSQL, then cursorNext with getResult calls that copy the current row into a
 * plain holder object. Lookup tables become comboKl lists ordered by id, and each entry's list
 * position equals its combobox index, which tools.getIdFromCombobox and tools.selCombo rely on.
 * Lookups by id return null when no row matches, except getComboBezeichnung, which returns an
 * empty string.
 */
package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.konten.klassen.bestandskontenKl;
import Kita.Kitadb.konten.klassen.buchungKl;
import Kita.Kitadb.konten.klassen.buchungskontenKl;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.JComboBox;

public class dbGet {
public class repeatsetKl {
	public int id;
	public String bezeichnung;
	public String prefix;
	public String suffix;
	}
/**
 * One lookup row, its id and display text; in lists loaded by comboboxUpdate its position matches
 * the combobox index.
 */
public class comboKl {
	public int id;
	public String bezeichnung;
	}
public static int ALLE=0;


public void delFromDB(sqlControl dbcon,int id,String db) {
	dbcon.setQuery("DELETE FROM "+db+" WHERE id='"+id+"'");
	dbcon.execSQL();
	}

/**
 * Yields every row of table typ in ascending id order; an empty table gives an empty list, not
 * null.
 */
public LinkedList getComboListFromDb(sqlControl dbcon, String typ) {
    dbcon.setQuery("SELECT * FROM "+typ+" ORDER BY id ASC");
    dbcon.execSQL();
   	LinkedList returnList=new LinkedList();
   	while (dbcon.cursorNext()) {
   		comboKl c=new comboKl();
   		c.id=dbcon.getResultInt("id");
   		c.bezeichnung=dbcon.getResult("bezeichnung");
   		returnList.add(c);
   		}

    return returnList;
    }
public static String getComboBezeichnung(sqlControl dbcon,int id,String db) {
	dbcon.setQuery("SELECT bezeichnung FROM "+db+" WHERE id='"+id+"'");
	dbcon.execSQL();
	if (dbcon.cursorNext()) {
		return dbcon.getResult("bezeichnung");
		}
	return "";
	}


/**
 * Lookup table names, passed as typ or db to getComboListFromDb, comboboxUpdate and
 * getComboBezeichnung.
 */
public static String ANREDE="c_anreden";
public static String FUNKTION="c_funktion";
public static String KONTAKT="c_kontakte";
public static String KONTOART="k_kontoart";
public static String BEITRAGSKLASSE="v_beitragsklassen";
public static String INVENTARGRUPPE="i_c_inventargruppe";
public static String ANSCHAFFUNGSART="i_c_anschaffungsart";
public static String STANDORT="i_c_standort";


/**
 * An empty result makes get(0) throw, and any exception is turned into null.
 */
public static kontaktKl getKontaktById(sqlControl dbcon,int id) {
	String sql="SELECT * FROM v_kontakte WHERE id='"+id+"'";
	try {
		return getKontakteByQuery(dbcon,sql).get(0);
		} catch (Exception e) {
		return null;
		}
	}

public static ArrayList<kontaktKl> getKontakteAlle(sqlControl dbcon) {
	String sql="SELECT * FROM v_kontakte";
	return getKontakteByQuery(dbcon,sql);
	}

/**
 * Maps every result row of the query to a full kontaktKl; aufnahmegebuehr goes through
 * tools.stringToFloat, so a missing or unparsable value becomes 0.
 */
private static ArrayList<kontaktKl> getKontakteByQuery(sqlControl dbcon,String sql) {
	dbcon.setQuery(sql);
	dbcon.execSQL();
	ArrayList<kontaktKl> list=new ArrayList<kontaktKl>();
	while (dbcon.cursorNext()) {
		kontaktKl k=new kontaktKl();
		k.id=dbcon.getResultInt("ID");
		k.kontaktnr=dbcon.getResult("kontaktnr");

		k.firma=dbcon.getResult("firma");
		k.vorname=dbcon.getResult("vorname");
		k.name=dbcon.getResult("name");

		k.strasse=dbcon.getResult("strasse");
		k.plz=dbcon.getResult("plz");
		k.ort=dbcon.getResult("ort");

		k.konto=dbcon.getResult("konto");
		k.blz=dbcon.getResult("blz");
		k.bank=dbcon.getResult("bank");
		k.bic=dbcon.getResult("bic");
		k.iban=dbcon.getResult("iban");

		k.tel=dbcon.getResult("tel");
		k.fax=dbcon.getResult("fax");
		k.mail=dbcon.getResult("mail");
		k.handy=dbcon.getResult("handy");
		k.homepage=dbcon.getResult("homepage");

		k.mitglied=dbcon.getResultInt("mitglied");
		k.allgemein=dbcon.getResultInt("allgemein");
		k.spender=dbcon.getResultInt("spender");
		k.aufnahmegebuehr=tools.stringToFloat(dbcon.getResult("aufnahmegebuehr"));
		k.eintrittsdatum=gt.getDate(dbcon.getResult("eintrittsdatum"));
		k.geburtstag=gt.getDate(dbcon.getResult("geburtstag"));
		k.anrede=dbcon.getResultInt("idanrede");
		k.anredeText=dbcon.getResult("anredetext");
		k.inhaber=dbcon.getResult("inhaber");
		k.funktion=dbcon.getResultInt("idfunktion");
		k.vertragsbeginn=gt.getDate(dbcon.getResult("vertragsbeginn"));
		k.vertragsende=gt.getDate(dbcon.getResult("vertragsende"));
		k.vertragsnr=dbcon.getResult("vertragsnr");
		k.bemerkung=dbcon.getResult("bemerkung");
		k.zahlungsart=dbcon.getResultInt("idzahlungsart");
		k.foto=dbcon.getResult("foto");
		k.beitragsklasse=dbcon.getResultInt("beitragsklasse");

		k.zusatz1=dbcon.getResult("zusatz1");
		k.zusatz2=dbcon.getResult("zusatz2");
		k.zusatz3=dbcon.getResult("zusatz3");
		k.zusatz4=dbcon.getResult("zusatz4");
		k.kategorie=dbcon.getResultInt("kategorie");

		k.mandatReferenz=dbcon.getResult("mandatReferenz");
		k.mandatDatum=gt.getDate(dbcon.getResult("mandatdatum"));
		k.datumAustritt=gt.getDate(dbcon.getResult("datum_austritt"));

		list.add(k);
	}
	return list;

}

/**
 * The query must return a column named m.id. All ids are collected before any contact is loaded,
 * because each getKontaktById call gives the same dbcon a new query while the row loop is still
 * reading. A contact that cannot be found becomes a null entry.
 */
public LinkedList<kontaktKl> getDTAUSlist(sqlControl dbcon,String query) {
	dbcon.setQuery(query);
	dbcon.execSQL();
	LinkedList idList=new LinkedList();
	while (dbcon.cursorNext()) {
		idList.add(dbcon.getResult("m.id"));
		}
	LinkedList retList=new LinkedList();
	String id;
	if (idList!=null) {
		for (int i=0; i<idList.size(); i++) {
			id=(String) idList.get(i);
			kontaktKl k=getKontaktById(dbcon,Integer.parseInt(id));
			retList.add(k);
			}
		return retList;
		}
	return null;
	}


/**
 * k.id is taken from the argument, the other fields from the row.
 */
public buchungskontenKl getBuchungskontoById(sqlControl dbcon,int id) {
	dbcon.setQuery("SELECT * FROM k_buchungskonten WHERE id='"+id+"'");
	dbcon.execSQL();
	if (dbcon.cursorNext()) {
		buchungskontenKl k=new buchungskontenKl();
		k.id=id;
    	k.kontonr=dbcon.getResultInt("kontonr");
    	k.bezeichnung=dbcon.getResult("bezeichnung");
    	k.kontoart=dbcon.getResultInt("kontoart");
    	return k;
    	}
    return null;

	}

public static bestandskontenKl getBestandskontoById(sqlControl dbcon,int id) {
	dbcon.setQuery("SELECT * FROM k_bestandskonten WHERE id='"+id+"'");
	dbcon.execSQL();
	if (dbcon.cursorNext()) {
		bestandskontenKl k=new bestandskontenKl();
		k.id=id;
		k.kontonr=dbcon.getResultInt("kontonr");
		k.bezeichnung=dbcon.getResult("bezeichnung");
		k.startstand=dbcon.getResultDouble("startstand");
		return k;
		}
	return null;

	}
public static buchungKl getBuchungById(sqlControl dbcon,int id) {
	dbcon.setQuery("SELECT * FROM k_buchungen WHERE id='"+id+"'");
	dbcon.execSQL();
	if (dbcon.cursorNext()) {
		buchungKl b=new buchungKl();
		b.id=id;
		b.nr=dbcon.getResultInt("nr");
		b.bestandskonto=dbcon.getResultInt("bestandskonto");
		b.buchungskonto=dbcon.getResultInt("buchungskonto");
		b.datum=gt.getDate(dbcon.getResult("datum"));
		b.text=dbcon.getResult("text");
		b.an=dbcon.getResult("an");
		b.brutto=dbcon.getResultDouble("brutto");
		b.mwstProzent=dbcon.getResultDouble("mwstprozent");
		return b;
		}
	return null;

	}


/**
 * Entries are sorted by account number, not id; kontonr 4000 with bezeichnung Spenden reads
 * "[4000] Spenden".
 */
public LinkedList getKontenList(sqlControl dbcon) {
	dbcon.setQuery("SELECT id, kontonr, bezeichnung FROM k_buchungskonten ORDER BY kontonr");
	dbcon.execSQL();
	LinkedList retList=new LinkedList();
	comboKl c;
	while (dbcon.cursorNext()) {
		c=new comboKl();
		c.id=dbcon.getResultInt("id");
		c.bezeichnung="["+dbcon.getResult("kontonr")+"] "+dbcon.getResult("bezeichnung");
		retList.add(c);
		}

	return retList;
	}


/**
 * Only name, first name, mail and company are filled for members with mitglied='1'.
 */
public LinkedList getAlleMitgliederEmail(sqlControl dbcon) {
	dbcon.setQuery("SELECT * FROM v_kontakte WHERE mitglied='1'");
	dbcon.execSQL();
	LinkedList retList=new LinkedList();
	kontaktKl k;
	while (dbcon.cursorNext()) {
		k=new kontaktKl();
		k.vorname=dbcon.getResult("vorname");
		k.name=dbcon.getResult("name");
		k.mail=dbcon.getResult("mail");
		k.firma=dbcon.getResult("firma");

		if (k.mail.indexOf("@")>1) {
			retList.add(k);
			}
		}
	return retList;
	}

public static beitragsKl getBeitragsKlasse(sqlControl dbcon,int id) {
	dbcon.setQuery("SELECT * FROM v_beitragsklassen WHERE id='"+id+"'");
	dbcon.execSQL();
	if (dbcon.cursorNext()) {
		beitragsKl b=new beitragsKl();
		b.id=id;
		b.bezeichnung=dbcon.getResult("bezeichnung");
		b.betrag=tools.stringToFloat(dbcon.getResult("betrag"));
		b.zahlung=dbcon.getResultInt("zahlung");
		return b;
		}
	return null;
	}



/**
 * Refills cbox with the list texts in list order. With neu, the last entry is selected; on an
 * empty list size()-1 is -1, which leaves nothing selected. The returned list lets
 * tools.getIdFromCombobox map the selection back to an id.
 */
public LinkedList comboboxUpdate(sqlControl dbcon,String typ,JComboBox cbox,boolean neu) {
	LinkedList list=getComboListFromDb(dbcon,typ);
	cbox.removeAllItems();
	if (list!=null) {
		for (int i=0; i<list.size(); i++) {
			comboKl c=(comboKl) list.get(i);
			cbox.addItem(c.bezeichnung);
			}
		}
	if (neu) {
		cbox.setSelectedIndex(list.size()-1);
		}
	else {
		cbox.setSelectedIndex(-1);
		}
	return list;

	}

/**
 * sel -1 selects nothing, 0 the first entry, 1 the last; any other value keeps whatever selection
 * the adds left.
 */
public LinkedList comboboxUpdate(sqlControl dbcon,String typ,JComboBox cbox,int sel) {
	LinkedList list=getComboListFromDb(dbcon,typ);
	cbox.removeAllItems();
	if (list!=null) {
		for (int i=0; i<list.size(); i++) {
			comboKl c=(comboKl) list.get(i);
			cbox.addItem(c.bezeichnung);
			}
		}
	if (sel==-1) {
		cbox.setSelectedIndex(-1);
		}
	else if (sel==0) {
		cbox.setSelectedIndex(0);
		}
	else if (sel==1) {
		cbox.setSelectedIndex(list.size()-1);
		}

	return list;

	}

/**
 * Stores input in table db through dbAccess.addCombo, then refills cbox and selects its last
 * entry.
 */
public LinkedList comboboxUpdateAdd(sqlControl dbcon,String input,String db,JComboBox cbox,boolean neu) {
	dbAccess.addCombo(dbcon,input,db);
	return comboboxUpdate(dbcon,db,cbox,true);
	}


/**
 * Makes sure each member active in year jahr has a v_beitraege row for that year. A member is
 * active when each of the four dates is unset (year 0) or does not exclude jahr. For jahr 2023, a
 * member who entered in 2020 and has no leaving date qualifies, but one who left in 2022 does not.
 */
public void prepareBezahltTable(sqlControl dbcon, int jahr) {
	LinkedList mitgliedsIdList=new LinkedList();
	dbcon.setQuery("SELECT id FROM v_kontakte WHERE mitglied='1' " +
			" AND ( year(eintrittsdatum)<="+jahr+" OR year(eintrittsdatum)=0)" +
			" AND ( year(datum_austritt)>="+jahr+" OR year(datum_austritt)=0)" +
			" AND ( year(vertragsbeginn)<="+jahr+" OR year(vertragsbeginn)=0)" +
			" AND ( year(vertragsende)>="+jahr+" OR year(vertragsende)=0)");
	dbcon.execSQL();
	while (dbcon.cursorNext()) {
		mitgliedsIdList.add(dbcon.getResult("id"));
		}
	// The ids are all read first because the check and the insert below give dbcon new queries.
	for (int i=0; i<mitgliedsIdList.size(); i++) {
		int id=Integer.parseInt((String) mitgliedsIdList.get(i));
		dbcon.setQuery("SELECT id FROM v_beitraege WHERE mitgliedsid='"+id+"' AND jahr='"+jahr+"'");
		dbcon.execSQL();
		// The insert runs only when no row exists for this member and year, so repeated calls add
		// no duplicates.
		if (!dbcon.cursorNext()) {
			sqlConstructor sql=new sqlConstructor();
			sql.prepInsert("v_beitraege");
			sql.addValues("jahr", sql.dbString(""+jahr));
			sql.addValues("mitgliedsid",sql.dbString(""+id));
			sql.endInsert();
			dbcon.execSQL(sql);
			}
		}
	}

/**
 * anschaffungspreis becomes 0 when missing or unparsable; the four dates go through gt.getDate.
 */
public inventarKl getInventarById(sqlControl dbcon,int id) {
	dbcon.setQuery("SELECT * FROM i_inventar WHERE id='"+id+"'");
	dbcon.execSQL();
	if (dbcon.cursorNext()) {
		inventarKl i=new inventarKl();
		i.id=id;
		i.anschaffungspreis=tools.stringToFloat(dbcon.getResult("anschaffungspreis"));
		i.anschaffungsart=dbcon.getResultInt("anschaffungsart");
		i.anzahl=dbcon.getResultInt("anzahl");
		i.inventargruppe=dbcon.getResultInt("inventargruppe");
		i.inventarnr=dbcon.getResultInt("inventarnr");
		i.standort=dbcon.getResultInt("standort");

		i.bezeichnung=dbcon.getResult("bezeichnung");
		i.hersteller=dbcon.getResult("hersteller");
		i.seriennr=dbcon.getResult("seriennr");
		i.anschaffungsdatum=gt.getDate(dbcon.getResult("anschaffungsdatum"));
		i.inventurdatum=gt.getDate(dbcon.getResult("inventurdatum"));
		i.wartungsdatum=gt.getDate(dbcon.getResult("wartungsdatum"));
		i.naechstewartung=gt.getDate(dbcon.getResult("naechstewartung"));
		i.bemerkungen=dbcon.getResult("bemerkungen");
		return i;
		}
	return null;
	}

}

/*
 * Moves contact data between CSV files and the contacts database. getImex parses a CSV file into
 * an imexKl holding a header row and data rows. writeToDb turns each row of a table model into a
 * kontaktKl, mapping each column to a contact field by the name in a second model, and saves it.
 * exportCSV loads contacts of one type through getIdList and dbGet, flattens each one into a row
 * with addZuZeile and writes the rows with CSVWriter.
 */
package Kita.Kitadb.im_export.klassen;

import Kita.Kitadb.global.gt;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.verein.klassen.beitragsKl;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.dbGet;
import Kita.Kitadb.verein.klassen.kontaktKl;
import Kita.Kitadb.verein.klassen.tools;


import com.opencsv.CSVReader;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class imexFkt 
{
	dbGet get=new dbGet();
	
	public static imexKl getImex(File f,String trennzeichen,String textmarker,boolean firstlineheader)
	{
		imexKl ie=new imexKl();
		try {
			// Only the first character is used as the separator; an empty trennzeichen makes
			// charAt throw, which lands in the catch and sets fehler.
			char charTrenn=trennzeichen.charAt(0);
			CSVReader reader = null;
			// With an empty textmarker the reader keeps opencsv's default quote character.
			if (textmarker.length()>0)
			{
				char charMarker=textmarker.charAt(0);
				reader = new CSVReader(new FileReader(f),charTrenn,charMarker);
			}
			else
			{
				reader = new CSVReader(new FileReader(f),charTrenn);
			}
			
			// The whole file is read into memory, one String[] per record.
			List csvDatei=reader.readAll();
			reader.close();
			// maxFelder holds the highest column index seen, not a count: a widest row of 3 fields
			// gives 2, so the header loop below runs with <= to create 3 names.
			int maxFelder=0;
			if (csvDatei!=null)
			{	
				for (int i = 0; i < csvDatei.size(); i++) 
				{
					String zeile[]=(String[]) csvDatei.get(i);
					Vector row=new Vector();
					for(int j=0; j<zeile.length; j++) 
					{
						row.add(zeile[j]);
						if (j>maxFelder){maxFelder=j;}
					}
					// When firstlineheader is set, the first record becomes the header and is not
					// added to rowList.
					if (firstlineheader && i==0)
					{
						ie.header=row;
					}
					else
					{
						ie.rowList.add(row);
					}
				}
				
			}
			else
			{
				System.out.println("null");
			}
			// Without a header line, names "Spalte 1" to "Spalte n" are generated for the widest
			// row; an empty file still yields "Spalte 1".
			if (!firstlineheader)
			{
				for (int i=0;i<=maxFelder;i++){ie.header.add("Spalte " + (i+1));}
			}
		}
		catch (Exception e)
		{
			// Any exception is reported through fehler and fehlerbeschreibung, and rows read
			// before the failure stay in ie.
			ie.fehler=true;
			ie.fehlerbeschreibung=e.getMessage();
		}
		
		return ie;
	}
	
	/**
	 * Returns the number of rows handled; a typ other than the three contact types writes nothing
	 * and returns 0. Row s of connect describes column s of daten, and its column 1 holds the
	 * target field name.
	 */
	public static int writeToDb(sqlControl dbcon,DefaultTableModel daten,DefaultTableModel connect,String typ,boolean autonum)
	{
		int counter=0;
		if (typ.equalsIgnoreCase("Mitglieder") || typ.equalsIgnoreCase("allgemeine Kontakte") || typ.equalsIgnoreCase("Spender"))
		{
			for (int z=0;z<daten.getRowCount();z++)
			{
				kontaktKl k=new kontaktKl();
				// Each row starts from a new kontaktKl prepared by setLeer for the chosen type,
				// with the matching type flag set to 1.
				if (typ.equalsIgnoreCase("Mitglieder")){k.setLeer(dbcon,kontaktKl.MITGLIED);k.mitglied=1;}
				else if (typ.equalsIgnoreCase("allgemeine Kontakte")){k.setLeer(dbcon,kontaktKl.ALLGEMEIN);k.allgemein=1;}
				else if (typ.equalsIgnoreCase("Spender")){k.setLeer(dbcon,kontaktKl.SPENDER);k.spender=1;}
				// When autonum is false, kontaktnr starts empty; a column mapped to "Nr." can
				// still set it.
				if (!autonum){k.kontaktnr="";}
				for (int s=0;s<daten.getColumnCount();s++)
				{
					String feldinhalt=(String)daten.getValueAt(z, s);
					String feldname=(String)connect.getValueAt(s,1);
					k=connectKontakt(dbcon,feldinhalt,feldname,k);
				}
				// The counter goes up before saveToDb, so it counts rows processed rather than
				// confirmed saves.
				counter++;
				k.saveToDb(dbcon);
			}
		}
		return counter;
	}
	
	/**
	 * Returns the same kontaktKl it was given; null or blank cells and unknown field names leave
	 * it unchanged, so defaults from setLeer survive. Field names match case-insensitively.
	 */
	private static kontaktKl connectKontakt(sqlControl dbcon,String inhalt,String feld,kontaktKl k)
	{
		if (inhalt==null || feld==null){return k;}
		if (inhalt.trim().isEmpty()){return k;}
		if (feld.equalsIgnoreCase("Nr.")){k.kontaktnr=inhalt;}
		else if (feld.equalsIgnoreCase("Name")){k.name=inhalt;}
		else if (feld.equalsIgnoreCase("Anrede"))
		{
			// An unknown salutation label is added as a new combo entry and then looked up again,
			// so an id of 0 or less triggers creation.
			int idAnr=dbAccess.getComboIdByBezeichnung(dbcon, inhalt,dbAccess.ANREDE);
			if (idAnr<=0){dbAccess.addCombo(dbcon,inhalt, dbAccess.ANREDE);idAnr=dbAccess.getComboIdByBezeichnung(dbcon, inhalt,dbAccess.ANREDE);}
			k.anrede=idAnr;
		}
		else if (feld.equalsIgnoreCase("Vorname")){k.vorname=inhalt;}
		else if (feld.equalsIgnoreCase("Firma")){k.firma=inhalt;}
		else if (feld.equalsIgnoreCase("Straße")){k.strasse=inhalt;}
		else if (feld.equalsIgnoreCase("Ort")){k.ort=inhalt;}
		else if (feld.equalsIgnoreCase("PLZ")){k.plz=inhalt;}
		else if (feld.equalsIgnoreCase("Telefon")){k.tel=inhalt;}
		else if (feld.equalsIgnoreCase("e-mail")){k.mail=inhalt;}
		else if (feld.equalsIgnoreCase("Homepage")){k.homepage=inhalt;}
		else if (feld.equalsIgnoreCase("Fax")){k.fax=inhalt;}
		else if (feld.equalsIgnoreCase("Mobil")){k.handy=inhalt;}
		else if (feld.equalsIgnoreCase("Geburtstag")){k.geburtstag=tools.parseDate(inhalt);}
		else if (feld.equalsIgnoreCase("Eintrittsdatum")){k.eintrittsdatum=tools.parseDate(inhalt);}
		else if (feld.equalsIgnoreCase("Konto-Inhaber")){k.inhaber=inhalt;}
		else if (feld.equalsIgnoreCase("Kontonr.")){k.konto=inhalt;}
		else if (feld.equalsIgnoreCase("BLZ")){k.blz=inhalt;}
		else if (feld.equalsIgnoreCase("Bank")){k.bank=inhalt;}
		else if (feld.equalsIgnoreCase("BIC")){k.bic=inhalt;}
		else if (feld.equalsIgnoreCase("IBAN")){k.iban=inhalt;}
		else if (feld.equalsIgnoreCase("Mandats-Referenz")){k.mandatReferenz=inhalt;}
		else if (feld.equalsIgnoreCase("Mandats-Datum")){k.mandatDatum=tools.parseDate(inhalt);}
		else if (feld.equalsIgnoreCase("Bemerkungen")){k.bemerkung=inhalt;}
		else if (feld.equalsIgnoreCase("Zusatz 1")){k.zusatz1=inhalt;}
		else if (feld.equalsIgnoreCase("Zusatz 2")){k.zusatz2=inhalt;}
		else if (feld.equalsIgnoreCase("Zusatz 3")){k.zusatz3=inhalt;}
		else if (feld.equalsIgnoreCase("Zusatz 4")){k.zusatz4=inhalt;}
		else if (feld.equalsIgnoreCase("Kategorie"))
		{
			// Same lookup-or-create step as for Anrede, against the category list.
			int idKat=dbAccess.getComboIdByBezeichnung(dbcon, inhalt,dbAccess.KATEGORIE);
			if (idKat<=0){dbAccess.addCombo(dbcon,inhalt, dbAccess.KATEGORIE);idKat=dbAccess.getComboIdByBezeichnung(dbcon, inhalt,dbAccess.KATEGORIE);}
			k.kategorie=idKat;
		}
		return k;
		
	}
	
	/**
	 * Returns the number of rows written, header included (5 contacts with header give 6). It
	 * returns 0 when no contact matches and -1 on an IOException.
	 */
	public int exportCSV(File file,String typ,char trenner,char quote,boolean header)
	{
		try 
		{
			ArrayList<ArrayList<String>>daten=getExportDaten(header,typ);
			if (daten==null){return 0;}
			FileWriter fileWriter = new FileWriter(file);
			CSVWriter csvWriter = new CSVWriter(fileWriter,trenner,quote);
			for(ArrayList<String> zeile : daten) 
			{
				csvWriter.writeNext(zeile.toArray(new String[zeile.size()]));
			}
			// The CSVWriter is closed before its FileWriter so buffered rows are flushed.
			csvWriter.close();
			fileWriter.close();
			return daten.size();
		}
		catch (IOException e) 
		{
			System.err.println("Fehler beim CSV-Export: " + e.getMessage());
		}
		return -1;
	}
	
	/**
	 * typ is compared case-sensitively here. Any other value leaves where empty and exports every
	 * contact.
	 */
	private static ArrayList<ArrayList<String>> getExportDaten(boolean header, String typ) 
	{
		String where="";
		sqlControl dbcon=kitamain.getDBCon();
		if (typ.equals("Mitglieder")){where="WHERE mitglied='1'";}
		else if (typ.equals("allgemeine Kontakte")){where="WHERE allgemein='1'";}
		else if (typ.equals("Spender")){where="WHERE spender='1'";}
		
		// Ids come back sorted by orderkontaktnr, which fixes the row order of the export.
		LinkedList<Integer>idList=getIdList(dbcon,"v_kontakte",where,"orderkontaktnr");
		if (idList.isEmpty()){return null;}
		ArrayList<ArrayList<String>> zeilen = new ArrayList<>();
		// h stays null when no header is wanted, so addZuZeile only collects values.
		ArrayList<String> h=null;
		if (header)
		{
			h=new ArrayList<>();
		}
		
		// Ids whose contact cannot be loaded are skipped; if all fail, an empty list is returned.
		for (int id:idList) 
		{
			kontaktKl k=dbGet.getKontaktById(dbcon, id);
			if (k!=null)
			{
				ArrayList<String> zeile = new ArrayList<>();
				// The order of these calls defines the CSV column layout. Each call adds a name
				// and a value together, so header and data stay aligned.
				addZuZeile(zeile, "Nr."					, k.kontaktnr					,h);
				addZuZeile(zeile, "Anrede"				, k.getAnredeString()			,h);
				addZuZeile(zeile, "Vorname"				, k.vorname						,h);
				addZuZeile(zeile, "Name"				, k.name						,h);
				addZuZeile(zeile, "Firma"				, k.firma						,h);
				addZuZeile(zeile, "Funktion"			, k.getFunktionString(dbcon)	,h);
				addZuZeile(zeile, "Straße"				, k.strasse						,h);
				addZuZeile(zeile, "PLZ"					, k.plz							,h);
				addZuZeile(zeile, "Ort"					, k.ort							,h);			
				addZuZeile(zeile, "Telefon"				, k.tel							,h);
				addZuZeile(zeile, "Fax"					, k.fax							,h);
				addZuZeile(zeile, "Mobil"				, k.handy						,h);
				addZuZeile(zeile, "e-mail"				, k.mail						,h);
				addZuZeile(zeile, "Homepage"			, k.homepage					,h);
				addZuZeile(zeile, "Geburtstag"		, tools.sqldateToString(k.geburtstag)			,h);
				addZuZeile(zeile, "Eintrittsdatum"	, tools.sqldateToString(k.eintrittsdatum)		,h);
				addZuZeile(zeile, "Austritt"			, gt.sqldateToString(k.datumAustritt)				,h);
				addZuZeile(zeile, "Kategorie"			, k.getKategorieString(dbcon)					,h);
				addZuZeile(zeile, "Zusatz 1"			, k.zusatz1						,h);
				addZuZeile(zeile, "Zusatz 2"			, k.zusatz2						,h);
				addZuZeile(zeile, "Zusatz 3"			, k.zusatz3						,h);
				addZuZeile(zeile, "Zusatz 4"			, k.zusatz4						,h);
				addZuZeile(zeile, "Vertragsbeginn"		, tools.sqldateToString(k.vertragsbeginn)		,h);		
				addZuZeile(zeile, "Vertragsende"		, tools.sqldateToString(k.vertragsende)			,h);
				addZuZeile(zeile, "Vertrags-Nr."		, k.vertragsnr					,h);
				addZuZeile(zeile, "Aufnahmegebühr"		, tools.floatToString(k.aufnahmegebuehr,2)		,h);
				addZuZeile(zeile, "Konto-Inhaber"		, k.inhaber						,h);
				addZuZeile(zeile, "Kontonr."			, k.konto						,h);
				addZuZeile(zeile, "BLZ"					, k.blz							,h);
				addZuZeile(zeile, "Bank"				, k.bank						,h);
				addZuZeile(zeile, "BIC"					, k.bic							,h);
				addZuZeile(zeile, "IBAN"				, k.iban						,h);
				addZuZeile(zeile, "Mandats-Referenz"	, k.mandatReferenz				,h);
				addZuZeile(zeile, "Mandats-Datum"		, tools.sqldateToString(k.mandatDatum)			,h);
				addZuZeile(zeile, "Zahlungsart"			, k.getZahlungsartString()						,h);
				// Without a matching contribution class, both cells end up empty because
				// addZuZeile turns null into "".
				beitragsKl btkl=dbGet.getBeitragsKlasse(dbcon,k.beitragsklasse);
				String beitrag=null;
				String klasse=null;
				if (btkl!=null)
				{
					beitrag=tools.floatToString(btkl.betrag,2);
					klasse=btkl.bezeichnung;
				}
				addZuZeile(zeile, "Beitragsklasse"		, klasse						,h);
				addZuZeile(zeile, "Beitrag"				, beitrag						,h);
				addZuZeile(zeile, "Bemerkungen"			, k.bemerkung					,h);
				// the header row is written once, before the first data row
				if (h!=null)
				{
					zeilen.add(h);
					h=null;
				}
				zeilen.add(zeile);
			}
		}
		return zeilen;
	}
	
	/**
	 * Normalises one value and appends it to l; the field name is appended only while a header
	 * list is passed in.
	 */
	private static void addZuZeile(ArrayList<String>l,String feldname,String wert,ArrayList<String> header)
	{
		if (wert==null){wert="";}
		// Line breaks become spaces so each contact stays on one CSV line, for example "a\nb "
		// becomes "a b".
		wert=wert.replace("\n"," ");
		wert=wert.trim();
		if (header!=null){header.add(feldname);}
		l.add(wert);
	}
	
	/**
	 * Builds the query by string concatenation, adding ORDER BY only when order is non-empty. For
	 * example: SELECT id FROM v_kontakte WHERE mitglied='1' ORDER BY orderkontaktnr.
	 */
	private static LinkedList<Integer> getIdList(sqlControl dbcon,String db,String where,String order)
	{
		if (order.length()>0){order=" ORDER BY " + order;}
		dbcon.setQuery("SELECT id FROM " + db + " " + where + " " + order);
		dbcon.execSQL();
		LinkedList<Integer>retList=new LinkedList<Integer>();
		// Reads the id column from every result row in cursor order.
		while (dbcon.cursorNext()){retList.add(dbcon.getResultInt("id"));}
		return retList;
	}
}

package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.tableData;

import java.sql.Date;
import java.sql.Statement;
import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Klasse für Datenbankoperationen.
 * 
 * 
 */
public class dbAccess
{
	/**
	 * Hole den Wert einer Combobox mit Id.
	 * 
	 * @param dbcon Verbindung
	 * @param id ID des Feldes
	 * @param db Kombo-Datenbank
	 * @return Wert
	 */
	public static String getComboBezeichnung(sqlControl dbcon, int id, String db)
	{
		// db is used verbatim as the table name, and the id is compared as a quoted literal.
		// Returns "" when no row matches.
		dbcon.setQuery("SELECT bezeichnung FROM " + db + " WHERE id='" + id + "'");
		dbcon.execSQL();
		if(dbcon.cursorNext() == true)
		return dbcon.getResult("bezeichnung");
		else return "";
	}

	/**
	 * Getter für die ID eines Eintrags der per Bezeichnung übergeben wird.
	 * 
	 * @param dbcon Datenbankverbindung
	 * @param s Bezeichnung
	 * @param db Datenbank
	 * @return ID des Eintrags , 0 falls nicht gefunden
	 */
	public static int getComboIdByBezeichnung(sqlControl dbcon, String s, String db)
	{
		// With several matching rows, the first returned row's ID is used. Returns 0 when none
		// matches.
		dbcon.setQuery("SELECT ID FROM " + db + " WHERE BEZEICHNUNG='"+escapeSqlString(s)+"'");
		dbcon.execSQL();
		if(dbcon.cursorNext() == true)
		{
			return dbcon.getResultInt("ID");
		}
		return 0;
	}

	/**
	 * Hole den letzten Eintrag einer Tabelle.
	 * @param dbcon Verbindung
	 * @param db Datenbankname mit Tabelle
	 * @return ID
	 */
	public static int getLastId(sqlControl dbcon, String db)
	{
		// Returns the highest id, or 0 for an empty table.
		dbcon.setQuery("SELECT id FROM " + db + " ORDER BY id DESC");
		dbcon.execSQL();
		if(dbcon.cursorNext() == true)
		return dbcon.getResultInt("id");
		else return 0;
	}
	
	/**
	 * Methode fuer das Hinzufuegen in eine Combobox.
	 * 
	 * @param dbcon Datenbankverbindung
	 * @param input Eintrag
	 * @param typ Combobox
	 */
	public static void addCombo(sqlControl dbcon, String input, String typ)
	{
		// A null input inserts nothing.
		if(input == null)
		{
			return;
		}
		dbcon.setQuery("INSERT INTO " + typ + " (bezeichnung) VALUES ('" + escapeSqlString(input) + "')");
		dbcon.execSQL();
	}

	/**
	 * Combobox-Artikel über ID löschen.
	 * 
	 * @param dbcon Verbindung
	 * @param id Artikel-Id
	 * @param typ Datenbank mit Tabelle
	 */
	public static void delCombo(sqlControl dbcon, int id, String typ)
	{
		dbcon.setQuery("DELETE FROM " + typ + " WHERE id='"+id+"'");
		dbcon.execSQL();
	}

	/**
	 * Speichert die DTAUS / SEPA Konfiguration.
	 * 
	 * @param dbcon //Datenbankverbindung
	 * @param name //Empfaenger-Name
	 * @param konto //Kontonr
	 * @param blz //BLZ
	 * @param verwendung //Verwendungszweck
	 * @param iban //IBAN
	 * @param bic //BIC
	 * @param sepa_ident //SEPA Ident
	 * @param sepa_ref //SEPA Referenz
	 * @param defaultSepa //Als Standard-Verfahren festlegen
	 */
	public static void saveDTAUSconfig(sqlControl dbcon, String name, String konto, String blz, String verwendung, String iban, String bic, String sepa_ident, String sepa_ref, boolean defaultSepa)
	{
		sqlConstructor sql = new sqlConstructor();
		sql.prepUpdate("v_config");
		sql.addValuesUpdate("dtausname", sql.dbString(name));
		sql.addValuesUpdate("dtauskonto", sql.dbString(konto));
		sql.addValuesUpdate("dtausblz", sql.dbString(blz));
		sql.addValuesUpdate("dtausverwendung", sql.dbString(verwendung));
		sql.addValuesUpdate("sepa_iban", sql.dbString(iban));
		sql.addValuesUpdate("sepa_bic", sql.dbString(bic));
		sql.addValuesUpdate("sepa_ident", sql.dbString(sepa_ident));
		sql.addValuesUpdate("sepa_ref", sql.dbString(sepa_ref));
		sql.addValuesUpdate("sepa_default", sql.dbBool(defaultSepa));
		// The condition 1=1 updates every row of v_config, so all rows get the same configuration.
		sql.endUpdate("1=1");
		dbcon.execSQL(sql);
	}
	
	/**
	 * Datensatz mittels ID löschen.
	 * 
	 * @param dbcon Verbindung
	 * @param id ID
	 * @param db Datenbank und Tabelle
	 */
	public static void delFromDB(sqlControl dbcon, int id, String db)
	{
		dbcon.setQuery("DELETE FROM " + db + " WHERE id='" + id + "'");
		dbcon.execSQL();
	}

	/**
	 * Berechnet die Ueberschuesse und speichert diese.
	 * 
	 * @param dbcon Datenbankverbindung
	 * @param datesDB DB-Datum Filter für die Ergebnisabfrage
	 */
	public static void calcUeberschussTempSum(sqlControl dbcon, String datesDB)
	{
		String db = "k_buchungskonten";
		// All temporary sums are zeroed first. The later UPDATEs only touch accounts that have
		// bookings in the range, so the others must already read 0.
		dbcon.setQuery("UPDATE " + db + " SET tmpeinnahmen=0, tmpeinmwst=0, tmpausgaben=0, tmpausmwst=0");
		dbcon.execSQL();
		// datesDB is inserted verbatim as an SQL condition and must be valid next to the aliases k
		// and b. Bookings with brutto=0 count as neither income nor expense.
		dbcon.setQuery("SELECT k.id, SUM(b.brutto) AS einnahmen, SUM(b.mwst) AS einmwst FROM " + db + " k, k_buchungen b WHERE k.id=b.buchungskonto AND b.brutto>0 AND " + datesDB + " GROUP BY k.id");
		dbcon.execSQL();
		// The rows are buffered in lists first, and the UPDATEs run after the cursor has been read
		// to the end. The UPDATEs go through the same dbcon that holds this SELECT's result.
		LinkedList idlist = new LinkedList();
		LinkedList betraglist = new LinkedList();
		LinkedList mwstlist = new LinkedList();
		while(dbcon.cursorNext() == true)
		{
			idlist.add(dbcon.getResult("k.id"));
			betraglist.add(dbcon.getResult("einnahmen"));
			mwstlist.add(dbcon.getResult("einmwst"));
		}
		for (int i = 0; i < idlist.size(); i++)
		{
			String id = (String) idlist.get(i);
			String betrag = (String) betraglist.get(i);
			String mwst = (String) mwstlist.get(i);
			dbcon.setQuery("UPDATE " + db + " SET tmpeinnahmen='" + betrag + "' , tmpeinmwst='" + mwst + "' WHERE id='"+id+"'");
			dbcon.execSQL();
		}
		// The lists are emptied so the expense pass does not write the income account ids again.
		idlist.clear();
		betraglist.clear();
		mwstlist.clear();
		dbcon.setQuery("SELECT k.id, SUM(b.brutto) AS ausgaben, SUM(b.mwst) AS ausmwst FROM " + db + " k, k_buchungen b WHERE k.id=b.buchungskonto AND b.brutto<0 AND " + datesDB + " GROUP BY k.id");
		dbcon.execSQL();
		while(dbcon.cursorNext() == true)
		{
			idlist.add(dbcon.getResult("k.id"));
			betraglist.add(dbcon.getResult("ausgaben"));
			mwstlist.add(dbcon.getResult("ausmwst"));
		}
		for (int i = 0; i < idlist.size(); i++)
		{
			String id = (String) idlist.get(i);
			String betrag = (String) betraglist.get(i);
			String mwst = (String) mwstlist.get(i);
			dbcon.setQuery("UPDATE " + db + " SET tmpausgaben='" + betrag + "' ,tmpausmwst='" + mwst + "' WHERE id='"+id+"'");
			dbcon.execSQL();
		}
	}

	/**
	 * Setzt einen Beitrags-Monat auf bezahlt.
	 * 
	 * @param dbcon Datenbankverbindung
	 * @param beitragid ID des Beitrags-Tabelleneintrags
	 * @param monat Relativer Monat im Geschäftsjahr (1-12)
	 */
	public static void setBeitragBezahlt(sqlControl dbcon, int beitragid, int monat)
	{
		float befehlsbetrag = 0;
		// Only contacts with mitglied='1' and an assigned beitragsklasse match. Without such a row
		// nothing is written at all.
		dbcon.setQuery("SELECT bkl.betrag FROM v_beitragsklassen bkl, v_beitraege b, v_kontakte mgl WHERE mgl.mitglied='1' AND mgl.beitragsklasse=bkl.id AND mgl.id=b.mitgliedsid AND b.id='" + beitragid + "'");
		dbcon.execSQL();
		// Klasse für Monat suchen
		if(dbcon.cursorNext() == true)
		{
			// Klassenbetrag des Monats, der da gesetzt werden soll
			String klassenbetrag = dbcon.getResult("bkl.betrag");
			befehlsbetrag = tools.parseFloat(klassenbetrag);
			
			// The column name is built from monat, so monat must be 1..12 to hit b1..b12.
			dbcon.setQuery("SELECT b" + monat + " FROM v_beitraege WHERE id='" + beitragid + "'");
			dbcon.execSQL();
			if(dbcon.cursorNext() == true)
			{
				// Wenn Monatsbetrag = Klassenbetrag, dann soll durch klicken gelöscht werden.
				String colmon = "b" + monat;
				// Clicking toggles the month. If the stored month equals the class amount, it is
				// reset to 0; otherwise it is set to the class amount. With class 25.0, b3=25
				// becomes 0 and b3=0 becomes 25. The test is exact float equality, so a stored
				// 24.99 counts as unpaid and is overwritten with 25.0.
				if(befehlsbetrag == tools.parseFloat(dbcon.getResult(colmon)))
				{
					befehlsbetrag = 0;
				}
			}
			dbcon.setQuery("UPDATE v_beitraege SET b" + monat + "='" + befehlsbetrag + "' WHERE id='" + beitragid + "'");
			dbcon.execSQL();
		}
	}

	/**
	 * Loeschen einer Beitragszahlung.
	 * 
	 * @param dbcon Datenbankverbindung
	 * @param id Beitrags-ID
	 * @param monat Relativer Monat im Geschäftsjahr (1-12)
	 */
	public static void delBeitragBezahlt(sqlControl dbcon, int id, int monat)
	{
		// Sets the month to 0 whatever it held before.
		dbcon.setQuery("UPDATE v_beitraege SET b" + monat + "='0' WHERE id='"+id+"'");
		dbcon.execSQL();
	}

	/**
	 * Hole die nächste Lauende Nummer für eine Datenbank / Tabelle.
	 * @param dbcon Datenbankverbindung
	 * @param db Datenbank und Tabelle
	 * @param col Spalte
	 * @return next free Integer Number
	 */
	public static int getLeerNumInt(sqlControl dbcon, String db, String col)
	{
		// Returns the highest value plus 1, not a gap: with maximum 41 it returns 42. An empty
		// table gives 1.
		dbcon.setQuery("SELECT " + col + " FROM " + db + " ORDER BY " + col + " DESC");
		dbcon.execSQL();
		if(dbcon.cursorNext() == true)
		{
			int nr = dbcon.getResultInt(col);
			return (nr + 1);
		}
		return 1;
	}

	/**
	 * Kontobezeichnung über Kontonummer suchen.
	 * 
	 * @param dbcon Datenbankverbindung
	 * @param db Datenbank
	 * @param kontonr Kontonummer
	 * @return Kontobezeichnung
	 */
	public static String getKontoBezeichnungByNr(sqlControl dbcon, String db, int kontonr)
	{
		// Bezeichnung des Kontos
		dbcon.setQuery("SELECT bezeichnung FROM " + db + " WHERE kontonr='" + kontonr + "'");
		dbcon.execSQL();
		if(dbcon.cursorNext() == true)
		{
			return dbcon.getResult("bezeichnung");
		}
		return "";
	}

	/**
	 * Konto-ID über Kontonummer suchen.
	 * 
	 * @param dbcon Datenbankverbindung
	 * @param db Datenbank
	 * @param kontonr Kontonummer
	 * @return Konto-ID, 0 falls nicht gefunden
	 */
	public static int getKontoIdByNr(sqlControl dbcon, String db, int kontonr)
	{
		// ID des Kontos
		dbcon.setQuery("SELECT id FROM " + db + " WHERE kontonr='" + kontonr + "'");
		dbcon.execSQL();
		if(dbcon.cursorNext() == true)
		{
			return dbcon.getResultInt("id");
		}
		return 0;
	}
	
	/**
	 * Berechnet die aktuellen Kontostände aller Bestandskonten.
	 * 
	 * @param dbcon Datenbankverbindung
	 */
	public static void calcKontostaende(sqlControl dbcon)
	{
		dbcon.setQuery("UPDATE k_bestandskonten SET tmpstand=0");
		dbcon.execSQL();
		// The ids are collected before any balance is calculated, because getKontostandByDatum
		// runs its own queries on dbcon.
		LinkedList idlist = new LinkedList();
		dbcon.setQuery("SELECT id FROM k_bestandskonten");
		dbcon.execSQL();
		while(dbcon.cursorNext() == true) idlist.add(dbcon.getResult("id"));
		for (int i = 0; i < idlist.size(); i++)
		{
			int id = tools.stringToInt((String) idlist.get(i));
			double stand = getKontostandByDatum(dbcon,id,tools.getAktuellesSqlDatum());
			// tmpstand was already set to 0 above, so zero balances need no UPDATE.
			if(stand != 0)
			{
				dbcon.setQuery("UPDATE k_bestandskonten SET tmpstand=" + stand + " WHERE id='" + id + "'");
				dbcon.execSQL();
			}
		}
	}
	
	/**
	 * Orte über PLZ suchen.
	 * 
	 * @param dbcon Datenbankverbindung
	 * @param plz PLZ
	 * @return LinkedList mit Orten
	 */
	public static LinkedList getOrteByPlz(sqlControl dbcon, String plz)
	{
		LinkedList list = new LinkedList();
		// Only 5-character PLZ values are looked up. Any other length returns an empty list, and
		// null throws a NullPointerException.
		if(plz.length() == 5)
		{
			dbcon.setQuery("SELECT ort FROM plz WHERE plz='"+escapeSqlString(plz)+"'");
			dbcon.execSQL();
			while(dbcon.cursorNext() == true)
			{
				list.add(dbcon.getResult("ort"));
			}
		}
		return list;
	}
	
	/**
	 * Setzt das globale Inventur-Datum für alle Inventar-Artikel.
	 * @param dbcon Datenbankverbindung
	 * @param inventurdatum Inventardatum
	 */
	public static void setInventurdatumGlobal(sqlControl dbcon, Date inventurdatum)
	{
		// java.sql.Date prints as yyyy-mm-dd. Every inventory row gets this date.
		dbcon.setQuery("UPDATE i_inventar SET inventurdatum='"+inventurdatum+"'");
		dbcon.execSQL();
	}
	
	/**
	 * Loeschen des ausgewaehlten Artikels aus der ComboBox.
	 * 
	 * @param dbcon Verbindung
	 * @param cbox Combobox
	 * @param artikel Artikel-Liste
	 * @param db Datenbank mit Tabellenname
	 * @param newsel Auswahl nach dem Loeschen (-1 keine, 0 erster, 1 letzter Eintrag)
	 * @return Liste der Artikel
	 */
	public static LinkedList comboboxUpdateDel(sqlControl dbcon,
			JComboBox cbox, LinkedList artikel, String db, int newsel)
	{
		// Loeschen des ausgewaehlten Artikels aus der DB
		int sel = cbox.getSelectedIndex();
		if(sel < 0)
		{
			JOptionPane.showMessageDialog(null,"Kein Eintrag zum löschen ausgewählt!");
		}
		else
		{
			// artikel must stay index-aligned with the combo items, because sel indexes both.
			dbGet.comboKl c = (dbGet.comboKl)artikel.get(sel);
			int x = JOptionPane.showConfirmDialog(null,"'" + c.bezeichnung +"' wirklich löschen?","",javax.swing.JOptionPane.YES_NO_OPTION);
			// Any answer other than Yes leaves DB and combo unchanged.
			if(x == JOptionPane.YES_OPTION)
			{
				delCombo(dbcon,c.id,db);
				
				// Combobox neu fuellen
				artikel.remove(sel);
				cbox.removeAllItems();
				for(int i=0; i<artikel.size(); i++)
				{
					dbGet.comboKl d = (dbGet.comboKl)artikel.get(i);
					cbox.addItem(d.bezeichnung);
				}
				// when combo empty
				if(cbox.getItemCount() == 0) newsel=-1;
				// markiere bestimmten Artikel nach dem Index
				// Nichts
				if(newsel == -1) cbox.setSelectedIndex(-1);
				// Ersten Index
				else if(newsel == 0) cbox.setSelectedIndex(0);
				// Letzten Index
				else if(newsel == 1) cbox.setSelectedIndex(cbox.getItemCount()-1);
			}
		}
		return artikel;
	}
	
	/**
	 * Löscht einen Eintrag
	 * 
	 * @param dbcon DB-Verbindung
	 * @param table Table in Swing
	 * @param data Data in Table
	 * @param db Datenbankname mit Tabelle
	 * @return 1 falls Löschung erfolgreich
	 */
	public static int delFromTable(sqlControl dbcon, JTable table, tableData data, String db)
	{
		int sel = table.getSelectedRow();
		if(sel < 0)
		{
			JOptionPane.showMessageDialog(null, "Kein Datensatz ausgewählt");
			return 0;
		}
		else
		{
			int x = JOptionPane.showConfirmDialog(null, "Datensatz wirklich löschen?","Bestätigung", javax.swing.JOptionPane.YES_NO_OPTION);
			if(x == JOptionPane.YES_OPTION)
			{
				String id = data.getKey(sel);
				// The row key must be numeric. Integer.parseInt throws a NumberFormatException
				// otherwise.
				delFromDB(dbcon, Integer.parseInt(id), db);
				return 1;
			}
			else return 0;
		}
	}

	/**
	 * Getter für den Vereinsnamen aus der Tabelle Vereinsdaten.
	 * 
	 * @param dbcon Datenbankverbindung
	 * @return String
	 */
	public static String getVereinsname(sqlControl dbcon)
	{
		// Takes name1 from the row with the highest vereinnr. Returns "" if the table is empty.
		dbcon.setQuery("SELECT name1 FROM vereinsdaten ORDER BY vereinnr DESC");
		dbcon.execSQL();
		if(dbcon.cursorNext() == true) return dbcon.getResult("name1");
		else return "";
	}

	/**
	 * Sucht die erste Idnr, bei welche die Bezeichnung den Substring beinhaltet.
	 * 
	 * @param dbcon Datenbankverbindung
	 * @param db Datenbankname mit Tabelle
	 * @param suchstr Substring
	 * @return -1 wenn nicht gefunden
	 */
	public static int sucheIdByBezeichnung(sqlControl dbcon, String db, String suchstr)
	{
		// An empty search string returns -1 without a query. LIKE '%%' would match every row.
		if(suchstr.length() == 0)
		{
			return -1;
		}
		// With several matches, the alphabetically first bezeichnung wins.
		dbcon.setQuery("SELECT id FROM " + db + " WHERE bezeichnung LIKE '%"+escapeSqlString(suchstr)+"%' ORDER BY bezeichnung ASC");
		dbcon.execSQL();
		if(dbcon.cursorNext() == true)
		{
			return dbcon.getResultInt("id");
		}
		else
		{
			return -1;
		}
	}

	/**
	 * Holt den Kontostand des Kontos aus Umbuchungen und normalen Buchungen
	 * 
	 * @param dbcon DB-Verbindung
	 * @param kontoid Konto-ID
	 * @param datum Konto am Datum
	 * @return Kontostand am Datum
	 */
	public static double getKontostandByDatum(sqlControl dbcon, int kontoid, Date datum)
	{
		double startstand = 0;
        dbcon.setQuery("SELECT startstand FROM k_bestandskonten WHERE id='" + kontoid + "'");
        dbcon.execSQL();
        // If the account does not exist, the start balance stays 0.
        if (dbcon.cursorNext() == true)
        {
        	startstand = tools.stringToDouble(dbcon.getResult("startstand"));
        }

        // Ergebniswert aus den normalen Buchungen
        double kontobewegung = 0;
        dbcon.setQuery("SELECT ROUND(SUM(brutto),2) AS s FROM k_buchungen WHERE bestandskonto='" + kontoid + "' AND datum<='" + datum + "'");
        dbcon.execSQL();
        if (dbcon.cursorNext() == true)
        {
        	kontobewegung = tools.stringToDouble(dbcon.getResult("s"));
        }

        // Umbuchungskonto
        double umbuchung = 0;
        // Wert in Umbuchungskonten von kontoid negieren, weil es als Negativ verbucht wird
        dbcon.setQuery("SELECT ROUND(SUM(betrag),2) AS s FROM k_umbuchung WHERE von='" + kontoid + "' AND datum<='" + datum + "'");
        dbcon.execSQL();
        if (dbcon.cursorNext() == true) umbuchung -= tools.stringToDouble(dbcon.getResult("s"));
        // Wert in Umbuchungskonten zu kontoid einfach aufaddieren
        dbcon.setQuery("SELECT ROUND(SUM(betrag),2) AS s FROM k_umbuchung WHERE nach='" + kontoid + "' AND datum<='" + datum + "'");
        dbcon.execSQL();
        if (dbcon.cursorNext() == true) umbuchung += tools.stringToDouble(dbcon.getResult("s"));
		// The balance is start + bookings up to and including datum − outgoing transfers +
		// incoming transfers. Example: start 100, bookings −30, out 20, in 5 gives 55.
		return startstand + kontobewegung + umbuchung;
	}
	
	/**
	 * Erzeuge einen Kontoauszug für ein Bestandskonto zwischen zwei Daten.
	 * 
	 * @param dbcon DB-Verbindung
	 * @param kontoid Konto-ID
	 * @param von Datum von
	 * @param bis Datum bis
	 */
	public static void kontoauszugErstellen(sqlControl dbcon, int kontoid, Date von, Date bis)
	{
		String db = "k_temp_kontoauszug";
		// The temporary statement is emptied before the kontoid check, so an id <= 0 leaves an
		// empty statement.
		dbcon.setQuery("DELETE FROM " + db);
		dbcon.execSQL();
		if (kontoid <= 0) return;
		// Defaultwerte
		if(von == null) von = new Date(0);
		if(bis == null) bis = gt.getAktuellesSqlDatum();
		// Buchungen
		dbcon.setQuery("SELECT CONCAT(text, ' / ', an) AS buchungstext, datum, ROUND(brutto,2) AS betrag FROM k_buchungen "
						+ "WHERE bestandskonto=" + kontoid + " AND datum>='" + von + "' AND datum<='" + bis + "'");
		dbcon.execSQL();
		
		Statement stat;	// eigenes Statement: ein INSERT auf dbcon.sqlStm schlösse das ResultSet, das gerade gelesen wird
		try { stat = dbcon.getConnection().createStatement(); } catch (Exception e) { return; }
		while(dbcon.cursorNext() == true)
		{
			String buchungstext = dbcon.getResult("buchungstext");
			String datum = dbcon.getResult("datum");
			String betrag = dbcon.getResult("betrag");
			try
			{
				// If an INSERT throws, that row is left out of the statement and the loop
				// continues.
				stat.executeUpdate("INSERT INTO " + db + " (datum, buchungstext, betrag) VALUES ('" + datum + "', '" + escapeSqlString(buchungstext) + "', '" + betrag + "')");
			}
			catch (Exception e)
			{   }
		}
		// Umbuchungen Nach kontoID
		dbcon.setQuery("SELECT u.datum, ROUND(u.betrag,2) AS betrag, b.bezeichnung FROM  k_umbuchung u, k_bestandskonten b WHERE u.von=b.id AND "
						+ " datum>='" + von + "' AND datum<='" + bis + "' AND  nach=" + kontoid);
		dbcon.execSQL();
		while(dbcon.cursorNext() == true)
		{
			String datum = dbcon.getResult("u.datum");
			String betrag = dbcon.getResult("betrag");
			String kontoname = dbcon.getResult("b.bezeichnung");
			String buchungstext = "Umbuchung von " + kontoname;
			try
			{
				stat.executeUpdate("INSERT INTO " + db + " (datum, buchungstext, betrag) VALUES ('" + datum + "', '" + escapeSqlString(buchungstext) + "', '" + betrag + "')");
			}
			catch (Exception e)
			{   }
		}
		// Umbuchungen von kontoID
		dbcon.setQuery("SELECT u.datum, ROUND(u.betrag,2) AS betrag, b.bezeichnung FROM  k_umbuchung u, k_bestandskonten b WHERE u.nach=b.id AND "
						+ " datum>='" + von + "' AND datum<='" + bis + "' AND  von=" + kontoid);
		dbcon.execSQL();
		while(dbcon.cursorNext() == true)
		{
			String datum = dbcon.getResult("u.datum");
			String betragS = dbcon.getResult("betrag");
			// Transfers out of kontoid are stored positive and written negated: 50.00 becomes
			// -50.0. Incoming transfers are written as stored.
			float betrag = -gt.stringToFloat(betragS);	// Umbuchungen von kontoID Negativ
			String kontoname = dbcon.getResult("b.bezeichnung");
			String buchungstext = "Umbuchung nach " + kontoname;
			try
			{
				stat.executeUpdate("INSERT INTO " + db + " (datum, buchungstext, betrag) VALUES ('" + datum + "', '" + escapeSqlString(buchungstext) + "', '" + betrag + "')");
			}
			catch (Exception e)
			{   }
		}
		try { stat.close(); } catch (Exception e) {   }
	}
	
	/**
	 * Repariere die Datenbank.
	 * @param dbcon Verbindung
	 */
	public static void repairDB(sqlControl dbcon)
	{
		sqlConstructor sqlcon = new sqlConstructor();
		// Autoincrement
		dbcon.setQuery("ALTER TABLE usr_accounts MODIFY ID integer auto_increment");
		dbcon.execSQL();
		dbcon.setQuery("ALTER TABLE usr_access MODIFY ID integer auto_increment");
		dbcon.execSQL();
		// Groups
		dbcon.setQuery("DELETE FROM usr_groups");
		dbcon.execSQL();
		String[] values = {"Einstellungen","Online","Dokumente","Daten","Verwaltung","Grunddaten"};
		for(int i=0; i<values.length; i++)
		{
			// usr_groups is rebuilt with fixed ids 1..6 in array order. Reordering values changes
			// which id each group gets.
			sqlcon.prepInsert("usr_groups");
			sqlcon.addValues("id", "" + (i+1));
			sqlcon.addValues("bezeichnung", sqlcon.dbString(values[i]));
			sqlcon.endInsert();
			dbcon.execSQL(sqlcon);
		}
		// Spaltengleichheit
		dbcon.setQuery("ALTER TABLE k_bestandskonten MODIFY tmpstand DECIMAL(15,2) "
						+ ",MODIFY startstand DECIMAL(15,2)");
		dbcon.execSQL();
		dbcon.setQuery("ALTER TABLE k_buchungen MODIFY brutto DECIMAL(15,2) "
						+ ",MODIFY netto DECIMAL(15,2)");
		dbcon.execSQL();
		dbcon.setQuery("ALTER TABLE k_buchungskonten MODIFY tmpeinnahmen DECIMAL(15,2) "
						+ ",MODIFY tmpausgaben DECIMAL(15,2)");
		dbcon.execSQL();
		dbcon.setQuery("ALTER TABLE k_temp_kontoauszug MODIFY betrag DECIMAL(15,2)");
		dbcon.execSQL();
		dbcon.setQuery("ALTER TABLE k_umbuchung MODIFY betrag DECIMAL(15,2)");
		dbcon.execSQL();
	}
	
	/**
	 * Maskiert einen Text für die Verwendung in einem SQL-Stringliteral.
	 * 
	 * @param s Text
	 * @return maskierter Text
	 */
	public static String escapeSqlString(String s)
	{
		if(s == null)
		{
			return null;
		}
		// Backslashes are doubled and single quotes doubled: O'Neil\x becomes O''Neil\\x. Null
		// comes back as null, and concatenating it into a query yields the text null.
		return s.replace("\\", "\\\\").replace("'", "''");
	}
	
	// Vereinsspezifische Tabellenbenennungen
	public static String ANREDE = "c_anreden";
	public static String FUNKTION = "c_funktion";
	public static String KONTAKT = "v_kontakte";
	public static String KONTOART = "k_kontoart";
	public static String STEUERART = "k_steuerart";
	public static String BUCHUNGSKONTEN = "k_buchungskonten";
	public static String BESTANDSKONTEN = "k_bestandskonten";
	public static String BEITRAGSKLASSE = "v_beitragsklassen";
	public static String COL_BUCHUNGSNR = "nr";
	public static String BUCHUNG = "k_buchungen";
	public static String INVENTAR = "i_inventar";
	public static String COL_INVENTARNR = "inventarnr";
	public static String INVENTARGRUPPE = "i_c_inventargruppe";
	public static String ANSCHAFFUNGSART = "i_c_anschaffungsart";
	public static String STANDORT = "i_c_standort";
	public static String KATEGORIE = "v_mtgl_kategorie";
}

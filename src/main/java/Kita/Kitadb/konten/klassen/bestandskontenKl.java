/*
 * Holds one row of k_bestandskonten and writes it back through saveToDb, which first queries the
 * id on the given sqlControl and then builds either an UPDATE or an INSERT with sqlConstructor
 * before running it on that same connection.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

public class bestandskontenKl {
	public int id;
    /// Kontonummer
    public int kontonr;
    /// Bezeichnung des Kontos
    public String bezeichnung = "";
    /// Startstand
    public double startstand;
    
    public void saveToDb(sqlControl dbcon){
    	dbcon.setQuery("SELECT id FROM k_bestandskonten WHERE id='"+id+"'");
    	dbcon.execSQL();
    	sqlConstructor sql = new sqlConstructor();
    	if (dbcon.cursorNext()){
        	sql.prepUpdate("k_bestandskonten");
        	sql.addValuesUpdate("kontonr", sql.dbString(""+kontonr));
        	sql.addValuesUpdate("bezeichnung", sql.dbString(bezeichnung));
        	sql.addValuesUpdate("startstand", sql.dbString(""+startstand));
        	sql.endUpdate("id='"+id+"'");
    	}else{
    		// The INSERT does not write id, and nothing here copies the new row's id back into
    		// this object.
    		sql.prepInsert("k_bestandskonten");
        	sql.addValues("kontonr", sql.dbString(""+kontonr));
        	sql.addValues("bezeichnung", sql.dbString(bezeichnung));
        	sql.addValues("startstand", sql.dbString(""+startstand));
        	sql.endInsert();
    	}
    	dbcon.execSQL(sql);
    }
}

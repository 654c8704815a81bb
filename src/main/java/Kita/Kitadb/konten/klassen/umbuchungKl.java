/*
 * Models one transfer of betrag from a stock account (von) to another account (nach), stored in
 * the table named by DB_UMBUCHUNG. saveToDb checks whether the id already exists and then issues
 * an UPDATE or an INSERT, while getUmbuchungById reads one row back into a new object.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.Date;

public class umbuchungKl {
    public int id;

    /// ID vom Bestandskonto, von dem abgebucht wird
    public int von;
    /// ID des Aufwand- oder Ertragskontos, auf welches umgebucht wurde
    public int nach;
    /// Datum der Umbuchung
    public java.sql.Date datum = tools.getAktuellesSqlDatum();
    /// Verrechneter Betrag
    public double betrag;

    /**
     * Not final, so both methods use whatever table name it holds when they run.
     */
    public static String DB_UMBUCHUNG = "k_umbuchung";

    public void saveToDb(sqlControl dbcon){
        dbcon.setQuery("SELECT id FROM "+DB_UMBUCHUNG+" WHERE id='"+id+"'");
        dbcon.execSQL();
        sqlConstructor sql = new sqlConstructor();
        if (dbcon.cursorNext()){
            sql.prepUpdate(DB_UMBUCHUNG);
            sql.addValuesUpdate("von", sql.dbString(""+von));
            sql.addValuesUpdate("nach", sql.dbString(""+nach));
            // String concatenation uses java.sql.Date.toString, giving the yyyy-mm-dd form.
            sql.addValuesUpdate("datum", sql.dbString(""+datum));
            sql.addValuesUpdate("betrag", sql.dbString(""+betrag));
            sql.endUpdate("id='"+id+"'");
        }else{
            sql.prepInsert(DB_UMBUCHUNG);
            sql.addValues("von", sql.dbString(""+von));
            sql.addValues("nach", sql.dbString(""+nach));
            sql.addValues("betrag", sql.dbString(""+betrag));
            sql.addValues("datum", sql.dbString(""+datum));
            sql.endInsert();
        }
        dbcon.execSQL(sql);
    }

    public static umbuchungKl getUmbuchungById(sqlControl dbcon, int id){
        dbcon.setQuery("SELECT * FROM "+DB_UMBUCHUNG+" WHERE id='"+id+"'");
        dbcon.execSQL();
        if (dbcon.cursorNext()){
            umbuchungKl u = new umbuchungKl();
            u.id = id;
            u.von = dbcon.getResultInt("von");
            u.nach = dbcon.getResultInt("nach");
            u.datum = gt.getDate(dbcon.getResult("datum"));
            u.betrag = dbcon.getResultDouble("betrag");
            return u;
        }
        // No row with this id yields null, so callers must check.
        return null;
    }
}

/*
 * Carries one inventory item as public fields with no behaviour of its own; texts start empty,
 * numbers at 0 and dates at null.
 */
package Kita.Kitadb.verein.klassen;

import java.sql.Date;

/**
 * Ein Inventarstück aus i_inventar, gelesen von dbGet.getInventarById.
 */
public class inventarKl {
	public int id;
	public int anschaffungsart;
	public int anzahl;
	public int inventargruppe;
	public int inventarnr;
	public int standort;
	public float anschaffungspreis;
	public String bezeichnung="";
	public String hersteller="";
	public String seriennr="";
	public String bemerkungen="";
	public Date anschaffungsdatum;
	public Date inventurdatum;
	public Date wartungsdatum;
	public Date naechstewartung;
}

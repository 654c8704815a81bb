package Kita.Kitadb.adress.klassen;

/**
 * Eine Person aus v_kontakte, wie sie die Jubiläumsliste zeigt.
 */
public class mitarbeiterKl {
	public int id;
	public String kontaktnr = "";
	public String name = "";
	public String vorname = "";
}

package Kita.Kitadb.im_export.klassen;

import java.util.Vector;

/**
 * Inhalt einer gelesenen CSV-Datei: Kopfzeile, Zeilen und ein evtl. Fehler.
 */
public class imexKl {
	public Vector header = new Vector();
	public Vector<Vector> rowList = new Vector<Vector>();
	public boolean fehler = false;
	public String fehlerbeschreibung = "";
}

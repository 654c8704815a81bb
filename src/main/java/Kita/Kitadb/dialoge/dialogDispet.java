package Kita.Kitadb.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.workSpaceControler;

/**
 * Aufrufe des workSpaceControlers an die Dialoge.
 */
public interface dialogDispet {

	/** Gruppe (Modul) zur Anzeige im Menü */
	public String getGroup();

	/** Index der Komponente, wird vom window manager benötigt */
	public int getIndex();

	public void setIndex(int index);

	public void setDBConnection(sqlControl dbcon);

	public void setManager(workSpaceControler manager);

	public void updateDLG();

	public void updateDLG(String schluessel);
}

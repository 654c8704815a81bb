package Kita.Kitadb.tools;

import Kita.Kitadb.verein.klassen.dbAccess;

import java.util.LinkedHashMap;

import javax.swing.JComboBox;

/**
 * Baut die WHERE-Klausel einer Suche: " WHERE <Bedingung> AND <Spalte> LIKE '%Text%' ...".
 * Die Spalten werden über ihre angezeigte Bezeichnung (addToColTrans) ausgewählt.
 * Vor newWhere liefert getWhere den Anfangstext.
 */
public class searchConstructor {

	private LinkedHashMap<String, String> colTrans = new LinkedHashMap<String, String>();
	private String where;

	public searchConstructor(String init) {
		where = init;
	}

	public void addToColTrans(String dbColumn, String label) {
		colTrans.put(label, dbColumn);
	}

	public void writeToCombo(JComboBox combo) {
		combo.removeAllItems();
		for (String label : colTrans.keySet()) combo.addItem(label);
	}

	public void newWhere(String firstCondition) {
		where = " WHERE " + firstCondition;
	}

	public void addVerknuepfung(String text) {
		where += " " + text + " ";
	}

	public void addLike(String label, String text) {
		where += spalte(label) + " LIKE '%" + dbAccess.escapeSqlString(text) + "%'";
	}

	public void addSoundex(String label, String text) {
		where += "SOUNDEX(" + spalte(label) + ")=SOUNDEX('" + dbAccess.escapeSqlString(text) + "')";
	}

	public String getWhere() {
		return where;
	}

	private String spalte(String label) {
		String col = colTrans.get(label);
		return col != null ? col : label;
	}
}

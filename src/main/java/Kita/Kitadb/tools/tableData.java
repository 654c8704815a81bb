package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlControl;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Füllt eine JTable mit dem Ergebnis einer Abfrage. Die erste Spalte der Abfrage ist der
 * Schlüssel (setKey) und wird nicht angezeigt; die übrigen Spalten füllen der Reihe nach die
 * Spalten des Tabellenmodells, dessen Spaltenköpfe bleiben.
 */
public class tableData {

	private JTable table;
	private sqlControl dbcon;
	private String key;
	private String query;
	private ArrayList<String> keys = new ArrayList<String>();

	public tableData(JTable table, sqlControl dbcon) {
		this.table = table;
		this.dbcon = dbcon;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void update() {
		// erst alles lesen: das Leeren des Modells löst Listener aus, die selbst Abfragen stellen
		ArrayList<String> neueKeys = new ArrayList<String>();
		ArrayList<Object[]> zeilen = new ArrayList<Object[]>();
		dbcon.setQuery(query);
		dbcon.execSQL();
		if (dbcon.getResultSet() != null) {
			int spalten = dbcon.getColumCount();
			while (dbcon.cursorNext()) {
				neueKeys.add(dbcon.getResult(1));
				Object[] zeile = new Object[spalten - 1];
				for (int i = 2; i <= spalten; i++) zeile[i - 2] = dbcon.getResult(i);
				zeilen.add(zeile);
			}
		}
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		model.setRowCount(0);
		keys = neueKeys;
		int anzahl = model.getColumnCount();
		for (Object[] zeile : zeilen) {
			Object[] z = new Object[anzahl];
			System.arraycopy(zeile, 0, z, 0, Math.min(anzahl, zeile.length));
			model.addRow(z);
		}
	}

	/** Schlüssel der Zeile row als Text */
	public String getKey(int row) {
		return keys.get(row);
	}
}

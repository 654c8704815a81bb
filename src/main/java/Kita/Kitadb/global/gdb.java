package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbAccess;

import java.awt.Component;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JTable;

/**
 * Schreibt eine Zeile einer Tabelle mit Schlüsselspalte id: die Spalten werden mit add gesammelt,
 * save ändert die Zeile mit dieser id oder fügt sie ein.
 */
public class gdb {
	/** id der Zeile; 0 oder kleiner für eine neue Zeile mit vergebener id */
	public int id;

	private sqlControl dbcon;
	private String table;
	private ArrayList<String> spalten = new ArrayList<String>();
	private ArrayList<Object> werte = new ArrayList<Object>();

	public gdb(sqlControl dbcon, String table) {
		this.dbcon = dbcon;
		this.table = table;
	}

	public void add(String col, String value) {
		spalten.add(col);
		werte.add(value == null ? "" : value);
	}

	public void add(String col, float value) {
		spalten.add(col);
		werte.add(value);
	}

	public void add(String col, int value) {
		spalten.add(col);
		werte.add(value);
	}

	/**
	 * Ein leeres Datum wird als '0000-00-00' geschrieben.
	 */
	public void add(String col, Date value) {
		spalten.add(col);
		werte.add(value == null ? "0000-00-00" : value.toString());
	}

	/**
	 * Ändert die Zeile mit id, wenn es sie gibt; sonst wird eingefügt, bei id>0 mit dieser id.
	 * Gibt die id der gespeicherten Zeile zurück, 0 bei einem Fehler.
	 */
	public int save() {
		try {
			boolean vorhanden = false;
			if (id > 0) {
				try (PreparedStatement ps = dbcon.getConnection().prepareStatement("SELECT id FROM " + table + " WHERE id=?")) {
					ps.setInt(1, id);
					try (ResultSet rs = ps.executeQuery()) {
						vorhanden = rs.next();
					}
				}
			}
			String sql;
			if (vorhanden) {
				sql = "UPDATE " + table + " SET " + String.join("=?, ", spalten) + "=? WHERE id=?";
			} else {
				ArrayList<String> cols = new ArrayList<String>(spalten);
				if (id > 0) {
					cols.add("id");
				}
				sql = "INSERT INTO " + table + " (" + String.join(", ", cols) + ") VALUES (?" + ", ?".repeat(cols.size() - 1) + ")";
			}
			try (PreparedStatement ps = dbcon.getConnection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
				int p = 1;
				for (Object w : werte) {
					ps.setObject(p++, w);
				}
				if (id > 0) {
					ps.setInt(p, id);
				}
				ps.executeUpdate();
				if (id <= 0) {
					try (ResultSet rs = ps.getGeneratedKeys()) {
						if (rs.next()) {
							id = rs.getInt(1);
						}
					}
				}
			}
			return id;
		} catch (SQLException e) {
			System.err.println(e.getMessage());
		}
		return 0;
	}

	/**
	 * Löscht nach Rückfrage die in table ausgewählte Zeile aus db. true, wenn gelöscht wurde.
	 */
	public static boolean deleteFromTable(Component parent, sqlControl dbcon, JTable table, tableData data, String db) {
		return dbAccess.delFromTable(dbcon, table, data, db) == 1;
	}
}

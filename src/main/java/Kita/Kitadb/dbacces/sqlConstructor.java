package Kita.Kitadb.dbacces;

import Kita.Kitadb.verein.klassen.dbAccess;

/**
 * Baut eine INSERT-, UPDATE- oder freie Anweisung für sqlControl.execSQL(sqlConstructor).
 * Werte werden unverändert übernommen; Texte vorher mit dbString in Anführungszeichen setzen.
 * prepInsert, prepUpdate und newQuery beginnen jeweils eine neue Anweisung.
 */
public class sqlConstructor {

	private String query = "";
	private boolean select = false;
	private String tabelle;
	private StringBuilder spalten;
	private StringBuilder werte;

	public void prepInsert(String table) {
		neu(table);
	}

	public void addValues(String col, String sqlValue) {
		if (spalten.length() > 0) {
			spalten.append(", ");
			werte.append(", ");
		}
		spalten.append(col);
		werte.append(sqlValue);
	}

	/** INSERT INTO t (c1, c2) VALUES (v1, v2) */
	public void endInsert() {
		query = "INSERT INTO " + tabelle + " (" + spalten + ") VALUES (" + werte + ")";
	}

	public void prepUpdate(String table) {
		neu(table);
	}

	public void addValuesUpdate(String col, String sqlValue) {
		if (werte.length() > 0) werte.append(", ");
		werte.append(col).append("=").append(sqlValue);
	}

	/** UPDATE t SET c1=v1, c2=v2 WHERE bedingung */
	public void endUpdate(String whereCondition) {
		query = "UPDATE " + tabelle + " SET " + werte + " WHERE " + whereCondition;
	}

	public void newQuery(String sql, boolean isSelect) {
		neu(null);
		query = sql;
		select = isSelect;
	}

	/** Text als SQL-Literal: 'O''Neil' ; null wird zu '' */
	public String dbString(String s) {
		if (s == null) return "''";
		return "'" + dbAccess.escapeSqlString(s) + "'";
	}

	public String dbBool(boolean b) {
		return b ? "1" : "0";
	}

	/** true: Abfrage mit Ergebnis (executeQuery) */
	public boolean getType() {
		return select;
	}

	public String getQuery() {
		return query;
	}

	private void neu(String table) {
		tabelle = table;
		spalten = new StringBuilder();
		werte = new StringBuilder();
		query = "";
		select = false;
	}
}

/*
 * Builds a SELECT of the caller's column list from the table given at construction.
 */
package Kita.Kitadb.global;

/**
 * Standardabfrage über eine Tabelle.
 */
public class gquery {
	private String table;

	public gquery(String table) {
		this.table = table;
	}

	public String getStandardQuery(String columns) {
		return "SELECT " + columns + " FROM " + table;
	}
}

package Kita.Kitadb.dbacces;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds one statement text and one current result set. Every query run through execSQL replaces
 * the previous result set, and that breaks cursors still in use on the same instance.
 */
public class sqlControl extends dbConn {
	
	// fortgeschrittene Klasse für SQL-Verwaltung

	private ResultSet resSet;
	private String sqlAnweisung;

	/**
	 * A null or empty statement does nothing, leaves the old result set in place and gives false.
	 * Only statements starting with select or show are run as queries. Any other statement clears
	 * the result set. An error is printed, clears the result set and gives false.
	 */
	public boolean execSQL() {
		// führt eine Anweisung in sqlAnweisung aus
		if (sqlAnweisung == null || sqlAnweisung.isEmpty()) return false;
		
		boolean select=false;
		String anw = sqlAnweisung.trim().toLowerCase();
		if (anw.startsWith("select") || anw.startsWith("show")) select=true;
			
		try {				
			if (select) resSet = sqlStm.executeQuery(sqlAnweisung);
			else { 
				resSet = null;
				sqlStm.execute(sqlAnweisung);
			} 
			return true;
		}
		catch (SQLException sqlE) {
			 System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
		} catch (NullPointerException npe) {
			System.out.println("NULL POINTER");
		}
		resSet = null;
		return false;
	}

	public void setQuery(String query) {
		// überschreibt einen bestehenden Query in der sql-statement der Instanz
		sqlAnweisung = query;
	}
	
	public String getQuery() {
		return sqlAnweisung;
	}

	/**
	 * Returns false on SQLException, and when there is no result set: after a non-query statement
	 * or a failed one.
	 */
	public boolean cursorNext() {
		// bewegt den Cursor des ResultSets auf die nächst folgende Zeile
		// ist in der nächsten Zeile keine Reihe mehr vorhanden wird false
		// zurückgegeben
		boolean ret = false;	
		if (resSet == null) return ret;
			try {
				ret = resSet.next();
			}
			catch (SQLException sqlE) {
				 System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
			}
		return ret;
	}

	/**
	 * Returns a single space on error, and null for an SQL NULL value.
	 */
	public String getResult(int spalte) {
		// liefert einen String-Wert von einer bestimmten Spalte einer
		// Tabelle zurück
			try {
				return resSet.getString(spalte);
			} catch (SQLException sqlE) {
				System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
			}
		return " ";
	}
	

	/**
	 * Unlike execSQL(), an update here leaves the previous result set in place. A failed query
	 * clears the result set. Gives false when the statement failed.
	 */
	public boolean execSQL(sqlConstructor sqlCons) {
		//führt ein Statement des SQLConstructor aus
		if(sqlCons.getType())
		{
			try {
				resSet = sqlStm.executeQuery(sqlCons.getQuery());
				return true;
			}
			catch (SQLException sqlE) {
				resSet = null;
				System.err.println("folgende anweisung hat einen fehler geliefert:");
				System.err.println(sqlCons.getQuery());
				System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
			}
		}
		else
		{
			try {
				sqlStm.executeUpdate(sqlCons.getQuery());
				return true;
			}
			catch (SQLException sqlE) {
				System.err.println("folgende anweisung hat einen fehler geliefert:");
				System.err.println(sqlCons.getQuery());
				System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
			}
		}
		return false;
	}

	/**
	 * This is the JDBC fetch-size hint, not the number of rows. It returns 1 on error.
	 */
	public int getResultCount() {
		// liefert die Fetch-Größe des ResultSets
		try {
			return resSet.getFetchSize();
		} catch (SQLException sqlE) {
			 System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
		}
		return 1;
	}

	public String getResult(String colname) {
		// liefert einen String-Wert von einer bestimmten Spalte einer
		// Tabelle zurück
		try {
			return resSet.getString(colname);
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
		}
		return " ";
	}

	public ResultSet getResultSet() {
		return resSet;
	}
	
	public int getColumCount() {
		try {
			return resSet.getMetaData().getColumnCount();
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
		}
		return 0;
	}

	public Connection getConnection() {
		//liefert die Connection der übergeordneten dbConnObjekt
		return dbConn;
	}
	

	/**
	 * Returns an empty string on error, unlike getResult, which returns a space.
	 */
	public String getColumname(int col) {
		try {
			return resSet.getMetaData().getColumnName(col);
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
		}
		
		return "";
	}

	/**
	 * Returns 0 both for SQL NULL and on error.
	 */
	public int getResultInt(String colname) {
		// liefert einen Int-Wert von einer bestimmten Spalte und Tabelle zurück
		try {
			return resSet.getInt(colname);
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
		}
			return 0;
		
	}

	public int getResultInt(int spalte) {
		// liefert einen Int-Wert von einer bestimmten Spalte und Tabelle zurück
		try {
			return resSet.getInt(spalte);
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
		}
		return 0;
		
	}

	public float getResultFloat(String colname) {
		try {
			return resSet.getFloat(colname);
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
		}
		return 0;
		
	}
	
	public double getResultDouble(String colname) {
		try {
			return resSet.getDouble(colname);
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
		}
		return 0;
		
	}
	
	public float getResultFloat(int spalte) {
		try {
			return resSet.getFloat(spalte);
		} catch (SQLException sqlE) {
			System.err.println(sqlE.getMessage() + "\n" + sqlE.getSQLState() + "\n" + sqlE.getErrorCode());
		}
		return 0;
		
	}
	
	/**
	 * Any nonzero value is true. NULL, 0 and read errors all give false.
	 */
	public boolean getResultBoolean(String colname) {
		if (getResultInt(colname)==0) return false;
		else return true;
	}

}

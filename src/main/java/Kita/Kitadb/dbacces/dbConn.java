package Kita.Kitadb.dbacces;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Basis von sqlControl: hält Treiber, URL, Datenbank, Login und die offene Verbindung mit ihrem
 * einen Statement.
 */
public class dbConn {

	public Statement sqlStm;
	public Connection dbConn;

	private String driver;
	private String url;
	private String dbName = "";
	private String user;
	private String passwort;

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public void setDBName(String dbName) {
		this.dbName = dbName;
	}

	public void setLogin(String user, String passwort) {
		this.user = user;
		this.passwort = passwort;
	}

	/**
	 * Der eben gestartete Server nimmt Verbindungen erst nach ein paar Sekunden an, deshalb wird
	 * bis zu 10 Sekunden lang wiederholt.
	 */
	public boolean startConnection() {
		try {
			Class.forName(driver);
		} catch (ClassNotFoundException e) {
			System.err.println("Treiber nicht gefunden: " + driver);
			return false;
		}
		String ziel = url + "/" + dbName + "?useUnicode=true&characterEncoding=UTF-8&useSSL=false";
		long ende = System.currentTimeMillis() + 10000;
		while (true) {
			try {
				dbConn = DriverManager.getConnection(ziel, user, passwort);
				sqlStm = dbConn.createStatement();
				sqlStm.execute("SET SESSION sql_mode=''");
				return true;
			} catch (SQLException e) {
				if (System.currentTimeMillis() > ende) {
					System.err.println(e.getMessage());
					return false;
				}
				try {
					Thread.sleep(250);
				} catch (InterruptedException ie) {
					return false;
				}
			}
		}
	}

	public void closeConnection() {
		try {
			if (dbConn != null) dbConn.close();
		} catch (SQLException e) {
			System.err.println(e.getMessage());
		}
	}
}

package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.verein.klassen.dbAccess;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Bringt die Datenbank beim Start auf den Stand des Programms: legt fehlende Tabellen aus
 * /sql/schema.sql an, füllt die nötigen Grundzeilen und repariert die Datenbank
 * (dbAccess.repairDB). Kann bei jedem Start laufen.
 */
public class tableUpdateKl {

	public static final String SCHEMA = "/sql/schema.sql";

	public static void update(sqlControl dbcon, boolean b) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				tableUpdateKl.class.getResourceAsStream(SCHEMA), StandardCharsets.UTF_8))) {
			StringBuilder anweisung = new StringBuilder();
			String zeile;
			while ((zeile = in.readLine()) != null) {
				int kommentar = zeile.indexOf("--");
				if (kommentar >= 0) zeile = zeile.substring(0, kommentar);
				zeile = zeile.trim();
				if (zeile.isEmpty()) continue;
				anweisung.append(zeile).append('\n');
				if (zeile.endsWith(";")) {
					dbcon.setQuery(anweisung.substring(0, anweisung.lastIndexOf(";")));
					dbcon.execSQL();
					anweisung.setLength(0);
				}
			}
		} catch (IOException e) {
			System.err.println("Schema nicht lesbar: " + e.getMessage());
		}
		dbAccess.repairDB(dbcon);
	}
}

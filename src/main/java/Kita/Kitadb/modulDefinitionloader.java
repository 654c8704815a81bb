package Kita.Kitadb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Definition eines Moduls der Buttonleiste: sein Name (= usr_groups.bezeichnung) und seine Dialoge,
 * je mit Beschriftung, Symbol und Klassenname. laden() liest alle Module aus der
 * Definitionsdatei.
 */
public class modulDefinitionloader {

	/** Die Definitionsdatei in den Ressourcen */
	public static final String DATEI = "/modulDefinitionen.txt";

	private String modulName;
	private Vector<String[]> eintraege = new Vector<String[]>();

	public modulDefinitionloader(String modulName) {
		this.modulName = modulName;
	}

	/**
	 * Liest die Definitionsdatei. Zeilen: Modul;Beschriftung;Symbol;Klasse. Leere Zeilen und
	 * Zeilen mit # werden übergangen, eine unvollständige Zeile wird gemeldet und übergangen.
	 * @param datei Ressourcenname
	 * @return die Module in der Reihenfolge ihres ersten Auftretens
	 */
	public static Vector<modulDefinitionloader> laden(String datei) {
		Vector<modulDefinitionloader> module = new Vector<modulDefinitionloader>();
		InputStream in = modulDefinitionloader.class.getResourceAsStream(datei);
		if (in == null) {
			System.err.println("Moduldefinitionen nicht gefunden: " + datei);
			return module;
		}
		try (BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String zeile;
			while ((zeile = br.readLine()) != null) {
				zeile = zeile.trim();
				if (zeile.isEmpty() || zeile.startsWith("#")) continue;
				String[] teile = zeile.split(";", -1);
				if (teile.length != 4 || teile[0].trim().isEmpty() || teile[3].trim().isEmpty()) {
					System.err.println("Moduldefinition fehlerhaft: " + zeile);
					continue;
				}
				modulDefinitionloader modul = null;
				for (modulDefinitionloader m : module) {
					if (m.getModulName().equals(teile[0].trim())) modul = m;
				}
				if (modul == null) {
					modul = new modulDefinitionloader(teile[0].trim());
					module.add(modul);
				}
				modul.eintraege.add(new String[] {teile[1].trim(), teile[2].trim(), teile[3].trim()});
			}
		} catch (IOException e) {
			System.err.println("Moduldefinitionen nicht lesbar: " + e);
		}
		return module;
	}

	public String getModulName() {
		return modulName;
	}

	public int getCount() {
		return eintraege.size();
	}

	public String getBeschriftung(int i) {
		return eintraege.elementAt(i)[0];
	}

	/** @return Ressourcenname des Symbols, "" wenn keins */
	public String getSymbol(int i) {
		return eintraege.elementAt(i)[1];
	}

	public String getKlasse(int i) {
		return eintraege.elementAt(i)[2];
	}
}

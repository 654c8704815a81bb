package Kita.Kitadb;

import java.util.Vector;

/**
 * Die Module aus der Definitionsdatei, in derselben Reihenfolge wie im classPool.
 */
public class modulList {

	private Vector<modulDefinitionloader> module;

	public modulList(String datei) {
		module = modulDefinitionloader.laden(datei);
	}

	/** @return Elemente vom Typ modulDefinitionloader */
	public Vector getModules() {
		return module;
	}
}

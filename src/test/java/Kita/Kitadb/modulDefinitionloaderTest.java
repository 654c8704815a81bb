package Kita.Kitadb;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class modulDefinitionloaderTest {

	@Test
	void liestDieModuldefinitionen() {
		Vector<modulDefinitionloader> module = modulDefinitionloader.laden(modulDefinitionloader.DATEI);
		assertEquals(3, module.size());
		modulDefinitionloader daten = module.get(0);
		assertEquals("Daten", daten.getModulName());
		assertEquals("Kontakte", daten.getBeschriftung(0));
		assertEquals("Kita.Kitadb.verein.dialoge.kontakte", daten.getKlasse(0));
		assertEquals("", daten.getSymbol(0));
		modulDefinitionloader verwaltung = module.get(1);
		assertEquals("Verwaltung", verwaltung.getModulName());
		assertEquals(5, verwaltung.getCount());
		assertEquals("Beiträge", verwaltung.getBeschriftung(0));
		assertEquals("Update.GUI.UpdateDialog", module.get(2).getKlasse(0));
		assertTrue(modulDefinitionloader.laden("/gibtEsNicht.txt").isEmpty());
	}
}

/*
 * Checks DBConnector.readIniFile against a temporary file: lines with two '=' signs, an empty
 * value or no '=' at all are left out, a later line replaces an earlier value for the same key,
 * and a missing file gives null.
 */
package Kita.Kitadb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

/** start.ini names the window and the data folder. */
class DBConnectorIniTest {

	@Test
	void liestNurZeilenMitGenauEinemGleichheitszeichen() throws Exception {
		File f = File.createTempFile("start", ".ini");
		f.deleteOnExit();
		Files.writeString(f.toPath(), " name = Mein Verein \ndatadir=<user.home>/kita\na=b=c\nleer=\nohne\nname=Zweiter\n");
		HashMap<String, String> hm = DBConnector.readIniFile(f);
		// The first name line is replaced by "name=Zweiter". The size of 2 counts only name and
		// datadir.
		assertEquals("Zweiter", hm.get("name"));
		assertEquals("<user.home>/kita", hm.get("datadir"));
		assertNull(hm.get("a"));
		assertNull(hm.get("leer"));
		assertEquals(2, hm.size());
		assertNull(DBConnector.readIniFile(new File(f.getPath() + ".fehlt")));
	}
}

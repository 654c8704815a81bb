package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;

import system.tools.TUrl;

/**
 * Vollversion oder Demo: die Seriennummer steht in den Einstellungen (global_version/serial),
 * sobald sie freigeschaltet wurde. Freischalten geht nur über die Online-Prüfung beim Hersteller.
 */
public class versionControl {

	private static final String BEREICH = "global_version";
	private static final String KEY_SERIAL = "serial";
	private static final String URL_SERIAL = "https://system.vendor.example/validateSerial.php";

	public static boolean isVollversion(sqlControl dbcon) {
		String serial = loadSerial(dbcon);
		return serial != null && !serial.isEmpty();
	}

	/** null, wenn keine Seriennummer freigeschaltet wurde */
	public static String loadSerial(sqlControl dbcon) {
		return config.getConfig(dbcon, BEREICH, KEY_SERIAL, true);
	}

	public static void registerSerial(sqlControl dbcon, String serial) {
		config.setConfig(dbcon, BEREICH, KEY_SERIAL, serial, "Seriennummer");
	}

	/**
	 * Fragt den Hersteller. Antwort -1 = gültig, 1 = ungültig, 2 = zu oft genutzt; jede andere
	 * Antwort und keine Verbindung ergeben 0 (dann folgt die Offline-Freischaltung).
	 */
	public static int validateSerialOnline(String serial, String name, String mail) {
		TUrl url = new TUrl(URL_SERIAL);
		url.addParameter("program", "Verein");
		url.addParameter("serial", serial);
		url.addParameter("name", name);
		url.addParameter("mail", mail);
		TUrl.Response res = url.connect();
		if (res.isError()) return 0;
		String antwort = res.getContent().trim();
		if (antwort.equals("-1")) return -1;
		if (antwort.equals("1")) return 1;
		if (antwort.equals("2")) return 2;
		return 0;
	}

	/** Es wird kein Offline-Schlüssel erzeugt, also ist kein Code gültig. */
	public static boolean validateOfflineCode(String serial, String code) {
		return false;
	}
}

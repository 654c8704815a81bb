package Kita.Kitadb.tools;

/**
 * Prüft Zahlen in Texten.
 */
public class ChecktNumber {

	/**
	 * Liefert den ganzzahligen Wert des Textes, 0 wenn der Text keine ganze Zahl ist.
	 * @param zahl Text, z.B. "05"
	 * @return Wert, z.B. 5
	 */
	public static int isInt(String zahl) {
		if (zahl == null) return 0;
		try {
			return Integer.parseInt(zahl.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

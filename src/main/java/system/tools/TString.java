package system.tools;

/**
 * String helpers. isEmpty, isEmptyMulti, equals and connectStrings are in Tools.TC.TCString,
 * counting lines is gt.getAnzahlZeilen.
 */
public final class TString {

	/**
	 * null stays null.
	 */
	public static String trim(String s) {
		if (s == null)
			return null;
		return s.trim();
	}
}

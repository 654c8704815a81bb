package system.tools;

/**
 * String helpers. isEmpty, isEmptyMulti, equals and concat are in Tools.TC.TCString
 * (concat = connectStrings), countLines is gt.getAnzahlZeilen.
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

package system.tools;

public final class TRegex {

	/**
	 * Removes every tag "<...>" and keeps the text between them.
	 */
	public static String removeXML(String s) {
		if (s == null)
			return null;
		return s.replaceAll("<[^>]*>", "");
	}
}

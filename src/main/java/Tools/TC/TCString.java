package Tools.TC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.JTextComponent;

@Deprecated
public class TCString {
	private StringBuilder b;

	public TCString() {
		b = new StringBuilder();
	}

	/**
	 * pre and suf are added only with a non-empty s: add("Tel: ", "", "\n") adds nothing.
	 */
	public void add(String pre, String s, String suf) {
		if (s == null || s.isEmpty())
			return; // nichts tun
		else {
			if (pre != null)
				b.append(pre);
			b.append(s);
			if (suf != null)
				b.append(suf);
		}
	}

	@Override
	public String toString() {
		// Trimming drops the trailing "\n" that addLn leaves.
		return b.toString().trim();
	}

	public void add(String s) {
		if (s == null)
			return;

		b.append(s);
	}

	public void addLn(String s) {
		add(null, s, "\n");
	}

	public void addLn(String s1, String s2) {
		add(s1, s2, "\n");
	}

	/**
	 * Only the exact lowercase "<br>" becomes a newline; "<BR>" and "<br/>" are removed like any
	 * other tag.
	 */
	public static String removeHTML(String htmlString) {
		if (htmlString == null)
			return null;

		// replaces all <br> tags with line brake, some apps need that
		String noBRString = htmlString.replaceAll("<br>", "\n");

		// removes any left tags, starting with "<" and ending with ">"
		String noHTMLString = noBRString.replaceAll("\\<.*?>", "");
		return noHTMLString.trim();
	}

	/**
	 * Erzeugt aus "A  B" > "A B"
	 *
	 * @param s1
	 * @return
	 */
	public static String removeDoppelLeerzeichen(String s1) {
		if (s1 == null || s1.isEmpty())
			return s1;

		String s2 = s1;
		// Repeats until no double space remains: four spaces shrink to two, then to one.
		do {
			s2 = s1;
			s1 = s2.replace("  ", " ");
		}
		while (!s1.equals(s2));
		return s1;
	}

	/**
	 * filtert die Zeichen raus
	 *
	 * @param s
	 * @param zeichen
	 * @return
	 */
	public static String filterZeichen(String s, String[] zeichen) {
		if (s == null || s.isEmpty())
			return s;

		for (String c : zeichen)
			s = replace(s, String.valueOf(c), "", true, true);
		return s;
	}

	public static String replace(String s, String alt, String neu) {
		return replace(s, alt, neu, true, true);
	}

	public static String replace(String s, String alt, String neu, boolean replaceAll, boolean caseSensitive) {
		if (s == null)
			return null;
		if (alt == null)
			return s;
		if (neu == null)
			neu = "";
		// zweimal um Sonderzeichen richtig zu maskieren

		int flags = 0;
		if (!caseSensitive)
			flags = Pattern.CASE_INSENSITIVE;
		// An empty alt matches at every position, so replacing "" with "-" in "ab" gives "-a-b-".
		Pattern pattern = Pattern.compile(Pattern.quote(alt), flags);
		String replacement = Matcher.quoteReplacement(neu);

		Matcher matcher = pattern.matcher(s);
		if (replaceAll)
			return matcher.replaceAll(replacement);// ersetzt alle Strings
		else
			return matcher.replaceFirst(replacement);// ersetzt nur den ersten
	}

	/**
	 * maxLen must be at least 1 for a non-empty s; otherwise substring throws. "abcdefg" with 5
	 * gives "abcd".
	 */
	public static String cutLength(String s, int maxLen) {
		if (s == null || s.isEmpty())
			return s;

		if (s.length() > maxLen)
			return s.substring(0, maxLen - 1).trim(); // "-1" wegen Puffer
		return s.trim();
	}

	/**
	 * whenEmpty is returned only when both are null or empty; trenner appears only between two
	 * non-empty strings: ("A", ", ", "B", x) gives "A, B".
	 */
	public static String connectStrings(String original, String trenner, String anfuegen, String whenEmpty) {
		if ((original == null || (original != null && original.isEmpty()))
				&& (anfuegen == null || (anfuegen != null && anfuegen.isEmpty())))
			return whenEmpty;

		if (original == null || original.isEmpty()) {
			// original ist leer und der anzufügende no null
			return anfuegen;
		} else if (anfuegen == null || anfuegen.isEmpty()) {
			// anzufügender String ist null oder leer: original zurückgeben
			return original;
		} else {
			// beide Strings vorhanden, an Trenner verbinden
			return original + trenner + anfuegen;
		}
	}

	/**
	 * liefert alles zwischen <tag> und </tag> zurück
	 *
	 * @param text
	 * @param tag  ohne <>
	 * @return
	 */
	public static String getTextBetweenHtmlTags(String text, String tag) {
		if (text == null || tag == null)
			return null;

		// tag is inserted into the regex unescaped. (?s) lets the content span lines. Without a
		// match the input text is returned unchanged, not null.
		Pattern p = Pattern.compile("(?s)<" + tag + "[^>]*>(.*)</" + tag + ">");
		Matcher m = p.matcher(text);

		// hat Regex Treffer
		if (m.find())
			return m.group(1).trim();
		return text;
	}

	/**
	 * sucht alle <img src=""> Tags mit verschiedenen Groß/Kleinschreibweisen sowie " oder '
	 *
	 * @param html
	 * @return Map: <Dateiname, IMG-Tag>
	 */
	public static HashMap<String, String> getHtmlImages(String html) {
		// Matches only when src directly follows img. html must not be null. When a file name
		// repeats, its last tag is kept.
		String imgRegex = "<[Ii][Mm][Gg]\\s*[Ss][Rr][Cc]\\s*=\\s*[\"'](.*?)[\"']";
		Pattern p = Pattern.compile(imgRegex);

		Matcher m = p.matcher(html);
		HashMap<String, String> map = new HashMap<String, String>();
		while (m.find())
			map.put(m.group(1), m.group(0));

		return map;
	}

	/**
	 * Joined alle Elemente der Liste mit den Trennzeichen
	 */
	public static String listToString(ArrayList list, String trenner, boolean allowNull) {
		// With allowNull, a null or empty list or a blank result gives null; otherwise "". Null
		// elements appear as "null", and the result is trimmed.
		if (allowNull && (list == null || list.isEmpty()))
			return null;

		StringBuilder b = new StringBuilder();
		if (list != null)
			for (int i = 0; i < list.size(); i++) {
				Object o = list.get(i);
				String s = String.valueOf(o);
				if (s != null) {
					b.append(s);
					if (i < list.size() - 1)
						// nur bei nicht dem letzten Index hinten trenner dran
						b.append(trenner);
				}
			}
		String s = b.toString().trim();
		if (allowNull && s.isEmpty())
			return null;
		return s;
	}

	/**
	 * ersetzt jeden durch Leerzeichen getrennten Teil von zuEntfernen durch ersetzenDurch
	 */
	public static String replaceMulti(String s, String zuEntfernen, String ersetzenDurch) {
		// Parts are replaced in order, so text inserted by one part can be replaced by a later
		// part. s and zuEntfernen must not be null.
		for (String part : zuEntfernen.split(" "))
			s = s.replace(part, ersetzenDurch);
		return s;
	}

	/**
	 * Condition: s contains sub case-insensitive, @param s does not need to be lower-case
	 *
	 * @param s
	 * @param sub
	 * @return
	 */
	public static boolean containsIgnoreCase(String s, String sub) {
		if (s == null)
			return false;

		// sub is matched literally and must not be null.
		Pattern pattern = Pattern.compile(Pattern.quote(sub), Pattern.CASE_INSENSITIVE);
		return pattern.matcher(s).find();
	}

	public static boolean isEmpty(String s) {
		// Whitespace-only strings count as empty.
		return s == null || removeWhitespaces(s).isEmpty();
	}

	/**
	 * With no strings, alle=true returns true and alle=false returns false.
	 */
	public static boolean isEmptyMulti(boolean alle, String... s) {
		if (alle) {
			// return true only if all are empty

			for (String s1 : s) {
				if (!isEmpty(s1))
					// String s1 = not empty, return false
					return false;
			}
			// all empty, return true
			return true;
		} else {
			// if one String is empty, return true

			for (String s1 : s) {
				if (isEmpty(s1))
					// String s1 = empty, return true
					return true;
			}

			// all not empty, return false
			return false;
		}
	}

	public static boolean isEmpty(JTextComponent tc) {
		if (tc == null)
			return true;

		return isEmpty(tc.getText());
	}

	public static String removeWhitespaces(String s) {
		if (s == null)
			return null;
		return s.replaceAll("\\s", "");
	}

	/**
	 * @param min -1 disables check
	 * @param max -1 disables check
	 * @return true if length is between min and max, else false
	 */
	public static boolean checkLenght(String s, int min, int max) {
		if (s == null)
			return false; // is not within borders
		// Any negative bound disables that check, not only -1.
		if (min > -1 && s.length() < min)
			return false;
		if (max > -1 && s.length() > max)
			return false;
		return true;
	}

	/**
	 * Condition: s==null > false
	 *
	 * @param s
	 * @param ignoreCase
	 * @param stringList
	 * @return
	 */
	public static boolean equals(String s, boolean ignoreCase, String... stringList) {
		// A null entry in stringList never matches.
		if (s == null)
			return false;

		for (String str : stringList) {
			if (ignoreCase == true) {
				if (s.equalsIgnoreCase(str))
					return true;
			} else if (ignoreCase == false) {
				if (s.equals(str))
					return true;
			}
		}
		return false;
	}
}

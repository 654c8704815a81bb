package system.tools;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The ISO 3166 countries known to the JDK, with German names.
 */
public final class TCountries {

	/**
	 * Sorted by German name.
	 */
	public static List<TCountry> getAllCountires() {
		List<TCountry> list = new ArrayList<>();
		for (String code : Locale.getISOCountries())
			list.add(getByCode2(code));
		Collator c = Collator.getInstance(Locale.GERMAN);
		list.sort(Comparator.comparing(TCountry::toString, c));
		return list;
	}

	/**
	 * The country of the default locale, null when it has none.
	 */
	public static TCountry getLocalCountry() {
		return getByCode2(Locale.getDefault().getCountry());
	}

	/**
	 * null when the code is no ISO 3166 alpha-2 code.
	 */
	public static TCountry getByCode2(String code2) {
		if (code2 == null)
			return null;
		String code = code2.trim().toUpperCase(Locale.ROOT);
		for (String c : Locale.getISOCountries())
			if (c.equals(code))
				return new TCountry(c, new Locale("", c).getDisplayCountry(Locale.GERMAN));
		return null;
	}
}

/*
 * Pairs an ISO 3166 alpha-2 code with its German name. Only classes in this package can create
 * one, and toString gives the name used for sorting and display.
 */
package system.tools;

public class TCountry {
	private final String code2;
	private final String name;

	TCountry(String code2, String name) {
		this.code2 = code2;
		this.name = name;
	}

	/**
	 * ISO 3166 alpha-2, e.g. "DE".
	 */
	public String getCode2() {
		return code2;
	}

	/**
	 * The comparison ignores case, and a null code gives false.
	 */
	public boolean equalsCode2(String code) {
		return code2.equalsIgnoreCase(code);
	}

	/**
	 * German name, e.g. "Deutschland".
	 */
	@Override
	public String toString() {
		return name;
	}
}

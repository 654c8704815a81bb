package system.status;

/**
 * One message of a Status: text with optional title, detail (e.g. a path) and exception.
 */
public class StatusItem {
	private final String titel;
	private final String text;
	private final Object detail;
	private final Throwable ex;

	public StatusItem(String text, Object detail) {
		this(null, text, detail, null);
	}

	public StatusItem(String titel, String text, Object detail, Throwable ex) {
		this.titel = titel;
		this.text = text;
		this.detail = detail;
		this.ex = ex;
	}

	/**
	 * "titel: text: detail (exception)", leaving out what is null.
	 */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		if (titel != null)
			b.append(titel).append(": ");
		if (text != null)
			b.append(text);
		if (detail != null)
			b.append(": ").append(detail);
		if (ex != null)
			b.append(" (").append(ex).append(")");
		return b.toString();
	}
}

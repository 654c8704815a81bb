package system.tools;

/**
 * Like the instance use of Tools.TC.TCString, but toString does not trim: trailing line breaks
 * stay, so callers can append directly.
 */
public class TStringBuilder {
	private final StringBuilder b = new StringBuilder();

	/**
	 * pre and suf are added only with a non-empty s.
	 */
	public void add(String pre, String s, String suf) {
		if (s == null || s.isEmpty())
			return;
		if (pre != null)
			b.append(pre);
		b.append(s);
		if (suf != null)
			b.append(suf);
	}

	public void add(String s) {
		if (s != null)
			b.append(s);
	}

	public void addLn(String s) {
		add(null, s, "\n");
	}

	@Override
	public String toString() {
		return b.toString();
	}
}

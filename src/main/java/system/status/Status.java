package system.status;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the errors and warnings of a task. A warning does not count as error.
 */
public class Status {
	private final List<StatusItem> errors = new ArrayList<>();
	private final List<StatusItem> warnings = new ArrayList<>();

	public void addError(String s) {
		addError(new StatusItem(s, null));
	}

	public void addError(StatusItem item) {
		errors.add(item);
	}

	public void addWarning(String s) {
		warnings.add(new StatusItem(s, null));
	}

	public boolean hasErrors() {
		return !errors.isEmpty();
	}

	public boolean hasNoErrors() {
		return !hasErrors();
	}

	public boolean hasErrorsOrWarnings() {
		return hasErrors() || !warnings.isEmpty();
	}

	/**
	 * Errors, then warnings, one a line; "" when there are none.
	 */
	public String getString() {
		List<StatusItem> all = new ArrayList<>(errors);
		all.addAll(warnings);
		return join(all);
	}

	/**
	 * Only the errors, one a line; "" when there are none.
	 */
	public String getErrorString() {
		return join(errors);
	}

	private static String join(List<StatusItem> list) {
		StringBuilder b = new StringBuilder();
		for (StatusItem i : list) {
			if (b.length() > 0)
				b.append('\n');
			b.append(i);
		}
		return b.toString();
	}
}

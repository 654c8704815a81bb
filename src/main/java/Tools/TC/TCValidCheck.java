/*
 * Collects error messages, and each non-empty error marks the check invalid. The null flag is kept
 * separately, and only setNull changes it.
 */
package Tools.TC;

import java.util.ArrayList;

@Deprecated
public class TCValidCheck {

	private boolean isValid;
	private ArrayList<String> errorList;
	private boolean isNull;

	{
		isValid = true;
		isNull = false;
	}

	public boolean isValid() {
		return isValid;
	}

	public boolean isInvalid() {
		return !isValid;
	}

	public TCValidCheck setNull() {
		isNull = true;
		return this;
	}

	public boolean isNull() {
		return isNull;
	}

	public boolean isNullOrInvalid() {
		return isNull() || isInvalid();
	}

	public TCValidCheck addError(String s) {
		if (TCString.isEmpty(s))
			return this;

		if (errorList == null)
			errorList = new ArrayList<>();
		errorList.add(s);
		isValid = false;
		return this;
	}

	public String getErrorString() {
		if (errorList == null || errorList.isEmpty())
			return null;

		return TCString.listToString(errorList, "\n", false);
	}

	/**
	 * Copies the errors of an invalid check. Such a check always has a list, since only addError
	 * clears isValid.
	 */
	public void addValidCheck(TCValidCheck v) {
		if (v == null)
			return;
		if (v.isValid)
			return;

		for (String s : v.errorList)
			addError(s);
	}

}

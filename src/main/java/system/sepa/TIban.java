package system.sepa;

import org.iban4j.CountryCode;
import org.iban4j.Iban;
import org.iban4j.IbanFormatException;
import org.iban4j.IbanUtil;
import org.iban4j.InvalidCheckDigitException;
import org.iban4j.UnsupportedCountryException;

import system.status.Status;

/**
 * IBAN rules (ISO 13616) through iban4j.
 */
public class TIban {
	private final String iban;

	public TIban(String iban) {
		this.iban = normalize(iban);
	}

	/**
	 * No online check service is used: runs the offline check. The flag is not used.
	 */
	public boolean checkOnline(boolean offlineFallback, Status st) {
		return checkIbanOffline(iban, st);
	}

	/**
	 * Country, length, format and check digits; the reason for a failure goes to st. Spaces and
	 * lower case are accepted.
	 */
	public static boolean checkIbanOffline(String iban, Status st) {
		try {
			IbanUtil.validate(normalize(iban));
			return true;
		} catch (InvalidCheckDigitException e) {
			st.addError("Die IBAN-Prüfziffern sind falsch: " + iban);
		} catch (UnsupportedCountryException e) {
			st.addError("Das Land der IBAN wird nicht unterstützt: " + iban);
		} catch (IbanFormatException e) {
			st.addError("Die IBAN hat ein ungültiges Format (Land, Länge oder Zeichen): " + iban);
		}
		return false;
	}

	/**
	 * There is no lookup of the BIC for a bank code here, so the BIC is unknown: null.
	 */
	public static String getBic(String blz) {
		return null;
	}

	/**
	 * IBAN from bank code and account number (the account is filled with leading zeros); null
	 * when the input does not fit the country's rules.
	 */
	public static String getIban(String land, String blz, String kontonr) {
		try {
			CountryCode cc = CountryCode.getByCode(normalize(land));
			blz = normalize(blz);
			kontonr = normalize(kontonr);
			if (kontonr.isEmpty())
				return null;
			// only the account number gets leading zeros (iban4j's leftPadding would fill the bank code too)
			int kontoLaenge = IbanUtil.getIbanLength(cc) - 4 - blz.length();
			kontonr = IbanUtil.padLeft(kontonr, kontoLaenge, '0');
			Iban i = new Iban.Builder().countryCode(cc).bankCode(blz).accountNumber(kontonr).build();
			// iban4j checks only the total length: a bank code of the wrong length shifts the parts
			if (!blz.equals(i.getBankCode()))
				return null;
			return i.toString();
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String normalize(String s) {
		if (s == null)
			return null;
		return s.replaceAll("\\s", "").toUpperCase();
	}
}

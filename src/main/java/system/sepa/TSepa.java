/*
 * Collects direct debits through addZahlung, which checks each one and reports rejected ones to a
 * Status, then writes them all with createSepaXml as one pain.008 message: a group header and a
 * single PmtInf block with one DrctDbtTxInf per payment. The creditor data sits in the public
 * fields and is checked only at write time. Every check runs before createSepaXml returns, so the
 * Status lists all reasons at once. Payments are kept in insertion order and are never removed,
 * and getCtrlSum totals them for both CtrlSum elements.
 */
package system.sepa;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.iban4j.IbanUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import system.status.Status;

/**
 * Sammelt SEPA-Lastschriften (Basislastschrift CORE) und schreibt sie als XML-Datei nach
 * ISO 20022 pain.008 (DFÜ-Abkommen Anlage 3, Version 3.1: pain.008.001.02). Es wird nur die IBAN
 * verwendet, die BIC wird als NOTPROVIDED angegeben.
 */
public class TSepa {

	/** Name des Gläubigers (Kontoinhaber, max. 70 Zeichen) */
	public String AUFTRAGGEBER;
	/** IBAN des Gläubigers */
	public String AUFTRAGGEBER_IBAN;
	/** Gläubiger-Identifikationsnummer */
	public String AUFTRAGGEBER_IDENTIFIER;
	/** frei wählbare Referenz (Kennung der Sammellastschrift) */
	public String AUFTRAGGEBER_REFERENZ;
	/** Fälligkeitsdatum (Ausführung); vorbelegt mit heute + 7 Tage */
	public LocalDate ausfuerung = LocalDate.now().plusDays(7);

	/**
	 * Holds references to the added objects, so a payment changed after addZahlung is written in
	 * its changed form.
	 */
	private final ArrayList<SepaZahlung> zahlungen = new ArrayList<>();

	/**
	 * Eine Lastschrift eines Zahlungspflichtigen.
	 */
	public static class SepaZahlung {
		/**
		 * The check in addZahlung requires name, iban, a positive betrag, a mandatsReferenz of at
		 * most 35 characters after trim, and mandatDatumUnterschrieben; verwendungszweck is
		 * optional and written only when non-empty.
		 */
		public String name;
		public String iban;
		public BigDecimal betrag;
		public LocalDate mandatDatumUnterschrieben;
		public String mandatsReferenz;
		public String verwendungszweck;
	}

	/** neue, noch nicht aufgenommene Zahlung */
	public SepaZahlung getNeueZahlung() {
		// The object is not stored; it takes part only once it is passed to addZahlung.
		return new SepaZahlung();
	}

	/**
	 * Prüft die Zahlung und nimmt sie auf. Eine abgelehnte Zahlung wird mit Namen und Grund in st
	 * gemeldet.
	 *
	 * @param ohnePruefung true: ohne Prüfung aufnehmen
	 * @return true, wenn die Zahlung aufgenommen wurde
	 */
	public boolean addZahlung(SepaZahlung z, boolean ohnePruefung, Status st) {
		// Only spaces are removed, and this runs even with ohnePruefung, so the caller's object is
		// changed in place.
		if (z.iban != null) z.iban = z.iban.replace(" ", "").toUpperCase();
		if (!ohnePruefung) {
			ArrayList<String> fehler = new ArrayList<>();
			if (isEmpty(z.name)) fehler.add("Name fehlt");
			// The else branches run the format and length checks only on values that are present,
			// so each field gets at most one reason.
			if (isEmpty(z.iban)) fehler.add("keine IBAN");
			else if (!IbanUtil.isValid(z.iban)) fehler.add("IBAN ungültig: " + z.iban);
			if (z.betrag == null || z.betrag.signum() <= 0) fehler.add("Betrag fehlt");
			if (isEmpty(z.mandatsReferenz)) fehler.add("Mandatsreferenz fehlt");
			else if (z.mandatsReferenz.trim().length() > 35) fehler.add("Mandatsreferenz länger als 35 Zeichen");
			if (z.mandatDatumUnterschrieben == null) fehler.add("Mandatsdatum fehlt");
			if (!fehler.isEmpty()) {
				// All reasons go into one message, e.g. a nameless payment with betrag 0 gives "?:
				// Name fehlt, Betrag fehlt - nicht übernommen".
				st.addError((isEmpty(z.name) ? "?" : z.name) + ": " + String.join(", ", fehler) + " - nicht übernommen");
				return false;
			}
		}
		zahlungen.add(z);
		return true;
	}

	/** Summe der aufgenommenen Beträge (Kontrollsumme) */
	public BigDecimal getCtrlSum() {
		BigDecimal sum = BigDecimal.ZERO.setScale(2);
		// Starts from 0.00, so no payments gives "0.00". A null betrag, which only ohnePruefung
		// lets in, throws here.
		for (SepaZahlung z : zahlungen) sum = sum.add(z.betrag);
		return sum.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Schreibt die aufgenommenen Zahlungen als pain.008-Datei. Vorher werden die Gläubigerdaten
	 * geprüft; Probleme stehen danach in st.
	 *
	 * @param nachrichtId Kennung der Datei (MsgId); null: aus Datum und Uhrzeit gebildet
	 * @param xsdSchema   Schema-Version, z.B. "pain.008.001.02"
	 * @return true, wenn die Datei geschrieben wurde
	 */
	public boolean createSepaXml(Path file, String nachrichtId, String xsdSchema, Status st) {
		boolean ok = true;
		// Null becomes "", which IbanUtil.isValid and checkGlaeubigerId reject, so missing
		// creditor data ends up as an error and not as an exception.
		String glIban = AUFTRAGGEBER_IBAN == null ? "" : AUFTRAGGEBER_IBAN.replace(" ", "").toUpperCase();
		String glId = AUFTRAGGEBER_IDENTIFIER == null ? "" : AUFTRAGGEBER_IDENTIFIER.replace(" ", "").toUpperCase();
		if (isEmpty(AUFTRAGGEBER)) {
			st.addError("Der Name des Kontoinhabers (Gläubiger) fehlt.");
			ok = false;
		}
		if (!IbanUtil.isValid(glIban)) {
			st.addError("Die eigene IBAN ist ungültig: " + glIban);
			ok = false;
		}
		if (!checkGlaeubigerId(glId)) {
			st.addError("Die Gläubiger-Identifikationsnummer ist ungültig: " + glId);
			ok = false;
		}
		if (zahlungen.isEmpty()) {
			st.addError("Es sind keine gültigen Lastschriften vorhanden.");
			ok = false;
		}
		// Every check above has already run, so all reasons are in st. On failure the file is not
		// created, and the test sepaRegeln relies on that.
		if (!ok) return false;

		// Cut to seconds so that CreDtTm has no fraction and the generated MsgId, "VS" plus 14
		// digits, comes from the same instant.
		LocalDateTime jetzt = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
		String msgId = nachrichtId != null ? nachrichtId : "VS" + jetzt.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
		// Without a reference, the PmtInfId repeats the MsgId.
		String pmtInfId = isEmpty(AUFTRAGGEBER_REFERENZ) ? msgId : AUFTRAGGEBER_REFERENZ.trim();
		String anz = String.valueOf(zahlungen.size());
		String summe = getCtrlSum().toPlainString();
		try {
			Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			// The root gets the schema namespace. Because add copies the parent's namespace, every
			// element below it is in the same namespace.
			Element doc = d.createElementNS("urn:iso:std:iso:20022:tech:xsd:" + xsdSchema, "Document");
			doc.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
			doc.setAttribute("xsi:schemaLocation", "urn:iso:std:iso:20022:tech:xsd:" + xsdSchema + " " + xsdSchema + ".xsd");
			d.appendChild(doc);
			Element init = add(doc, "CstmrDrctDbtInitn", null);
			Element hdr = add(init, "GrpHdr", null);
			add(hdr, "MsgId", cut(msgId, 35));
			add(hdr, "CreDtTm", jetzt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
			add(hdr, "NbOfTxs", anz);
			add(hdr, "CtrlSum", summe);
			add(add(hdr, "InitgPty", null), "Nm", cut(AUFTRAGGEBER, 70));

			Element pmt = add(init, "PmtInf", null);
			add(pmt, "PmtInfId", cut(pmtInfId, 35));
			add(pmt, "PmtMtd", "DD");
			add(pmt, "NbOfTxs", anz);
			add(pmt, "CtrlSum", summe);
			Element tp = add(pmt, "PmtTpInf", null);
			add(add(tp, "SvcLvl", null), "Cd", "SEPA");
			add(add(tp, "LclInstrm", null), "Cd", "CORE");
			// Every transaction is sent as a recurring debit (RCUR), with no per-payment sequence
			// type.
			add(tp, "SeqTp", "RCUR");
			add(pmt, "ReqdColltnDt", ausfuerung.toString());
			add(add(pmt, "Cdtr", null), "Nm", cut(AUFTRAGGEBER, 70));
			add(add(add(pmt, "CdtrAcct", null), "Id", null), "IBAN", glIban);
			add(add(add(add(pmt, "CdtrAgt", null), "FinInstnId", null), "Othr", null), "Id", "NOTPROVIDED");
			add(pmt, "ChrgBr", "SLEV");
			Element othr = add(add(add(add(pmt, "CdtrSchmeId", null), "Id", null), "PrvtId", null), "Othr", null);
			add(othr, "Id", glId);
			add(add(othr, "SchmeNm", null), "Prtry", "SEPA");

			for (SepaZahlung z : zahlungen) {
				Element tx = add(pmt, "DrctDbtTxInf", null);
				add(add(tx, "PmtId", null), "EndToEndId", "NOTPROVIDED");
				// Each amount is written with two decimals, rounded half up, so 12.5 becomes
				// "12.50" and 12.345 becomes "12.35".
				add(tx, "InstdAmt", z.betrag.setScale(2, RoundingMode.HALF_UP).toPlainString()).setAttribute("Ccy", "EUR");
				Element mndt = add(add(tx, "DrctDbtTx", null), "MndtRltdInf", null);
				add(mndt, "MndtId", z.mandatsReferenz.trim());
				add(mndt, "DtOfSgntr", z.mandatDatumUnterschrieben.toString());
				add(add(add(add(tx, "DbtrAgt", null), "FinInstnId", null), "Othr", null), "Id", "NOTPROVIDED");
				add(add(tx, "Dbtr", null), "Nm", cut(z.name, 70));
				add(add(add(tx, "DbtrAcct", null), "Id", null), "IBAN", z.iban);
				if (!isEmpty(z.verwendungszweck)) add(add(tx, "RmtInf", null), "Ustrd", cut(z.verwendungszweck, 140));
			}

			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			// newOutputStream creates the file or truncates an existing one. Any failure in
			// building or writing ends in the catch below.
			try (OutputStream out = Files.newOutputStream(file)) {
				t.transform(new DOMSource(d), new StreamResult(out));
			}
			return true;
		} catch (Exception e) {
			st.addError("Die SEPA-Datei konnte nicht geschrieben werden: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Gläubiger-ID: Land, 2 Prüfziffern, 3 Zeichen Geschäftsbereich, nationale Kennung; die
	 * Prüfziffern werden wie bei der IBAN (mod 97) über Kennung, Land und "00" gebildet.
	 */
	private static boolean checkGlaeubigerId(String id) {
		// The text must already be upper case and free of spaces, as prepared in createSepaXml,
		// and 8 to 35 characters long.
		if (!id.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{3}[A-Z0-9]{1,28}")) return false;
		StringBuilder b = new StringBuilder();
		// Skips the 3-character business code at index 4 to 6 and moves the country to the end
		// with "00". Letters become 10 to 35 and digits stay as they are, so "DE98ZZZ09999999999"
		// becomes "09999999999" + "1314" + "00".
		for (char c : (id.substring(7) + id.substring(0, 2) + "00").toCharArray()) b.append(Character.digit(c, 36));
		// The result must match the two digits at index 2 and 3.
		int pruef = 98 - new BigInteger(b.toString()).mod(BigInteger.valueOf(97)).intValue();
		return pruef == Integer.parseInt(id.substring(2, 4));
	}

	/**
	 * Returns the new child so that calls can nest: add(add(hdr, "InitgPty", null), "Nm", x)
	 * builds InitgPty/Nm. A null text leaves an empty container element.
	 */
	private static Element add(Element parent, String name, String text) {
		Element e = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), name);
		if (text != null) e.setTextContent(text);
		parent.appendChild(e);
		return e;
	}

	/**
	 * Trims before measuring, so leading and trailing spaces do not count toward max.
	 */
	private static String cut(String s, int max) {
		s = s.trim();
		return s.length() > max ? s.substring(0, max) : s;
	}

	/**
	 * Text made only of whitespace counts as empty.
	 */
	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}
}

package Kita.Kitadb.DTAUS;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.verein.klassen.kontaktKl;

import Tools.TC.TCFile;
import Tools.TC.TCString;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedList;

import system.sepa.TSepa;
import system.status.Status;
import system.tools.TCal;

/**
 * SEPA-Lastschriftdatei für die Mitgliedsbeiträge
 */
public class MakeSepa {

	/** Schema-Version, die die erzeugte Datei angibt (DFÜ-Abkommen Anlage 3, Version 3.1) */
	public static final String xsdSchema = "pain.008.001.02";

	/**
	 * Legt je Mitglied eine Lastschrift über seinen Beitrag an, fragt nach der Zieldatei, schreibt
	 * sie und zeigt eine Zusammenfassung. Mitglieder ohne gültige Daten (z.B. ohne IBAN) werden
	 * gemeldet und nicht übernommen.
	 *
	 * @return die übernommenen Mitglieder (leer, wenn keine Datei geschrieben wurde)
	 */
	public static ArrayList<kontaktKl> makeSepa(sqlControl dbcon, TSepa sepa, LinkedList<kontaktKl> list, String verwendungszweck, Status st) {
		ArrayList<kontaktKl> okList = new ArrayList<>();
		if (list == null || list.isEmpty()) {
			gt.messageInfo(null, "Es sind keine Mitglieder mit SEPA-Lastschrift ausgewählt.");
			return okList;
		}
		File desktop = new File(System.getProperty("user.home") + "/Desktop");
		File f = TCFile.fileChooserSave("SEPA-Datei erstellen", desktop, "SEPA Beitraege " + gt.getAktuellesSqlDatum() + ".xml");
		if (f == null) {
			return okList;
		}
		for (kontaktKl k : list) {
			if (k == null) {
				continue;
			}
			TSepa.SepaZahlung z = sepa.getNeueZahlung();
			z.name = TCString.isEmpty(k.inhaber) ? k.getName() : k.inhaber;
			z.iban = k.iban;
			z.betrag = new BigDecimal(Float.toString(k.getBeitrag(dbcon))).setScale(2, RoundingMode.HALF_UP);
			// Mandatsreferenz: Referenz, sonst Vertrags-Nr., sonst Mitglieds-Nr.
			z.mandatsReferenz = k.mandatReferenz;
			if (TCString.isEmpty(z.mandatsReferenz)) z.mandatsReferenz = k.vertragsnr;
			if (TCString.isEmpty(z.mandatsReferenz)) z.mandatsReferenz = k.kontaktnr;
			// Mandatsdatum: Mandatsdatum, sonst Vertragsbeginn, sonst Eintrittsdatum
			z.mandatDatumUnterschrieben = TCal.toLocalDate(k.mandatDatum);
			if (z.mandatDatumUnterschrieben == null) z.mandatDatumUnterschrieben = TCal.toLocalDate(k.vertragsbeginn);
			if (z.mandatDatumUnterschrieben == null) z.mandatDatumUnterschrieben = TCal.toLocalDate(k.eintrittsdatum);
			z.verwendungszweck = verwendungszweck;
			if (sepa.addZahlung(z, false, st)) {
				okList.add(k);
			}
		}
		if (!sepa.createSepaXml(f.toPath(), null, xsdSchema, st)) {
			gt.messageError(null, "Die SEPA-Datei wurde nicht erstellt.\n" + st.getErrorString());
			return new ArrayList<>();
		}
		StringBuilder b = new StringBuilder("SEPA-Datei wurde erstellt: " + f);
		b.append("\nAnzahl Buchungen: " + okList.size());
		b.append("\nGesamtbetrag: " + sepa.getCtrlSum());
		if (st.hasErrors()) {
			b.append("\nProbleme:\n");
			b.append(st.getErrorString());
		}
		gt.messageInfo(null, b.toString());
		return okList;
	}

}

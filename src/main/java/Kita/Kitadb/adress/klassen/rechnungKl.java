package Kita.Kitadb.adress.klassen;

/**
 * Quittung oder Rechnung, die ein anderes Modul über die Ablage des Managers an die Buchungen
 * übergibt (Ablage "typ" = "quittung" oder "rechnung").
 */
public class rechnungKl {
	public String rechnungsnr = "";
	/// Rechnungstext
	public String text = "";
	/// Empfänger (mehrzeilige Anschrift)
	public String empfaenger = "";
	/// Bruttobetrag
	public double betragBrutto;
	/// MwSt.-Satz in Prozent
	public double mwst;
}

package Kita.Kitadb.adress.klassen;

/**
 * Quittung oder Rechnung, die ein anderes Modul über die Ablage des Managers an die Buchungen
 * übergibt (Ablage "typ" = "quittung" oder "rechnung").
 */
public class rechnungKl {
	public String rechnungsnr = new String();
	/// Rechnungstext
	public String text = new String();
	/// Empfänger (mehrzeilige Anschrift)
	public String empfaenger = new String();
	/// Bruttobetrag
	public double betragBrutto;
	/// MwSt.-Satz in Prozent
	public double mwst;
}

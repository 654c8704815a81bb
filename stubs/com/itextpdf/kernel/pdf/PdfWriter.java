/*
 * Stand-in for com.itextpdf.kernel.pdf.PdfWriter (iText 7, AGPL, not used here): only the member
 * Kita.Kitadb.adress.klassen.Zuwendungsbescheid calls; opens the target file that PdfDocument
 * hands to iText 2.0.8's PdfStamper.
 */
package com.itextpdf.kernel.pdf;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class PdfWriter {
	final FileOutputStream out;

	public PdfWriter(String filename) throws FileNotFoundException {
		out = new FileOutputStream(filename);
	}
}

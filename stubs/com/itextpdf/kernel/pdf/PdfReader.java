/*
 * Stand-in for com.itextpdf.kernel.pdf.PdfReader (iText 7, AGPL, not used here): only the member
 * Kita.Kitadb.adress.klassen.Zuwendungsbescheid calls; reads the file with iText 2.0.8.
 */
package com.itextpdf.kernel.pdf;

import java.io.IOException;

public class PdfReader {
	final com.lowagie.text.pdf.PdfReader reader;

	public PdfReader(String filename) throws IOException {
		reader = new com.lowagie.text.pdf.PdfReader(filename);
	}
}

/*
 * Stand-in for com.itextpdf.kernel.pdf.PdfDocument (iText 7, AGPL, not used here): only the
 * members Kita.Kitadb.adress.klassen.Zuwendungsbescheid calls; a copy of the read PDF is written
 * through iText 2.0.8's PdfStamper, whose AcroFields PdfAcroForm fills.
 */
package com.itextpdf.kernel.pdf;

import com.lowagie.text.pdf.PdfStamper;

import java.io.IOException;

public class PdfDocument {
	private final PdfReader reader;
	private final PdfWriter writer;
	private final PdfStamper stamper;

	public PdfDocument(PdfReader reader, PdfWriter writer) throws IOException {
		this.reader = reader;
		this.writer = writer;
		try {
			stamper = new PdfStamper(reader.reader, writer.out);
		} catch (com.lowagie.text.DocumentException e) {
			throw new IOException(e);
		}
	}

	/** the PdfStamper behind this document (for PdfAcroForm) */
	public PdfStamper getStamper() {
		return stamper;
	}

	/** writes the filled copy and closes reader and target file */
	public void close() {
		try {
			stamper.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			reader.reader.close();
			try {
				writer.out.close();
			} catch (IOException e) {
			}
		}
	}
}

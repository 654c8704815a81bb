/*
 * Stand-in for com.itextpdf.forms.fields.PdfFormField (iText 7, AGPL, not used here): only the
 * member Kita.Kitadb.adress.klassen.Zuwendungsbescheid calls; sets the value through iText 2.0.8's
 * AcroFields.setField (a check box is ticked when the value is its export value).
 */
package com.itextpdf.forms.fields;

import com.lowagie.text.pdf.AcroFields;

public class PdfFormField {
	private final AcroFields fields;
	private final String name;

	public PdfFormField(AcroFields fields, String name) {
		this.fields = fields;
		this.name = name;
	}

	public PdfFormField setValue(String value) {
		try {
			fields.setField(name, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return this;
	}
}

/*
 * Stand-in for com.itextpdf.forms.PdfAcroForm (iText 7, AGPL, not used here): only the members
 * Kita.Kitadb.adress.klassen.Zuwendungsbescheid calls; the fields are those of iText 2.0.8's
 * AcroFields of the document's PdfStamper.
 */
package com.itextpdf.forms;

import com.itextpdf.forms.fields.PdfFormField;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.lowagie.text.pdf.AcroFields;

import java.util.LinkedHashMap;
import java.util.Map;

public class PdfAcroForm {
	private final AcroFields fields;

	private PdfAcroForm(AcroFields fields) {
		this.fields = fields;
	}

	/** createIfNotExist is not used: a document without form gives an empty field map */
	public static PdfAcroForm getAcroForm(PdfDocument document, boolean createIfNotExist) {
		return new PdfAcroForm(document.getStamper().getAcroFields());
	}

	/** field name → field; a name not in the form is missing from the map */
	public Map<String, PdfFormField> getFormFields() {
		Map<String, PdfFormField> map = new LinkedHashMap<>();
		for (Object name : fields.getFields().keySet()) {
			map.put((String) name, new PdfFormField(fields, (String) name));
		}
		return map;
	}
}

/*
 * Builds an fReport over a two-row JTable with a header label, two columns and a footer label. It
 * checks the text of the PDF that savePDF writes and the files that sendReportByMail leaves in the
 * temp folder. pdfText is public static so that MailSendModulTest can reuse it.
 */
package Kita.Kitadb.global.freeReport;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.tools.PrintNeu;

import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.nio.file.Path;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class fReportTest {

	@BeforeAll
	static void boot() {
		PrintNeu.bootReport(); // wie workSpaceControler.init beim Programmstart
	}

	/** Text der Seiten, wie JFreeReport ihn schreibt: "(Text)Tj" */
	public static String pdfText(File f) throws Exception {
		PdfReader r = new PdfReader(f.getPath());
		StringBuilder sb = new StringBuilder();
		// Pages are numbered from 1; the content bytes are decoded as Cp1252 so umlauts match the
		// Java strings.
		for (int i = 1; i <= r.getNumberOfPages(); i++) sb.append(new String(r.getPageContent(i), "Cp1252"));
		return sb.toString();
	}

	private fReport liste() {
		fReport r = new fReport();
		r.table = new JTable(new DefaultTableModel(new Object[][] { { "1", "Müller" }, { "2", "Schmidt" } },
				new String[] { "Nr.", "Name" }));
		r.addHeaderLabel(new fReportLabel("Mitgliederliste", 0, 0));
		// The second argument names the model column; the first text is what the PDF shows as the
		// column header.
		r.addColumn(new fReportColumn("Nummer", "Nr.", 20));
		r.addColumn(new fReportColumn("Nachname", "Name", 80));
		fReportLabel fuss = new fReportLabel("Summe", 10, 1);
		fuss.text2 = "2 Kontakte";
		r.addFooterLabel(fuss);
		return r;
	}

	@Test
	void pdfMitKopfSpaltenUndFussAuchNachVorschau(@TempDir Path dir) throws Exception {
		fReport r = liste();
		// Building the report once, as the preview does, must not make savePDF repeat parts, which
		// the footer count below checks.
		r.getReport(); // wie die Vorschau vor dem Speichern
		File f = dir.resolve("liste.pdf").toFile();
		assertTrue(r.savePDF(f.getPath()));
		String s = pdfText(f);
		for (String t : new String[] { "(Mitgliederliste)", "(Nummer)", "(Nachname)", "(Müller)", "(Schmidt)", "(Summe)" })
			assertTrue(s.contains(t), t);
		// With limit -1, split keeps trailing empty pieces, so pieces minus one equals the
		// occurrences: one occurrence gives two pieces.
		assertEquals(1, s.split("\\(2 Kontakte\\)", -1).length - 1);
	}

	@Test
	void mailLegtPdfUndEntwurfImTempOrdnerAn() {
		fReport r = liste();
		// Both files are expected in the temp folder under this name, the draft with .eml; they
		// are deleted first so only this call can create them.
		r.fileNameForMail = "fReportTest.pdf";
		File pdf = new File(System.getProperty("java.io.tmpdir"), "fReportTest.pdf");
		File eml = new File(System.getProperty("java.io.tmpdir"), "fReportTest.eml");
		pdf.delete();
		eml.delete();
		r.sendReportByMail(null);
		assertTrue(pdf.isFile());
		assertTrue(eml.isFile());
		pdf.delete();
		eml.delete();
	}
}

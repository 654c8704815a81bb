/*
 * Checks that MailSendModul.prepareEMail renders a JTable through a report template into a PDF and
 * writes an .eml draft next to it. The draft's second body part must carry exactly that PDF.
 * bootReport runs once before the test, as it does at program start.
 */
package Kita.Kitadb.dialoge.zubehoer;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.tools.PrintNeu;
import Kita.Kitadb.tools.print;

import static Kita.Kitadb.global.freeReport.fReportTest.pdfText;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MailSendModulTest {

	@BeforeAll
	static void boot() {
		PrintNeu.bootReport(); // wie workSpaceControler.init beim Programmstart
	}

	@Test
	void entwurfMitDerListeAlsPdfAnhang(@TempDir Path dir) throws Exception {
		JTable t = new JTable(new DefaultTableModel(new Object[][] { { "4711", "Meier", "Anna", "01.02.1970", "56" } },
				new String[] { "Mitglieds-Nr.", "Name", "Vorname", "Datum", "Jahre" }));
		print p = new print(null);
		p.setValue("typ", "Geburtstage jährlich");
		// The tempreport folder does not yet exist below the temporary directory; prepareEMail
		// must create it.
		File pdf = dir.resolve("tempreport/druck.pdf").toFile();

		MailSendModul.prepareEMail(p, "/reportvorlagen/jubilaeumsliste.xml", pdf.getPath(), t, null);

		String s = pdfText(pdf);
		// JFreeReport writes each text as a parenthesised operand, so the value set under "typ"
		// and the table cells are searched in that form.
		for (String x : new String[] { "(Geburtstage jährlich)", "(Mitglieds-Nr.)", "(4711)", "(Meier)", "(Anna)" })
			assertTrue(s.contains(x), x);
		// The draft takes the PDF's base name with .eml in the same folder.
		MimeMessage m = new MimeMessage(null, new FileInputStream(new File(pdf.getParentFile(), "druck.eml")));
		BodyPart anhang = ((MimeMultipart) m.getContent()).getBodyPart(1);
		assertEquals("druck.pdf", anhang.getFileName());
		assertTrue(anhang.isMimeType("application/pdf"));
		// The attachment bytes must equal the written file byte for byte.
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), anhang.getInputStream().readAllBytes());
	}
}

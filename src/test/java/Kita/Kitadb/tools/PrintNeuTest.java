package Kita.Kitadb.tools;

import static org.junit.jupiter.api.Assertions.*;

import com.lowagie.text.pdf.PdfReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrintNeuTest {

	@BeforeAll
	static void boot() {
		PrintNeu.bootReport(); // wie workSpaceControler.init beim Programmstart
	}

	static String pdfText(File f) throws Exception {
		PdfReader r = new PdfReader(f.getPath());
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= r.getNumberOfPages(); i++) sb.append(new String(r.getPageContent(i), "Cp1252"));
		return sb.toString();
	}

	@Test
	void kontaktblattAusPropertiesMitFoto(@TempDir Path dir) throws Exception {
		File foto = dir.resolve("foto.png").toFile();
		ImageIO.write(new BufferedImage(40, 50, BufferedImage.TYPE_INT_RGB), "png", foto);
		PrintNeu p = new PrintNeu(null);
		p.setValue("name", "Herr Hans Müller");
		p.setValue("vertrag", "Vertrags-Nr. 5\nBeitrag: 12,00 Euro");
		p.setValue("foto", foto.getPath(), true);
		File pdf = dir.resolve("blatt.pdf").toFile();

		assertTrue(p.savePDF(new JTable(), "/reportvorlagen/v_kontakte2.xml", pdf.getPath()));

		String s = pdfText(pdf);
		for (String x : new String[] { "(Herr Hans Müller)", "(Vertrags-Nr. 5)", "(Beitrag: 12,00 Euro)", "Do" })
			assertTrue(s.contains(x), x);
	}
}

package Tools.TC;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TCRunTest {

	@Test
	void ausgabeIstNachRunAndWaitVollstaendig() {
		TCRun r = new TCRun("seq");
		r.addArg(20000);
		r.setOutputInConsole(false);
		assertEquals(0, r.runAndWait());
		String[] zeilen = r.getOutput().split("\n");
		assertEquals(20000, zeilen.length);
		assertEquals("20000", zeilen[19999]);
	}

	/** Das schließende Anführungszeichen von CMD /C " … " gehört zum Aufruf, nicht zu den Argumenten. */
	@Test
	void cmdArgumenteWachsenBeimStartNicht() {
		TCRun r = new TCRun();
		r.addArg("datei.pdf");
		r.run();
		assertEquals("\"CMD\" /C \" datei.pdf", r.toString());
	}

	@Test
	void textZwischenTagsMitInnerenTags() {
		assertEquals("<p>Hallo</p> Welt", TCString.getTextBetweenHtmlTags("<html><body class=\"x\"><p>Hallo</p> Welt</body></html>", "body"));
	}
}

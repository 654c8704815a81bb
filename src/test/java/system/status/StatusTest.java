package system.status;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StatusTest {

	@Test
	void warningsAreNoErrors() {
		Status st = new Status();
		assertEquals("", st.getErrorString());
		st.addWarning("Hinweis");
		assertFalse(st.hasErrors());
		assertTrue(st.hasErrorsOrWarnings());
		st.addError(new StatusItem("Spendenformular nicht gefunden", "/misc/Spende.pdf"));
		assertTrue(st.hasErrors());
		assertEquals("Spendenformular nicht gefunden: /misc/Spende.pdf", st.getErrorString());
		assertEquals("Spendenformular nicht gefunden: /misc/Spende.pdf\nHinweis", st.getString());
	}
}

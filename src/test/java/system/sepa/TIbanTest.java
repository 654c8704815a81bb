package system.sepa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import system.status.Status;

class TIbanTest {

	@Test
	void offlineCheck() {
		Status st = new Status();
		assertTrue(TIban.checkIbanOffline("de89 3704 0044 0532 0130 00", st));
		assertFalse(st.hasErrorsOrWarnings());

		assertFalse(TIban.checkIbanOffline("DE88370400440532013000", st));
		assertTrue(st.getErrorString().contains("Prüfziffern"));
		assertFalse(TIban.checkIbanOffline("DE8937040044053201300", st));
		assertFalse(TIban.checkIbanOffline("", st));
	}

	@Test
	void ibanFromBlzAndAccount() {
		assertEquals("DE89370400440532013000", TIban.getIban("DE", "37040044", "532013000"));
		assertNull(TIban.getIban("DE", "3704004", "532013000"));
		assertNull(TIban.getIban("DE", "37040044", ""));
		assertNull(TIban.getIban("DE", "37040044", "12345678901"));
	}
}

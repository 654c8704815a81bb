package Update;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.global.versionControl;

import Tools.TC.TCUpdateFkt;
import Tools.TC.TCUpdateStatus;
import Update.Model.UpdateKunde;

import com.sun.net.httpserver.HttpsServer;

import java.math.BigDecimal;
import java.net.BindException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import system.status.Status;
import vendor.VendorServer;

/**
 * Update status, terms and update-club registration against the vendor stand-in on 127.0.0.1:443
 * (the test JVM maps the vendor host names with -Djdk.net.hosts.file=stubs/vendor/hosts).
 */
class UpdateServiceTest {
	private static HttpsServer server;

	@BeforeAll
	static void standIn() throws Exception {
		assertTrue(InetAddress.getByName("system.vendor.example").isLoopbackAddress(), "jdk.net.hosts.file fehlt");
		Path dir = Files.createTempDirectory("vendor");
		try {
			server = VendorServer.start(dir, 443);
		} catch (BindException e) {
			Assumptions.abort("Port 443 ist belegt (läuft start.sh?)");
		}
		System.setProperty("javax.net.ssl.trustStore", dir.resolve("truststore.p12").toString());
		System.setProperty("javax.net.ssl.trustStorePassword", VendorServer.PASSWORD);
	}

	@AfterAll
	static void stop() {
		if (server != null)
			server.stop(0);
	}

	@Test
	void statusAnswerIsParsed() throws Exception {
		TCUpdateStatus us = new TCUpdateStatus("Verein", "18.1.2", "ABCD1234EFGH");
		us.checkUpdateStatus();
		for (int i = 0; i < 200 && TCUpdateStatus.getInstance() != us; i++)
			Thread.sleep(50);

		assertSame(us, TCUpdateStatus.getInstance());
		assertEquals(TCUpdateStatus.STATUS_NICHT_ANGEMELDET, us.status);
		assertEquals("nicht angemeldet", us.getAnmeldeStatusString());
		assertEquals("Sie verwenden die neueste Programm-Version", us.getVersionsInfoString());
		assertEquals(new BigDecimal("49.00"), us.getJahresbeitrag());
		assertEquals("Mo.-Fr. 9-17 Uhr\nXXXXXXXXXX", us.getErreichbarkeit());
		assertTrue(us.getChangelog().startsWith("Version 18.1.2"));
		assertTrue(TCUpdateFkt.getBedingungen(us.getJahresbeitrag()).contains("beträgt 49,00 Euro"));
	}

	@Test
	void serialActivationIsRefusedAsInvalid() {
		assertEquals(1, versionControl.validateSerialOnline("ABCD1234EFGH", "Max Muster", "max@example.de"));
	}

	@Test
	void compareVersionNumbers() {
		assertTrue(TCUpdateFkt.compareVersionNumbers("18.1.10", "18.1.9"));
		assertFalse(TCUpdateFkt.compareVersionNumbers("18.1.2", "18.1.2"));
		assertFalse(TCUpdateFkt.compareVersionNumbers("17.9.9", "18.1.2"));
		assertFalse(TCUpdateFkt.compareVersionNumbers("18.1", "18.1.2"));
		assertFalse(TCUpdateFkt.compareVersionNumbers(null, "18.1.2"));
	}

	@Test
	void registrationIsCheckedAndRefusedAsUnpaid() {
		UpdateKunde k = kunde();
		k.name = "";
		assertEquals("Name oder Firmenname fehlt", fehler(k));
		k = kunde();
		k.mail = "max.example.de";
		assertEquals("E-Mail-Adresse ist fehlerhaft", fehler(k));
		k = kunde();
		k.iban = "DE88370400440532013000";
		assertTrue(fehler(k).startsWith("Die IBAN-Prüfziffern sind falsch"));
		k = kunde();
		k.zahlungsart = UpdateKunde.ZA_UEBERWEISUNG;
		k.iban = null;
		assertEquals("", fehler(k));

		Status st = new Status();
		assertFalse(kunde().updateClubRegistrieren(st));
		assertEquals("Anmeldung nicht möglich", st.getErrorString());
	}

	private static String fehler(UpdateKunde k) {
		Status st = new Status();
		boolean ok = k.checkDatenRegistrierung(st);
		assertEquals(ok, st.hasNoErrors());
		return st.getErrorString();
	}

	private static UpdateKunde kunde() {
		UpdateKunde k = new UpdateKunde();
		k.serial = "ABCD1234EFGH";
		k.name = "Muster";
		k.strasse = "Hauptstr. 1";
		k.plz = "12345";
		k.ort = "Musterstadt";
		k.land = "DE";
		k.mail = "max@example.de";
		k.iban = "DE89 3704 0044 0532 0130 00";
		return k;
	}
}

/*
 * Stand-in for the maker's licence, update and billing server (system.vendor.example,
 * register.vendor.example, download.vendor.example). It is not part of the program: start.sh runs it
 * over HTTPS on 127.0.0.1:443 beside the program, which reaches it through -Djdk.net.hosts.file and
 * trusts its self-signed certificate through -Djavax.net.ssl.trustStore.
 *
 * Answers: update status "not registered" with the running version (no update, no download URL),
 * changelog and terms texts, update-club registration refused (unpaid), serial activation refused as
 * invalid, no installer or TeamViewer download (404). Every request is appended to vendor.log.
 *
 * Usage: java -cp vereinsscout.jar vendor.VendorServer <folder>
 * The folder receives keystore.p12 (made with keytool when missing), truststore.p12 and vendor.log.
 * System property vendor.port (default 443) sets the port.
 */
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.time.LocalDateTime;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VendorServer {

	public static final String PASSWORD = "changeit";
	public static final String VERSION = "18.1.2";
	public static final String HOSTS = "system.vendor.example,register.vendor.example,download.vendor.example";

	private final Path log;

	private VendorServer(Path dir) {
		log = dir.resolve("vendor.log");
	}

	public static void main(String[] args) throws Exception {
		Path dir = Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath();
		start(dir, Integer.getInteger("vendor.port", 443));
		System.out.println("Vendor-Stand-in läuft auf https://127.0.0.1:" + Integer.getInteger("vendor.port", 443) + ", Log: " + dir.resolve("vendor.log"));
	}

	/** Makes keystore and truststore in dir when missing and starts the server on 127.0.0.1:port. */
	public static HttpsServer start(Path dir, int port) throws Exception {
		Files.createDirectories(dir);
		File ks = dir.resolve("keystore.p12").toFile();
		if (!ks.isFile())
			makeKeys(dir);

		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(ks.toPath())) {
			keyStore.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, PASSWORD.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		VendorServer v = new VendorServer(dir);
		server.createContext("/", v::handle);
		server.start();
		return server;
	}

	/** keytool makes the key pair; the truststore holds only its certificate. */
	private static void makeKeys(Path dir) throws Exception {
		String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		String san = "SAN=dns:" + HOSTS.replace(",", ",dns:");
		Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "vendor", "-keyalg", "RSA", "-keysize", "2048",
				"-validity", "3650", "-dname", "CN=system.vendor.example, O=Vendor-Stand-in", "-ext", san,
				"-storetype", "PKCS12", "-keystore", dir.resolve("keystore.p12").toString(),
				"-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
		if (p.waitFor() != 0)
			throw new IOException("keytool ist fehlgeschlagen");

		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(dir.resolve("keystore.p12"))) {
			keyStore.load(in, PASSWORD.toCharArray());
		}
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("vendor", keyStore.getCertificate("vendor"));
		try (OutputStream out = new FileOutputStream(dir.resolve("truststore.p12").toFile())) {
			trust.store(out, PASSWORD.toCharArray());
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		String host = ex.getRequestHeaders().getFirst("Host");
		if (host == null)
			host = "";
		host = host.replaceAll(":\\d+$", "").toLowerCase();
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);

		int code = 200;
		String answer = answer(host, path);
		if (answer == null) {
			code = 404;
			answer = "nicht gefunden";
		}

		String line = LocalDateTime.now() + " " + ex.getRequestMethod() + " " + host + path
				+ (query != null ? "?" + decode(query) : "") + (body.isEmpty() ? "" : " [" + decode(body) + "]")
				+ " -> " + code + "\n";
		synchronized (this) {
			Files.writeString(log, line, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}

		byte[] out = answer.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	/** The answer for host and path, null for 404. */
	static String answer(String host, String path) {
		if (host.startsWith("system.")) {
			switch (path) {
			case "/updateStatus.php":
				// status 0 = nicht angemeldet; the running version is the newest one
				return "status=>0<br>aktuelle_version=>" + VERSION + "<br>vollversion=>" + VERSION
						+ "<br>jahresbeitrag=>49.00<br>serial_invalid=>0"
						+ "<br>erreichbarkeit=>Mo.-Fr. 9-17 Uhr__<updateclub>Mitglieder: Mo.-Fr. 8-20 Uhr</updateclub>";
			case "/getChangelog.php":
				return "Version " + VERSION + "\n"
						+ "- SEPA-Lastschriften nach pain.008\n"
						+ "- Zuwendungsbestätigungen nach amtlichem Muster\n"
						+ "- kleinere Fehlerbehebungen";
			case "/getBedingungen.php":
				return "Bedingungen Updateclub\n\n"
						+ "1. Die Mitgliedschaft im Updateclub läuft 12 Monate und verlängert sich um jeweils 12 Monate, "
						+ "wenn sie nicht einen Monat vor Ablauf gekündigt wird.\n"
						+ "2. Der Jahresbeitrag beträgt <<JAHRESBEITRAG>> Euro und ist im Voraus fällig.\n"
						+ "3. Mitglieder erhalten alle Updates und Support per Fernwartung.";
			case "/hasUpdateAccount.php":
				return "FALSE";
			case "/validateSerial.php":
				// serial activation: 1 = ungültig
				return "1";
			}
		} else if (host.startsWith("register.")) {
			if (path.equals("/registerUpdateClub.php"))
				return "UNPAID Zahlung nicht eingegangen";
		}
		// download.vendor.example: no installer, no TeamViewer
		return null;
	}
}

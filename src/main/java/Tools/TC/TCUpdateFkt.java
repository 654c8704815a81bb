/*
 * Downloads and starts program updates, and also provides helper texts and version comparison for
 * TCUpdateStatus. updateVorgang first asks the server for the file size, then runs a SwingWorker
 * behind a progress dialog. In that worker, downloadUpdate streams the file to the path that
 * TCUpdateStatus.initPfade prepares. Only a complete download leads to startUpdateInstaller, which
 * runs the file and ends the application. Failures are reported in done on the Swing thread.
 */
package Tools.TC;

import Tools.Dialoge.ProgressBarDialog;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.SwingWorker;


public class TCUpdateFkt {
	/**
	 * getValue appends the script name directly to this base, so it must end with a slash.
	 */
	private static final String URL_BASE = "https://system.vendor.example/";

	/**
	 * Expects us.downloadUrl to be set, as TCUpdateStatus.updateVorgang does before calling this.
	 * A size of zero or less aborts before any dialog appears, including the -1 from getFileSize
	 * on failure, because downloadUpdate checks the byte count against this size.
	 */
	protected static void updateVorgang(TCUpdateStatus us) {

		int size = getFileSize(us.downloadUrl);
		if (size <= 0) {
			System.err.println("Update-Größe unbekannt");
			return;
		}

		ProgressBarDialog progressBar = new ProgressBarDialog();

		SwingWorker worker = new SwingWorker() {

			// Written in doInBackground and read in done, which the SwingWorker runs after the
			// background work has finished.
			private boolean downloadOk;
			private boolean runInstaller;

			{
				downloadOk = false;
				runInstaller = false;
			}

			@Override
			protected Object doInBackground() throws Exception {
				downloadOk = downloadUpdate(progressBar, size, us);
				if (!downloadOk)
					return null;

				// Switches the progress dialog after a complete download, before the installer
				// step.
				progressBar.toggleEndlos();

				runInstaller = startUpdateInstaller(us);

				return null;
			}

			@Override
			protected void done() {
				// A cancelled worker shows nothing. Otherwise a failed download or installer start
				// is reported, with a browser hint when an alternative URL is known.
				if (isCancelled())
					return;

				String append = "";

				if (!TCString.isEmpty(us.alternativUrl))
					append = "\nBitte laden Sie das Update über den Browser herunter.\nExtras -> Updates -> Update über den Browser downloaden";

				if (!downloadOk)
					TCMsg.error(null, "Der Update-Vorgang konnte nicht ausgeführt werden." + append);
				else if (!runInstaller)
					TCMsg.error(null, "Das Update konnte nicht entpackt werden." + append);
			}
		};

		progressBar.setSwingWorker(worker);
		progressBar.start();
	}

	/**
	 * Returns true only when the paths could be prepared and exactly size bytes arrived. A cancel,
	 * an exception or a size mismatch gives false. The finally block closes both streams on every
	 * path, including the early return on cancel.
	 */
	private static boolean downloadUpdate(ProgressBarDialog prog, long size, TCUpdateStatus us) {

		boolean pfadeOk = us.initPfade();
		if (!pfadeOk)
			return false;

		OutputStream out = null;
		InputStream in = null;

		prog.setMax(size);
		prog.setShowNr(false);

		long byteDownloaded = 0;
		try {
			URL url = new URL(us.downloadUrl);

			System.err.println("Update-Download wird gestartet: " + us.downloadExe);

			out = new BufferedOutputStream(new FileOutputStream(us.downloadExe));
			URLConnection conn = url.openConnection();
			in = conn.getInputStream();
			byte[] buffer = new byte[8192];

			int numRead;
			while ((numRead = in.read(buffer)) != -1) {
				// The cancel check runs before each chunk is written, so a cancelled download
				// leaves a partial file, which initPfade deletes before the next attempt.
				if (prog.isCanceled()) {
					return false;
				}
				out.write(buffer, 0, numRead);
				byteDownloaded += numRead;
				prog.setNr((int) byteDownloaded);
				prog.setText(TCC.toStringFileSize(byteDownloaded) + " von " + TCC.toStringFileSize(size) + " geladen");
			}
		} catch (Exception exception) {
			prog.setVisible(false);
			return false;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}

		// A connection that ends early also makes read return -1, so only this count shows that
		// the file is incomplete.
		if (byteDownloaded != size) {
			String msg = "Größe des Update-Downloads stimmt nicht mit erwarteter Größe überein";
			System.err.println(msg);
			return false;
		}

		return true;
	}

	/**
	 * Runs the downloaded file with the install folder passed as "/D=<folder>" and logs the output
	 * of run.print. It then ends the application with System.exit(0).
	 */
	private static boolean startUpdateInstaller(TCUpdateStatus us) {
		TCRun run = new TCRun();
		run.addArg(us.downloadExe);
		String arg = "/D=" + us.installFolder;
		run.addArg(arg);

		run.run();
		System.err.println(run.print());

		System.exit(0);
		return true;
	}

	/**
	 * Compares dot-separated numeric parts from the left and returns true only if updateVersion is
	 * newer; an empty argument gives false. Example: "18.2" against "18.1.5" compares 18 = 18,
	 * then 2 > 1, so the result is true.
	 */
	public static boolean compareVersionNumbers(String updateVersion, String verwendeteVersion) {
		if (TCString.isEmptyMulti(false, updateVersion, verwendeteVersion))
			return false;

		String[] updateVersionParts = updateVersion.split("[.]");
		String[] recentVersionParts = verwendeteVersion.split("[.]");

		int updateVersionSize = updateVersionParts.length;
		int recentVersionSize = recentVersionParts.length;

		int minSize;
		if (updateVersionSize > recentVersionSize)
			minSize = recentVersionSize;
		else
			minSize = updateVersionSize;

		for (int i = 0; i < minSize; i++) {
			int updatePart = TCC.toInt(updateVersionParts[i]);
			int recentPart = TCC.toInt(recentVersionParts[i]);

			if (updatePart != recentPart) {
				if (updatePart > recentPart)
					return true;
				if (updatePart < recentPart)
					return false;
			}
		}

		// Equal common parts: an extra part, as in 18.1.2.1 against 18.1.2, is newer.
		return updateVersionSize > recentVersionSize;
	}

	/**
	 * Requests the base plus file with the parameter program=Verein and returns the text from
	 * TCUrl.connect.
	 */
	private static String getValue(String file) {
		TCUrl url = new TCUrl(URL_BASE + file);
		url.addParameter("program", "Verein");
		return url.connect();
	}

	public static String getBedingungen(BigDecimal jahresBeitrag) {
		String bedingungen = getValue("getBedingungen.php");

		String beitrag = TCC.bigDecimalToString(jahresBeitrag, 2);

		// A null server reply is passed through; otherwise the fee, formatted with two decimals,
		// replaces the placeholder.
		if (bedingungen != null)
			bedingungen = bedingungen.replace("<<JAHRESBEITRAG>>", beitrag);

		return bedingungen;
	}

	public static String getVorteile() {
		String s = "<html><font face=Tahoma><b>Updates</b>\n"
				+ "\n"
				+ "Sie erhalten alle Updates zu Ihrem Programm. Sobald ein neues Update verfügbar ist erhalten Sie eine Meldung im Programm und können dieses automatisch installieren. \n"
				+ "Alle erscheinende Updates sind ausschließlich allen aktiven Updateclub Mitgliedern vorbehalten.\n"
				+ "\n"
				+ "<b>Support per Fernwartung</b>\n"
				+ "\n"
				+ "Sollten Sie einmal ein technisches Problem mit Ihrem Programm haben kann unser Support Ihnen direkt per Fernsteuerung auf Ihrem PC durch vorherige telefonische Absprache weiterhelfen.\n"
				+ "\n"
				+ "<b>Erweiterte Erreichbarkeit des telefonischen Supports</b>\n"
				+ "\n"
				+ "Als Updateclub Mitglied erreichen Sie unseren Support zu längeren Zeiten als Nicht-Mitglieder.\n"
				+ "Wir können Ihnen dadurch deutlich schneller bei Fragen und Problemen weiterhelfen.\n"
				+ "\n"
				+ "<b>Preisvorteil bei neuen Produkten</b>\n"
				+ "\n"
				+ "Als aktives Mitglied unseres Musterfirma Updateclubs haben Sie deutliche \n"
				+ "Preisvorteile bei zukünftigen Programmen und Modulen. Bei Neuerscheinungen erhalten Sie eine Meldung im Programm. (Dieser Vorteil gilt nicht während der Testphase)\n"
				+ "\n"
				+ "<b><i>Welche Leistungen nicht mit der Mitgliedschaft im Updateclub abgedeckt sind:</i></b>\n"
				+ "\n"
				+ "<i>Als aktives Mitglied genießen Sie viele Vorteile zu einem günstigen Preis-/Leistungsverhältnis. Hierzu zählen allerdings keine Auftragsarbeiten wie Schulungen, Druckvorlagen-Anpassungen, Netzwerk-Einrichtungen, Datenbanken-Prüfungen etc. \n"
				+ "\n"
				+ "Diese Leistungen bleiben weiterhin kostenpflichtig. \n"
				+ "\n"
				+ "Weiterhin können wir keinen Support für Fehler an Ihren Daten leisten (Datensätze sind \u0084verschwunden\u0093, Die Datenbank wurde gelöscht/verschoben/beschädigt, Passwörter vergessen, Druckvorlagen verändert etc.) \n"
				+ "\n" + "Für diese Probleme empfehlen wir als Vorsorge im Programm <b>regelmäßig Backups der Datenbank und Druckvorlagen</b> zu erstellen und an einem sicheren Ort abzuspeichern. \n"
				+ ".Sollten Sie dem nicht nachkommen können wir Ihnen leider ncith helfen.</i></font></html>";

		// Turns line breaks into <br>, because HTML rendering ignores plain newlines.
		s = s.replaceAll("\n", "<br>");

		return s;
	}

	/**
	 * For HTTP URLs this sends a HEAD request, so only headers are fetched, and returns the
	 * Content-Length. The result is -1 when the header is missing and also on an IOException.
	 * getInputStream makes the request before the length is read, and disconnect in finally runs
	 * on both paths.
	 */
	private static int getFileSize(String urlString) {

		URLConnection conn = null;
		try {
			URL url = new URL(urlString);
			conn = url.openConnection();
			if (conn instanceof HttpURLConnection) {
				((HttpURLConnection) conn).setRequestMethod("HEAD");
			}
			conn.getInputStream();
			return conn.getContentLength();
		} catch (IOException e) {
			// The caller reports an unknown size.
			System.err.println(e);
			return -1;
		} finally {
			if (conn instanceof HttpURLConnection) {
				((HttpURLConnection) conn).disconnect();
			}
		}
	}
}

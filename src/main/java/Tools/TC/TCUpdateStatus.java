/*
 * Holds the update and membership state of one installation as reported by the update server, and
 * drives the update workflow from it. checkUpdateStatus queries the server on a background thread,
 * and werteZuweisen copies the key=>value lines into fields. The object then becomes the shared
 * static instance before the main window and update dialog are refreshed on the Swing thread.
 * updateVorgang picks a download URL by version comparison, shows the changelog and hands over to
 * TCUpdateFkt, whose download relies on initPfade to set the file paths.
 */
package Tools.TC;

import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.global.gt;

import Tools.Dialoge.Dialog;
import Tools.Dialoge.PnTextViewer;

import Update.GUI.UpdateDialog;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import system.tools.TC;
import system.tools.TCal;
import system.tools.TRegex;
import system.tools.TUrl;

public class TCUpdateStatus {

	/**
	 * Null until the first checkUpdateStatus has finished its server query; refresh and
	 * getInstance depend on it.
	 */
	private static TCUpdateStatus instance;

	private static final String BASE_URL = "https://system.vendor.example/";
	private static final String URL_DOWNLOAD_RECHNUNG = "dlDoc.php";
	private static final String URL_STATUS = "updateStatus.php";

	private String serial;
	private final String program;
	private String verwendeteVersion;

	/**
	 * status starts as STATUS_KEINE_VERBINDUNG through the initializer block. It keeps that value
	 * when the server cannot be reached or sends no status line.
	 */
	public static final int STATUS_KEINE_VERBINDUNG = -1;

	public static final int STATUS_NICHT_ANGEMELDET = 0;
	public static final int STATUS_AKTIV = 1;
	public static final int STATUS_ABGELAUFEN = 2;

	/**
	 * Compared against statusRechnung, which defaults to 0 and so reads as RSTATUS_OK when the
	 * server sends no invoice status.
	 */
	public static int RSTATUS_OK = 0;
	public static int RSTATUS_WARTE_AUF_GELDEINGANG = 1;
	public static int RSTATUS_LASTSCHRIFT_IN_BEARBEITUNG = 2;
	public static int RSTATUS_LASTSCHRIFT_FAIL = 3;

	public int status;
	public Calendar dAblauf;

	public Calendar dRechnung;
	public String rechnungsNr;
	public int statusRechnung;

	private BigDecimal jahresbeitrag;

	public String alternativUrl;
	public String alternativUrlUpdate;
	/**
	 * Set by updateVorgang and read by TCUpdateFkt, which downloads from it.
	 */
	protected String downloadUrl;
	protected long downloadSize;

	protected boolean neueRechnung = false;
	private String erreichbarkeit;

	private boolean serialMissing = false;
	private boolean serialInvalid = false;

	/**
	 * Filled by initPfade and null until it has run.
	 */
	protected File downloadFolder;
	protected File downloadExe;
	protected File installFolder;
	protected File startExe;

	public String versionFull;
	public String aktuelleVersion;
	private String changeLog;

	{
		status = STATUS_KEINE_VERBINDUNG;
	}

	public TCUpdateStatus(String ident, String version, String serial) {
		program = ident;
		this.serial = serial;
		verwendeteVersion = version;
	}

	/**
	 * Queries with a fresh object built from the current program, version and serial, so no field
	 * from an earlier response carries over. The new object replaces instance once its query
	 * finishes.
	 */
	public static void refresh() {
		if (instance == null)
			return;

		TCUpdateStatus us = new TCUpdateStatus(instance.program, instance.verwendeteVersion, instance.serial);
		us.checkUpdateStatus();
	}

	/**
	 * On a connection error or an empty reply every field stays unchanged, so status keeps its
	 * previous value.
	 */
	private void getStatusFromServer() {
		TUrl url = new TUrl(BASE_URL + URL_STATUS);
		url.addParameter("program", program);
		if (!TCString.isEmpty(serial))
			url.addParameter("serial", serial);

		TUrl.Response res = url.connect();
		if (res.isError()) 
			return;

		String ret = res.getContent();
		if (TCString.isEmpty(ret))
			return;

		// Antwort besteht aus Zeilen "key=>value", getrennt durch <br>
		String[] zeilen = ret.split("<br>");

		// A line that does not split into exactly two parts is skipped, such as one without "=>"
		// or one whose value contains "=>". Example: "status=>1<br>aktuelle_version=>18.2" sets
		// status to 1 and aktuelleVersion to "18.2".
		for (String zeile : zeilen) {
			String[] parts = zeile.split("=>");
			if (parts.length == 2) {
				String key = parts[0];
				String val = parts[1];

				werteZuweisen(key, val);
			}
		}
	}

	/**
	 * Unknown keys are ignored. The three flags become true only for the value 1, and a fee that
	 * BigDecimal cannot parse leaves jahresbeitrag as it was.
	 */
	private void werteZuweisen(String key, String value) {
		if (TCString.equals(key, true, "status"))
			status = TCC.toInt(value);
		else if (TCString.equals(key, true, "aktuelle_version"))
			aktuelleVersion = value;
		else if (TCString.equals(key, true, "vollversion"))
			versionFull = value;
		else if (TCString.equals(key, true, "datum_ablauf"))
			dAblauf = TCCal.toCalFromSQLDate(value);
		else if (TCString.equals(key, true, "rechnung_status"))
			statusRechnung = TCC.toInt(value);
		else if (TCString.equals(key, true, "datum_rechnung"))
			dRechnung = TCCal.toCalFromSQLDate(value);
		else if (TCString.equals(key, true, "rechnungsnr"))
			rechnungsNr = value;
		else if (TCString.equals(key, true, "erreichbarkeit"))
			erreichbarkeit = value;
		else if (TCString.equals(key, true, "alternativ_url"))
			alternativUrl = value;
		else if (TCString.equals(key, true, "alternativ_url_update"))
			alternativUrlUpdate = value;
		else if (TCString.equals(key, true, "neue_rechnung"))
			neueRechnung = (TCC.toInt(value) == 1);
		else if (TCString.equals(key, true, "serial_missing"))
			serialMissing = (TCC.toInt(value) == 1);
		else if (TCString.equals(key, true, "serial_invalid"))
			serialInvalid = (TCC.toInt(value) == 1);
		else if (TCString.equals(key, true, "jahresbeitrag")) {
			try {
				jahresbeitrag = new BigDecimal(value);
			} catch (Exception e) {
			}
		}
	}

	public String getErreichbarkeit() {
		if (erreichbarkeit != null) {
			String s = erreichbarkeit.replace("__", "\n");

			// For a non-active membership, each <updateclub>...</updateclub> section is replaced
			// on its own because the match is reluctant. Since . does not match newlines, only
			// sections within one line of the text split at "__" are masked.
			if (!isAktiv())
				s = s.replaceAll("<updateclub>.*?</updateclub>", "XXXXXXXXXX");

			s = TRegex.removeXML(s);

			return s;
		}
		return null;

	}

	/**
	 * The worker runs on a plain Thread rather than through execute. instance is set before the
	 * GUI update, and invokeAndWait holds the background thread until mainFrame and UpdateDialog
	 * have read this object.
	 */
	public void checkUpdateStatus() {
		TCUpdateStatus tmpInstance = this;
		SwingWorker worker = new SwingWorker() {

			@Override
			protected Object doInBackground() throws Exception {

				getStatusFromServer();

				instance = tmpInstance;
				SwingUtilities.invokeAndWait(() -> updateGUI());

				return null;
			}
		};
		Thread t = new Thread(worker);
		t.start();
	}

	/**
	 * Expired members count as registered; STATUS_NICHT_ANGEMELDET and STATUS_KEINE_VERBINDUNG do
	 * not.
	 */
	public boolean isAngemeldet() {
		return isAktiv() || isAbgelaufen();
	}

	public boolean isAktiv() {
		return (status == STATUS_AKTIV);
	}

	public boolean isAbgelaufen() {
		return (status == STATUS_ABGELAUFEN);
	}

	public String getAnmeldeStatusString() {
		// The empty serial is checked first, so a demo installation shows "Demo-Version" whatever
		// the server sent.
		if (TCString.isEmpty(serial))
			return "Demo-Version";
		if (status == STATUS_KEINE_VERBINDUNG)
			return "keine Anmelde-Informationen verfügbar";
		else if (isAktiv()) {
			return "Updateclub-Mitgliedschaft bis zum " + TCCal.toStringDatum(dAblauf);
		} else if (isAbgelaufen())
			return "Updateclub-Mitgliedschaft abgelaufen am " + TCCal.toStringDatum(dAblauf);

		return "nicht angemeldet";
	}

	public String getVersionsInfoString() {
		if (TCString.isEmpty(aktuelleVersion))
			return "Keine Update-Informationen verfügbar";

		if (isUpdateVerfuegbar())
			return "Eine neue Programm-Version ist verfügbar (" + aktuelleVersion + ")";
		else
			return "Sie verwenden die neueste Programm-Version";
	}

	public String getRechnungsStatus() {
		if (!isAngemeldet())
			return null;

		// null means there is nothing to show, both for an unregistered user and for RSTATUS_OK;
		// unknown codes give "---".
		if (statusRechnung == RSTATUS_OK)
			return null;
		else if (statusRechnung == RSTATUS_WARTE_AUF_GELDEINGANG)
			return "Warten auf Zahlungseingang";
		else if (statusRechnung == RSTATUS_LASTSCHRIFT_IN_BEARBEITUNG)
			return "SEPA-Lastschrift in Bearbeitung";
		else if (statusRechnung == RSTATUS_LASTSCHRIFT_FAIL)
			return "SEPA-Lastschrift konnte nicht ausgeführt werden";
		else
			return "---";
	}

	public String getRechnungsDaten() {
		if (!isAngemeldet())
			return null;

		if (dRechnung != null)
			return "Letzte Rechnung: " + rechnungsNr + " vom " + TCCal.toStringDatum(dRechnung);
		else
			return "noch keine Rechnungsdaten vorhanden";
	}

	public boolean isUpdateVerfuegbar() {
		return TCUpdateFkt.compareVersionNumbers(aktuelleVersion, verwendeteVersion);
	}

	public boolean isRechnungVerfuegbar() {
		return isRechnungNachStartDatum();
	}

	public boolean isNeueRechnungVerfuegbar() {
		return neueRechnung && isRechnungNachStartDatum();
	}

	/**
	 * True only for an invoice dated strictly after the date built by TCCal.initCalendar(2014, 2,
	 * 1), and false without an invoice date.
	 */
	private boolean isRechnungNachStartDatum() {
		if (dRechnung == null)
			return false;

		Calendar startDatum = TCCal.initCalendar(2014, 2, 1);

		return dRechnung.after(startDatum);
	}

	// ////////////////////////GUI-DARSTELL

	private void updateGUI() {
		mainFrame.instance.updateStatus(this);
		UpdateDialog.getInstance().updateStatus(this);
	}

	// ////////////////////////////////////////////////////////////////
	// -----------------FEATURES-----------------------------------
	// ///////////////////////////////////////////////////////////////

	public void updateVorgang() {
		// Reset first so that a URL from an earlier call is never reused.
		downloadUrl = null;

		// A newer full version selects alternativUrl; otherwise a newer aktuelleVersion selects
		// alternativUrlUpdate. Example: with version 19.0 in use, versionFull 19.0 is not newer
		// but aktuelleVersion 19.0.3 is, so alternativUrlUpdate is used.
		boolean vollesUpdate = TCUpdateFkt.compareVersionNumbers(versionFull, verwendeteVersion);
		if (vollesUpdate)
			downloadUrl = alternativUrl;
		else {
			boolean kleinesUpdate = TCUpdateFkt.compareVersionNumbers(aktuelleVersion, verwendeteVersion);
			if (kleinesUpdate)
				downloadUrl = alternativUrlUpdate;
		}

		// Also reached when the server sent no URL for the chosen case.
		if (downloadUrl == null) {
			System.err.println("Update-URL fehlt");
			return;
		}

		String changelog = getChangelog();

		if (TCString.isEmpty(changelog))
			changelog = "Keine Informationen zu den Änderungen verfügbar...";

		String okBtn = "Download starten";

		boolean ok = Dialog.open(new PnTextViewer("Eine neuere Programm-Version ist verfügbar (" + aktuelleVersion + ")", changelog, okBtn, null));
		if (ok)
			TCUpdateFkt.updateVorgang(this);
	}

	/**
	 * A reply is cached once it is non-null; a null reply is requested again on the next call.
	 */
	public String getChangelog() {
		if (changeLog == null) {
			TCUrl url = new TCUrl(BASE_URL + "getChangelog.php");
			url.addParameter("program", program);
			changeLog = url.connect();
		}
		return changeLog;
	}

	public BigDecimal getJahresbeitrag() {
		return jahresbeitrag;
	}

	public String getJahresbeitragString() {
		// A missing or zero fee is shown as "??".
		if (jahresbeitrag == null || jahresbeitrag.signum() == 0)
			return "??";
		else
			return TC.toStringCurrency(jahresbeitrag, "Euro");
	}

	/**
	 * Uses the working directory as the install folder, and a subfolder named after the program in
	 * the system temp folder for update.exe. Returns false, which stops the download, when the
	 * temp path is empty, the folder cannot be created or an earlier update.exe cannot be deleted.
	 */
	protected boolean initPfade() {
		installFolder = new File(System.getProperty("user.dir"));
		startExe = new File(installFolder.getAbsolutePath() + File.separator + "start.exe");

		String temp = System.getProperty("java.io.tmpdir");
		if (TCString.isEmpty(temp)) {
			System.err.println("TENP-Pfad kann nicht bestimmt werden");
			return false;
		}

		downloadFolder = new File(temp + File.separator + program);

		if (!downloadFolder.isDirectory()) {
			boolean ok = downloadFolder.mkdirs();
			if (!ok) {
				System.err.println("TEMP-Ordner für Update-Download kann nicht angelegt werden: " + downloadFolder);
				return false;
			}
		}

		downloadExe = new File(downloadFolder.getAbsolutePath() + File.separator + "update.exe");

		if (downloadExe.exists()) {
			boolean delOk = downloadExe.delete();
			if (!delOk) {
				System.err.println("alter Update-Download kann nicht gelöscht werden: " + downloadExe);
				return false;
			}
		}

		return true;
	}

	public void downloadUpdateBrowser() {
		if (alternativUrl != null)
			gt.runURL(alternativUrl);
	}
	
	/**
	 * Replaces the version and serial used by later server queries and version comparisons.
	 */
	public void setDebug(String version, String serial) {
		verwendeteVersion = version;
		this.serial = serial;
	}

	public String getSerial() {
		return serial;
	}

	public String getVerwendeteVersion() {
		return verwendeteVersion;
	}

	public static TCUpdateStatus getInstance() {
		return instance;
	}

	/**
	 * A missing serial shows an error and ends the application; an invalid one only shows the
	 * message.
	 */
	public void checkSerial() {
		if (serialMissing) {
			TCMsg.error(null, "Die verwendete Serien-Nr. ist ungültig");
			System.exit(0);
		} else if (serialInvalid)
			TCMsg.error(null, "Die verwendete Serien-Nr. passt nicht zu diesem Programm");
	}

	@Deprecated
	public boolean accountCheck() {
		// Returns false without a serial or without a reply, and true only for a reply starting
		// with "TRUE".
		if (serial == null)
			return false;

		String URL_UPDATE_HAT_ACCOUNT_CHECK = "https://system.vendor.example/hasUpdateAccount.php";
		TCUrl c = new TCUrl(URL_UPDATE_HAT_ACCOUNT_CHECK);
		c.addParameter("serial", serial);

		String ret = c.connect();
		if (ret == null)
			return false;

		return ret.startsWith("TRUE");
	}

	/**
	 * Counts days from today to expiry: an expiry ten days ahead gives 10, one three days past
	 * gives -3. Without an expiry date the result is -1.
	 */
	public int getTageAbgelaufen() {
		LocalDate abl = TCal.toLocalDate(dAblauf);
		if (abl == null)
			return -1;

		return (int) ChronoUnit.DAYS.between(LocalDate.now(), abl);
	}

	/**
	 * Inserts a dash before every fourth character after the first, so "ABCD1234EF" becomes
	 * "ABCD-1234-EF". Null and empty input are returned unchanged.
	 */
	public static String serialTrennung(String serial) {
		if (serial == null || serial.isEmpty())
			return serial;

		StringBuilder b = new StringBuilder();

		for (int i = 0; i < serial.length(); i++) {
			if (i > 0 && i % 4 == 0)
				b.append("-");

			b.append(serial.charAt(i));
		}

		return b.toString();
	}

}

package Kita.Kitadb.dialoge.zubehoer;

import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.PrintNeu;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.workSpaceControler;

import Tools.TC.TCRun;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JTable;

/**
 * Schreibt einen Druck als PDF und legt eine eMail mit diesem Anhang als Entwurf (.eml) daneben,
 * der im Mailprogramm geoeffnet wird.
 */
public class MailSendModul {

	public static void prepareEMail(print p, String reportvorlage, String datei, JTable daten, workSpaceControler m) {
		new File(datei).getParentFile().mkdirs();
		if (!p.savePDF(daten, reportvorlage, datei)) {
			gt.messageError(null, "Der Druck für die eMail konnte nicht erstellt werden.");
			return;
		}
		prepareEMailAttachment(m, datei);
	}

	public static void prepareEMailNeu(PrintNeu p, String reportvorlage, String datei, JTable daten, workSpaceControler m) {
		new File(datei).getParentFile().mkdirs();
		if (!p.savePDF(daten, reportvorlage, datei)) {
			gt.messageError(null, "Der Druck für die eMail konnte nicht erstellt werden.");
			return;
		}
		prepareEMailAttachment(m, datei);
	}

	/**
	 * Legt neben der Datei den Entwurf &lt;name&gt;.eml mit der Datei als Anhang an und oeffnet ihn.
	 */
	public static void prepareEMailAttachment(workSpaceControler m, String datei) {
		File anhang = new File(datei);
		File entwurf = new File(anhang.getParentFile(), anhang.getName().replaceFirst("\\.[^.]*$", "") + ".eml");
		try {
			MimeMessage mail = new MimeMessage(Session.getInstance(new Properties()));
			mail.setSubject(anhang.getName(), "UTF-8");
			// Mailprogramme oeffnen die Datei so als neue, noch nicht gesendete eMail
			mail.setHeader("X-Unsent", "1");

			MimeBodyPart text = new MimeBodyPart();
			text.setText("Im Anhang: " + anhang.getName(), "UTF-8");
			MimeBodyPart pdf = new MimeBodyPart();
			pdf.attachFile(anhang, "application/pdf", null);

			MimeMultipart mp = new MimeMultipart();
			mp.addBodyPart(text);
			mp.addBodyPart(pdf);
			mail.setContent(mp);

			OutputStream out = new FileOutputStream(entwurf);
			mail.writeTo(out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			gt.messageError(null, "Die eMail konnte nicht erstellt werden:\n" + e.getMessage());
			return;
		}
		TCRun.openFile(entwurf);
	}
}

/*
 * Holds one donation receipt, loads and saves it through a shared sqlControl cursor and the gdb
 * row helper against the V_ZUWENDUNGSBESCHEID view, and fills a PDF form template with its values.
 * getZuwendungsbescheidLeer starts a new receipt dated today and copies the issuer and tax-office
 * details from the newest stored one, which it loads with getZuwendungsbescheidById. saveToDb
 * writes every field back and keeps the id it gets. formular checks the template and the line
 * limits, fills the form into a temp file and opens it. All database methods reuse the one result
 * set of dbcon, so any query run in between replaces the caller's cursor.
 */
package Kita.Kitadb.adress.klassen;

import Tools.TC.TCString;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;

import com.itextpdf.forms.PdfAcroForm;
import com.itextpdf.forms.fields.PdfFormField;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfWriter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Date;
import java.util.Map;
import java.util.UUID;

import system.global.Global;
import system.status.Status;
import system.status.StatusItem;
import system.tools.TC;
import system.tools.TRun;
import system.tools.TString;

public class Zuwendungsbescheid {
	public static final String DB = "V_ZUWENDUNGSBESCHEID"; 
	/**
	 * Resolved once when the class loads; formular checks on each call that the file exists.
	 */
	public static final Path spendenFormular = Paths.get(kitamain.basedir + "/misc/Spende.pdf");
	
	public int id;
	
	public String aussteller;
	public String zuwender;
	
	public float betrag;
	public String betragInBuchstaben;
	
	public Date tagDerZuwendung;
	
	/**
	 * Stored as the int column nicht_CheckBox through TC.toInt and read back as true for any
	 * nonzero value; true ticks "VerzichtNein" on the form, false ticks "VerzichtJa".
	 */
	public boolean verzichtNein = true;
	public boolean bestaetigung = false;
	
	public String finanzamt1;
	public String finanzamt2;
	public String stnr1;
	public String stnr2;
	public String zweck;
	public Date bescheidVom1;
	public Date bescheidVom2;
	public String verlaengerungszeitraum;
	
	public String abschnittNr;
	
	public Date datum;	
	public String ort;

	/**
	 * With no stored rows only the two dates are set: text fields stay null, betrag is 0 and the
	 * booleans keep their defaults. zuwender, betrag, zweck and betragInBuchstaben are never
	 * copied, so each receipt needs them entered afresh.
	 */
	public static Zuwendungsbescheid getZuwendungsbescheidLeer(sqlControl dbcon) {
		Zuwendungsbescheid z = new Zuwendungsbescheid();
		z.datum = gt.getAktuellesSqlDatum();
		z.tagDerZuwendung = gt.getAktuellesSqlDatum();
		
		dbcon.setQuery("SELECT id FROM " + DB + " ORDER BY datum DESC, id DESC");
		dbcon.execSQL();
		if (dbcon.cursorNext()) {
			// The id has to be read first, because getZuwendungsbescheidById runs its own query on
			// dbcon and replaces this result set.
			int id  = dbcon.getResultInt("id");
			Zuwendungsbescheid zVorh = Zuwendungsbescheid.getZuwendungsbescheidById(dbcon, id);
			
			z.aussteller = zVorh.aussteller;
			z.finanzamt1 = zVorh.finanzamt1;
			z.finanzamt2 = zVorh.finanzamt2;
			z.stnr1 = zVorh.stnr1;
			z.stnr2 = zVorh.stnr2;
			z.bescheidVom1 = zVorh.bescheidVom1;
			z.bescheidVom2 = zVorh.bescheidVom2;
			z.verlaengerungszeitraum = zVorh.verlaengerungszeitraum;		
			z.ort = zVorh.ort;
			z.verlaengerungszeitraum = zVorh.verlaengerungszeitraum;
			z.bestaetigung = zVorh.bestaetigung;			
			z.verzichtNein = zVorh.verzichtNein;
		}
		
		return z;
	}
	
	/**
	 * The three text fields are trimmed on the object itself, so they stay trimmed even when
	 * saving fails. The id from db.save() replaces this.id, and only a positive id counts as
	 * success.
	 */
	public boolean saveToDb(sqlControl dbcon) {
		this.aussteller = TString.trim(aussteller);
		zuwender = TString.trim(zuwender);
		this.zweck = TString.trim(zweck);
				
		gdb db = new gdb(dbcon, DB);
		
		db.id=id;
		
		db.add("aussteller", aussteller);
		db.add("zuwender", zuwender);
		db.add("zweck", zweck);
		
		db.add ("betrag", betrag);
		db.add ("betrag_in_buchstaben", betragInBuchstaben);
		db.add ("tag_der_zuwendung", tagDerZuwendung);		
		db.add ("nicht_CheckBox", TC.toInt(verzichtNein));
		
		db.add ("finanzamt", finanzamt1);
		db.add ("finanzamt2", finanzamt2);
		db.add ("stnr", stnr1);
		db.add ("stnr2", stnr2);
		db.add ("vom", bescheidVom1);
		db.add ("vom2", bescheidVom2);
		db.add ("verlaengerungszeitraum", verlaengerungszeitraum);
		
		db.add("bestaetigung", TC.toInt(bestaetigung));

		db.add ("datum", datum);
		db.add ("ort", ort);
		
		id = db.save();
		
		return id>0; 
	}

	 /**
	  * The int id is concatenated into the SQL text, and null comes back when no row matches.
	  * betrag is parsed from its string form, the dates go through gt.getDate, and both flags read
	  * as true for any nonzero int.
	  */
	 public static Zuwendungsbescheid getZuwendungsbescheidById(sqlControl dbcon, int id) {
		 dbcon.setQuery("SELECT * FROM " + Zuwendungsbescheid.DB + " WHERE id=" + id);
		 dbcon.execSQL();
		 
		 if (dbcon.cursorNext()) {
			 Zuwendungsbescheid z = new Zuwendungsbescheid();
			 z.id = id;
			 
			 z.aussteller = dbcon.getResult("aussteller");
			 z.zweck =  dbcon.getResult("zweck");
			 z.betrag =  gt.stringToFloat(dbcon.getResult("betrag"));
			 z.betragInBuchstaben =  dbcon.getResult("betrag_in_buchstaben");
			 z.datum =  gt.getDate(dbcon.getResult("datum"));
			 z.finanzamt1 =  dbcon.getResult("finanzamt");
			 z.finanzamt2 =  dbcon.getResult("finanzamt2");
			 z.verlaengerungszeitraum =  dbcon.getResult("verlaengerungszeitraum");
			 z.verzichtNein =  dbcon.getResultBoolean("nicht_CheckBox");
			 z.ort =  dbcon.getResult("ort");

			 z.stnr1 =  dbcon.getResult("stnr");
			 z.stnr2 =  dbcon.getResult("stnr2");
			 z.tagDerZuwendung =  gt.getDate(dbcon.getResult("tag_der_zuwendung"));
			 z.bescheidVom1 =  gt.getDate(dbcon.getResult("vom"));
			 z.bescheidVom2 =  gt.getDate(dbcon.getResult("vom2"));
					
			z.zuwender = dbcon.getResult("zuwender");			 
			z.bestaetigung = dbcon.getResultBoolean("bestaetigung");
			return z;
		 }
		 
		 return null;
	 }
	 
	 
	 /**
	  * Both checks run before the return, so the user sees every problem at once. hasErrors also
	  * counts errors that st already held when it was passed in.
	  */
	 public boolean formular(Status st) {
		 if (!Files.isRegularFile(spendenFormular)) {
			 st.addError(new StatusItem("Spendenformular nicht gefunden", spendenFormular));
		 }
		 
		 if (gt.getAnzahlZeilen(aussteller)>3 || 
			 gt.getAnzahlZeilen(zuwender)>3 ||
			 gt.getAnzahlZeilen(zweck)>3) 
			 st.addError("Für Aussteller, Zuwendenden und den begünstigten Zweck\n"
			 		+ "sind max. 3 Zeilen auf dem Formular vorgesehen.");

		 if (st.hasErrors()) return false;

		 try {
			 // The top 64 bits of a random UUID make clashes between runs unlikely. The number can
			 // be negative, which puts a minus sign in the file name.
			 Path dest = Global.get().getSystemTempDir().resolve("Spende " + UUID.randomUUID().getMostSignificantBits() + ".pdf");
			 System.out.println(dest);
			 
			 PdfDocument pdfDoc = new PdfDocument(new PdfReader(spendenFormular.toString()),  new PdfWriter(dest.toString()));
			 PdfAcroForm form = PdfAcroForm.getAcroForm(pdfDoc, true);
			 // Map.get returns null for a field name the template lacks, and the setValue call
			 // that follows then throws. The catch below turns that into a status error.
			 Map<String, PdfFormField> fields = form.getFormFields();
			 
			 fields.get("Aussteller").setValue(aussteller);
			 fields.get("Zuwendender").setValue(zuwender);
			 
			 fields.get("Betrag").setValue(TC.toStringCurrency(betrag, "Euro"));
			 fields.get("InBuchstaben").setValue(betragInBuchstaben);
			 
			 fields.get("Datum").setValue(gt.sqldateToString(tagDerZuwendung));
			 
			 // Exactly one of the two boxes is ticked, since verzichtNein is either true or false.
			 if (!verzichtNein) {
				 fields.get("VerzichtJa").setValue("true");
			 } else  if (verzichtNein) {
				 fields.get("VerzichtNein").setValue("true");
			 }
			 
			 String sBescheid1 = gt.sqldateToString(bescheidVom1);
			 // The first tax-office block is filled only when isEmptyMulti does not report these
			 // four values as empty. The date is formatted first so that it can be tested as a
			 // string.
			 if (!TCString.isEmptyMulti(true, finanzamt1, stnr1, verlaengerungszeitraum, sBescheid1)) {
				 fields.get("Foerderung").setValue("true");
				 
				 fields.get("Zweck1").setValue(zweck);					 
				 fields.get("Finanzamt1").setValue(finanzamt1);
				 fields.get("Stnr1").setValue(stnr1);
				 fields.get("Vom1").setValue(sBescheid1);
				 fields.get("Zeitraum").setValue(verlaengerungszeitraum);					 
			 }
			 
			 String sBescheid2 = gt.sqldateToString(bescheidVom2);
			 // The second block is tested the same way but has no period field. zweck is repeated
			 // in each block's own field.
			 if (!TCString.isEmptyMulti(true, finanzamt2, stnr2, sBescheid2)) {
				 fields.get("Einhaltung").setValue("true");	

				 fields.get("Zweck2").setValue(zweck);
				 fields.get("Finanzamt2").setValue(finanzamt2);
				 fields.get("Stnr2").setValue(stnr2);
				 fields.get("Vom2").setValue(sBescheid2);				 
			 }
			
			 fields.get("Zweck3").setValue(zweck);				 
			 
			 if (bestaetigung) {
				 fields.get("Bestaetigung").setValue("true");
			 }	
			 
			 // Joins place and date with ", ".
			 String ortDatu = TCString.connectStrings(ort, ", ", gt.sqldateToString(datum), null);			 
			 fields.get("OrtDatum").setValue(ortDatu);			 
			 
		      // Closing writes the filled form to dest, so the file is complete only after this
		      // call. The result is whatever TRun.openFile returns.
		      pdfDoc.close();
		      
		      return TRun.openFile(dest);
		 } catch (Exception e) {
			 // Any failure while reading, filling or opening ends here and makes formular return
			 // false.
			 st.addError(new StatusItem(null, "Formular konnte nicht ausgefüllt werden", null, e));
			 
			 System.err.println(e);
			 e.printStackTrace();
		 }
		 
		 return false;
	 }



	 
}

package Kita.Kitadb.tools;

import Tools.TC.TCString;
import Kita.Kitadb.global.gt;

import Tools.TC.TCMsg;

import com.lowagie.tools.Executable;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PDFOutputTarget;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.util.WaitingImageObserver;

import system.tools.TRun;

/**
 * Wrapper um den Druck mit JFreeReports. Es kann ein PDF File gespeichert oder gedruckt werden
 */
public class PrintNeu {
	/** das anzuzeigende Dokument */
	private TableModel data;
	private Vector fields;
	private JFreeReport report;
	/** das Parent Panel(Panel welches den Druck auslöst) */
	private Component parent;
	/** optional die Größe von dem eingefügten Bild, Standard: keine änderung. Orginalgröße wird verwendet */
	private int scalesize=0;
	private static PreviewFrame reportframe=null;
	
	
	/**
	 * 
	 * @param parent das parent Model, wenn ein PreviewDialog oder Messagebox angezeigt werden muß<br>
	 * wird weitergereicht ansonsten simpler Konstruktor
	 */
	public PrintNeu(Component parent){
		this.parent=parent;
		fields= new Vector();
	}
	
	/**
	 * Erstellt anhand der Tabelle und des Template Namens ein Reportobjekt
	 * @param dat Dokument das gedruckt werden soll
	 * @param reporturl der Ressourcenname der Report-Definition
	 * @return Reportobjekt für JFreeReport
	 */
	public JFreeReport createReport(JTable dat, String reporturl){
		/** setze leere Tabelle um keine Nullpointer zu verursachen */
		if (dat==null)
			this.data= new DefaultTableModel();
		else
			this.data=dat.getModel();
		/** spezifiere das zu verwendente XML Layout */
		if (report == null){
			// The definition is parsed only while report is null. Later calls reuse it and ignore
			// reporturl. If the resource is not found or fails to parse, report stays null and the
			// next call tries again.
			URL in = this.getClass().getResource(reporturl);
			report = parseReport(in);
		}
		// On failure an error message is shown and null is returned. Passing that null on to
		// savePDF ends in its catch and gives false.
		if (report != null){	
			// The collected fields are applied again on every call.
			this.setfieldsinReport();
			report.setData(data);
		}else{
			gt.messageError(parent,"The report definition is null");
			return null;
		}
			
		return report;
	}
	
	/**
	 * parst den Report
	 */
	private JFreeReport parseReport(URL templateURL){
		final JFreeReport result;
		ReportGenerator generator = null;
		// parse the report
		try{
			 // If getInstance throws, generator stays null. The parse call below then fails inside
			 // its own try, so the method returns null instead of throwing.
			 generator = ReportGenerator.getInstance();
		}catch(Exception e){System.out.println(e);}
		
		try{
			result = generator.parseReport(templateURL);
		}catch (Exception e){
			System.err.println("Failed to parse the report definition: " + e);
			return null;
		}
		return result;
	}
	/**
	 * ließt die einzelen felder und setzt sie für den Report
	 * dabei muß wärend der eingabe berücksichtigt werden, welches
	 * Feld Image oder normaler Text ist
	 *
	 */
	private void setfieldsinReport(){
		// Fields are never removed, so every call reapplies all of them in insertion order. A
		// later entry with the same name overwrites an earlier one.
		Iterator dataIterator= fields.iterator();
		Image image;
		while (dataIterator.hasNext()){
			feld dat= (feld)dataIterator.next();
			if (!dat.img)
				report.setProperty(dat.name,dat.value);
			else{
				System.out.println(dat.value);
				// createImage loads asynchronously. waitImageLoaded blocks until the image is
				// loaded, so the report never gets a partial image. A scalesize above 0 scales it
				// to a square of that side.
				image = 
			      Toolkit.getDefaultToolkit().createImage(dat.value);
				if (scalesize > 0)
					image = image.getScaledInstance(scalesize,scalesize,Image.SCALE_SMOOTH);
	             	
				WaitingImageObserver obs = new WaitingImageObserver(image);
			    obs.waitImageLoaded();
				report.setProperty(dat.name,image);
			}
			// Marking makes the property available in the report's data row, so fields can refer
			// to it by name.
			report.setPropertyMarked(dat.name,true);
		}	
	}
	private class feld{
		public String name;
		public String value;
		public feld(String n, String v){
			name=n;
			value=v;
			img=false;
		}
		public feld(String n, String v, boolean img){
			name=n;
			value=v;
			this.img=img;
		}
		/** True pfad zu einem Bild
		 *  False es ist ein string
		 */
		public boolean img=false;
	}
	/**
	 * 
	 * @param field - Das Feld das gesetzt werden soll einmalig muß es hier stehen(wie im XML)
	 * @param value - der string für die <b>field</b> der im Report stehen soll
	 */
	public void setValue(String field,String value){
		fields.add(new feld(field,value));
	}

	/**
	 * 
	 * @param field - Das Feld das gesetzt werden soll einmalig muß es hier stehen(wie im XML)
	 * @param value - der string für die <b>field</b> der im Report stehen soll
	 * @param img - true wenn es sich um einen Pfad zu einem Bild bzw. einem Bild handelt. False ist es ein String
	 */
	public void setValue(String field,String value,boolean img){
		fields.add(new feld(field,value,img));
	}
	
	
	/**
	 * Druckt einen Report oder öffnet ihn als PDF-Datei
	 * @param dat - Tabelle(Inhalt) welche dargestellt werden soll 
	 * @param reporturl - der Ressourcenname der Report-Definition
	 */
	@Deprecated
	public void showReport(JTable dat,String reporturl){
		try {

			// Any exception resets report, so the next call parses the definition again.
			JFreeReport rep = createReport(dat,reporturl);
			savePdfTemp(null, rep);
		} catch (Exception e) {
			System.err.println(e);
			report=null;
		}
	}
	
	/**
	   * Launch all required Jobs.
	   */
	  public static void bootReport()
	  {
	    // JFreeReport must be booted before report definitions are parsed or processed.
	    JFreeReportBoot booter = JFreeReportBoot.getInstance();

	    synchronized (booter)
	    {
	      booter.start();
	    }
	  }

	
	/**
	 * Speichert einen Druck als Datei ohne das der Druck angezeigt wird
	 * @param dat - Tabelle(Inhalt) welche dargestellt werden soll 
	 * @param reporturl - der Ressourcenname der Report-Definition
	 * @param fileName - der Name unter dem die Datei gespeichert werden soll
	 * @return erfolgreich
	 */
	public boolean savePDF(JTable dat,String reporturl,String fileName){
		JFreeReport rep=createReport(dat,reporturl);
		return savePDF(fileName, rep);
	}
	public int getScalesize() {
		return scalesize;
	}
	/**
	 * Für Bilder Optional um die Größe anzupassen
	 * @param scalesize
	 */
	public void setScalesize(int scalesize) {
		this.scalesize = scalesize;
	}

	public static boolean savePdfTemp(String name, JFreeReport report) {
		// An empty name falls back to "Druck". The selection index follows the lines of opt: 0
		// prints, 1 opens the PDF, and a negative value means cancelled.
		if (TCString.isEmpty(name)) name = "Druck";
		String opt = "Drucken\nPDF-Datei öffnen";
		int sel = TCMsg.optionString("Druckauftrag", 
				"Drucken / PDF-Erstellung\n\n"
				+ "Hinweis: Eine Software zum Öffnen bzw. Drucken von PDF-Dokumenten muss installiert sein,\nz.B. Adobe Acrobat Reader", opt, 0, true);
		if (sel < 0) return false;
		String property = "java.io.tmpdir";
		String tempDir = System.getProperty(property);
		// The millisecond suffix keeps repeated prints from overwriting each other: the name, then
		// the current time in milliseconds, then .pdf, in the temp directory.
		Path p = Paths.get(tempDir, name+System.currentTimeMillis()+".pdf");
		boolean ok = savePDF(p.toString(), report);
		if (!ok) { 
			TCMsg.error("Drucken", "Der Druck konnte nicht erstellt werden."); 
			return false; 
		}
		// The file is deleted only when the JVM exits, so the viewer or printer can still read it.
		p.toFile().deleteOnExit();
		if (sel == 1) return TRun.openFile(p);
		try {
			Executable.printDocument(p.toFile());
			return true;
		} catch (Exception e) { 
			e.printStackTrace(); 
			TCMsg.error(null, "Druckauftrag konnte nicht gestartet werden:\n\n"+e.toString());
			return false;
		}
	}
	
	/**
	 * Verkapselt den Druckauftrag
	 * @param fileName - der Name unter dem die Datei gespeichert werden soll
	 * @param report - Das Reportobjekt welches gedruckt werden soll
	 * @return erfolgreich oder nicht
	 */
	public static boolean savePDF(String fileName, JFreeReport report){
		// A null report or an unwritable path ends in the catch and returns false.
		OutputStream out = null;
		try
		{
		  // finally create the Table report target for pageable (printable) output ..
		// and configure ...
		  out = new BufferedOutputStream(new FileOutputStream(new File(fileName)));
		  PDFOutputTarget target = new PDFOutputTarget(out);
		  target.configure(report.getReportConfiguration());
		  target.open();
		// .. and let the report create the output ...
		  PageableReportProcessor proc = new PageableReportProcessor(report);
		  proc.setOutputTarget(target);
		  proc.processReport();
		  
		  // Closing the target finishes the PDF document. The stream itself is closed in finally,
		  // also after a failure.
		  target.close();
		  
		  return true;
		}catch (Exception e)
		{
		  System.err.println("Writing PDF failed.");
		  e.printStackTrace();
		  return false;
		} finally
		{
		  try
		  {
		    if (out != null)
		    {
		      out.close();
		    }
		  }
		  catch (Exception e)
		  {
		    System.err.println("Saving PDF failed.");
		    e.printStackTrace();
		  }
		}
	}
}

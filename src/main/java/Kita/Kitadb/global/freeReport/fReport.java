/*
 * Builds a JFreeReport print layout from a JTable's model plus registered header labels, footer
 * labels, columns, page footer labels and an optional logo, then shows, prints or saves it as PDF.
 * Callers first configure the object with setLogo, setLandscape and the add methods, then call an
 * output method; the instance output methods all build a fresh report through getReport, which
 * reads the lists again each time. Positions are mostly percentages of the page, converted using
 * the static gesamtbreite and gesamthoehe that getReport overwrites with the current page size.
 * The report header height is taken from the lowest header label or logo edge, and the column
 * headings are placed below it.
 */
package Kita.Kitadb.global.freeReport;

import Tools.TC.TCString;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.workSpaceControler;

import Tools.TC.TCMsg;

import com.lowagie.tools.Executable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.Band;
import org.jfree.report.ElementAlignment;
import org.jfree.report.ImageElement;
import org.jfree.report.JFreeReport;
import org.jfree.report.PageFooter;
import org.jfree.report.PageHeader;
import org.jfree.report.ReportFooter;
import org.jfree.report.ReportHeader;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.ShapeElement;
import org.jfree.report.SimplePageDefinition;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.StaticImageURLElementFactory;
import org.jfree.report.elementfactory.StaticShapeElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.report.modules.gui.print.PrintUtil;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PDFOutputTarget;
import org.jfree.report.util.PageFormatFactory;
import org.jfree.ui.FloatDimension;
import org.jfree.util.Log;

import system.tools.TRun;

public class fReport {
	//Ausrichtung:
	public int orientation = PageFormat.PORTRAIT;
	
	/**
	 * Page size in points, shared by all instances because it is static; every getReport call
	 * overwrites it before any percent conversion here.
	 */
	public static int gesamtbreite = 465, gesamthoehe = 700;
	
	//Ausrichtungen:
	public static final int AUSRICHTUNG_LINKS = 0;
	/**
	 * getAlignment maps 0 to left and 2 to centre; 1 and every other value become right.
	 */
	public static final int AUSRICHTUNG_RECHTS = 1;
	public static final int AUSRICHTUNG_MITTE = 2;
	
	/**
	 * Name of the file in the temp directory written by sendReportByMail; it is fixed, so each
	 * mail overwrites the previous file.
	 */
	public String fileNameForMail = "druck.pdf";
	
	public String reportName = "Druckvorschau";
	public JTable table;
	public boolean demoWatermark = false;
	
	/**
	 * Stays null unless setLogo found and loaded the file; null means getReport adds no logo.
	 */
	private URL logoURL = null;
	/**
	 * logoX and logoB are percent of page width and logoY is percent of page height, as passed to
	 * setLogo.
	 */
	private int logoX, logoY, logoB, logoH;
	/**
	 * Image width divided by height, used to derive the logo height from its width.
	 */
	private float logoAspectRatio;
	
	/**
	 * Raw lists cast back in getReport; insertion order decides layout, with columns placed left
	 * to right and footer labels stacked downward.
	 */
	private LinkedList columnList = new LinkedList( );
	private LinkedList headerLabelList = new LinkedList( );
	private LinkedList footerLabelList = new LinkedList( );
	private ArrayList<fReportLabel> pageFooterLabelList = new ArrayList<fReportLabel>();
	
	/**
	 * Only takes effect if called before getReport, where orientation is read.
	 */
	public void setLandscape(){
		orientation = PageFormat.LANDSCAPE;
	}
	
	/**
	 * Any ReportProcessingException from the preview is only logged, so the user then sees no
	 * dialog.
	 */
	public void executeReport(Frame parent) {
		JFreeReport report = this.getReport();
		try {

			PreviewDialog preview = new PreviewDialog(report, parent);
			preview.pack();
			preview.setVisible(true);
		} catch (ReportProcessingException e) {
			Log.error("Fehler ", e);
		}
	}
			
	/**
	 * The order of steps matters: header labels and the logo must be handled before the columns,
	 * because the column headings are placed at the header height they produce.
	 */
	public JFreeReport getReport() {

		JFreeReport r = new JFreeReport();

		PageFormatFactory pff = PageFormatFactory.getInstance();
		Paper paper = pff.createPaper(PageFormatFactory.A4);
		// 15 mm converts to about 42.52 points (15 × 72 / 25.4), used as the border on all four
		// sides of the A4 paper.
		double s= pff.convertMmToPoints(15);
		pff.setBorders(paper, s , s , s , s );
		PageFormat format = pff.createPageFormat(paper,this.orientation);

		r.setPageDefinition(new SimplePageDefinition(format));


		// table must be set before this call; the report reads the rows from its model by field
		// name.
		TableModel data = table.getModel();
		r.setData(data);			
		
		r.setName(reportName);
		 
		// Truncated to int; the percent conversions below use integer arithmetic with these
		// values.
		fReport.gesamtbreite = (int)r.getPageDefinition().getWidth();
		fReport.gesamthoehe = (int)r.getPageDefinition().getHeight();
		
		ReportHeader rh = r.getReportHeader();
		
		PageHeader ph = r.getPageHeader();
		
		
		//Variable fuer die maximale Hoehe im ReportHeader:
		int rhHoehe = 0;
		
		//HeaderLabels:
		for (int i = 0; i < headerLabelList.size(); i++) {
			fReportLabel label = (fReportLabel)headerLabelList.get(i);							
			System.out.println(label.toString());
			rh.addElement(label.getLabelElementFactory().createElement());		
			//Wenn das Label in der Hoehe groesser ist, als die ReportHeader-Hoehe, den Wert anpassen:
			int rhHoeheTemp = label.posY * fReport.gesamthoehe / 100 + label.getAnzahlZeilen() * fReportLabel.schriftgroesse;
			
			// Keeps the lowest bottom edge; for example, posY 10 on a height of 700 gives 70, plus
			// two lines times the font size.
			if(rhHoeheTemp > rhHoehe){
				rhHoehe = rhHoeheTemp;
			}
		}
			
			
		//Logo:
		if (logoURL != null) {
			// Multiplication comes before division to keep integer precision; with width 500,
			// logoX 10 and logoB 20 this gives x 50 and b 100, and an aspect ratio of 2.0 gives h
			// 50.
			int x = logoX * fReport.gesamtbreite / 100;
			int y = logoY *  fReport.gesamthoehe / 100;
			int b = logoB * fReport.gesamtbreite / 100;
			int h = (int) (b / logoAspectRatio);
			
			ImageElement logo = StaticImageURLElementFactory
			.createImageElement("logo",new Rectangle(x,y, b, h) ,logoURL,true, true);
			rh.addElement(logo);
			
			// The logo bottom can push the header height down so that the column headings do not
			// overlap it.
			int logoEndeY = y + h;
			//Wenn das Logo in der Hoehe groesser ist, als die ReportHeader-Hoehe, den Wert anpassen:
			if(logoEndeY > rhHoehe){
				rhHoehe = logoEndeY;
			}
				
		}
			
			//	ReportFooter:
			ReportFooter rf = r.getReportFooter();
			//-> Immer am Ende des Ausdrucks, als letzte Seite!
			//Variable fuer die maximale Hoehe im ReportFooter:
			
			int footerHoehe = 0;
			
			//Label:
			for (int j = 0; j < footerLabelList.size(); j++) {
				fReportLabel label = (fReportLabel)footerLabelList.get(j);
				// The original values are saved so they can be restored after posY, alignment and
				// text are changed in place below.
				int posY = label.posY; int ausrichtung = label.ausrichtung; String text = label.text;
				
				//horizontale linie: typ = 2
				if(label.typ == 2){
					// A type 2 entry draws a line at the running height plus posY and then moves
					// the running height down by posY plus fontSize.
					rf.addElement(getHorizontaleLinie(footerHoehe + label.posY));
					
					footerHoehe += label.posY + label.fontSize;
				}
				//typ = 1: unter das vorherige Element setzen
				else if(label.typ == 1){
					
					// posY is changed in place while the label is added (restored at the end of the
					// loop). It then holds its absolute offset in the footer.
					label.posY += footerHoehe;
					
					// Stacking example: with a running height of 40, posY 5, two lines and
					// fontSize 10, the label sits at 45 and the running height becomes 65.
					footerHoehe = label.posY + label.getAnzahlZeilen() * label.fontSize;
					
				}
				//typ = 0: posY in Prozent der Seitenhoehe
				else if(label.typ == 0){
					// A type 0 label is positioned absolutely and only raises the running height
					// if its bottom lies lower.
					int newHoehe = label.posY * fReport.gesamthoehe / 100 +
										label.fontSize * label.getAnzahlZeilen();
					
					if(newHoehe > footerHoehe){
						footerHoehe = newHoehe;						
					}
				}
				
				//Label einfuegen:
				rf.addElement(label.getLabelElementFactory().createElement());
				
				//Wenn ein zweiter Text vorhanden ist, diesen rechtsbuendig ebenfalls einfuegen:
				if(label.text2 != null){
					// The same label object is reused for the second text.
					label.ausrichtung = AUSRICHTUNG_RECHTS;
					// The second text is added as another element at the same position, aligned
					// right.
					label.text = label.text2;
					
					rf.addElement(label.getLabelElementFactory().createElement());
				}
				// Restoring the values lets a later getReport call start from the same settings;
				// without this, type 1 labels would move further down on every rebuild.
				label.posY = posY; label.ausrichtung = ausrichtung; label.text = text;

			}

			//ColumnHeader:
			int startPunkt = 0;
			for (int c = 0; c < columnList.size(); c++) {
				// startPunkt holds the x offset of the current column in points.
				fReportColumn col = (fReportColumn) columnList.get(c);
				//Wenn eine Spalte keinen Namen hat, den Namen auf "/" setzen:
				if (col.name == null) {
					// The replacement is written to the column object itself, so it persists
					// across later rebuilds.
					col.name = "/";
				}			
				
				// The headings go in the report header at rhHoehe, with a line drawn 15 points
				// below them.
				rh.addElement(col.getLabelElementFactory(startPunkt, rhHoehe).createElement());
				
				rh.addElement(getHorizontaleLinie(15+rhHoehe));
				
				//Page-Header:
				//Fuer alle Seiten, ausser die erste:
				//hier ganz oben:
				ph.addElement(col.getLabelElementFactory(startPunkt, 0).createElement());
				//Diese Ausgabe wird nur auf Seite ab zwei dargestellt
				ph.setDisplayOnFirstPage(false);
				
				
				//Main:
				TextFieldElementFactory fac = col.getTextFieldElementFactory(startPunkt);
				// Each column adds one data field at its x offset; startPunkt then moves right,
				// for example by 125 points for 25% of a 500-point width.
				r.getItemBand().addElement(fac.createElement());
				
				//startPunkt verschieben (!in Pixel!):
				startPunkt += col.breiteProzent * fReport.gesamtbreite / 100;
			}
				
			
			// The repeated headings sit at y 0 in the page header, which is hidden on the first
			// page because the report header already shows them there.
			ph.addElement(getHorizontaleLinie(15));

			//PageFooter:
			PageFooter foot = r.getPageFooter();
			
			// Page footer entries keep their own posY without any running height: type 2 becomes a
			// line and every other type becomes a label.
			for(fReportLabel label : pageFooterLabelList){
				if(label.typ == 2){
					foot.addElement(getHorizontaleLinie(label.posY));
				}else{
					foot.addElement(label.getLabelElementFactory().createElement());
				}
			}
			
			
			//Watermark
			if (demoWatermark) {
				//Demo-Version
				Band watermarkBand = r.getWatermark();
				// The label is sized to the whole page so that centre and middle alignment put the
				// text in the middle of the page.
				LabelElementFactory l = new LabelElementFactory();
				l.setText("Demo-\nVersion");
				l.setFontSize(80);
				l.setHorizontalAlignment(ElementAlignment.CENTER);
				l.setVerticalAlignment(ElementAlignment.MIDDLE);
				l.setMinimumSize(new FloatDimension(fReport.gesamtbreite, fReport.gesamthoehe));
				l.setColor(Color.lightGray);
				watermarkBand.addElement(l.createElement());
			}
						
			return r;
	}
	
	/**
	 * A stroke width of 0 makes Java2D draw the thinnest line the device supports.
	 */
	private static ShapeElement getHorizontaleLinie(int posY){
		return StaticShapeElementFactory.createHorizontalLine(
				 				  null,
				 				  null,
				 				  new BasicStroke(0f),
				 				  posY);
	}


	
	//Standard-Report / -Layout, automatisch in alle Spaltenbreite aufteilen
	//Nicht mehr verwenden!
	private JFreeReport getReportStandard() {
		// Splits a fixed 600-point width in proportion to the on-screen column widths; for
		// example, a 200-pixel column in an 800-pixel table gets 0.25, which is 150 points.
		JFreeReport r = new JFreeReport();
		r.setName(reportName);
		
		int anzahlSpalten = table.getColumnCount();
		int gesamtbreite = 600;
		//Start-Position der n\u00e4chsten Spalte
		int startPosition = 0;
		
		
		for (int i = 0; i < anzahlSpalten; i++) {
			String spaltenName = table.getColumnName(i);
			int tableBreite = table.getWidth();
			int spaltenbreite = table.getColumn(spaltenName).getWidth();
			float relativeSpaltenbreite = (float) spaltenbreite / (float) tableBreite;
			
			TextFieldElementFactory fac = new TextFieldElementFactory();
			fac.setName(spaltenName);
			fac.setColor(Color.BLACK);
			fac.setFieldname(spaltenName);
			fac.setName(spaltenName);
			fac.setAbsolutePosition(new Point2D.Float(startPosition, 0));		
			fac.setMinimumSize(new FloatDimension(relativeSpaltenbreite * gesamtbreite, 12));
			fac.setHorizontalAlignment(ElementAlignment.LEFT);
			fac.setVerticalAlignment(ElementAlignment.MIDDLE);
			fac.setNullString("null");
			r.getItemBand().addElement(fac.createElement());
			
			startPosition = (int) (startPosition+ relativeSpaltenbreite * gesamtbreite);
		}	

		return r;
	}

	/**
	 * Speichert das logo in dieser Klasse
	 * @param filename
	 *            Pfad der Logodatei
	 * @param posx
	 *            Prozent vom Seitenrand links
	 * @param posy
	 *            Prozent vom Seitenrand oben
	 * @param b
	 *            Prozent der Seitenbreite fuer die Breite
	 * @return true, wenn Logodatei gefunden wurde
	 */
	public boolean setLogo(String filename, int posx, int posy, int b) {

		// Backslashes and asterisks are turned into slashes before the existence check and before
		// the URL is built.
		filename = filename.replace("\\", "/");
		filename = filename.replace("*", "/");

		File f = new File(filename);
		if (f.isFile() == false) {
			logoURL = null;
			return false;
		} else {
			try {
				// The URL is built from the normalized path; ImageIcon then loads it to read the
				// image dimensions.
				logoURL = new URL("file://localhost/" + filename);

				// Aspektverhaeltnis speichern
				ImageIcon i = new ImageIcon(logoURL);
				// For example, a 300 × 150 image gives a ratio of 2.0.
				logoAspectRatio = (float) i.getIconWidth() /  (float) i.getIconHeight();

				logoX = posx;
				logoY = posy;
				logoB = b;
				logoH = (int) (logoB / logoAspectRatio);
			} catch (Exception e) {
				System.out.println("Fehler bei Erstellen der Logo-URL\n"
						+ e.getMessage());
				logoURL = null;
				return false;
			}

			return true;
		}
	}
	
	public void addHeaderLabel(fReportLabel l) {
		// Null is ignored without notice; the same label may be added more than once.
		if (l == null) {
			return;
		}
		headerLabelList.add(l);
	}

	public void addFooterLabel(fReportLabel l) {
		if (l == null) {
			return;
		}
		footerLabelList.add(l);
	}

	public void addColumn(fReportColumn col) {
		if (col == null) {
			return;
		}
		columnList.add(col);
	}
	
	public static ElementAlignment getAlignment(int ausrichtung){
		if(ausrichtung == AUSRICHTUNG_LINKS){
			return ElementAlignment.LEFT;
		}else if(ausrichtung == AUSRICHTUNG_MITTE){
			return ElementAlignment.CENTER;
		}else{
			//1 und alle anderen Werte:
			return ElementAlignment.RIGHT;
		}
	}

	
	/**
	 * Builds a fresh report from this object's current settings.
	 */
	public boolean savePdfTemp(String name){
		return savePdfTemp(name, getReport());
	}
	
	
	public static boolean savePdfTemp(String name, JFreeReport report){
		if (TCString.isEmpty(name)) {
			name = "Druck";
		}
		String opt = "Drucken\nPDF-Datei \u00f6ffnen";

		// Option 0 prints and option 1 opens the PDF; a negative result is treated as cancel, and
		// no file is written.
		int sel= TCMsg.optionString("Druckauftrag", "Drucken / PDF-Erstellung"
				+ "\n\nHinweis: Eine Software zum \u00d6ffnen bzw. Drucken von PDF-Dokumenten muss installiert sein,"
				+ "\nz.B. Adobe Acrobat Reader", 
				opt, 0, true);
		if ( sel < 0){
			return false;
		} 


		String property = "java.io.tmpdir";
		// Systemproperty: Java (Temp directory) 
		String tempDir = System.getProperty(property);


		// The millisecond suffix gives each call its own file name in the temp directory.
		Path p = Paths.get(tempDir , name+System.currentTimeMillis()+".pdf");
		boolean ok = fReport.savePDF(p.toString(),report);

		if (!ok ){
			TCMsg.error("Drucken", "Der Druck konnte nicht erstellt werden.");
			return false;
		}

		// The file is deleted when the JVM exits, so the viewer or printer must read it before
		// then.
		p.toFile().deleteOnExit();
		if (sel == 1){
			return TRun.openFile(p);
		}
		try{
			// Only reached for option 0; any failure is shown to the user and reported as false.
			Executable.printDocument(p.toFile());
		}catch (Exception e){
			e.printStackTrace();
			TCMsg.error(null,"Druckauftrag konnte nicht gestartet werden:\n\n"
					+e.toString());
			return false;
		}
		return true;

	}
	
	public boolean savePDF(String fileName){
		JFreeReport report = this.getReport();
		return savePDF(  fileName,   report);
	}
	/**
	 * PDF speichern
	 * 
	 * @param fileName
	 * @param report
	 * @return true, ==> ok
	 */
	public static boolean savePDF(String fileName, JFreeReport report) {

		OutputStream out = null;
		try {
			// Auch wenn die Datei schon existiert, muss ein neuer
			// FileOutputStream erstellt werden!
			out = new BufferedOutputStream(new    FileOutputStream(new File(fileName)));
			PDFOutputTarget target = new PDFOutputTarget(out);
			
			// The target is configured and opened before processing and closed afterwards; the
			// stream itself is closed in finally.
			target.configure(report.getReportConfiguration());
			target.open();
			
			PageableReportProcessor proc = new PageableReportProcessor(report);
			proc.setOutputTarget(target);
			proc.processReport();

			target.close();
		} catch (Exception e) {
			// Any failure while rendering returns false, and finally still closes the stream.
			System.err.println("Writing PDF failed.");
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				System.err.println("Saving PDF failed.");
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 *  Mail mit der erstellten Datei versenden (wenn gewuenscht)
	 * @param manager
	 * 				hauptfenster Manager
	 * 
	 */
	public void sendReportByMail(workSpaceControler manager){

	
		// The separator is appended because the property value is joined to the file name as a
		// plain string.
		String tempdir = System.getProperty("java.io.tmpdir") + File.separator;
		String filename = tempdir + fileNameForMail;
		
		boolean ok = savePDF(filename);
		
		if (!ok){
			System.err.println("Fehler beim PDF f\u00fcr Mailversand erstellen");
			return;
		}
		// Only reached when the PDF was written successfully.
		MailSendModul.prepareEMailAttachment(manager, filename);
	}

	public void direktDruck() {

		try {
			// Prints without a preview; failures are shown to the user and not rethrown.
			PrintUtil.printDirectly(getReport());
		} catch (Exception e) {
			System.err.println("Fehler beim Direktdruck " + e.getMessage());
			TCMsg.error("Drucken", "Der Druck konnte nicht erstellt werden:\n\n" + e.getMessage());
		}

	}
	public void addPageFooterLabel(fReportLabel label) {
		// Unlike the other add methods, this one does not filter out null.
		pageFooterLabelList.add(label);
	}
}

/*
 * Builds a JFreeReport from a report definition resource, binds a JTable's model as its data and
 * named properties (text, or images loaded from file paths) to it, and renders the result to a PDF
 * file. Callers queue properties with setValue before calling createReport, which parses the
 * definition once, caches it in report, and then applies every queued property. savePdfTemp asks
 * the user whether to print or open the document, writes the PDF to the temp directory, and hands
 * that file to the printer or to TRun.openFile.
 */
package Kita.Kitadb.tools;

import Tools.TC.TCString;
import Tools.TC.TCMsg;

import org.jfree.report.JFreeReport;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PDFOutputTarget;
import org.jfree.util.Log;
import org.jfree.util.WaitingImageObserver;
import com.lowagie.tools.Executable;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.print.PageFormat;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import system.tools.TRun;

public class print {

    private TableModel data;
    /**
     * Cached parsed definition: createReport parses only while this is null, so later reporturl
     * arguments are ignored until showReport resets it after a failure.
     */
    private JFreeReport report;
    private Component frame;
    /**
     * Holds feld entries queued by setValue and is never cleared, so each createReport reapplies
     * all of them in insertion order; for a repeated name, the later entry overwrites the earlier
     * property.
     */
    private Vector fields;
    private static PreviewFrame reportframe;

    public print(Component f) {

        frame = f;
        fields = new Vector();
    }

    /**
     * Returns null, after showing a dialog, when the definition cannot be loaded or parsed.
     */
    public JFreeReport createReport(JTable dat, String reporturl) {

        if (dat == null) {

            // A null table still gives the report an empty model rather than no data.
            data = new DefaultTableModel();

        } else {
            data = dat.getModel();
        }

        if (report == null) {

            // getResource resolves a path without a leading slash relative to this class's
            // package.
            URL in = this.getClass().getResource(reporturl);

            report = parseReport(in);
        }

        if (report == null) {

            JOptionPane.showMessageDialog(frame, "The report definition is null");
            return null;
        }

        // Set some report properties
        setfieldsinReport();
        report.setData(data);

        return report;
    }

    @Deprecated
    public void showReport(JTable dat, String reporturl) {
        try {

            JFreeReport rep = createReport(dat, reporturl);

            // A null name makes savePdfTemp fall back to its default file prefix.
            savePdfTemp(null, rep);

        } catch (Exception pre) {

            Log.error("Failed", pre);
            // Dropping the cached report forces the next createReport to parse the definition
            // again.
            report = null;
        }

    }

    /**
     * Parses a report definition.
     *
     * @param templateURL A URL that points to a report definition.
     * @return A parsed report or null, if the definition could not be parsed.
     */
    private JFreeReport parseReport(URL templateURL) {

        JFreeReport result = null;

        ReportGenerator generator = ReportGenerator.getInstance();

        try {

            result = generator.parseReport(templateURL);


        } catch (Exception e) {

            Log.error("Failed to parse the report definition", e);
        }

        return result;
    }

    /**
     * Returns true only when the PDF was written and then successfully opened or sent to the
     * printer; a cancelled dialog, a failed write or a failed print job yields false.
     */
    public boolean savePdfTemp(String name, JFreeReport report) {

        if (TCString.isEmpty(name)) {
            name = "Druck";
        }

        String opt = "Drucken\nPDF-Datei öffnen";

        int sel = TCMsg.optionString("Druckauftrag", "Drucken / PDF-Erstellung\n\nHinweis: Eine Software zum Öffnen bzw. Drucken von PDF-Dokumenten muss installiert sein,\nz.B. der kostenlos erhältliche Adobe Acrobat Reader", opt, 0, true);

        if (sel < 0) {
            return false;
        }

        String property = "java.io.tmpdir";
        String tempDir = System.getProperty(property);
        // With name null this gives a path like <tmpdir>/Druck followed by the current
        // milliseconds and .pdf, so repeated jobs get distinct files.
        Path p = Paths.get(tempDir, name + System.currentTimeMillis() + ".pdf");

        boolean ok = savePDF(report, p.toString());
        if (!ok) {
            TCMsg.error("Drucken", "Der Druck konnte nicht erstellt werden.");
            return false;
        }
        // The file must survive until the viewer or printer has read it, so it is removed only
        // when the JVM exits.
        p.toFile().deleteOnExit();

        // A selection of 1 opens the PDF; any other non-negative selection prints it.
        if (sel == 1) {
            return TRun.openFile(p);
        } else {
            try {
                Executable.printDocument(p.toFile());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                TCMsg.error(null, "Druckauftrag konnte nicht gestartet werden:\n\n" + e.toString());
            }
        }
        return false;
    }

    public boolean savePDF(JTable dat, String reporturl, String fileName) {

        JFreeReport rep = createReport(dat, reporturl);

        return savePDF(rep, fileName);

    }

    /**
     * Static, so it relies on nothing from an instance; any exception while writing is reported on
     * stderr and turns into false.
     */
    public static boolean savePDF(JFreeReport rep, String fileName) {

        OutputStream out = null;
        try {
            // creating an output stream for the file ...
            out = new BufferedOutputStream(new FileOutputStream(new File(fileName)));

            PDFOutputTarget target = new PDFOutputTarget(out);

            // The target takes the report's configuration before open, and the processor writes
            // into it during processReport.
            target.configure(rep.getReportConfiguration());
            target.open();
            PageableReportProcessor proc = new PageableReportProcessor(rep);
            proc.setOutputTarget(target);
            proc.processReport();
            target.close(); // close the underlying stream, so all data is written
            return true;
        } catch (Exception e) {
            System.err.println("Writing PDF failed.");
            System.err.println(e.toString());
            return false;
        } finally {

            try {
                // Runs on success as well, closing the file stream again after target.close.
                out.close();
            } catch (Exception e) {
                System.err.println("Saving PDF failed.");
                System.err.println(e.toString());
            }
        }
    }

    public void setValue(String field, String value) {

        fields.add(new feld(field, value));
    }

    public void setValue(String field, String value, boolean img) {

        fields.add(new feld(field, value, img));

    }

    private class feld {

        public String name;
        public String value;

        public feld(String n, String v) {

            name = n;
            value = v;
            img = false;

        }

        public feld(String n, String v, boolean img) {

            name = n;
            value = v;
            this.img = img;
        }
        public boolean img = false;
    }

    private void setfieldsinReport() {

        Iterator dataIterator = fields.iterator();

        while (dataIterator.hasNext()) {

            feld dat = (feld) dataIterator.next();

            // Plain entries become string properties; image entries are loaded from the file path
            // held in value.
            if (dat.img == false) {
                report.setProperty(dat.name, dat.value);

                report.setPropertyMarked(dat.name, true);
            } else {
                System.out.println(dat.value);

                // createImage loads asynchronously, so the image would not be ready when the
                // report renders without the wait below.
                Image image = Toolkit.getDefaultToolkit().createImage(dat.value);

                // wait until the image is fully loaded
                WaitingImageObserver obs = new WaitingImageObserver(image);
                obs.waitImageLoaded();


                report.setProperty(dat.name, image);

                report.setPropertyMarked(dat.name, true);

            }



        }

    }
}

/*
 * Static helpers for a Swing desktop application, sharing no state beyond the two path-mode
 * constants. They convert between German-style text (comma decimals, day.month.year dates) and
 * numbers or java.sql.Date, compute gross and net amounts from a VAT percentage, and select or
 * read database ids in JTables and JComboBoxes. Other helpers copy files, filter picture files,
 * start Windows commands and show dialogs. Date text is parsed by parseDate, which rebuilds it as
 * an ISO string for getDate; sqldateToString formats dates back, and getDatumFromTextfield chains
 * both to normalise a text field.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbGet;

import Tools.TC.TCC;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import system.tools.TCal;

public class gt {
    
    /**
     * Accepts a comma as the decimal separator, so "3,5" gives 3.5; any unparsable text gives 0,
     * for example "1.234,5", which becomes "1.234.5".
     */
    public static float parseFloat(String s) {
        s = s.replace(',','.');
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
     
    public static String doubleToString(double f, int stellen) {
        int pos;
        String s = "";

        // Only the stellen values 0, 2 and -1 are handled; any other value falls through to an
        // empty string.
        if (stellen == 0) {
            return "" + Math.round(f);
        }

        // Rounds to cents and pads to two decimals: 3.5 becomes 350, then "3,5", and since the
        // comma is second to last it becomes "3,50"; 3 prints as "3.0", giving "3,00".
        if (stellen == 2) {
            f = f * 100;
            f = Math.round(f);
            f = f / 100;
            s = "" + f;
            s = s.replace('.', ',');
            pos = s.indexOf(',');
            if (pos < 0) {
                s = s + ",00";                    
            } else if (pos == (s.length() - 2)) {
                s = s + "0";
            } else if (pos == (s.length() - 1)) {
                s = s + "00";
            }
            return s;
        }

        // Whole numbers print without decimals (4.0 gives "4"), others print in full with a comma
        // (4.25 gives "4,25").
        if (stellen == -1) {
            if (f == (Math.round(f))) {
                s = "" + Math.round(f);
            } else {
                s = "" + f;
            }
            return s.replace('.', ',');
        }
        return "";
    }
    /**
     * Unlike parseFloat, no comma is replaced here, so "3,5" gives 0, as do null and any other
     * unparsable text.
     */
    public static double stringToDouble(String s) {
        
        if( s == null ) {
            return 0;
        }
        try {
            return Double.parseDouble(s);
        } catch( NumberFormatException e ) {
            return 0;
        }
        
    }
     

    /**
     * Float twin of doubleToString, with the same stellen cases; Math.round(float) returns an int
     * here.
     */
    public static String floatToString(float f, int stellen) {
        int pos;
        String s = "";

        if (stellen == 0) {
            return "" + Math.round(f);
        }

        if (stellen == 2) {
            f = f * 100;
            f = Math.round(f);
            f = f / 100;
            s = "" + f;
            s = s.replace('.', ',');
            pos = s.indexOf(',');
            if (pos < 0) {
                s = s + ",00";                    
            } else if (pos == (s.length() - 2)) {
                s = s + "0";
            } else if (pos == (s.length() - 1)) {
                s = s + "00";
            }
            return s;
        }

        if (stellen == -1) {
            if (f == (Math.round(f))) {
                s = "" + Math.round(f);
            } else {
                s = "" + f;
            }
            return s.replace('.', ',');
        }
        return "";
    }

    /**
     * Null or unparsable text gives 0; a comma is not accepted as the decimal separator.
     */
    public static float stringToFloat(String s) {
        if( s == null ) {
            return 0;
        }
        try {
            return Float.parseFloat(s);
        } catch( NumberFormatException e ) {
            return 0;
        }
    }

    /**
     * Mode values for replacePath: INTODB turns backslashes into '*', FROMDB reverses it.
     */
    public static int INTODB = 0;
    public static int FROMDB = 1;

    @Deprecated
    public static int stringToInt(String s) {
        return TCC.toInt(s);
        
        
    }

    /**
     * Wraps s in prefix and suffix only when it is not empty, so optional parts drop out entirely;
     * s must not be null.
     */
    public static String getString(String prefix, String s, String suffix) {
        if (s.length() >= 1) {
            return prefix + s + suffix;
        } else {
            return "";
        }
    }

    /**
     * Null dates and dates before the year 1900 both give an empty string; formatting itself is
     * done by TCal.
     */
    public static String sqldateToString(Date d) {
        if (d == null) {
            return "";
        }
        LocalDate ld = TCal.toLocalDate(d);
        if( ld.getYear() < 1900 ) {
            return "";
        }
        return TCal.toString( ld );
        
    }

    // Backslashes in paths are stored as '*' in the database
    public static String replacePath(int mode, String s) {
        char alt = ' ';
        char neu = ' ';

        if (mode == INTODB) {
            alt = '\\';
            neu = '*';
        } else if (mode == FROMDB) {
            alt = '*';
            neu = '\\';
        }
        return s.replace(alt, neu);
    }

    /**
     * An empty formatted date (null or before 1900) drops the label too; otherwise the label and
     * the date are joined with a space.
     */
    public static String existSqlToString(Date d, String s) {
        String dat = gt.sqldateToString(d);
        if (dat.length() < 2) {
            return "";
        } else {
            return s + " " + dat;
        }
    }

    public static String getAktuellesDatum() {
        Date d = new Date(0);
        d.setTime(System.currentTimeMillis());
        return gt.sqldateToString(d);
    }

    /**
     * Expects day.month.year text; a missing second dot or a non-numeric part gives null.
     */
    public static Date parseDate(String s) {
        int pos1 = s.indexOf(".");
        int pos2 = s.indexOf(".", pos1 + 1);

        if (pos1 < 0) {
            return null;
        }
        if (pos2 < 0) {
            return null;
        }

        String tag = s.substring(0, pos1);
        String mon = s.substring(pos1 + 1, pos2);
        String jahr = s.substring(pos2 + 1);

        int tInt;
        int mInt;
        int jInt;
        try {
            tInt = Integer.parseInt(tag);
            mInt = Integer.parseInt(mon);
            jInt = Integer.parseInt(jahr);
        } catch (NumberFormatException e) {
            return null;
        }
        // Two-digit years are taken as 20xx: "5.3.24" becomes 5 March 2024.
        if (jInt < 100) {
            jInt += 2000;
        }
        // Calendar is lenient by default, so out-of-range parts roll over: "31.2.24" becomes 2
        // March 2024. The time fields stay at the current time, but the string built below keeps
        // only the date.
        Calendar cal = Calendar.getInstance();
        cal.set(jInt, mInt - 1, tInt);

        // Rebuilt as year-month-day without zero padding, e.g. "2024-3-5", which getDate's pattern
        // still parses.
        return getDate(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
 
    }

    public static Date getAktuellesSqlDatum() {
        Date d = new Date(0);
        d.setTime(System.currentTimeMillis());
        return d;
    }

    /**
     * With netto "100" and mwst "19", the result is 100 × 1.19 = 119. An empty or zero mwst
     * returns netto unchanged; an empty netto gives 0.
     */
    public static float calcBrutto(String netto, String mwst) {
        if (netto.length() < 1) {
            return 0;
        }

        float net = gt.parseFloat(netto);
        float mws = gt.parseFloat(mwst);
        if (mws == 0)
            return net;
        if (net == 0) {
            return 0;
        }
        return net * (1 + (mws / 100));
    }

    /**
     * Reverses calcBrutto: brutto "119" with mwst "19" gives 119 / 1.19 = 100. An empty or zero
     * brutto or mwst gives 0.
     */
    public static float calcNetto(String brutto, String mwst) {
        if (brutto.length() < 1) {
            return 0;
        }
        if (mwst.length() < 1) {
            return 0;
        }

        float bru = gt.parseFloat(brutto);
        float mws = gt.parseFloat(mwst);
        if (bru == 0) {
            return 0;
        }
        if (mws == 0) {
            return 0;
        }
        return bru / (1 + (mws / 100));
    }

    /**
     * Unpadded day.month.year, e.g. "5.3.2024"; the month is shifted because Calendar counts
     * months from 0.
     */
    public static String calToString(Calendar c) {
        return c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR);
    }

    public static float getPosSum(sqlControl dbcon, int rechnungsnr) {
        return 0;
    }

    /**
     * Right-aligns the number in exactly 20 characters: "123" gets 17 leading spaces, longer
     * values keep only their first 20 characters, and null counts as empty.
     */
    public static String getOrderNr(String nr) {
        String ret = "";
        if (nr == null) {
            nr = "";
        }
        if (nr.length() > 20) {
            ret = nr.substring(0,20);
        } else {
            ret = nr;
            while (ret.length() < 20) {
                ret = " "+ret;
            }
        }
        return ret;
    }
    
    /**
     * "41" gives "42"; text that is not an int gives an empty string.
     */
    public static String getNextAutonumNr(String nr) {
        try {
            int x = Integer.parseInt(nr);
            return "" +(x+1);
        } catch (NumberFormatException e) {
            return "";
        }
    }
    
   		public static int getAktuellesJahr() {
   			Calendar c = Calendar.getInstance();
   			c.setTimeInMillis(System.currentTimeMillis());
   			return c.get(Calendar.YEAR);
   		}
   		
   		

    /**
     * Row i of the table must match key i of td, and every key checked must parse as an int. An id
     * of 0 or less only clears the selection, and the first matching row is selected.
     */
    public static void selectTableRow(JTable tab, tableData td, int id) {
        tab.clearSelection();
        if (id <= 0) {
            return;
        }
        for (int i = 0; i < tab.getRowCount(); i++) {
            int tabKey = Integer.parseInt(td.getKey(i));
            if (tabKey == id) {
                tab.changeSelection(i, 0, false, false);
                break;
            }
        }
    }

    /**
     * Combo index sel must match the position of its dbGet.comboKl entry in comboList; with no
     * selection the id is 0.
     */
    public static int getIdFromCombobox(LinkedList comboList, JComboBox cbox) {
        int sel = cbox.getSelectedIndex();
        if (sel < 0) {
            return 0;
        }
        dbGet.comboKl c = (dbGet.comboKl) comboList.get(sel);
        return c.id;
    }

    /**
     * The selection is cleared first, so with a null list or no matching id nothing stays
     * selected; if several entries share the id, the last one wins.
     */
    public static void selCombo(LinkedList list, JComboBox cbox, int id) {
        cbox.setSelectedIndex(-1);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                dbGet.comboKl c = (dbGet.comboKl) list.get(i);
                if (c.id == id)
                    cbox.setSelectedIndex(i);
            }
        }
    }

    /**
     * Returns the first non-empty line: "\n\nabc\ndef" gives "abc"; a carriage return before "\n"
     * stays part of the line.
     */
    public static String getErsteZeileString(String s) {
        String[] str = s.split("\n");
        for (int i = 0; i < str.length; i++) {
            String e = str[i];
            if (e.length() > 0) {
                return e;
            }
        }
        return "";
    }

    /**
     * Accepts a path in database form, turning '*' back into backslashes first, like replacePath
     * with FROMDB.
     */
    public static boolean validateFile(String aktuellerPath) {
        File f = new File(aktuellerPath.replace('*','\\'));
        return f.isFile();
    }

    /**
     * Returns -1 when no row is selected; the key of the selected row is converted through
     * stringToInt.
     */
    public static int getSelIdFromTable(JTable tab, tableData td) {
        int sel = tab.getSelectedRow();
        if (sel >= 0) {
            String id = td.getKey(sel);
            return gt.stringToInt(id);
        } else {
            return -1;
        }
    }

    /**
     * Years of 0 or below and of 3000 or above give 0; 1 to 99 are taken as 20xx, so "24" gives
     * 2024.
     */
    public static int parseJahr(String s) {
        int jahr = gt.stringToInt(s);
        if (jahr <= 0) {
            return 0;
        }
        if (jahr >= 3000) {
            return 0;
        }
        if ((jahr > 0) && (jahr < 100)) {
            jahr += 2000;
        }
        return jahr;
    }

    /**
     * Changes the passed Date itself and returns that same object; a lenient Calendar carries
     * overflow across months and years, and negative tage go back in time.
     */
    public static Date erhoeheDatum(Date datum, int tage) {
        if( datum == null ) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(datum.getTime());
        c.set(Calendar.DATE, c.get(Calendar.DATE) + tage);
        datum.setTime(c.getTimeInMillis());
        return datum;
    }
    

    /**
     * Short form with a two-digit year: 5 March 2024 gives "5.3.24", and the year keeps only what
     * follows its first two digits.
     */
    public static String sqldateToStringJahrKurz(Date d) {
        if (d == null) {
            return "";
        }
        
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(d.getTime());
        
        String jahr = "" + c.get(Calendar.YEAR);
        jahr = jahr.substring(2);
        return c.get( Calendar.DAY_OF_MONTH ) +"."+ (c.get(Calendar.MONTH)+1) +"."+ jahr;
    }

    /**
     * Counts days including both ends: equal dates give 1, consecutive days give 2, and d1 after
     * d2 gives 0. Steps over a copy because erhoeheDatum changes its argument, which keeps d1
     * unchanged.
     */
    public static int getDatumsDifferenz(Date d1, Date d2) {
        int tage = 0;
        
        Date d = new Date(0);
        d.setTime(d1.getTime());
        while( d.getTime() <= d2.getTime() ) {
            gt.erhoeheDatum( d, 1);
            tage++;
        }
        
        return tage;
    }

    public static int getJahrFromDate(Date datum) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis( datum.getTime() );
        return c.get( Calendar.YEAR );
    }
    
    /**
     * Writes the normalised date back into the field, or clears the field when the text is not a
     * valid date.
     */
    public static Date getDatumFromTextfield(JTextField tf) {
        String s = tf.getText();
        Date datum = parseDate(s);
        if( datum == null ) {
            tf.setText("");
        } else {
            tf.setText(gt.sqldateToString(datum));
        }
        return datum;
    }

    /**
     * multi is 10 to the power stellen as an int, so this holds only for stellen up to 9; zero or
     * negative stellen round to a whole number. With stellen 2, 2.345 becomes 234.5, rounds to 235
     * and gives about 2.35.
     */
    public static float runden(float z, int stellen) {
        int multi = 1;
        for (int i = 0; i < stellen; i++) {
            multi *= 10;
        }
        z *= multi;
        z = Math.round(z);
        z /= multi;
        return z;
    }
    
    public static float abs( float f ) {
        if( f < 0 ) {
            return -f;
        }
        return f;
        
    }
    public static int abs( int i ) {
        if( i< 0 ) {
            return -i;
        }
        return i;
        
    }
    
    /**
     * Print-field helpers: the label text is returned only when the value it depends on is
     * present, meaning non-empty, non-zero or a date from 1900 on.
     */
    public static String druckfeld( String druckfeldString, String abhaengigVon ) {
        if( abhaengigVon.length() > 0 ) {
            return druckfeldString;
        }
        return "";
    }
    public static String druckfeld( String druckfeldString, int abhaengigVon ) {
        if( abhaengigVon != 0 ) {
            return druckfeldString;
        }
        return "";
    }
    public static String druckfeld( String druckfeldString, Date abhaengigVon ) {
        String d = sqldateToString(abhaengigVon);
        return druckfeld(druckfeldString,d);
    }
     
    
    
    /**
     * Copies in 8 KB blocks until read reports the end; try-with-resources closes both streams
     * even on failure. Any exception prints a message and gives false, and the target may already
     * hold part of the data.
     */
    public static boolean copyFile(String von, String nach) {
        try (InputStream in = new FileInputStream(von);
             OutputStream out = new FileOutputStream(nach)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
              out.write(buf, 0, len);
            }
            in.close();
            out.close();
            return true;
       } catch( Exception e) {
           System.out.println("Fehler beim Datei Kopieren "+e.getMessage());
           return false;
       }
        
    }
    
    public static FilenameFilter getFilenameFilterForPictures() {
            FilenameFilter filter = new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // lastIndexOf returns -1 when there is no dot, so pos is 0 and the whole name
                    // is compared as the extension.
                    int pos = name.lastIndexOf(".") + 1;
                    if( pos > -1 ) { 
                        String ext = name.substring( pos );
                        if( ext.trim().compareToIgnoreCase("JPEG") == 0 ) {
                            return true;
                        }
                        if( ext.trim().compareToIgnoreCase("GIF") == 0 ) {
                            return true;
                        }
                        if( ext.trim().compareToIgnoreCase("JPG") == 0 ) {
                            return true;
                        }
                    }
                    return false;
                }
            };
        return filter;
    }
    

    public static FileFilter getFileFilterForPictures() {
        FileFilter ff = new FileFilter() {
            @Override
            public boolean accept(File f) {
                String datei = f.getName();
                String ext = "";

                // Directories are accepted so that a file chooser using this filter can still
                // browse folders.
                if( f.isDirectory() ) {
                    return true;
                }
                try {
                    // The index is never below 0, so the substring does not throw; a name without
                    // a dot is compared whole.
                    ext = datei.substring(datei.lastIndexOf(".")+1);
                } catch (StringIndexOutOfBoundsException e) {
                }
                if( ext.trim().compareToIgnoreCase("JPEG") == 0 ) {
                    return true;
                }
                if( ext.trim().compareToIgnoreCase("GIF") == 0 ) {
                    return true;
                }
                if( ext.trim().compareToIgnoreCase("JPG") == 0 ) {
                    return true;
                }
                return false;
            }
          
            @Override
            public String getDescription() {
                return "JPG und GIF Bilder";
            }
          };        
      return ff;
  }
    
    /**
     * bedingung is appended as-is after the table name, e.g. "WHERE ..."; null counts as empty.
     * The query runs on dbcon's single cursor, so setQuery, execSQL and cursorNext must follow in
     * this order.
     */
    public static LinkedList getIdListFromDb( sqlControl dbcon, String table, String bedingung ) {
        if( bedingung == null ) {
            bedingung = "";
        }
        dbcon.setQuery( "SELECT id FROM "+ table+" "+bedingung);
        dbcon.execSQL();
        LinkedList retList = new LinkedList();
        while( dbcon.cursorNext() ) {
            Integer i = dbcon.getResultInt("id");
            retList.add( i );
        }
        return retList;
    }
    
    /**
     * Turns forward slashes into backslashes and runs the whole command quoted inside "cmd /c".
     * Errors are only printed, and the call does not wait for the process.
     */
    public static void run(String cmd) {
        cmd = cmd.replace("/", "\\");
        String s = "cmd /c \""+cmd+"\""; 
        try {
            Runtime.getRuntime().exec(s);
        } catch (Exception e) {
            System.out.println("Fehler beim Ausführen von: " +cmd +"\n"+e.getMessage());
        }
    }

    public static void messageError(Component parent, String msg) {
        JOptionPane.showMessageDialog(parent, msg, "Fehler", JOptionPane.ERROR_MESSAGE);
    }

    public static void messageInfo(Component parent, String msg) {
        JOptionPane.showMessageDialog(parent, msg, "Information", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Closing the dialog without choosing counts as No.
     */
    public static boolean messageYesNo(Component parent, String msg) {
        int x = JOptionPane.showConfirmDialog(parent, msg, "Bestätigung", JOptionPane.YES_NO_OPTION);
        if (x == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns null when the user cancels.
     */
    public static String messageInput(Component parent, String msg, String initvalue) {
        return JOptionPane.showInputDialog(parent, msg, initvalue);
    }
    
    /**
     * Hands the URL to the Windows default handler through rundll32; failures are only printed.
     */
    public static void runURL(String url) {
        try {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+url);
        } catch (Exception e) {
            System.out.println("Fehler beim URL aufrufen: " +url +"\n"+e.getMessage());
        }
    }
    
    /**
     * Returns false without running anything when f is not an existing file; otherwise the quoted
     * absolute path plus any parameter goes to run, and true means only that the command was
     * started.
     */
    public static boolean runFile(File f, String parameter) {
        if (!f.isFile()) {
            return false;
        }
        String s =  "\"" +f.getAbsolutePath() +"\"";
        if (parameter != null) {
            s += " " + parameter;
        }
        gt.run(s);
        return true;
    }
    
    /**
     * Builds the command line step by step: optional quotes around cmd and parameter, an optional
     * "cmd /c" prefix, then the parameter after a space. A null cmd does nothing, and the line is
     * echoed to stderr before it runs.
     */
    public static void run(String cmd, String parameter, boolean useCmd, boolean cmdInQuotes, boolean parameterInQuotes) {
        if( cmd == null ) {
            return;
        }
        if( cmdInQuotes) {
            cmd = "\"" +cmd +"\"";
        }
        if (parameter != null && parameterInQuotes == true) {
            parameter = "\"" +parameter+"\"";
        }
        StringBuffer b = new StringBuffer();
        if (useCmd) {
            b.append( "cmd /c ");
        }
        b.append( cmd );
        if (parameter != null) {
            b.append(" "+parameter);
        }
        
        
        String s = b.toString();
        try {
            System.err.println(s);
            Runtime.getRuntime().exec(s);
        } catch (Exception e) {
            System.err.println("Fehler beim Ausführen von: " +cmd +"\n"+e.getMessage());
        }
    }
    
    /**
     * Parses strict ISO-style text such as "2024-03-05" to a date at local midnight; null gives
     * null, and unparsable text prints a message and gives null.
     */
    public static java.sql.Date getDate(String s) {
        if( s == null ) {
            return null;
        }
        try {
            SimpleDateFormat ts = new SimpleDateFormat("yyyy-MM-dd");
            java.util.Date d = ts.parse(s);
            return new Date(d.getTime());
        } catch (Exception e) {
            System.err.println("Exception String-to-date: "+s);
         return null;
        }
    }

    /**
     * Counts newline characters plus one, so an empty string counts as one line and "a\nb" as two;
     * null gives 0.
     */
    public static int getAnzahlZeilen(String s) {
        if( s == null ) {
            return 0;
        }
        int counter = 1;
        for( int i = 0; i < s.length(); i++ ) {
            char c = s.charAt(i);
            if (c == '\n') 
                counter++;
        }
        return counter;
    }
         
    
    
    
}

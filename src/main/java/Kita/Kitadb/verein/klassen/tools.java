/*
 * Converts between numbers, dates and strings using a comma as the decimal mark, computes gross
 * and net amounts from a VAT percentage, and maps selections in Swing tables and combo boxes to
 * record ids. The parsers return 0 or null on bad input instead of throwing. The combobox helpers
 * expect comboKl lists from dbGet whose order matches the box entries.
 */
package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.tableData;


import java.io.File;
import java.sql.Date;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JTable;

import system.tools.TC;

public class tools {

/**
 * A comma counts as the decimal mark, so "3,5" gives 3.5; unparsable text gives 0.
 */
public static float parseFloat(String s) {
	s=s.replace(',','.');
	float f;
	try {
		f=Float.parseFloat(s);
		} catch (NumberFormatException e) {
		f=0;
		}
	return f;

	}

/**
 * stellen 0 rounds to a whole number, 2 rounds to cents and pads to two decimals, and -1 drops
 * ".0" from whole values; any other value gives "". With 1234.5 and 2, the number becomes
 * "1234,5", the comma is second from the end, and "0" is appended to give "1234,50".
 */
public static String doubleToString(double f, int stellen) {
	String s="";
	if (stellen==0) return ""+Math.round(f);
	if (stellen==2) {
		f=f*100;
		f=Math.round(f);
		f=f/100;
		s=""+f;
		s=s.replace('.',',');

		// Die Zahlen werden auf zwei Dezimalstellen genau dargestellt
		int pos=s.indexOf(',');
		if (pos<0) s=s+",00";
		else if (pos==s.length()-2) {
			s=s+"0";
			}
		else if (pos==s.length()-1) {
			s=s+"00";
		}
/////////1234,12/////////
		return s;
		}
	if (stellen==-1) {
		if (f==Math.round(f)) s=""+Math.round(f);
		else s=""+f;
		return s.replace('.',',');
		}
	return "";
	}
public static double stringToDouble(String s) {
	if (s==null) return 0;
	double d;

	try {
		 d=Double.parseDouble(s);
	} catch (NumberFormatException e) {
		return 0;
	}

	return d;
}

public static String floatToString(float f, int stellen) {
	String s="";
	if (stellen==0) return ""+Math.round(f);
	if (stellen==2) {
		f=f*100;
		f=Math.round(f);
		f=f/100;
		s=""+f;
		s=s.replace('.',',');

		// Die Zahlen werden auf zwei Dezimalstellen genau dargestellt
		int pos=s.indexOf(',');
		if (pos<0) s=s+",00";
		else if (pos==s.length()-2) {
			s=s+"0";
			}
		else if (pos==s.length()-1) {
			s=s+"00";
		}
/////////1234,12/////////
		return s;
		}
	if (stellen==-1) {
		if (f==Math.round(f)) s=""+Math.round(f);
		else s=""+f;
		return s.replace('.',',');
		}
	return "";
	}

public static int INTODB=0;
public static int FROMDB=1;

/**
 * Unlike parseFloat, commas are not replaced, so "3,5" gives 0, as does null.
 */
public static float stringToFloat(String s) {
	if (s==null) return 0;
	float f;
	try {
		 f=Float.parseFloat(s);
	} catch (NumberFormatException e) {
		return 0;
	}
	return f;
}
public static int stringToInt(String s) {
	if (s==null) return 0;
	int i;
	try {
		 i=Integer.parseInt(s);
	} catch (NumberFormatException e) {
		return 0;
	}

	return i;
}

public static String getString(String prefix,String s,String suffix) {
	if (s.length()>=1) return prefix+s+suffix;
	return "";
	}

@Deprecated public static String sqldateToString(Date d) {
	return gt.sqldateToString(d);
	}



// Pfade werden in der Datenbank mit '*' statt '\' gespeichert
public static String replacePath(int mode, String s) {
	// For a mode other than INTODB or FROMDB, both chars stay ' ' and s comes back unchanged.
	char alt=' ';
	char neu=' ';
	if (mode==INTODB) {
		alt='\\';
		neu='*';
		}
	else if (mode==FROMDB) {
		alt='*';
		neu='\\';
		}
	return s.replace(alt,neu);
	}

public static String existSqlToString(Date d, String s) {
	String dat=tools.sqldateToString(d);
	if (dat.length()<2) return "";
	return s+" "+dat;
	}



public static String getAktuellesDatum() {
	Date d=new Date(0);
	d.setTime(System.currentTimeMillis());
	return tools.sqldateToString(d);
	}

/**
 * A two-digit year counts as 20xx, so "5.3.24" is 5 March 2024; text without two dots or with a
 * non-numeric part gives null.
 */
public static Date parseDate(String s) {
	int pos1=s.indexOf(".");
	int pos2=s.indexOf(".",pos1+1);
	if (pos1>=0 && pos2>=0) {
		String tag=s.substring(0,pos1);
		String mon=s.substring(pos1+1,pos2);
		String jahr=s.substring(pos2+1);
		int tInt,mInt,jInt;
		try {
			tInt=Integer.parseInt(tag);
			mInt=Integer.parseInt(mon);
			jInt=Integer.parseInt(jahr);
			} catch (NumberFormatException e) {
			return null;
			}
		if (jInt<100) jInt=jInt+2000;
		Calendar cal=Calendar.getInstance();
		// Calendar is lenient by default, so "31.2.2024" rolls over to 2 March and reaches
		// gt.getDate as "2024-3-2".
		cal.set(jInt, mInt-1, tInt);
		return gt.getDate(cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DAY_OF_MONTH));
		}
	else return null;
	}

public static Date getAktuellesSqlDatum() {
	Date d=new Date(0);
	d.setTime(System.currentTimeMillis());
	return d;
	}


/**
 * "100" net at "19" percent gives 119; an empty netto gives 0 before any parsing.
 */
public static double calcBrutto(String netto,String mwst) {

	if (netto.length()<1) return 0;
	double net=TC.toDouble(netto);
	double mws=TC.toDouble(mwst);
	if (mws==0) return net;
	if (net==0) return 0;
	return net*(1+(mws/100));
	}

/**
 * "119" gross at "19" percent gives 100; an empty string in either argument gives 0.
 */
public static double calcNetto(String brutto,String mwst) {
	if (brutto.length()>=1 && mwst.length()>=1) {
		double bru=TC.toDouble(brutto);
		double mws=TC.toDouble(mwst);
		if (bru==0) return 0;
		if (mws==0) return bru;
		return bru/(1+(mws/100));
	}
	return 0;
}

public static String calToString(Calendar c) {
	return (c.get(Calendar.DAY_OF_MONTH)+"."+(c.get(Calendar.MONTH)+1)+"."+c.get(Calendar.YEAR));
	}

public static float getPosSum(sqlControl dbcon,int rechnungsnr) {
	return 0;
	}

/**
 * Text longer than 20 chars is cut to its first 20, and shorter text is left-padded, so "123" gets
 * 17 leading spaces.
 */
public static String getOrderNr(String nr) {
	String ret="";
	if (nr==null) nr="";
	if (nr.length()>20) {
		ret=nr.substring(0, 20);
		}
	else {
		ret=nr;
		while (ret.length()<20) {
			ret=" "+ret;
			}
		}
	return ret;
	}



public static String getNextAutonumNr(String nr) {
	int x;
	try {
		x=Integer.parseInt(nr);
		} catch (NumberFormatException e) {
		return "";
		}
	x=x+1;
	return ""+x;
	}

public static int getAktuellesJahr() {
	Calendar c=Calendar.getInstance();
	c.setTimeInMillis(System.currentTimeMillis());
	return c.get(Calendar.YEAR);
	}

/**
 * id -1 leaves nothing selected; otherwise the first row whose key parses to id is selected.
 */
public static void selectTableRow(JTable tab, tableData td, int id) {
	tab.clearSelection();

	if (id==-1) return;
	for (int i=0; i<tab.getRowCount(); i++) {
		int tabKey=Integer.parseInt(td.getKey(i));
		if (tabKey==id) {
			tab.changeSelection(i, 0, false, false);
			break;
			}
		}
	}

/**
 * The box index is used directly as the list position, so comboList must be the list the box was
 * filled from; with no selection the result is 0.
 */
public static int getIdFromCombobox(LinkedList comboList,JComboBox cbox) {
	int sel=cbox.getSelectedIndex();
	if (sel<0) return 0;
	dbGet.comboKl c=(dbGet.comboKl) comboList.get(sel);
	return c.id;
	}

public static void selCombo(LinkedList list,JComboBox cbox, int id) {
	cbox.setSelectedIndex(-1);
	if (list!=null) {
		for (int i=0; i<list.size(); i++) {
			dbGet.comboKl c=(dbGet.comboKl) list.get(i);
			// If ids repeat, the last match stays selected.
			if (c.id==id) cbox.setSelectedIndex(i);
			}
		}
	}

/**
 * "\n\nabc" gives "abc"; only "\n" splits, so a trailing "\r" remains.
 */
public static String getErsteZeileString(String s) {
	String[] str=s.split("\n");
	for (int i=0; i<str.length; i++) {
		String e=str[i];
		if (e.length()>0) return e;
		}
	return "";
	}

/**
 * The path is tested with '*' turned into '\'; if it is not a file, picLeer.gif under
 * kitamain.basedir is used instead.
 */
public static String validatePath(String aktuellerPath) {
	File f=new File(aktuellerPath.replace('*','\\'));
	if (!f.isFile()) {
		aktuellerPath=kitamain.basedir+"picLeer.gif";
		}


	aktuellerPath=aktuellerPath.replace("*", "\\");
	return aktuellerPath;
	}



public static int getSelIdFromTable(JTable tab, tableData td) {
	int sel=tab.getSelectedRow();
	if (sel>=0) {
		String id=td.getKey(sel);
		return stringToInt(id);
		}
	else return -1;
	}

/**
 * The passed Date itself is changed and returned; days roll into the next month, so 30 January
 * plus 5 gives 4 February.
 */
public static Date erhoeheDatum(Date datum,int tage) {
	Calendar c=Calendar.getInstance();
	c.setTimeInMillis(datum.getTime());
	c.set(Calendar.DAY_OF_MONTH,c.get(Calendar.DAY_OF_MONTH)+tage);
	datum.setTime(c.getTimeInMillis());
	return datum;
	}

}

package Kita.Kitadb.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Diese Klasse stellt einen Datumstyp bereit<br>
 * Es werden Methoden zum Schreiben und lesen von Datum in Strings realisiert<br>
 * Darerhinaus sind Berechungen möglich für Tagesverschiebungen
 */
public class Datum {
	/** Monat */
	private int monat; 
	/** Jahr */
	private int jahr;
	/** Tag */
	private int tag;
	
	/**
	 * Results of compareto: 1 (LESS/EARLY) means this date lies after the argument, 2 (MORE/AFTER)
	 * means it lies before it, 0 means equal. EARLY and AFTER share the values of LESS and MORE.
	 */
	static public int LESS 	= 1;
	static public int EARLY	= 1; // für datum ist keine unterschiedung früh und spät notwendig
	static public int MORE 	= 2;
	static public int AFTER = 2;
	static public int EQUAL	= 0;
	

	/** Normales Format 01.01.1970 */
	public final static int Normal=1;
	/** Spezielles Mysql Format 1970-01-01 */
	public final static int Mysql=2;

	/**
	 * All parts are 0 here, so the date has no valid day or month until parse or setDatum is
	 * called.
	 */
	public Datum(){		
		monat=jahr=tag= 0;
	}
	
	/**
	 * Copies through a Normal-format string, so parts above the parse limits (day 31, month 12,
	 * year 10000) come back as 1.
	 */
	public Datum(Datum date){
		String s;
		s = date.toString(Datum.Normal);
		this.parse(s,Datum.Normal);
	}
	
	/**
	 * Parst das Datum. Möglich Datums formate sind:<br>
	 * Normale 01.01.1970<br>
	 * Mysql 1970-01-01
	 * @param datum das zuparsende Datum
	 * @param format der Formatbezeichner
	 * @return das Datum
	 */
	public Datum parse(String datum, int format){
		// Parts are split at the separators and need no padding: "1.2.2020" and "01.02.2020" both
		// give day 1, month 2. A missing separator makes substring throw and yields 1.1.0. An
		// unknown format code leaves the fields unchanged.
		datum= datum.trim();
		int end_year, end_mon, end_day;
		switch (format){
			case Normal:
				end_day = datum.indexOf(".",0);
				end_mon = datum.indexOf(".", end_day+1);
				end_year = datum.length();
				try{
	  				tag = testZahl(datum.substring(0,end_day),31);
	  				monat = testZahl(datum.substring(end_day+1, end_mon),12);
	  				jahr = testZahl(datum.substring(end_mon+1, end_year),10000);
				}catch (StringIndexOutOfBoundsException e){
					tag=1;
					monat=1;
					jahr=0;
				}
				break;
			case Mysql:
				end_year = datum.indexOf("-",0);
				end_mon = datum.indexOf("-", end_year+1);
				end_day = datum.length();
				try{
	  				tag =   testZahl(datum.substring(end_mon+1, end_day),31);
	  				monat = testZahl(datum.substring(end_year+1, end_mon),12);
	  				jahr =  testZahl(datum.substring(0,end_year),10000);
				}catch (StringIndexOutOfBoundsException e){
					tag=1;
					monat=1;
					jahr=0;
				}
				break;
		}
		
		return this;
	}
	/**
	 * Prüft einen String ob er eine Integerzahl darstellt<br>
	 * wenn nicht gibt er 1 zurück
	 */
	private int testZahl(String Zahl, int max){
		// Non-numeric text or a value above max becomes 1. Negative values are returned unchanged.
		// Example: day "32" gives 1.
		int wert= 0;
		try{
			wert=Integer.parseInt(Zahl);
		}catch (NumberFormatException s){
			wert=1;
		}
		if (wert<=max)
			return wert;
		return 1;
	}
	
	/**
	 * @return das eingestellte Jahr
	 */
	public String getJahr(){
		return ""+jahr;
	}
	/**
	 * @return den eingestellten Monat
	 */
	public String getMonat(){
		return ""+monat;
	}
	/**
	 * @return den eingestellten Tag
	 */
	public String getTag(){
		return ""+tag;
	}
	

	/**
	 * setzt ein neues Datum
	 * @param day
	 * @param monat
	 * @param jahr
	 */
	public void setDatum(int day,int monat,int jahr){
		tag = day;
		this.monat = monat;
		this.jahr = jahr;
	}
	
	/**
	 * Gibt das Datum in einen String aus
	 * @param format gewenschtes Format
	 * @return ausgebieses Format
	 */
	public String toString(int format){
		switch (format){
			case Normal:
				// There is no zero padding: day 1, month 2, year 2020 gives "1.2.2020" or
				// "2020-2-1".
				return (tag+"."+monat+"."+jahr);
			case Mysql:
				return (jahr+"-"+monat+"-"+tag);
		}
		return "0.0.0";
	}
	
	/**
	 * der Stetige und Prüfbare Weg das Aktuelle System Datum zu bekommen<br>
	 * Liefert einen String in Normalform
	 * @return Datum string in Normalform
	 */
	public static String toDaytoString(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
		Date d = new Date();
		return sdf.format(d);
	}
	
	/**
	 * Setzt das Datum auf das aktuelle Tes Tages<br>
	 * Die eingestellte Zeit wird nicht mit übernommen 
	 */
	public void settoDay(){
		parse(toDaytoString(),Datum.Normal);
	}
	/**
	 * Berechnet die anzahl der Jahre bis zum übergebenen Datum<br>
	 * Jahreswechsel muss stattgefunden haben um voll gezählt zu werden
	 * @param date bis dahin wird gezählt
	 * @return anzahl Jahre
	 * 
	 */
	public int diffJahrTo(Datum date){
		int diff=0;
		int j=0,m=0,t=0;
		j=ChecktNumber.isInt(date.getJahr());
		m=ChecktNumber.isInt(date.getMonat());
		t=ChecktNumber.isInt(date.getTag());
		// Counts full years only. With this date at 15.6.2000, 14.6.2020 gives 19 and 15.6.2020
		// gives 20.
		diff=j-this.jahr;
		if (m>this.monat)
			return diff;
		else
			if (m<this.monat)
				return diff-1;
			else
				if (m==this.monat){
					if (t<this.tag)
						return diff-1;
					else
						return diff;
				}
		return diff;
	}
	
	/**
	 * Inkrementiert das Datum um einen Tag
	 * @return das erhöhte Datum
	 */
	public Datum incDatum(){
		// GregorianCalendar months start at 0, hence monat - 1. The length of the current month,
		// leap years included, decides when the day rolls over.
		GregorianCalendar calendar = new GregorianCalendar(jahr, monat - 1, tag);
		int aktmaxdays = calendar.getActualMaximum(calendar.DAY_OF_MONTH);
		/** tag erhöhen */
		if (tag < aktmaxdays)
			tag++;
		  else{
			tag = 1;
			/** monat erhöhen */
			if (monat < 12)
				monat++;
			else{
				monat = 1;
				jahr++;
			}
		}
		return this;
	}
	/**
	 * vergleiche 2 Daten 
	 * @param dat das daten Datum, das verglichen wird
	 * @return true wenn beide Daten gleich sind, sonst false
	 */
	public boolean isEqualto(Datum dat){
		if (this.tag==ChecktNumber.isInt(dat.getTag())){
			if (this.monat==ChecktNumber.isInt(dat.getMonat())){
				if (this.jahr==ChecktNumber.isInt(dat.getJahr())){
					return true;
					}
				}
			}
		return false;
		
	}
	/**
	 * 
	 * @param dat - zu vergleichendes Datum 
	 * @return  	1: aktuelle Datum ist später als das vergleichs Datum<br>
	 * 				0: beide Daten sind gleich<br>
	 * 				2: aktuelle Datum früher als das vergleichs Datum<br>
	 * <br>
	 * <br>LESS ist in der Klasse public static int<br>
	 * EQUAL ist in der Klasse public static int<br>
	 * MORE ist in der Klasse public static int 
	 */
	public int compareto(Datum dat){
		// finde beide Tage als GregorianCalendar
		GregorianCalendar c1 = new GregorianCalendar(jahr, monat - 1, tag);
		// Only the sign of the millisecond difference (argument minus this) is used.
		GregorianCalendar c2 = new GregorianCalendar(ChecktNumber.isInt(dat.getJahr()), ChecktNumber.isInt(dat.getMonat()) -1,ChecktNumber.isInt(dat.getTag()));
		// differenz in Millisec
		long diftime = c2.getTimeInMillis() - c1.getTimeInMillis();
		if (diftime==0) return EQUAL;
		if (diftime<0) return LESS;
		return MORE;
	}
	public boolean isbefore(Datum dat){
		if (compareto(dat)==AFTER){
			return true;
		}
		return false;
	}
	public boolean isAfter(Datum dat){
		if (compareto(dat)==EARLY){
			return true;
		}
		return false;
	}

	/**
	 * zählt die Tage zwischen den beiden Daten
	 * @param dat- Vergleichsdatum 
	 * @return anzahl tage
	 */
	public int getdayDiff(Datum dat){
		GregorianCalendar c1 = new GregorianCalendar(jahr, monat - 1, tag);
		GregorianCalendar c2 = new GregorianCalendar(ChecktNumber.isInt(dat.getJahr()), ChecktNumber.isInt(dat.getMonat())-1, ChecktNumber.isInt(dat.getTag()));
		// differenz in Millisec
		long diftime = c2.getTimeInMillis() - c1.getTimeInMillis();
		// The result is never negative, whatever the order of the two dates. Adding 12 hours
		// before dividing rounds days that a daylight saving change made shorter or longer: 23 h
		// gives (23+12)/24 = 1.
		if (diftime<0) diftime=diftime*-1;
		diftime=diftime/1000; // sekunden
		diftime=diftime/3600; // stunden
		diftime=(diftime+12)/24; // tage, gerundet wegen Sommerzeitumstellung
		return (int) diftime; 
	}
	
	
	
	
	/**
	 * dekrementiert das Datum um einen tag
	 * @return das erniedrigte Datum
	 */
	public Datum decDatum(){
		GregorianCalendar calendar = new GregorianCalendar(jahr, monat - 1, tag);
		if (tag > 1)
			tag--;
		  else{
			/** berechne welcher Monat zurrück ist */
			calendar.roll(calendar.MONTH, false);
			tag = calendar.getActualMaximum(calendar.DAY_OF_MONTH);
			/** monat erniedrigen */
			if (monat > 1)
				monat--;
			else{
				monat = 12;
				jahr--;
			}
		}
		return this;
	}

	
	/**
	 * erhöht das Datum um <b>days</b> Tage
	 * @param days anzahl tage
	 * @return das <b>days</b> tage erhöte Datum
	 */
	public Datum addDaytoDatum(int days){
		// Zero or negative days leave the date unchanged. The loop takes one step per day.
		for (int i=0;i<days;i++){
			incDatum();
		}
		return this;
	}
	/**
	 * @return Name des tages im Format "EEE, d MMM yyyy "
	 */
	public String getDayName(){
		GregorianCalendar calendar = new GregorianCalendar(jahr, monat - 1, tag);
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy ");
		return sdf.format(calendar.getTime());
	}
	/**
	 * @return Wochentag des eingestellten Datums
	 */
	public int getDayOfWeek(){
		GregorianCalendar calendar = new GregorianCalendar(jahr, monat - 1, tag);
		// Values follow Calendar.DAY_OF_WEEK: 1 for Sunday up to 7 for Saturday.
		return calendar.get(calendar.DAY_OF_WEEK);
	}
	/**
	 * Maximale anzahl Tage in einem Monat<br>
	 * ausgehend vom aktuellen datum<br>
	 * Schaltjahr wird berücksichtigt
	 * @return Anzahl Tage im Monat
	 */
	public int getDayOfMonthMax(){
		GregorianCalendar calendar = new GregorianCalendar(jahr, monat - 1, tag);
		return calendar.getActualMaximum(calendar.DAY_OF_MONTH);
	}
	/**
	 * überschreibt die Aktuelle Jahreszahl
	 * @param jahr neue Jahreszahl
	 */
	public void setJahr(int jahr){
		this.jahr=jahr;	
	}
	/**
	 * Ein Jahr ist entweder ein Gemeinjahr oder ein Schaltjahr.
	 * Ob ein Jahr ein Schaltjahr ist oder nicht, kann man durch Berechnung feststellen: 
	 *  
	 *   Ist ein Jahr durch 4 teilbar, so ist es ein Schaltjahr <br>
	 *   ausgenommen:<br>
	 *   Ist es durch 100, aber nicht durch 400 teilbar, ist es kein Schaltjahr. 
	 *  
	 *  
	 * @param Jahr das Jahr das getestet werden soll
	 * @return true oder false
	 */
	public boolean isSchaltjahr(int Jahr){
		// Uses only the argument, not this date's year. Example: 1900 is no leap year, 2000 is.
		boolean back=false;
		if (( Jahr % 4 == 0) && ( (Jahr % 100 != 0) || (Jahr % 400 == 0) )){
			back=true;
		}
		return back;
	}

}

/*
 * Holds a customer's registration data for the update service, validates it and submits it to a
 * remote registration page. updateClubRegistrieren computes an expiry date one month ahead and
 * runs checkDatenRegistrierung, which collects messages in the passed Status. Only if no errors
 * exist are the fields added as URL parameters and the request sent. The reply's prefix decides
 * success or which error is recorded.
 */
package Update.Model;

import Tools.TC.TCCal;
import Tools.TC.TCString;

import java.util.Calendar;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import system.sepa.TIban;
import system.status.Status;
import system.tools.TUrl;

/**
 * Kundendaten für Update-Service
 *
 */
public class UpdateKunde
{
	/**
	 * Payment method codes held in zahlungsart; only ZA_LASTSCHRIFT triggers the online IBAN
	 * check, and the value is sent as its decimal string.
	 */
	public static final int ZA_LASTSCHRIFT=0;
	public static final int ZA_UEBERWEISUNG=1;
	public static final int ZA_PAYPAL=2;
	
	private static final String URL_UPDATECLUB_REGISTER = "https://register.vendor.example/registerUpdateClub.php";
	
	public String serial;
	public int id;
	public String vorname, name;
	public String firma;
	public String strasse;
	public String land;
	public String ort;
	public String mail;
	public String plz;
	public String kontoinhaber;
	public String bank;
	public String blz;
	public String kontonr;
	public String iban;
	public String bic;
	public int zahlungsart;
	public String bemerkungen;
	  
  public UpdateKunde()
  {
	    super();
  }
  
  public boolean checkDatenRegistrierung(Status st)
  {
  	if(TCString.isEmpty(serial))
  		st.addError("Serien-Nr. fehlt");
  	
  	if(TCString.isEmptyMulti(true,name,firma))
  		st.addError("Name oder Firmenname fehlt");
  	
  	if(TCString.isEmptyMulti(false, strasse,plz,ort))
  		st.addError("Rechnungsadresse ist nicht vollst\u00e4ndig");
  	
  	if(TCString.isEmpty(land))
  		st.addError("Land fehlt");
  	
    if(TCString.isEmpty(this.mail))
    	st.addError("E-Mail-Adresse fehlt");
    else 
    	if(!checkMailAdresse(this.mail))
    		st.addError("E-Mail-Adresse ist fehlerhaft");

  	//Iban online prüfen
  	if(zahlungsart == ZA_LASTSCHRIFT)
  	{
  		TIban iba = new TIban(iban);
  		iba.checkOnline(true, st);
  	}
  	
  	// This also returns false if st already held errors before this call, since it inspects the
  	// whole Status.
  	return st.hasNoErrors();
  }
  
  public boolean updateClubRegistrieren(Status st)
  {
  	if(this.serial==null)
  	{
  		st.addError("Serien-Nr. fehlt");
  		return false;
  	}
  	
  	//Update-Ablaufdatum berechnen
  	Calendar datum_ablauf = Calendar.getInstance();
  	// Calendar is lenient by default, so in December MONTH 11+1=12 rolls over to January of the
  	// next year.
  	datum_ablauf.set(Calendar.MONTH, datum_ablauf.get(Calendar.MONTH)+1);
  	
  	boolean ok = checkDatenRegistrierung(st);
		// On failed validation, no connection is made and the messages remain in st.
		if(!ok) return(false);

		//Auf Registrier-Seite verbinden
		TUrl url = new TUrl(URL_UPDATECLUB_REGISTER);
		kundenDatenZuUrlHinzufuegen(serial, url);
		url.addParameter("datum_ablauf", TCCal.toStringSQLDate(datum_ablauf));
		TUrl.Response resp = url.connect();
		if(resp.isOk()) 
		{
			//Antwort auswerten
			String result = resp.getContent();
			// The server answers with a text prefix; anything other than OK or ALREADY_REGISTERED
			// yields the generic error.
			if(result.startsWith("OK"))
				return(true);
			else
				if(result.startsWith("ALREADY_REGISTERED"))
					st.addError("Die Serien-Nr. wurde bereits registiert");
				else
					st.addError("Anmeldung nicht m\u00f6glich");
		}
		else
			st.addError("Anmeldung nicht m\u00f6glich");
		
		return(false);
  }
  
  private void kundenDatenZuUrlHinzufuegen(String serial, TUrl url)
  {
	url.addParameter("name", name);
	url.addParameter("firma", firma);
	url.addParameter("vorname", vorname);
	url.addParameter("strasse", strasse);
	url.addParameter("plz", plz);
	url.addParameter("ort", ort);
	url.addParameter("land", land);
	url.addParameter("kontoinhaber", kontoinhaber);
	url.addParameter("kontonr", kontonr);
	url.addParameter("blz", blz);
	url.addParameter("bank", bank);
	url.addParameter("iban", iban);
	url.addParameter("bic", bic);
	url.addParameter("mail", mail);
	url.addParameter("serial", serial);	  
	url.addParameter("zahlungsart", String.valueOf(zahlungsart));
	url.addParameter("bemerkungen", bemerkungen);
  }
  
  /**
   * Checken ob Email Adresse gültig ist
   * @param value zu prüfende Mail-Adresse
   * @return true wenn Ok
   */
  public static boolean checkMailAdresse(String value)
  { 	
  	if(TCString.isEmpty(value))
  		return(false);
  	
  	// Spaces are rejected up front, before the strict InternetAddress parse and validate.
  	if(value.contains(" "))return false;
  	try{
  		InternetAddress IA = new InternetAddress( value, true);
  		IA.validate();
  		return true;
  	}catch ( AddressException ex ) { 
  		return false; 
  	}  	
  }
}

package Kita.Kitadb.konten.dialoge;

import Kita.Kitadb.adress.klassen.rechnungKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.konten.klassen.bestandskontenKl;
import Kita.Kitadb.konten.klassen.buchungKl;
import Kita.Kitadb.konten.klassen.buchungskontenKl;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.dbGet;
import Kita.Kitadb.verein.klassen.kontaktKl;
import Kita.Kitadb.verein.klassen.tools;
import Kita.Kitadb.workSpaceControler;
import java.sql.Date;
import java.util.LinkedList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import system.tools.TC;

// Internes Fenster fuer Buchungskonten, Bestandskonten, Buchungen, Umbuchungen und Kontostaende.
public class konten extends JInternalFrame
implements comInterf, dialogDispet, accesControl
{
    dbGet dbG = new dbGet();
    
    private JTable                    TB_bestandskonten;
    private JTable                    TB_bestandskonten2;
    private JTable                    TB_buchung;
    private JTable                    TB_buchungskonten;
    private JTable                    TB_buchungskonten2;
    private JTable                    TB_kontostaende;
    private JTable                    TB_umbuchung_nach;
    private JTable                    TB_umbuchung_von;
    private JTable                    TB_umbuchungen;
    private JRadioButtonMenuItem      ab;
    private JRadioButtonMenuItem      auf;
    private JButton                   b_ueberschuss;
    private JPanel                    buchungPanel;
    private JCheckBox                 ch_bestands_knr;
    private JCheckBox                 ch_buch_anvon;
    private JCheckBox                 ch_buch_knr;
    private JCheckBox                 ch_buch_text;
    private JRadioButtonMenuItem      datum;
    private JTextField                e_an;
    private JTextField                e_bestandskonto;
    private JTextField                e_bestandskontoInfo;
    private JTextField                e_brutto;
    private JTextField                e_buch_suche;
    private JTextField                e_buchung_bis;
    private JTextField                e_buchung_von;
    private JTextField                e_buchungskonto;
    private JTextField                e_buchungskontoInfo;
    private JTextField                e_datum;
    private JTextField                e_mwstprozent;
    private JTextField                e_nr;
    private JTextField                e_text;
    private JTextField                e_umb_bis;
    private JTextField                e_umb_datum;
    private JTextField                e_umb_von;
    private JTextField                e_verb_datum;
    private JTextField                e_verb_name;
    private JTextField                e_verb_statusdatum;
    private JTabbedPane               jTabbedPane1;
    private JPanel                    konten;
    private JPanel                    p_ks_dia;
    private JRadioButton              rad_1jahr;
    private JRadioButton              rad_1monat;
    private JRadioButton              rad_3jahre;
    private JRadioButton              rad_3monate;
    private JRadioButton              rad_6monate;
    private JRadioButton              rad_ausgabe;
    private JRadioButton              rad_einnahme;
    private sqlControl                dbcon;
    private workSpaceControler               manager;
    private tableData                 TD_buchungskonten;
    private tableData                 TD_bestandskonten;
    private tableData                 TD_buchungskonten2;
    private tableData                 TD_bestandskonten2;
    private tableData                 TD_buchung;
    private tableData                 TD_kontostaende;
    private tableData                 TD_umbuchung_von;
    private tableData                 TD_umbuchung_nach;
    private tableData                 TD_umbuchungen;
    


    public static boolean                   refreshOnOpen  = false;

    /**
     * Fills the booking form from b; a null booking leaves every field as it is.
     */
    private void initTextFieldsBuchung(buchungKl b)
    {
        if (b == null) return;
        
        // Das Textfeld-Zeugs
        e_nr.setText( "" + b.nr );
        e_datum.setText( tools.sqldateToString(b.datum) );
        e_text.setText( b.text );
        e_an.setText( b.an );
        e_mwstprozent.setText( TC.toString( b.mwstProzent,-1) );
        // The sign of brutto picks the radio button, so zero counts as Einnahme.
        if ( b.brutto >= 0 ) rad_einnahme.setSelected(true);
        else rad_ausgabe.setSelected(true);
        e_brutto.setText( TC.toString( b.brutto, 2) );
        calcSteuer();

        
        // Konten
        buchungskontenKl       buk = dbG.getBuchungskontoById(dbcon, b.buchungskonto );
        bestandskontenKl       bek = dbG.getBestandskontoById(dbcon, b.bestandskonto );

        // Cleared first, so an account id that no longer resolves leaves empty fields instead of
        // the previous booking's values.
        e_buchungskonto.setText("");e_bestandskonto.setText("");
        e_buchungskontoInfo.setText("");e_bestandskontoInfo.setText("");
        if ( buk != null )
        {
            e_buchungskonto.setText( ""+buk.kontonr );
            e_buchungskontoInfo.setText( ""+buk.bezeichnung );
        }
        if ( bek != null )
        {
            e_bestandskonto.setText( ""+bek.kontonr );
            e_bestandskontoInfo.setText( ""+bek.bezeichnung );
        }        
        // Marks the booking's two accounts in the selection tables by id.
        tools.selectTableRow(TB_bestandskonten2,TD_bestandskonten2,b.bestandskonto);
        tools.selectTableRow(TB_buchungskonten2,TD_buchungskonten2,b.buchungskonto);
    }

    /**
     * Resets to index 0, then selects the last entry whose id matches, so the combo must hold at
     * least one item. The list index is taken as the combo index. With no match or a null list,
     * index 0 stays selected.
     */
    private void setCombo( JComboBox cbox , LinkedList cList, int id )
    {
        cbox.setSelectedIndex(0);
        if ( cList != null )
        for(int i=0;i<cList.size();i++)
        {
            dbGet.comboKl c = (dbGet.comboKl)cList.get(i);
            if (c.id == id) cbox.setSelectedIndex(i);                        
        }
    }   
    
    /**
     * With true: the joined query with netto, mwst, account numbers and search conditions. With
     * false: the short query for plain display.
     */
    private String getSQLstringBuchungtable( boolean longVersion )
    {
        // Lange Version: ID .nr .datum .text .an .netto .mwst .brutto .buchungskonto .bestandskonto
        
        // Default-Zeiten falls nicht gegeben
        Date von = tools.parseDate( e_buchung_von.getText() );
        Date bis = tools.parseDate( e_buchung_bis.getText() );
        
        // An unparseable or empty start date falls back to the epoch start; an empty end date
        // falls back to 9999-12-31, so the range is open.
        if (von==null) von = new Date(0);
        if (von==null) von = gt.getDate("0000-01-01");
        if (bis==null) bis = gt.getDate("9999-12-31");
        
        // Sorts by number unless the date item is selected. With neither ab nor auf selected, no
        // direction is added and the database default applies.
        String sort = "b.nr";
        if ( datum.isSelected() )  sort = "b.datum";
        if ( ab.isSelected() )      sort = sort + " DESC"; 
        else if ( auf.isSelected() ) sort = sort + " ASC"; 

        // Kurze Version ohne Netto/MwSt.-Betrag zur normalen Anzeige
        if ( !longVersion )
        {
            String ret  = "SELECT id, nr, DATE_FORMAT(datum,'%d.%m.%y'), text, an, ROUND(brutto,2) , mwstprozent ";
                ret += " FROM k_buchungen ";
                ret += " WHERE datum>='"+von+"' AND datum<='"+bis+"' ";
                ret += " ORDER BY datum " + sort;
            return(ret);
        }

        
        if ( longVersion )
        {   // Suchbedingungen mit OR verknuepft per AND anhaengen
            // The search text is wrapped in % for substring matching, with backslashes doubled and
            // single quotes doubled, so it stays inside one SQL string literal.
            String s     = "'%"+e_buch_suche.getText().replace("\\", "\\\\").replace("'", "''")+"%'";
            String suche = new String();
            LinkedList  suchList  = new LinkedList();
            // Empty search text adds no condition, even when boxes are ticked.
            if ( e_buch_suche.getText().length() >0 )
            {
                if ( ch_buch_text.isSelected() ) suchList.add(       " lower(b.text) LIKE lower( " + s + " ) " );
                if ( ch_buch_anvon.isSelected() )suchList.add(       " lower(b.an) LIKE lower( " + s + " ) " );
                if ( ch_buch_knr.isSelected() )  suchList.add(       " lower(buc.kontonr) LIKE lower( " + s + " ) " );
                if ( ch_bestands_knr.isSelected() ) suchList.add(    " lower(bes.kontonr) LIKE lower( " + s + " ) " );
            }

            // Ticked fields are joined with OR and the group is ANDed to the date range. With text
            // and an ticked, for example: " AND ( lower(b.text) LIKE ... OR lower(b.an) LIKE ... )
            // ".
            if ( suchList.size() > 0 )
            {
                suche = suche + " AND (";
                for(int i=0;i<suchList.size();i++)
                {
                    if ( i>0 ) suche = suche + " OR ";
                    suche = suche + (String)suchList.get(i);
                } 
                suche = suche + ") "; 
            }
                            
                
            
            String ret  = "SELECT b.id, b.nr, DATE_FORMAT(b.datum,'%d.%m.%y'),b.text, b.an, ROUND(b.netto,2) , ROUND(b.mwst,2), ROUND(b.brutto,2), buc.kontonr, bes.kontonr " ;
                // LEFT JOINs keep bookings whose accounts are missing; their account numbers come
                // back empty.
                ret += " FROM k_buchungen b LEFT JOIN k_bestandskonten bes ON bes.id=b.bestandskonto LEFT JOIN k_buchungskonten buc ON buc.id=b.buchungskonto ";
                ret += " WHERE b.datum>='"+von+"' AND b.datum<='"+bis+"' "+suche;
                ret += " ORDER BY " + sort;
            return(ret);
        }     
        
        return(null);
    }

    public void updateBuchungTable()
    {
        // A new tableData is built on every refresh and bound to the same JTable.
        TD_buchung = new tableData( TB_buchung, dbcon); 
        TD_buchung.setKey( "id" );   
        TD_buchung.setQuery( getSQLstringBuchungtable(true) );
        TD_buchung.update();

        // Zur Sicherheit, dadurch können Zwei IDs angeklickt sein
        TB_bestandskonten2.clearSelection();
        TB_buchungskonten2.clearSelection();
        // Spaltenbreiten
        TB_buchung.getColumn("Nr.").setPreferredWidth(45);
        TB_buchung.getColumn("Nr.").setMinWidth(45);
        TB_buchung.getColumn("Nr.").setMaxWidth(45);
        TB_buchung.getColumn("Datum").setPreferredWidth(60);
        TB_buchung.getColumn("Datum").setMinWidth(60);
        TB_buchung.getColumn("Datum").setMaxWidth(60);        
        TB_buchung.getColumn("Netto").setPreferredWidth(75);
        TB_buchung.getColumn("Netto").setMinWidth(75);
        TB_buchung.getColumn("Netto").setMaxWidth(75); 
        TB_buchung.getColumn("Brutto").setPreferredWidth(75);
        TB_buchung.getColumn("Brutto").setMinWidth(75);
        TB_buchung.getColumn("Brutto").setMaxWidth(75); 
        TB_buchung.getColumn("MwSt.").setPreferredWidth(75);
        TB_buchung.getColumn("MwSt.").setMinWidth(75);
        TB_buchung.getColumn("MwSt.").setMaxWidth(75);         
        TB_buchung.getColumn("Buch.-K.").setPreferredWidth(50);
        TB_buchung.getColumn("Buch.-K.").setMinWidth(50);
        TB_buchung.getColumn("Buch.-K.").setMaxWidth(50);
        TB_buchung.getColumn("Best.-K.").setPreferredWidth(50);
        TB_buchung.getColumn("Best.-K.").setMinWidth(50);
        TB_buchung.getColumn("Best.-K.").setMaxWidth(50);
    }

    public void updateBuchungskontenTable()
    {
        // Tabelle mit JOIN auf k_kontoart
        TD_buchungskonten = new tableData( TB_buchungskonten , dbcon );
        // The key carries the alias because both joined tables have an id column.
        TD_buchungskonten.setKey( "k.id" );
        // The inner join drops accounts whose kontoart has no matching row.
        TD_buchungskonten.setQuery( "SELECT k.id, k.kontonr, k.bezeichnung, ka.bezeichnung FROM k_buchungskonten k, k_kontoart ka WHERE k.kontoart=ka.id ORDER BY k.kontonr" );
        TD_buchungskonten.update();

        TD_buchungskonten2 = new tableData( TB_buchungskonten2 , dbcon );
        TD_buchungskonten2.setKey( "id" );
        TD_buchungskonten2.setQuery( "SELECT id, kontonr, bezeichnung FROM k_buchungskonten ORDER BY kontonr" );
        TD_buchungskonten2.update();
        // Konto-Nr.-Spalte schmaler
        TB_buchungskonten2.getColumn("Konto-Nr.").setMaxWidth(60);
        
        // Zur Sicherheit, weil davon Zwei IDs angeklickt sein können
        TB_buchungskonten2.clearSelection();
        TB_bestandskonten2.clearSelection();
        TB_buchung.clearSelection();
    }

    private void updateBestandskontenTable()
    {
        TD_bestandskonten = new tableData( TB_bestandskonten , dbcon );
        TD_bestandskonten.setKey( "id" );
        TD_bestandskonten.setQuery( "SELECT id, kontonr, bezeichnung FROM k_bestandskonten ORDER BY kontonr" );
        TD_bestandskonten.update();

        TD_bestandskonten2 = new tableData( TB_bestandskonten2 , dbcon );
        TD_bestandskonten2.setKey( "id" );
        TD_bestandskonten2.setQuery( "SELECT id, kontonr, bezeichnung FROM k_bestandskonten ORDER BY kontonr" );
        TD_bestandskonten2.update();
        // Konto-Nr.-Spalte schmaler
        TB_bestandskonten2.getColumn("Konto-Nr.").setMaxWidth(60);

        // Zur Sicherheit, weil davon Zwei IDs angeklickt sein können
        TB_buchungskonten2.clearSelection();
        TB_bestandskonten2.clearSelection();
        TB_buchung.clearSelection();
        
        // Source and target tables list the same Bestandskonten, so both ends of an Umbuchung come
        // from one set.
        TD_umbuchung_von = new tableData( TB_umbuchung_von , dbcon );
        TD_umbuchung_von.setKey( "id" );
        TD_umbuchung_von.setQuery( "SELECT id, kontonr, bezeichnung FROM k_bestandskonten ORDER BY kontonr" );
        TD_umbuchung_von.update();

        TB_umbuchung_von.getColumn("Konto-Nr.").setMaxWidth(60);

        TD_umbuchung_nach = new tableData( TB_umbuchung_nach , dbcon );
        TD_umbuchung_nach.setKey( "id" );
        TD_umbuchung_nach.setQuery( "SELECT id, kontonr, bezeichnung FROM k_bestandskonten ORDER BY kontonr" );
        TD_umbuchung_nach.update();

        TB_umbuchung_nach.getColumn("Konto-Nr.").setMaxWidth(60);
        
    }

    private void updateUmbuchungTable()
    {
        Date von = tools.parseDate( e_umb_von.getText() );
        Date bis = tools.parseDate( e_umb_bis.getText() );
        // Writes the parsed date back in normalized form, or blanks the field if it did not parse,
        // so the field shows the range actually used.
        if ( von == null ) 
        {
           e_umb_von.setText( "" );
           von = new Date(0);
        }
        else e_umb_von.setText( tools.sqldateToString(von) );
        
        if ( bis == null )
        {
           e_umb_bis.setText( "" );
           bis = gt.getDate("9999-12-31");
        }
        else e_umb_bis.setText( tools.sqldateToString(bis) );
                
        TD_umbuchungen = new tableData( TB_umbuchungen , dbcon );
        TD_umbuchungen.setKey( "id" );
        // Inner joins show only Umbuchungen whose source and target accounts both exist.
        TD_umbuchungen.setQuery( "SELECT u.id, DATE_FORMAT(datum,'%d.%m.%y'), CONCAT(v.kontonr,'  ',v.bezeichnung), CONCAT(n.kontonr,'  ',n.bezeichnung), ROUND(u.betrag,2) FROM k_umbuchung u, k_bestandskonten v, k_bestandskonten n WHERE u.von=v.id AND u.nach=n.id AND datum>='"+von+"' AND datum<='"+bis+"' ORDER BY datum ASC" );
        TD_umbuchungen.update();
    }

    private void updateKontostaendeTable()
    {
        // Runs before the query, which reads tmpstand from k_bestandskonten.
        dbAccess.calcKontostaende( dbcon );
        TD_kontostaende = new tableData( TB_kontostaende , dbcon );
        TD_kontostaende.setKey( "id" );
        TD_kontostaende.setQuery( "SELECT id, kontonr, bezeichnung, ROUND(tmpstand,2) FROM k_bestandskonten ORDER BY kontonr" );
        TD_kontostaende.update();
    }

    public void updateDLG()
    {
        // Account tables are loaded before the booking table, and all three clear their
        // selections.
        updateBuchungskontenTable();
        updateBestandskontenTable();
        updateBuchungTable();
        // doClick fires the button's action listeners as if the user had clicked it.
        b_ueberschuss.doClick();
        
        updateKontostaendeTable();
        updateUmbuchungTable();
        // Date fields for new entries default to today.
        e_umb_datum.setText( tools.getAktuellesDatum() );

        e_verb_datum.setText( tools.getAktuellesDatum() );
        e_verb_statusdatum.setText( tools.getAktuellesDatum() );
        updateVerbindlichkeitenTable();
    }

    private LinkedList               kontoartList;
    private boolean                  transmit   = false;
    private WaitingDlg               wdlg       = null;
    
    /**
     * Only typ "kontakt" is handled, with datas holding the contact id. An unknown id returns
     * without touching the name field.
     */
    public void Datas( String typ , String datas )
    {
        if ( typ.compareToIgnoreCase("kontakt")==0 )
        {
            this.toFront();
            kontaktKl k = dbG.getKontaktById( dbcon, gt.stringToInt(datas) );
            if (k==null) return;
            e_verb_name.setText( k.getName() );
        }
    }

    /**
     * Prefills the booking form from the object placed in the manager's Ablage; nothing is stored
     * here.
     */
    public void modtoRecive()
    {
        jTabbedPane1.setSelectedComponent(buchungPanel); 
        String typ = new String();
        typ = manager.getAblage("typ");

        if ( typ.equalsIgnoreCase("quittung") )
        {
            // For both "quittung" and "rechnung" the Ablage object must be a rechnungKl, or the
            // cast throws ClassCastException.
            rechnungKl q = (rechnungKl) manager.getAblageObject();
            buchungKl    b = new buchungKl();
            b.setLeer(dbcon);
            b.brutto = q.betragBrutto;
            b.mwstProzent = q.mwst;
            // Only the first line of the receipt text and of the recipient is taken.
            b.text = "Qtg-Nr. " + q.rechnungsnr + " / " + tools.getErsteZeileString(q.text);
            b.an   = tools.getErsteZeileString(q.empfaenger);
            initTextFieldsBuchung(b);
        }
        if ( typ.equalsIgnoreCase("rechnung") )
        {
            rechnungKl r = (rechnungKl) manager.getAblageObject();
            buchungKl    b = new buchungKl();
            b.setLeer(dbcon);
            b.brutto = r.betragBrutto;
            b.mwstProzent = r.mwst;
            b.text = "Rechn-Nr. " + r.rechnungsnr;
            b.an   = tools.getErsteZeileString(r.empfaenger);
            initTextFieldsBuchung(b);
        }
        manager.setAblage( "" , typ );
    }





    
    /**
     * Draws the chart of the selected account's balance over the chosen period.
     */
    public void rowSelectedKontostand()
    {    
        int selKto = tools.getSelIdFromTable(TB_kontostaende,TD_kontostaende);
        // A non-positive id means no row is selected; the chart is removed.
        if ( selKto <= 0 ) 
        {
            p_ks_dia.removeAll();
            return;
        }
        
        // werte is the number of days back from today, zwischen the step in days between points.
        // With no radio button selected both stay 0 and the loop does not run, so the chart is
        // empty.
        int werte=0, zwischen=0; // i.d.R Tagen
        if ( rad_1monat.isSelected() )
        { werte=30;   zwischen=1; }
        else if ( rad_3monate.isSelected() )
        { werte=91;   zwischen=1; }
        else if ( rad_6monate.isSelected() )
        { werte=182;  zwischen=2; }
        else if ( rad_1jahr.isSelected() )
        { werte=365;  zwischen=4; }
        else if ( rad_3jahre.isSelected() )
        { werte=1095; zwischen=12; }
        
        Date     datum = tools.getAktuellesSqlDatum();
        datum = tools.erhoeheDatum( datum , -werte );
        XYSeries        daten = new XYSeries("Stand");
        
        // The date is advanced before each lookup. Example for 6 months: start is today minus 182
        // days, i runs 0, 2, ..., 180, giving 91 points two days apart, with the last one on
        // today.
        for(int i=0;i<werte;i+=zwischen)
        {
            datum = tools.erhoeheDatum( datum , zwischen );
            double stand = dbAccess.getKontostandByDatum( dbcon,selKto, datum );
            // The x value is milliseconds since the epoch, which the time series chart reads as a
            // date.
            daten.add(datum.getTime(), stand);
        }
        XYSeriesCollection dataset = new XYSeriesCollection();
        dataset.addSeries(daten);
        
        // No legend, tooltips on, no URLs.
        JFreeChart chart = ChartFactory.createTimeSeriesChart("Kontostand", "Datum", "Euro",  dataset, false, true, false );
        ChartPanel p =new ChartPanel( chart ); 
        
        p_ks_dia.removeAll();
        p_ks_dia.add(p);
        // Needed so the panel shows the new chart after its children were replaced.
        p_ks_dia.updateUI();
        
        // Die Kontostand-Verbindung in dem Kontoauszug herzeigen
        updateKontoauszugTable();
    }
}

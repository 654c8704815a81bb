/*
 * Swing internal frame for a bookkeeping module. It records income and expense bookings against a
 * booking account and an asset account, and it also handles liabilities, transfers between asset
 * accounts, asset-account balances with a chart and a statement, and an income/expense/surplus
 * report with a time chart. Each JTable is paired with a tableData that runs a query on the shared
 * sqlControl and maps rows back to record ids. setDBConnection must run before anything else: it
 * loads the account-type combo, refreshes every tab through updateDLG and resets the booking form.
 * Balances, statements and surplus figures are first computed by dbAccess into temporary columns
 * or tables, which the next query then reads.
 */
package Kita.Kitadb.konten.dialoge;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbGet;
import Kita.Kitadb.workSpaceControler;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.konten.klassen.buchungKl;
import Kita.Kitadb.konten.klassen.umbuchungKl;
import Kita.Kitadb.konten.klassen.verbindlKl;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.tools;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Date;
import javax.swing.JOptionPane;
import system.tools.TC;
import Kita.Kitadb.konten.klassen.bestandskontenKl;
import java.util.Calendar;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import Kita.Kitadb.konten.klassen.buchungskontenKl;
import java.util.LinkedList;
import Kita.Kitadb.adress.klassen.rechnungKl;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.verein.klassen.kontaktKl;

/**
 * Besides the frame itself, the class exposes hooks for the workspace manager. setAcces switches
 * buttons by write and delete rights. Datas receives a contact picked in another dialog.
 * modtoRecive takes a bill or receipt handed over through the manager's store. setIndex, getIndex
 * and getGroup identify the frame in the menu.
 */
public class konten extends JInternalFrame implements comInterf, dialogDispet, accesControl
{

    /**
     * Instance used for the account, booking, contact and combo-list lookups; the booking-form
     * code also calls getBestandskontoById through it.
     */
    dbGet dbG = new dbGet();
    private JButton B_löschen2;
    private JButton B_löschenbestandskonto;
    private JButton B_löschenbuchungskonto;
    private JButton B_neubestandskonto;
    private JButton B_neubuchungskonto;
    private JButton B_speichernbestandskonto;
    private JButton B_speichernbuchungskonto;
    /**
     * TB_buchungskonten and TB_bestandskonten are the management lists. The two tables ending in 2
     * are the account pickers on the booking tab. TB_umbuchung_von and TB_umbuchung_nach pick the
     * source and target of a transfer. TB_auszug shows the statement of the account selected in
     * TB_kontostaende.
     */
    private JTable TB_bestandskonten;    
    private JTable TB_bestandskonten2;
    private JTable TB_buchungskonten;
    private JTable TB_buchungskonten2;
    private JTable TB_buchung;
    private JTable TB_ueberschuss;
    private JTable TB_kontostaende;
    private JTable TB_umbuchungen;    
    private JTable TB_umbuchung_von;    
    private JTable TB_umbuchung_nach;
    private JTable TB_verbindlichkeiten;
    private JTable TB_auszug;
    /**
     * The items ab, auf, datum and nr make up the sort popup of the booking list. nr and datum
     * choose the sort column, auf and ab the direction; getSQLstringBuchungtable reads them on
     * every refresh.
     */
    private JRadioButtonMenuItem ab;
    private JPanel abschluss_oben;
    private JPanel abschluss_unten;
    private JRadioButtonMenuItem auf;
    private JButton bLoeschenBuchung;
    private JButton bLoeschenVerbind;
    private JButton b_auszug_ok;
    private JButton b_auszug_ok1;
    private JButton b_comboKontoart_add;
    private JButton b_comboKontoart_del;
    private JButton b_drucken;
    private JButton b_drucken1;
    private JButton b_druckenEAU;
    private JButton b_druckenVerb;
    private JButton b_drucken_ktoauszug;
    private JButton b_email;
    private JButton b_emailEAU;
    private JButton b_emailVerb;
    private JButton b_get_kontakt;
    private JButton b_kontostandsabfrage;
    private JButton b_neuBuchung;
    private JButton b_neuBuchung1;
    private JButton b_neuVerbindlichkeit;
    private JButton b_ok;
    private JButton b_sortierung;
    private JButton b_speichernBuchung;
    private JButton b_speichernBuchung1;
    private JButton b_speichernVerbind;
    private JButton b_ueberschuss;
    private JButton b_ueberschussJahr;
    private JButton b_umb_filter_ok;
    private JButton b_verb_buchen;
    private JButton b_verb_stornieren;
    private JPanel bestandskontenPanel ;
    private JPanel bestandskontenUmbuchenPanel;
    private JPanel buch_r_oben;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup3;
    private JPanel buchungPanel;
    private JPanel buchungskontenPanel;
    /**
     * The combo items are the descriptions from kontoartList, added in list order, so a combo
     * index is also an index into kontoartList; getSelCombo and setCombo rely on that.
     */
    private JComboBox c_kontoart;
    /**
     * Month picker of the surplus tab. Its index 0 to 11 is passed unchanged to Calendar.MONTH,
     * which is 0-based as well.
     */
    private JComboBox c_monate;
    private JCheckBox ch_bestands_knr;
    private JCheckBox ch_buch_anvon;
    private JCheckBox ch_buch_knr;
    private JCheckBox ch_buch_text;
    private JCheckBox ch_verb_offen;
    private JRadioButtonMenuItem datum;
    private JTextField e_ab;
    private JTextField e_an;
    private JTextField e_anfangsstand;
    private JTextField e_anfangsstand1;
    private JTextField e_ausgaben;
    private JTextField e_ausgaben_mwst;
    private JTextField e_ausgaben_netto;
    private JTextField e_auszug_bis;
    private JTextField e_auszug_bis1;
    private JTextField e_auszug_von;
    private JTextField e_auszug_von1;
    private JTextField e_bestandskonto;
    private JTextField e_bestandskontoInfo;
    private JTextField e_bezeichnung;
    private JTextField e_bezeichnungBestand;
    private JTextField e_brutto;
    private JTextField e_buch_suche;
    private JTextField e_buchung_bis;
    private JTextField e_buchung_von;
    private JTextField e_buchungskonto;
    private JTextField e_buchungskontoInfo;
    private JTextField e_datum;
    private JTextField e_einnahmen;
    private JTextField e_einnahmen_mwst;
    private JTextField e_einnahmen_netto;
    private JTextField e_endstand;
    private JTextField e_endstand1;
    private JTextField e_filter_bis;
    private JTextField e_filter_von;
    private JTextField e_jahr;
    private JTextField e_kontonr;
    private JTextField e_kontonrBestand;
    private JTextField e_kontostand;
    private JTextField e_kontostand_gesamt;
    private JTextField e_kontostandabfragedatum;
    private JTextField e_mwst;
    private JTextField e_mwstprozent;
    private JTextField e_netto;
    private JTextField e_nr;
    private JTextField e_startstandBestand;
    private JTextField e_text;
    private JTextField e_ueberschuss;
    private JTextField e_ueberschuss_mwst;
    private JTextField e_ueberschuss_netto;
    private JTextField e_umb_betrag;
    private JTextField e_umb_bis;
    private JTextField e_umb_datum;
    private JTextField e_umb_von;
    private JTextField e_verb_beschreibung;
    private JTextField e_verb_betrag;
    private JTextField e_verb_datum;
    private JTextField e_verb_mwst;
    private JTextField e_verb_mwstprozent;
    private JTextField e_verb_name;
    private JTextField e_verb_netto;
    private JTextField e_verb_offen;
    private JTextField e_verb_statusdatum;
    private JTextField e_verb_suche;
    private JTextField e_zu;
    private JPanel eauDia;
    private JPanel eingabePanel;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel4;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel43;
    private JLabel jLabel44;
    private JLabel jLabel45;
    private JLabel jLabel6;
    private JLabel jLabel61;
    private JLabel jLabel62;
    private JLabel jLabel63;
    private JLabel jLabel64;
    private JLabel jLabel65;
    private JLabel jLabel66;
    private JLabel jLabel67;
    private JLabel jLabel68;
    private JLabel jLabel7;
    private JLabel jLabel70;
    private JLabel jLabel71;
    private JLabel jLabel72;
    private JLabel jLabel73;
    private JLabel jLabel82;
    private JLabel jLabel83;
    private JLabel jLabel84;
    private JLabel jLabel85;
    private JLabel jLabel86;
    private JLabel jLabel87;
    private JLabel jLabel88;
    private JLabel jLabel89;
    private JLabel jLabel9;
    private JLabel jLabel90;
    private JLabel jLabel91;
    private JLabel jLabel92;
    private JLabel jLabel93;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel15;
    private JPanel jPanel16;
    private JPanel jPanel17;
    private JPanel jPanel19;
    private JPanel jPanel2;
    private JPanel jPanel20;
    private JPanel jPanel21;
    private JPanel jPanel28;
    private JPanel jPanel3;
    private JPanel jPanel31;
    private JPanel jPanel32;
    private JPanel jPanel33;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel7;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane14;
    private JScrollPane jScrollPane15;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JSeparator jSeparator1;
    private JTabbedPane jTabbedPane1;
    private JTabbedPane jTabbedPane2;
    private JTabbedPane jTabbedPane3;
    private JPanel konten;
    private JPanel kontenPanel;
    private JPanel kontoDatenPanel;
    private JPanel kontoDatenPanel1;
    private JPanel kontostaende;
    private JPanel ks_unten;
    private JLabel label;
    private JRadioButtonMenuItem nr;
    private JPanel oben;
    private JPanel oben1;
    private JPanel pBchungskonten;
    private JPanel pBestandskonten;
    private JPanel pBuchenFilter;
    private JPanel pBuchenUnten;
    private JPanel pBuchungOben;
    private JPanel p_ks_ausz_top;
    private JPanel p_ks_ausz_top1;
    private JPanel p_ks_auszug;
    private JPanel p_ks_dia;
    private JRadioButton rad_1jahr;
    private JRadioButton rad_1monat;
    private JRadioButton rad_3jahre;
    private JRadioButton rad_3monate;
    private JRadioButton rad_6monate;
    private JRadioButton rad_ausgabe;
    private JRadioButton rad_einnahme;
    private ButtonGroup sortierenNach;
    private ButtonGroup sortierenRichtung;
    private JPopupMenu sortiermenue;
    private JTabbedPane tabKonten;
    private JTabbedPane tpBuchungKontowahl;
    private JPanel ueberschussPanel;
    private JPanel umb_oben;
    private JPanel umb_unten;
    private JPanel unten;
    private JPanel verbOben;
    private JPanel verbUnten;
    private JPanel verbindlichkPanel;
    /**
     * Connection shared by every tableData and by the direct queries in this class. It stays null
     * until setDBConnection, so no refresh may run before that call.
     */
    private sqlControl dbcon;
    private int index;    
    /**
     * Workspace controller. It supplies mainframe as the parent of print dialogs, opens the
     * contact dialog and holds the hand-over store that modtoRecive reads.
     */
    private workSpaceControler manager;
    private comInterf sender;
    /**
     * Each TD_ object belongs to the JTable with the same suffix and is replaced by a new instance
     * on every refresh. getKey(row) and tools.getSelIdFromTable resolve record ids through it, so
     * a table and its TD must be refreshed together, or row numbers would point at stale ids.
     */
    private tableData TD_buchungskonten;
    private tableData TD_bestandskonten;
    private tableData TD_verbindlichkeiten;
    private tableData TD_buchungskonten2;
    private tableData TD_bestandskonten2;
    private tableData TD_buchung;
    private tableData TD_ueberschuss;
    private tableData TD_kontostaende; 
    private tableData TD_umbuchung_von;
    private tableData TD_umbuchung_nach;
    private tableData TD_umbuchungen;
    private tableData TD_auszug;
    /**
     * Static, so every instance shares it. Other code can set it to request a reload; the first
     * instance activated afterwards runs updateDLG and resets it to false.
     */
    public static boolean refreshOnOpen=false;
    /**
     * Holds dbGet.comboKl entries (id and description) behind c_kontoart. kontoartComboUpdate
     * reloads it from the database together with the combo.
     */
    private LinkedList kontoartList;
    private boolean                  transmit   = false;
    private WaitingDlg               wdlg       = null;
              
    /**
     * Builds the widgets and wires the selection listeners but reads no data; tables show only
     * their placeholder row until setDBConnection refreshes them.
     */
    public konten()
    {
        
        initComponents();
        
        // Single selection keeps getSelectedRow and getSelIdFromTable unambiguous, because every
        // handler works on exactly one record id. TB_verbindlichkeiten and TB_auszug keep the
        // JTable default mode.
        TB_buchungskonten.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_bestandskonten.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_buchungskonten2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_bestandskonten2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_buchung.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_ueberschuss.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_kontostaende.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_umbuchungen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);        
        TB_umbuchung_von.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_umbuchung_nach.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        textFocusListener t = new textFocusListener();
        
        e_kontonr.addFocusListener(t);
        e_bezeichnung.addFocusListener(t);
        
        e_datum.addFocusListener(t);
        e_nr.addFocusListener(t);
        e_mwstprozent.addFocusListener(t);
        e_text.addFocusListener(t);
        e_an.addFocusListener(t);
        e_brutto.addFocusListener(t);
        e_bestandskonto.addFocusListener(t);
        e_buchungskonto.addFocusListener(t);
        e_buchung_von.addFocusListener(t);
        e_buchung_bis.addFocusListener(t);
        e_buch_suche.addFocusListener(t);
        
        e_buchungskontoInfo.addFocusListener(t);
        e_bestandskontoInfo.addFocusListener(t);
                        
        e_umb_betrag.addFocusListener(t);
        e_umb_datum.addFocusListener(t);
        e_umb_von.addFocusListener(t);
        e_umb_bis.addFocusListener(t);        
        
        e_verb_beschreibung.addFocusListener(t);
        e_verb_betrag.addFocusListener(t);
        e_verb_datum.addFocusListener(t);
        e_verb_mwstprozent.addFocusListener(t);
        e_verb_name.addFocusListener(t);
        e_verb_statusdatum.addFocusListener(t);
        e_verb_suche.addFocusListener(t);        
        
        
        // Selecting a row in the booking-account management list loads that account into the
        // Kontodaten form. B_speichernbuchungskonto then saves under the selected row's id instead
        // of creating a new account.
        TB_buchungskonten.getSelectionModel().addListSelectionListener( 
        new ListSelectionListener()
            {
               public void valueChanged(ListSelectionEvent evt) 
               {                                                    
                  rowSelectedBuchungskonto();
                 
               }           
            } 
          );
        
        // Same for asset accounts: the selected row fills the asset-account form, and
        // B_speichernbestandskonto saves under that row's id.
        TB_bestandskonten.getSelectionModel().addListSelectionListener(
        new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt) 
                {                
                    rowSelectedBestandskonto();                  
                 
                }           
            } 
        ); 
        
        // Picking a row in the booking list loads that booking into the entry form.
        // b_speichernBuchung then saves under the id of the still-selected row.
        TB_buchung.getSelectionModel().addListSelectionListener(
        new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt) 
                {                                                    
                    rowSelectedBuchung();
                 
                }           
            } 
        );
        
        // The picker on the booking tab copies the chosen booking account's number and name into
        // e_buchungskonto and e_buchungskontoInfo. Selections made by code, for example in
        // initTextFieldsBuchung, trigger this too.
        TB_buchungskonten2.getSelectionModel().addListSelectionListener( 
        new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt) 
                {                                                    
                    rowSelectedBuchungskonto2();
                 
                }           
            } 
        );
        
        // Asset-account counterpart of the picker above; it writes e_bestandskonto and
        // e_bestandskontoInfo.
        TB_bestandskonten2.getSelectionModel().addListSelectionListener(
        new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt) 
                {                
                    rowSelectedBestandskonto2();                  
                 
                }           
            } 
        ); 
        
        // Choosing an account in the balance list redraws the balance chart for the chosen period
        // and rebuilds the statement table for that account.
        TB_kontostaende.getSelectionModel().addListSelectionListener(
        new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt) 
                {                
                    rowSelectedKontostand();
                 
                }           
            } 
        );
        
        // Selecting a transfer loads its date and amount and selects its source and target rows in
        // the two account tables.
        TB_umbuchungen.getSelectionModel().addListSelectionListener(
        new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt) 
                {                
                    rowSelectedUmbuchung();
                 
                }           
            } 
        );
        
        // Loads the selected liability into the form, so "Speichern" changes it with what is shown.
        TB_verbindlichkeiten.getSelectionModel().addListSelectionListener(evt -> {
            // getSelIdFromTable gives a non-positive id when no row is selected, for example after
            // clearSelection in b_neuVerbindlichkeit; the form is then left unchanged.
            int id = tools.getSelIdFromTable(TB_verbindlichkeiten, TD_verbindlichkeiten);
            if (id > 0) initTextFieldsVerbindlichkeit(verbindlKl.getVerbindlichkeitFromDb(dbcon, id));
        });
                
        
    }

    /**
     * Creates and lays out all widgets and forwards each event to a handler method below. Most
     * panels use AbsoluteLayout with fixed pixel positions, so moving or resizing a field means
     * editing its AbsoluteConstraints.
     */
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        sortierenRichtung = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        sortiermenue = new JPopupMenu();
        nr = new JRadioButtonMenuItem();
        datum = new JRadioButtonMenuItem();
        jSeparator1 = new JSeparator();
        auf = new JRadioButtonMenuItem();
        ab = new JRadioButtonMenuItem();
        sortierenNach = new ButtonGroup();
        jPanel3 = new JPanel();
        jScrollPane2 = new JScrollPane();
        jTabbedPane1 = new JTabbedPane();
        buchungPanel = new JPanel();
        pBuchungOben = new JPanel();
        buch_r_oben = new JPanel();
        eingabePanel = new JPanel();
        jLabel7 = new JLabel();
        e_datum = new JTextField();
        e_text = new JTextField();
        jLabel13 = new JLabel();
        jLabel10 = new JLabel();
        e_an = new JTextField();
        e_brutto = new JTextField();
        jLabel12 = new JLabel();
        jLabel14 = new JLabel();
        jLabel16 = new JLabel();
        e_netto = new JTextField();
        jLabel17 = new JLabel();
        e_mwstprozent = new JTextField();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        e_mwst = new JTextField();
        jLabel26 = new JLabel();
        e_nr = new JTextField();
        jLabel27 = new JLabel();
        b_speichernBuchung = new JButton();
        bLoeschenBuchung = new JButton();
        jPanel1 = new JPanel();
        rad_einnahme = new JRadioButton();
        rad_ausgabe = new JRadioButton();
        b_neuBuchung = new JButton();
        e_buchungskonto = new JTextField();
        e_bestandskonto = new JTextField();
        jLabel2 = new JLabel();
        jLabel30 = new JLabel();
        e_buchungskontoInfo = new JTextField();
        e_bestandskontoInfo = new JTextField();
        tpBuchungKontowahl = new JTabbedPane();
        pBchungskonten = new JPanel();
        jScrollPane7 = new JScrollPane();
        TB_buchungskonten2 = new JTable();
        pBestandskonten = new JPanel();
        jScrollPane3 = new JScrollPane();
        TB_bestandskonten2 = new JTable();
        pBuchenUnten = new JPanel();
        konten = new JPanel();
        jScrollPane4 = new JScrollPane();
        TB_buchung = new JTable();
        pBuchenFilter = new JPanel();
        jPanel7 = new JPanel();
        jLabel31 = new JLabel();
        label = new JLabel();
        e_buchung_bis = new JTextField();
        e_buchung_von = new JTextField();
        b_ok = new JButton();
        b_drucken = new JButton();
        b_email = new JButton();
        jPanel9 = new JPanel();
        e_buch_suche = new JTextField();
        ch_buch_text = new JCheckBox();
        ch_buch_anvon = new JCheckBox();
        ch_buch_knr = new JCheckBox();
        ch_bestands_knr = new JCheckBox();
        b_sortierung = new JButton();
        verbindlichkPanel = new JPanel();
        verbUnten = new JPanel();
        jScrollPane14 = new JScrollPane();
        TB_verbindlichkeiten = new JTable();
        verbOben = new JPanel();
        jPanel15 = new JPanel();
        jLabel41 = new JLabel();
        e_verb_datum = new JTextField();
        jLabel42 = new JLabel();
        e_verb_name = new JTextField();
        jLabel43 = new JLabel();
        e_verb_beschreibung = new JTextField();
        jLabel44 = new JLabel();
        jLabel64 = new JLabel();
        e_verb_mwst = new JTextField();
        e_verb_betrag = new JTextField();
        b_speichernVerbind = new JButton();
        b_neuVerbindlichkeit = new JButton();
        bLoeschenVerbind = new JButton();
        jLabel67 = new JLabel();
        e_verb_mwstprozent = new JTextField();
        b_get_kontakt = new JButton();
        e_verb_netto = new JTextField();
        jLabel68 = new JLabel();
        jPanel16 = new JPanel();
        b_verb_buchen = new JButton();
        b_verb_stornieren = new JButton();
        jLabel66 = new JLabel();
        e_verb_statusdatum = new JTextField();
        jPanel17 = new JPanel();
        e_verb_offen = new JTextField();
        jLabel45 = new JLabel();
        jPanel28 = new JPanel();
        e_verb_suche = new JTextField();
        jLabel70 = new JLabel();
        jLabel71 = new JLabel();
        jLabel72 = new JLabel();
        jLabel73 = new JLabel();
        ch_verb_offen = new JCheckBox();
        b_druckenVerb = new JButton();
        b_emailVerb = new JButton();
        bestandskontenUmbuchenPanel = new JPanel();
        umb_unten = new JPanel();
        jScrollPane12 = new JScrollPane();
        TB_umbuchungen = new JTable();
        umb_oben = new JPanel();
        jPanel12 = new JPanel();
        jScrollPane10 = new JScrollPane();
        TB_umbuchung_von = new JTable();
        jPanel10 = new JPanel();
        jScrollPane11 = new JScrollPane();
        TB_umbuchung_nach = new JTable();
        jPanel13 = new JPanel();
        b_speichernBuchung1 = new JButton();
        b_neuBuchung1 = new JButton();
        B_löschen2 = new JButton();
        jLabel35 = new JLabel();
        e_umb_datum = new JTextField();
        jLabel36 = new JLabel();
        e_umb_betrag = new JTextField();
        jPanel14 = new JPanel();
        b_drucken1 = new JButton();
        jLabel37 = new JLabel();
        e_umb_von = new JTextField();
        e_umb_bis = new JTextField();
        jLabel40 = new JLabel();
        b_umb_filter_ok = new JButton();
        kontostaende = new JPanel();
        ks_unten = new JPanel();
        jPanel4 = new JPanel();
        jScrollPane8 = new JScrollPane();
        TB_kontostaende = new JTable();
        jPanel19 = new JPanel();
        jLabel61 = new JLabel();
        e_kontostandabfragedatum = new JTextField();
        b_kontostandsabfrage = new JButton();
        jLabel62 = new JLabel();
        e_kontostand = new JTextField();
        jLabel63 = new JLabel();
        jPanel20 = new JPanel();
        e_kontostand_gesamt = new JTextField();
        jLabel65 = new JLabel();
        jTabbedPane3 = new JTabbedPane();
        jPanel31 = new JPanel();
        jPanel21 = new JPanel();
        rad_1monat = new JRadioButton();
        rad_3monate = new JRadioButton();
        rad_6monate = new JRadioButton();
        rad_1jahr = new JRadioButton();
        rad_3jahre = new JRadioButton();
        p_ks_dia = new JPanel();
        p_ks_auszug = new JPanel();
        p_ks_ausz_top = new JPanel();
        jLabel82 = new JLabel();
        e_auszug_von = new JTextField();
        jLabel83 = new JLabel();
        e_auszug_bis = new JTextField();
        b_auszug_ok = new JButton();
        jPanel32 = new JPanel();
        e_anfangsstand = new JTextField();
        e_endstand = new JTextField();
        jLabel84 = new JLabel();
        jLabel85 = new JLabel();
        jLabel86 = new JLabel();
        jLabel87 = new JLabel();
        p_ks_ausz_top1 = new JPanel();
        jLabel88 = new JLabel();
        e_auszug_von1 = new JTextField();
        jLabel89 = new JLabel();
        e_auszug_bis1 = new JTextField();
        b_auszug_ok1 = new JButton();
        jPanel33 = new JPanel();
        e_anfangsstand1 = new JTextField();
        e_endstand1 = new JTextField();
        jLabel90 = new JLabel();
        jLabel91 = new JLabel();
        jLabel92 = new JLabel();
        jLabel93 = new JLabel();
        e_ab = new JTextField();
        e_zu = new JTextField();
        b_drucken_ktoauszug = new JButton();
        jScrollPane15 = new JScrollPane();
        TB_auszug = new JTable();
        ueberschussPanel = new JPanel();
        abschluss_oben = new JPanel();
        jPanel11 = new JPanel();
        jLabel21 = new JLabel();
        jLabel28 = new JLabel();
        e_filter_von = new JTextField();
        e_filter_bis = new JTextField();
        b_ueberschuss = new JButton();
        jPanel2 = new JPanel();
        e_einnahmen = new JTextField();
        jLabel22 = new JLabel();
        e_ausgaben = new JTextField();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        e_ueberschuss = new JTextField();
        jLabel1 = new JLabel();
        e_einnahmen_mwst = new JTextField();
        e_ausgaben_mwst = new JTextField();
        e_ueberschuss_mwst = new JTextField();
        jLabel32 = new JLabel();
        jLabel33 = new JLabel();
        e_einnahmen_netto = new JTextField();
        e_ausgaben_netto = new JTextField();
        e_ueberschuss_netto = new JTextField();
        jPanel5 = new JPanel();
        jLabel39 = new JLabel();
        e_jahr = new JTextField();
        b_ueberschussJahr = new JButton();
        jLabel38 = new JLabel();
        c_monate = new JComboBox<>();
        b_druckenEAU = new JButton();
        b_emailEAU = new JButton();
        abschluss_unten = new JPanel();
        jTabbedPane2 = new JTabbedPane();
        jScrollPane5 = new JScrollPane();
        TB_ueberschuss = new JTable();
        eauDia = new JPanel();
        kontenPanel = new JPanel();
        tabKonten = new JTabbedPane();
        buchungskontenPanel = new JPanel();
        unten = new JPanel();
        jScrollPane1 = new JScrollPane();
        TB_buchungskonten = new JTable();
        oben = new JPanel();
        B_neubuchungskonto = new JButton();
        B_löschenbuchungskonto = new JButton();
        B_speichernbuchungskonto = new JButton();
        kontoDatenPanel = new JPanel();
        jLabel3 = new JLabel();
        e_kontonr = new JTextField();
        e_bezeichnung = new JTextField();
        jLabel11 = new JLabel();
        jLabel6 = new JLabel();
        c_kontoart = new JComboBox<>();
        b_comboKontoart_add = new JButton();
        b_comboKontoart_del = new JButton();
        bestandskontenPanel = new JPanel();
        oben1 = new JPanel();
        B_neubestandskonto = new JButton();
        B_löschenbestandskonto = new JButton();
        B_speichernbestandskonto = new JButton();
        kontoDatenPanel1 = new JPanel();
        jLabel4 = new JLabel();
        e_kontonrBestand = new JTextField();
        e_bezeichnungBestand = new JTextField();
        jLabel15 = new JLabel();
        e_startstandBestand = new JTextField();
        jLabel9 = new JLabel();
        jLabel29 = new JLabel();
        jScrollPane6 = new JScrollPane();
        TB_bestandskonten = new JTable();

        // The popup holds two independent radio groups, one for the column (nr, datum) and one for
        // the direction (auf, ab). The defaults are Buchungsnr. and absteigend. Each item
        // refreshes the booking list through updateBuchungenTable.
        sortierenNach.add(nr);
        nr.setSelected(true);
        nr.setText("Buchungsnr.");
        nr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateBuchungenTable(evt);
            }
        });
        sortiermenue.add(nr);

        sortierenNach.add(datum);
        datum.setText("Datum");
        datum.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateBuchungenTable(evt);
            }
        });
        sortiermenue.add(datum);
        sortiermenue.add(jSeparator1);

        sortierenRichtung.add(auf);
        auf.setText("aufsteigend");
        auf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateBuchungenTable(evt);
            }
        });
        sortiermenue.add(auf);

        sortierenRichtung.add(ab);
        ab.setSelected(true);
        ab.setText("absteigend");
        ab.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateBuchungenTable(evt);
            }
        });
        sortiermenue.add(ab);

        // HIDE_ON_CLOSE keeps the instance and its form contents when the frame is closed. On
        // reopening, data reload only if refreshOnOpen is set when the frame becomes active.
        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Buchungen");
        // Only activation has a body; it is where the refreshOnOpen request is served.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameActivated(evt);
            }

            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }

            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
            }

            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }

            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }

            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }

            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        jPanel3.setLayout(new java.awt.BorderLayout());

        jTabbedPane1.setPreferredSize(new java.awt.Dimension(900, 628));
        jTabbedPane1.setRequestFocusEnabled(false);
        // Tab changes are detected through mouse clicks on the tab pane rather than through a
        // ChangeListener; see jTabbedPane1MouseClicked for the one tab that reacts.
        jTabbedPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTabbedPane1MouseClicked(evt);
            }
        });
        buchungPanel.setLayout(new java.awt.BorderLayout());

        pBuchungOben.setPreferredSize(new java.awt.Dimension(450, 270));
        pBuchungOben.setLayout(new java.awt.BorderLayout());

        buch_r_oben.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        eingabePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Buchung"));
        eingabePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel7.setText("Datum");
        eingabePanel.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 20, -1, -1));

        e_datum.setToolTipText("");
        e_datum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Focus order in the entry form: Buchungs-Nr. and Datum both lead to Buchungstext, then to
        // An / Von, then to Brutto.
        e_datum.setNextFocusableComponent(e_text);
        eingabePanel.add(e_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 20, 120, -1));

        e_text.setToolTipText("");
        e_text.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_text.setNextFocusableComponent(e_an);
        eingabePanel.add(e_text, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 40, 310, -1));

        jLabel13.setText("Buchungstext");
        eingabePanel.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, -1));

        jLabel10.setText("An / Von");
        eingabePanel.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, -1, -1));

        e_an.setToolTipText("");
        e_an.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_an.setNextFocusableComponent(e_brutto);
        eingabePanel.add(e_an, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 60, 310, -1));

        // Brutto drives the form. Each key release recomputes net and tax and flips the
        // income/expense radio to match the sign, and Enter recomputes too.
        e_brutto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_brutto.setToolTipText("");
        e_brutto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_brutto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_bruttoActionPerformed(evt);
            }
        });
        e_brutto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_bruttoKeyReleased(evt);
            }
        });
        eingabePanel.add(e_brutto, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 100, 90, -1));

        jLabel12.setText("Betrag Brutto");
        eingabePanel.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, -1, 20));

        jLabel14.setText("Euro");
        eingabePanel.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 100, -1, 20));

        jLabel16.setText("Betrag Netto");
        eingabePanel.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, 70, 20));

        // Netto and the tax amount are read-only; calcSteuer writes them from Brutto and the
        // percentage.
        e_netto.setEditable(false);
        e_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_netto.setToolTipText("");
        e_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        eingabePanel.add(e_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 130, 90, -1));

        jLabel17.setText("Euro");
        eingabePanel.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 130, -1, 20));

        // Changing the percentage recomputes net and tax on each key release and on Enter.
        e_mwstprozent.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_mwstprozent.setToolTipText("");
        e_mwstprozent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_mwstprozent.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_mwstprozentActionPerformed(evt);
            }
        });
        e_mwstprozent.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_mwstprozentKeyReleased(evt);
            }
        });
        eingabePanel.add(e_mwstprozent, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 100, 80, -1));

        jLabel18.setText("MwSt.");
        eingabePanel.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, -1, 20));

        jLabel19.setText("%");
        eingabePanel.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 100, -1, 20));

        jLabel20.setText("Euro");
        eingabePanel.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 130, -1, 20));

        e_mwst.setEditable(false);
        e_mwst.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_mwst.setToolTipText("");
        e_mwst.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        eingabePanel.add(e_mwst, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 130, 80, -1));

        jLabel26.setText("MwSt.");
        eingabePanel.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 130, -1, 20));

        e_nr.setToolTipText("");
        e_nr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_nr.setNextFocusableComponent(e_text);
        eingabePanel.add(e_nr, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, 100, -1));

        jLabel27.setText("Buchungs-Nr.");
        eingabePanel.add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        buch_r_oben.add(eingabePanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 440, 170));

        b_speichernBuchung.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif"))); // NOI18N
        b_speichernBuchung.setText("Speich.");
        b_speichernBuchung.setToolTipText("Speichern");
        b_speichernBuchung.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_speichernBuchung.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_speichernBuchungActionPerformed(evt);
            }
        });
        buch_r_oben.add(b_speichernBuchung, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 170, 110, 30));

        bLoeschenBuchung.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif"))); // NOI18N
        bLoeschenBuchung.setText("Löschen");
        bLoeschenBuchung.setToolTipText("Löschen");
        bLoeschenBuchung.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        bLoeschenBuchung.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bLoeschenBuchungActionPerformed(evt);
            }
        });
        buch_r_oben.add(bLoeschenBuchung, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 230, 110, 30));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Einnahme and Ausgabe share one ButtonGroup. Clicking one rewrites the sign of the Brutto
        // amount, positive for income and negative for expense.
        buttonGroup1.add(rad_einnahme);
        rad_einnahme.setSelected(true);
        rad_einnahme.setText("Einnahme");
        rad_einnahme.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_einnahmeActionPerformed(evt);
            }
        });
        jPanel1.add(rad_einnahme, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        buttonGroup1.add(rad_ausgabe);
        rad_ausgabe.setText("Ausgabe");
        rad_ausgabe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_ausgabeActionPerformed(evt);
            }
        });
        jPanel1.add(rad_ausgabe, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, -1));

        buch_r_oben.add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 170, 100, 80));

        b_neuBuchung.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif"))); // NOI18N
        b_neuBuchung.setText("Neu");
        b_neuBuchung.setToolTipText("Neuer Datensatz");
        b_neuBuchung.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_neuBuchung.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_neuBuchungActionPerformed(evt);
            }
        });
        buch_r_oben.add(b_neuBuchung, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 200, 110, 30));

        // Typing an account number looks the account up on every key release, shows its name in
        // the info field and selects it in the picker tab.
        e_buchungskonto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_buchungskonto.setToolTipText("Buchungskontonummer eingaben");
        e_buchungskonto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_buchungskonto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_buchungskontoKeyReleased(evt);
            }
        });
        buch_r_oben.add(e_buchungskonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 190, 60, -1));

        e_bestandskonto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_bestandskonto.setToolTipText("Bestandskontonummer eingeben");
        e_bestandskonto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_bestandskonto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_bestandskontoKeyReleased(evt);
            }
        });
        buch_r_oben.add(e_bestandskonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 230, 60, -1));

        jLabel2.setText("Buchungskonto");
        buch_r_oben.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 170, -1, 20));

        jLabel30.setText("Bestandskonto");
        buch_r_oben.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 210, -1, 20));

        // The info fields take a search term. On Enter, dbAccess.sucheIdByBezeichnung finds an
        // account by its description and the picker selects it.
        e_buchungskontoInfo.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        e_buchungskontoInfo.setToolTipText("Suchbegriff für Buchungskonto eingeben und mit Enter bestätigen");
        e_buchungskontoInfo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_buchungskontoInfo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_buchungskontoInfoActionPerformed(evt);
            }
        });
        buch_r_oben.add(e_buchungskontoInfo, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 190, 150, -1));

        e_bestandskontoInfo.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        e_bestandskontoInfo.setToolTipText("Suchbegriff für Bestandskonto eingeben und mit Enter bestätigen");
        e_bestandskontoInfo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_bestandskontoInfo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_bestandskontoInfoActionPerformed(evt);
            }
        });
        buch_r_oben.add(e_bestandskontoInfo, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 230, 150, -1));

        pBchungskonten.setLayout(new java.awt.BorderLayout());

        jScrollPane7.setPreferredSize(new java.awt.Dimension(420, 250));

        // Every table model starts with one row of nulls as a placeholder, and tableData replaces
        // the contents on the first refresh. canEdit decides per column whether a cell can be
        // edited in the view.
        TB_buchungskonten2.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        { null, null }
                },
                new String[] {
                        "Konto-Nr.", "Bezeichnung"
                }) {
            boolean[] canEdit = new boolean[] {
                    false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane7.setViewportView(TB_buchungskonten2);

        pBchungskonten.add(jScrollPane7, java.awt.BorderLayout.WEST);

        tpBuchungKontowahl.addTab("Buchungskonten / Kategorien", pBchungskonten);

        pBestandskonten.setLayout(new java.awt.BorderLayout());

        jScrollPane3.setPreferredSize(new java.awt.Dimension(420, 250));

        TB_bestandskonten2.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        { null, null }
                },
                new String[] {
                        "Konto-Nr.", "Bezeichnung"
                }) {
            boolean[] canEdit = new boolean[] {
                    false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane3.setViewportView(TB_bestandskonten2);

        pBestandskonten.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        tpBuchungKontowahl.addTab("Bestandskonten", pBestandskonten);

        // Picker tabs for the two account kinds. Every lookup switches to the tab of the account
        // kind it selected, so the highlighted row is visible.
        buch_r_oben.add(tpBuchungKontowahl, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 10, 440, 250));

        pBuchungOben.add(buch_r_oben, java.awt.BorderLayout.NORTH);

        buchungPanel.add(pBuchungOben, java.awt.BorderLayout.NORTH);

        pBuchenUnten.setLayout(new java.awt.BorderLayout());

        konten.setPreferredSize(new java.awt.Dimension(200, 10));
        konten.setLayout(new java.awt.BorderLayout());
        pBuchenUnten.add(konten, java.awt.BorderLayout.CENTER);

        jScrollPane4.setPreferredSize(new java.awt.Dimension(452, 300));

        // The nine headers match the long booking query after its id column (number, date, text,
        // party, net, tax, gross, booking-account number, asset-account number).
        // updateBuchungTable looks columns up by these header texts.
        TB_buchung.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        { null, null, null, null, null, null, null, null, null }
                },
                new String[] {
                        "Nr.", "Datum", "Buchungstext", "An / Von", "Netto", "MwSt.", "Brutto", "Buch.-K.", "Best.-K."
                }) {
            boolean[] canEdit = new boolean[] {
                    false, false, false, false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane4.setViewportView(TB_buchung);

        pBuchenUnten.add(jScrollPane4, java.awt.BorderLayout.CENTER);

        pBuchenFilter.setBorder(javax.swing.BorderFactory.createTitledBorder("Suche / Filter"));
        pBuchenFilter.setPreferredSize(new java.awt.Dimension(180, 230));
        pBuchenFilter.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Anzeigezeitraum"));
        jPanel7.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel31.setText("von");
        jPanel7.add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        label.setText("bis");
        jPanel7.add(label, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, 20));

        e_buchung_bis.setToolTipText("");
        e_buchung_bis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_buchung_bis.setNextFocusableComponent(e_text);
        e_buchung_bis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_buchung_bisActionPerformed(evt);
            }
        });
        jPanel7.add(e_buchung_bis, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, 70, -1));

        e_buchung_von.setToolTipText("");
        e_buchung_von.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_buchung_von.setNextFocusableComponent(e_text);
        e_buchung_von.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_buchung_vonActionPerformed(evt);
            }
        });
        jPanel7.add(e_buchung_von, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, 70, -1));

        // OK reloads the booking list with the date range, and Enter in either date field clicks
        // it.
        b_ok.setText("OK");
        b_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_okActionPerformed(evt);
            }
        });
        jPanel7.add(b_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 50, 40));

        pBuchenFilter.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 170, 70));

        b_drucken.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_drucken.setText("Liste Drucken");
        b_drucken.setToolTipText("Drucken");
        b_drucken.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_drucken.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckenActionPerformed(evt);
            }
        });
        pBuchenFilter.add(b_drucken, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 270, 160, 30));

        b_email.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif"))); // NOI18N
        b_email.setText("  Per Mail senden");
        b_email.setToolTipText("per Mail senden");
        b_email.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_emailActionPerformed(evt);
            }
        });
        pBuchenFilter.add(b_email, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 310, 160, 30));

        jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder("Suche"));
        jPanel9.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        e_buch_suche.setToolTipText("");
        e_buch_suche.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_buch_suche.setNextFocusableComponent(e_text);
        // The search field refreshes the booking list on every key release, one query per
        // keystroke; its keyPressed handler is empty.
        e_buch_suche.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                e_buch_sucheKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_buch_sucheKeyReleased(evt);
            }
        });
        jPanel9.add(e_buch_suche, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 140, -1));

        // All four search scopes start selected. Unticking one drops its LIKE clause from the OR
        // group, and each toggle refreshes the list.
        ch_buch_text.setSelected(true);
        ch_buch_text.setText("Buchungstext");
        ch_buch_text.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ch_buch_textActionPerformed(evt);
            }
        });
        jPanel9.add(ch_buch_text, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        ch_buch_anvon.setSelected(true);
        ch_buch_anvon.setText("An / Von");
        ch_buch_anvon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ch_buch_anvonActionPerformed(evt);
            }
        });
        jPanel9.add(ch_buch_anvon, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));

        ch_buch_knr.setSelected(true);
        ch_buch_knr.setText("Buchungs-Konto-Nr.");
        ch_buch_knr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ch_buch_knrActionPerformed(evt);
            }
        });
        jPanel9.add(ch_buch_knr, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));

        ch_bestands_knr.setSelected(true);
        ch_bestands_knr.setText("Bestands-Konto-Nr.");
        ch_bestands_knr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ch_bestands_knrActionPerformed(evt);
            }
        });
        jPanel9.add(ch_bestands_knr, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, -1, -1));

        pBuchenFilter.add(jPanel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 160, 130));

        b_sortierung.setText("<html>Sortierung wählen</html>");
        // The sort button opens the popup at the click point from a mouse listener, so it needs no
        // ActionListener.
        b_sortierung.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                b_sortierungMouseClicked(evt);
            }
        });
        pBuchenFilter.add(b_sortierung, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 230, 160, -1));

        pBuchenUnten.add(pBuchenFilter, java.awt.BorderLayout.WEST);

        buchungPanel.add(pBuchenUnten, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Einnahmen / Ausgaben buchen", buchungPanel);

        verbindlichkPanel.setLayout(new java.awt.BorderLayout());

        verbUnten.setLayout(new java.awt.BorderLayout());

        jScrollPane14.setPreferredSize(new java.awt.Dimension(420, 250));

        // Columns follow the liability query after its id: entry date, name, description, total,
        // tax, status text and status date.
        TB_verbindlichkeiten.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        { null, null, null, null, null, null, null }
                },
                new String[] {
                        "Eingangsdatum", "Name", "Beschreibung", "Gesamt-Betrag", "MwSt.", "Status", "Bezahlt / Storniert am"
                }) {
            boolean[] canEdit = new boolean[] {
                    false, false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane14.setViewportView(TB_verbindlichkeiten);

        verbUnten.add(jScrollPane14, java.awt.BorderLayout.CENTER);

        verbindlichkPanel.add(verbUnten, java.awt.BorderLayout.CENTER);

        verbOben.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel15.setBorder(javax.swing.BorderFactory.createTitledBorder("Verbindlichkeit"));
        jPanel15.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel41.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel41.setText("Eingangsdatum");
        jPanel15.add(jLabel41, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        e_verb_datum.setToolTipText("");
        e_verb_datum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel15.add(e_verb_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 100, -1));

        jLabel42.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel42.setText("Name");
        jPanel15.add(jLabel42, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, -1, -1));

        e_verb_name.setToolTipText("");
        e_verb_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel15.add(e_verb_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 100, 240, -1));

        jLabel43.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel43.setText("Beschreibung");
        jPanel15.add(jLabel43, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

        e_verb_beschreibung.setToolTipText("");
        e_verb_beschreibung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel15.add(e_verb_beschreibung, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 50, 240, -1));

        jLabel44.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel44.setText("Brutto");
        jPanel15.add(jLabel44, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, -1, -1));

        jLabel64.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel64.setText("% MwSt.");
        jPanel15.add(jLabel64, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 130, -1, -1));

        // Net and tax of a liability are read-only; updateVerbMwst derives them from the gross
        // amount and the percentage.
        e_verb_mwst.setEditable(false);
        e_verb_mwst.setToolTipText("");
        e_verb_mwst.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel15.add(e_verb_mwst, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 160, 80, -1));

        e_verb_betrag.setToolTipText("");
        e_verb_betrag.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Each key release recalculates net and tax, and Enter saves the liability through
        // b_speichernVerbind.
        e_verb_betrag.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_verb_betragActionPerformed(evt);
            }
        });
        e_verb_betrag.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_verb_betragKeyReleased(evt);
            }
        });
        jPanel15.add(e_verb_betrag, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 130, 80, -1));

        b_speichernVerbind.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        b_speichernVerbind.setText("Speichern");
        b_speichernVerbind.setToolTipText("Speichern");
        b_speichernVerbind.setFocusable(false);
        b_speichernVerbind.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_speichernVerbind.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_speichernVerbindActionPerformed(evt);
            }
        });
        jPanel15.add(b_speichernVerbind, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 60, 100, 30));

        b_neuVerbindlichkeit.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        b_neuVerbindlichkeit.setText("Neu");
        b_neuVerbindlichkeit.setToolTipText("Neuer Datensatz");
        b_neuVerbindlichkeit.setFocusable(false);
        b_neuVerbindlichkeit.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_neuVerbindlichkeit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_neuVerbindlichkeitActionPerformed(evt);
            }
        });
        jPanel15.add(b_neuVerbindlichkeit, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 20, 100, 30));

        bLoeschenVerbind.setText("Löschen");
        bLoeschenVerbind.setToolTipText("Löschen");
        bLoeschenVerbind.setFocusable(false);
        bLoeschenVerbind.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        bLoeschenVerbind.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bLoeschenVerbindActionPerformed(evt);
            }
        });
        jPanel15.add(bLoeschenVerbind, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 100, 90, 30));

        jLabel67.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel67.setText("MwSt.");
        jPanel15.add(jLabel67, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 160, -1, -1));

        e_verb_mwstprozent.setToolTipText("");
        e_verb_mwstprozent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_verb_mwstprozent.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_verb_mwstprozentActionPerformed(evt);
            }
        });
        e_verb_mwstprozent.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_verb_mwstprozentKeyReleased(evt);
            }
        });
        jPanel15.add(e_verb_mwstprozent, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 130, 80, -1));

        // Opens the contact dialog; the picked contact's name comes back through Datas.
        b_get_kontakt.setText("aus Kontakten");
        b_get_kontakt.setFocusable(false);
        b_get_kontakt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_get_kontaktActionPerformed(evt);
            }
        });
        jPanel15.add(b_get_kontakt, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 80, 240, 20));

        e_verb_netto.setEditable(false);
        e_verb_netto.setToolTipText("");
        e_verb_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel15.add(e_verb_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 160, 80, -1));

        jLabel68.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel68.setText("Netto");
        jPanel15.add(jLabel68, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 160, -1, -1));

        verbOben.add(jPanel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 470, 200));

        jPanel16.setBorder(javax.swing.BorderFactory.createTitledBorder("ausgewählten Datensatz"));
        jPanel16.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Buchen and Stornieren act on the selected liability and take their date from
        // e_verb_statusdatum below, which updateDLG presets to today.
        b_verb_buchen.setText("Buchen");
        b_verb_buchen.setFocusable(false);
        b_verb_buchen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_verb_buchenActionPerformed(evt);
            }
        });
        jPanel16.add(b_verb_buchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, 100, 30));

        b_verb_stornieren.setText("Stornieren");
        b_verb_stornieren.setFocusable(false);
        b_verb_stornieren.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_verb_stornierenActionPerformed(evt);
            }
        });
        jPanel16.add(b_verb_stornieren, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 100, 30));

        jLabel66.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel66.setText("Datum");
        jPanel16.add(jLabel66, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 110, -1, -1));

        e_verb_statusdatum.setToolTipText("");
        e_verb_statusdatum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel16.add(e_verb_statusdatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, 100, -1));

        verbOben.add(jPanel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 0, 130, 200));

        jPanel17.setBorder(javax.swing.BorderFactory.createTitledBorder("Gesamtbetrag offen"));
        jPanel17.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Sum of all open liabilities from verbindlKl.getGesamtbetragOffen; the search and
        // open-only filter do not change it.
        e_verb_offen.setEditable(false);
        e_verb_offen.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_verb_offen.setToolTipText("");
        e_verb_offen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel17.add(e_verb_offen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 80, -1));

        jLabel45.setText("Euro");
        jPanel17.add(jLabel45, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, -1, 20));

        verbOben.add(jPanel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 0, 140, 50));

        jPanel28.setBorder(javax.swing.BorderFactory.createTitledBorder("Suche"));
        jPanel28.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        e_verb_suche.setToolTipText("");
        e_verb_suche.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_verb_suche.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_verb_sucheKeyReleased(evt);
            }
        });
        jPanel28.add(e_verb_suche, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 100, -1));

        jLabel70.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel70.setText("Suche nach");
        jPanel28.add(jLabel70, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, -1));

        jLabel71.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel71.setText("- Beschreibung");
        jPanel28.add(jLabel71, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, -1, -1));

        jLabel72.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel72.setText("- Name");
        jPanel28.add(jLabel72, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, -1, -1));

        jLabel73.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel73.setText("- Eingangsdatum");
        jPanel28.add(jLabel73, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, -1, -1));

        // When ticked, paid and cancelled liabilities are hidden from the list.
        ch_verb_offen.setText("nur offene anzeigen");
        ch_verb_offen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ch_verb_offenActionPerformed(evt);
            }
        });
        jPanel28.add(ch_verb_offen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, -1, -1));

        verbOben.add(jPanel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 50, 140, 150));

        b_druckenVerb.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12)); // NOI18N
        b_druckenVerb.setText("Drucken");
        b_druckenVerb.setToolTipText("Drucken");
        b_druckenVerb.setFocusable(false);
        b_druckenVerb.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_druckenVerb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckenVerbActionPerformed(evt);
            }
        });
        verbOben.add(b_druckenVerb, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 20, 90, 30));

        b_emailVerb.setText("Mailen");
        b_emailVerb.setToolTipText("per Mail senden");
        b_emailVerb.setFocusable(false);
        b_emailVerb.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_emailVerb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_emailVerbActionPerformed(evt);
            }
        });
        verbOben.add(b_emailVerb, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 60, 90, 30));

        verbindlichkPanel.add(verbOben, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("Verbindlichkeiten", verbindlichkPanel);

        bestandskontenUmbuchenPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        bestandskontenUmbuchenPanel.setLayout(new java.awt.BorderLayout());

        umb_unten.setBorder(javax.swing.BorderFactory.createTitledBorder("Umbuchungen"));
        umb_unten.setLayout(new java.awt.BorderLayout());

        jScrollPane12.setPreferredSize(new java.awt.Dimension(400, 600));

        // Columns follow updateUmbuchungTable after its id: date, source account, target account
        // and amount.
        TB_umbuchungen.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        { null, null, null, null }
                },
                new String[] {
                        "Datum", "von", "nach", "Betrag"
                }) {
            boolean[] canEdit = new boolean[] {
                    false, false, true, true
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane12.setViewportView(TB_umbuchungen);

        umb_unten.add(jScrollPane12, java.awt.BorderLayout.CENTER);

        bestandskontenUmbuchenPanel.add(umb_unten, java.awt.BorderLayout.CENTER);

        umb_oben.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The source and target tables list the same asset accounts; a transfer needs one selected
        // row in each, and the two must differ.
        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder("von"));
        jPanel12.setLayout(new java.awt.BorderLayout());

        jScrollPane10.setPreferredSize(new java.awt.Dimension(400, 600));

        TB_umbuchung_von.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        { null, null }
                },
                new String[] {
                        "Konto-Nr.", "Konto"
                }) {
            boolean[] canEdit = new boolean[] {
                    false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane10.setViewportView(TB_umbuchung_von);

        jPanel12.add(jScrollPane10, java.awt.BorderLayout.CENTER);

        umb_oben.add(jPanel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 0, 290, 260));

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("nach"));
        jPanel10.setLayout(new java.awt.BorderLayout());

        jScrollPane11.setPreferredSize(new java.awt.Dimension(400, 600));

        TB_umbuchung_nach.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        { null, null }
                },
                new String[] {
                        "Konto-Nr.", "Konto"
                }) {
            boolean[] canEdit = new boolean[] {
                    false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane11.setViewportView(TB_umbuchung_nach);

        jPanel10.add(jScrollPane11, java.awt.BorderLayout.CENTER);

        umb_oben.add(jPanel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 0, 290, 260));

        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Eingabe"));
        jPanel13.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        b_speichernBuchung1.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        b_speichernBuchung1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif"))); // NOI18N
        b_speichernBuchung1.setText("Speichern");
        b_speichernBuchung1.setToolTipText("Speichern");
        b_speichernBuchung1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_speichernBuchung1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_speichernBuchung1ActionPerformed(evt);
            }
        });
        jPanel13.add(b_speichernBuchung1, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 130, 30));

        b_neuBuchung1.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        b_neuBuchung1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif"))); // NOI18N
        b_neuBuchung1.setText("Neu");
        b_neuBuchung1.setToolTipText("Neuer Datensatz");
        b_neuBuchung1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_neuBuchung1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_neuBuchung1ActionPerformed(evt);
            }
        });
        jPanel13.add(b_neuBuchung1, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 50, 130, 30));

        B_löschen2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif"))); // NOI18N
        B_löschen2.setText("Löschen");
        B_löschen2.setToolTipText("Löschen");
        B_löschen2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_löschen2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschen2ActionPerformed(evt);
            }
        });
        jPanel13.add(B_löschen2, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 80, 130, 30));

        jLabel35.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel35.setText("Datum");
        jPanel13.add(jLabel35, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        // updateDLG presets the transfer date to today.
        e_umb_datum.setToolTipText("");
        e_umb_datum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_umb_datum.setNextFocusableComponent(e_text);
        jPanel13.add(e_umb_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 90, -1));

        jLabel36.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel36.setText("Betrag");
        jPanel13.add(jLabel36, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, -1, -1));

        e_umb_betrag.setToolTipText("");
        e_umb_betrag.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_umb_betrag.setNextFocusableComponent(e_text);
        jPanel13.add(e_umb_betrag, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 90, -1));

        umb_oben.add(jPanel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 250, 120));

        jPanel14.setBorder(javax.swing.BorderFactory.createTitledBorder("Anzeige-Zeitraum / Druck"));
        jPanel14.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        b_drucken1.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12)); // NOI18N
        b_drucken1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_drucken1.setText("Drucken");
        b_drucken1.setToolTipText("Drucken");
        b_drucken1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_drucken1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken1ActionPerformed(evt);
            }
        });
        jPanel14.add(b_drucken1, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 80, 120, 30));

        jLabel37.setText("von");
        jPanel14.add(jLabel37, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        // The transfer date range fields trigger OK on Enter. updateUmbuchungTable rewrites them
        // in normalized form, or empties them when they cannot be parsed.
        e_umb_von.setToolTipText("");
        e_umb_von.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_umb_von.setNextFocusableComponent(e_text);
        e_umb_von.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_umb_vonActionPerformed(evt);
            }
        });
        jPanel14.add(e_umb_von, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, 90, -1));

        e_umb_bis.setToolTipText("");
        e_umb_bis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_umb_bis.setNextFocusableComponent(e_text);
        e_umb_bis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_umb_bisActionPerformed(evt);
            }
        });
        jPanel14.add(e_umb_bis, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, 90, -1));

        jLabel40.setText("bis");
        jPanel14.add(jLabel40, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, 20));

        b_umb_filter_ok.setText("OK");
        b_umb_filter_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_umb_filter_okActionPerformed(evt);
            }
        });
        jPanel14.add(b_umb_filter_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 22, -1, 36));

        umb_oben.add(jPanel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 130, 250, 130));

        bestandskontenUmbuchenPanel.add(umb_oben, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("Bestandskonten umbuchen", bestandskontenUmbuchenPanel);

        kontostaende.setLayout(new java.awt.BorderLayout());

        ks_unten.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        jScrollPane8.setPreferredSize(new java.awt.Dimension(400, 600));

        // Shows kontonr, bezeichnung and tmpstand of every asset account; tmpstand is filled by
        // dbAccess.calcKontostaende just before the query.
        TB_kontostaende.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        { null, null, null }
                },
                new String[] {
                        "Konto-Nr.", "Konto", "Kontostand"
                }) {
            boolean[] canEdit = new boolean[] {
                    false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane8.setViewportView(TB_kontostaende);

        jPanel4.add(jScrollPane8, java.awt.BorderLayout.WEST);

        jPanel19.setBorder(javax.swing.BorderFactory.createTitledBorder("Kontostand an einem bestimmten Datum abfragen"));
        jPanel19.setPreferredSize(new java.awt.Dimension(380, 80));
        jPanel19.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel61.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel61.setText("Datum");
        jPanel19.add(jLabel61, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        e_kontostandabfragedatum.setToolTipText("");
        e_kontostandabfragedatum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_kontostandabfragedatum.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_kontostandabfragedatumActionPerformed(evt);
            }
        });
        jPanel19.add(e_kontostandabfragedatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, 90, -1));

        b_kontostandsabfrage.setText("OK");
        b_kontostandsabfrage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_kontostandsabfrageActionPerformed(evt);
            }
        });
        jPanel19.add(b_kontostandsabfrage, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 20, 70, 40));

        jLabel62.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel62.setText("Stand");
        jPanel19.add(jLabel62, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, -1));

        e_kontostand.setEditable(false);
        e_kontostand.setToolTipText("");
        e_kontostand.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel19.add(e_kontostand, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 50, 90, -1));

        jLabel63.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel63.setText("Euro");
        jPanel19.add(jLabel63, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 50, -1, -1));

        jPanel4.add(jPanel19, java.awt.BorderLayout.SOUTH);

        jPanel20.setBorder(javax.swing.BorderFactory.createTitledBorder("Liquidität (ohne Kredite)"));
        jPanel20.setPreferredSize(new java.awt.Dimension(122, 50));
        jPanel20.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        e_kontostand_gesamt.setEditable(false);
        e_kontostand_gesamt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_kontostand_gesamt.setToolTipText("");
        e_kontostand_gesamt.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel20.add(e_kontostand_gesamt, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 100, 20));

        jLabel65.setText("Euro");
        jPanel20.add(jLabel65, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, -1, 20));

        jPanel4.add(jPanel20, java.awt.BorderLayout.NORTH);

        ks_unten.add(jPanel4, java.awt.BorderLayout.WEST);

        jPanel31.setLayout(new java.awt.BorderLayout());

        jPanel21.setBorder(javax.swing.BorderFactory.createTitledBorder("Diagramm-Zeitraum"));
        jPanel21.setPreferredSize(new java.awt.Dimension(373, 50));
        jPanel21.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Chart period radios. Each one redraws the balance chart of the selected account through
        // rowSelectedKontostand, which reads the selected radio; 1 Monat is the default.
        buttonGroup3.add(rad_1monat);
        rad_1monat.setSelected(true);
        rad_1monat.setText("1 Monat");
        rad_1monat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_1monatActionPerformed(evt);
            }
        });
        jPanel21.add(rad_1monat, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        buttonGroup3.add(rad_3monate);
        rad_3monate.setText("3 Monate");
        rad_3monate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_3monateActionPerformed(evt);
            }
        });
        jPanel21.add(rad_3monate, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, -1, -1));

        buttonGroup3.add(rad_6monate);
        rad_6monate.setText("6 Monate");
        rad_6monate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_6monateActionPerformed(evt);
            }
        });
        jPanel21.add(rad_6monate, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 20, -1, -1));

        buttonGroup3.add(rad_1jahr);
        rad_1jahr.setText("1 Jahr");
        rad_1jahr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_1jahrActionPerformed(evt);
            }
        });
        jPanel21.add(rad_1jahr, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 20, -1, -1));

        buttonGroup3.add(rad_3jahre);
        rad_3jahre.setText("3 Jahre");
        rad_3jahre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_3jahreActionPerformed(evt);
            }
        });
        jPanel21.add(rad_3jahre, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 20, -1, -1));

        jPanel31.add(jPanel21, java.awt.BorderLayout.NORTH);

        p_ks_dia.setLayout(new java.awt.BorderLayout());
        jPanel31.add(p_ks_dia, java.awt.BorderLayout.CENTER);

        jTabbedPane3.addTab("Diagramm", jPanel31);

        // Statement tab: a date range, start and end balance, the sums of inflows and outflows,
        // and the movements in TB_auszug.
        p_ks_auszug.setPreferredSize(new java.awt.Dimension(970, 60));
        p_ks_auszug.setLayout(new java.awt.BorderLayout());

        p_ks_ausz_top.setPreferredSize(new java.awt.Dimension(10, 160));
        p_ks_ausz_top.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel82.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel82.setText("von");
        p_ks_ausz_top.add(jLabel82, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        e_auszug_von.setToolTipText("");
        e_auszug_von.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_auszug_von.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_auszug_vonActionPerformed(evt);
            }
        });
        p_ks_ausz_top.add(e_auszug_von, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 10, 100, -1));

        jLabel83.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel83.setText("bis");
        p_ks_ausz_top.add(jLabel83, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, -1));

        e_auszug_bis.setToolTipText("");
        e_auszug_bis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_auszug_bis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_auszug_bisActionPerformed(evt);
            }
        });
        p_ks_ausz_top.add(e_auszug_bis, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 30, 100, -1));

        // Anzeigen rebuilds the statement for the account selected in the balance list; Enter in
        // either date field clicks it.
        b_auszug_ok.setText("Anzeigen");
        b_auszug_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_auszug_okActionPerformed(evt);
            }
        });
        p_ks_ausz_top.add(b_auszug_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 90, 30));

        jPanel32.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel32.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Read-only start and end balances, written by updateKontoauszugTable.
        e_anfangsstand.setEditable(false);
        e_anfangsstand.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_anfangsstand.setToolTipText("");
        e_anfangsstand.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel32.add(e_anfangsstand, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 10, 100, -1));

        e_endstand.setEditable(false);
        e_endstand.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_endstand.setToolTipText("");
        e_endstand.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel32.add(e_endstand, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 30, 100, -1));

        jLabel84.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel84.setText("Anfangsstand");
        jPanel32.add(jLabel84, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        jLabel85.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel85.setText("Endstand");
        jPanel32.add(jLabel85, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, 20));

        jLabel86.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel86.setText("Zahlungseingang");
        jPanel32.add(jLabel86, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 10, -1, -1));

        jLabel87.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel87.setText("Zahlungsausgang");
        jPanel32.add(jLabel87, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 30, -1, 20));

        p_ks_ausz_top1.setPreferredSize(new java.awt.Dimension(10, 160));
        p_ks_ausz_top1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel88.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel88.setText("von");
        p_ks_ausz_top1.add(jLabel88, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        e_auszug_von1.setToolTipText("");
        e_auszug_von1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        p_ks_ausz_top1.add(e_auszug_von1, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 10, 100, -1));

        jLabel89.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel89.setText("bis");
        p_ks_ausz_top1.add(jLabel89, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, -1));

        e_auszug_bis1.setToolTipText("");
        e_auszug_bis1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        p_ks_ausz_top1.add(e_auszug_bis1, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 30, 100, -1));

        b_auszug_ok1.setText("OK");
        p_ks_ausz_top1.add(b_auszug_ok1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 50, 40));

        jPanel33.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel33.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        e_anfangsstand1.setToolTipText("");
        e_anfangsstand1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel33.add(e_anfangsstand1, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 10, 100, -1));

        e_endstand1.setToolTipText("");
        e_endstand1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel33.add(e_endstand1, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 30, 100, -1));

        jLabel90.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel90.setText("Anfangsstand");
        jPanel33.add(jLabel90, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        jLabel91.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel91.setText("Endstand");
        jPanel33.add(jLabel91, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, 20));

        jLabel92.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel92.setText("Anfangsstand");
        jPanel33.add(jLabel92, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        jLabel93.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel93.setText("Endstand");
        jPanel33.add(jLabel93, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, 20));

        p_ks_ausz_top1.add(jPanel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 460, 60));

        jPanel32.add(p_ks_ausz_top1, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 30, -1, -1));

        // e_zu sits beside the Zahlungseingang label and holds the sum of positive movements. e_ab
        // sits beside Zahlungsausgang and holds the sum of negative ones.
        e_ab.setEditable(false);
        e_ab.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_ab.setToolTipText("");
        e_ab.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel32.add(e_ab, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 30, 100, -1));

        e_zu.setEditable(false);
        e_zu.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_zu.setToolTipText("");
        e_zu.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel32.add(e_zu, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 10, 100, -1));

        p_ks_ausz_top.add(jPanel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 460, 60));

        // Prints the statement after rebuilding it, so the printout matches the current range and
        // account.
        b_drucken_ktoauszug.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12)); // NOI18N
        b_drucken_ktoauszug.setText("Drucken");
        b_drucken_ktoauszug.setToolTipText("Drucken");
        b_drucken_ktoauszug.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_drucken_ktoauszug.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken_ktoauszugActionPerformed(evt);
            }
        });
        p_ks_ausz_top.add(b_drucken_ktoauszug, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 10, 110, 30));

        p_ks_auszug.add(p_ks_ausz_top, java.awt.BorderLayout.NORTH);

        jScrollPane15.setPreferredSize(new java.awt.Dimension(400, 600));

        // Date, text and amount of each row in the temporary statement table, in date order.
        TB_auszug.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        { null, null, null }
                },
                new String[] {
                        "Datum", "Buchungstext", "Betrag"
                }) {
            boolean[] canEdit = new boolean[] {
                    false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane15.setViewportView(TB_auszug);

        p_ks_auszug.add(jScrollPane15, java.awt.BorderLayout.CENTER);

        jTabbedPane3.addTab("Kontoauszug", p_ks_auszug);

        ks_unten.add(jTabbedPane3, java.awt.BorderLayout.CENTER);

        kontostaende.add(ks_unten, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Kontostände", kontostaende);

        ueberschussPanel.setLayout(new java.awt.BorderLayout());

        abschluss_oben.setPreferredSize(new java.awt.Dimension(10, 150));
        abschluss_oben.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Zeitraum"));
        jPanel11.setPreferredSize(new java.awt.Dimension(50, 50));
        jPanel11.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel21.setText("von");
        jPanel11.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        jLabel28.setText("bis");
        jPanel11.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, 20));

        // Report range fields. Enter recomputes the report, and getUeberschussZeitString rewrites
        // or empties them.
        e_filter_von.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_filter_von.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_filter_vonActionPerformed(evt);
            }
        });
        jPanel11.add(e_filter_von, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, 70, -1));

        e_filter_bis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_filter_bis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_filter_bisActionPerformed(evt);
            }
        });
        jPanel11.add(e_filter_bis, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 40, 70, -1));

        // Central report action. The year button, the month combo, the range fields, printing,
        // mailing and updateDLG all run it through doClick.
        b_ueberschuss.setText("OK");
        b_ueberschuss.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_ueberschussActionPerformed(evt);
            }
        });
        jPanel11.add(b_ueberschuss, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 90, 30));

        abschluss_oben.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 130));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Gesamt"));
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Read-only totals of gross, tax and net for income, expenses and surplus, filled by
        // b_ueberschussActionPerformed.
        e_einnahmen.setEditable(false);
        e_einnahmen.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14)); // NOI18N
        e_einnahmen.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_einnahmen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_einnahmen, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 30, 130, 30));

        jLabel22.setText("Einnahmen");
        jPanel2.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, 30));

        e_ausgaben.setEditable(false);
        e_ausgaben.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14)); // NOI18N
        e_ausgaben.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_ausgaben.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_ausgaben, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 60, 130, 30));

        jLabel23.setText("Ausgaben");
        jPanel2.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, 30));

        jLabel24.setText("Überschuss");
        jPanel2.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, -1, 30));

        e_ueberschuss.setEditable(false);
        e_ueberschuss.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14)); // NOI18N
        e_ueberschuss.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_ueberschuss.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_ueberschuss, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 90, 130, 30));

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Brutto");
        jPanel2.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 10, 130, 20));

        e_einnahmen_mwst.setEditable(false);
        e_einnahmen_mwst.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14)); // NOI18N
        e_einnahmen_mwst.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_einnahmen_mwst.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_einnahmen_mwst, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 30, 130, 30));

        e_ausgaben_mwst.setEditable(false);
        e_ausgaben_mwst.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14)); // NOI18N
        e_ausgaben_mwst.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_ausgaben_mwst.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_ausgaben_mwst, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 60, 130, 30));

        e_ueberschuss_mwst.setEditable(false);
        e_ueberschuss_mwst.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14)); // NOI18N
        e_ueberschuss_mwst.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_ueberschuss_mwst.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_ueberschuss_mwst, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 90, 130, 30));

        jLabel32.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel32.setText("MwSt.");
        jPanel2.add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, 130, 20));

        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel33.setText("Netto");
        jPanel2.add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 10, 130, 20));

        e_einnahmen_netto.setEditable(false);
        e_einnahmen_netto.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14)); // NOI18N
        e_einnahmen_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_einnahmen_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_einnahmen_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 30, 130, 30));

        e_ausgaben_netto.setEditable(false);
        e_ausgaben_netto.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14)); // NOI18N
        e_ausgaben_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_ausgaben_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_ausgaben_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 60, 130, 30));

        e_ueberschuss_netto.setEditable(false);
        e_ueberschuss_netto.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14)); // NOI18N
        e_ueberschuss_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_ueberschuss_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_ueberschuss_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 90, 130, 30));

        abschluss_oben.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 10, 490, 130));

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Jahr"));
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel39.setText("Jahr");
        jPanel5.add(jLabel39, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        // Year used by the whole-year button and by the month combo; setDBConnection fills in the
        // current year.
        e_jahr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_jahr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_jahrActionPerformed(evt);
            }
        });
        jPanel5.add(e_jahr, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, 70, -1));

        b_ueberschussJahr.setText("ganzes Jahr");
        b_ueberschussJahr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_ueberschussJahrActionPerformed(evt);
            }
        });
        jPanel5.add(b_ueberschussJahr, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 100, 30));

        jLabel38.setText("Monatsauswahl");
        jPanel5.add(jLabel38, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, 20));

        // Picking a month sets the report range to that month of the year in e_jahr and
        // recomputes.
        c_monate.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember" }));
        c_monate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_monateActionPerformed(evt);
            }
        });
        jPanel5.add(c_monate, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 100, -1));

        abschluss_oben.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 10, 120, 130));

        // Printing and mailing first click b_ueberschuss, so the table and totals match the range
        // fields at that moment.
        b_druckenEAU.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12)); // NOI18N
        b_druckenEAU.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_druckenEAU.setText("Drucken");
        b_druckenEAU.setToolTipText("Drucken");
        b_druckenEAU.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_druckenEAU.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckenEAUActionPerformed(evt);
            }
        });
        abschluss_oben.add(b_druckenEAU, new org.netbeans.lib.awtextra.AbsoluteConstraints(780, 80, 140, 30));

        b_emailEAU.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif"))); // NOI18N
        b_emailEAU.setText("Per Mail senden");
        b_emailEAU.setToolTipText("per Mail senden");
        b_emailEAU.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_emailEAU.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_emailEAUActionPerformed(evt);
            }
        });
        abschluss_oben.add(b_emailEAU, new org.netbeans.lib.awtextra.AbsoluteConstraints(780, 40, 140, 30));

        ueberschussPanel.add(abschluss_oben, java.awt.BorderLayout.NORTH);

        abschluss_unten.setLayout(new java.awt.BorderLayout());

        jScrollPane5.setPreferredSize(new java.awt.Dimension(452, 300));

        // Columns follow updateUeberschussTable after its id; expenses and their tax are shown as
        // positive numbers.
        TB_ueberschuss.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        { null, null, null, null, null, null, null, null }
                },
                new String[] {
                        "Konto-Nr.", "Konto", "Einnahmen", "davon MwSt. (E)", "Ausgaben", "davon MwSt. (A)", "Überschuss", "davon MwSt. (Ü)"
                }) {
            boolean[] canEdit = new boolean[] {
                    false, false, false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane5.setViewportView(TB_ueberschuss);

        jTabbedPane2.addTab("Tabelle", jScrollPane5);

        // The chart panel here is replaced on every report run, or emptied when the range is not
        // closed on both ends.
        eauDia.setLayout(new java.awt.BorderLayout());
        jTabbedPane2.addTab("Chart", eauDia);

        abschluss_unten.add(jTabbedPane2, java.awt.BorderLayout.CENTER);

        ueberschussPanel.add(abschluss_unten, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Buchungskonten Einnahmen / Ausgaben / Überschuss", ueberschussPanel);

        kontenPanel.setNextFocusableComponent(e_bezeichnung);
        kontenPanel.setPreferredSize(new java.awt.Dimension(880, 400));
        kontenPanel.setLayout(new java.awt.BorderLayout());

        buchungskontenPanel.setLayout(new java.awt.BorderLayout());

        unten.setLayout(new java.awt.BorderLayout());

        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 300));

        // The third column is the account type's description, which updateBuchungskontenTable
        // takes from k_kontoart.
        TB_buchungskonten.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        { null, null, null }
                },
                new String[] {
                        "Konto-Nr.", "Bezeichnung", "Kontoart"
                }) {
            boolean[] canEdit = new boolean[] {
                    false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        TB_buchungskonten.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_buchungskontenMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(TB_buchungskonten);

        unten.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        buchungskontenPanel.add(unten, java.awt.BorderLayout.CENTER);

        oben.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        B_neubuchungskonto.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        B_neubuchungskonto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif"))); // NOI18N
        B_neubuchungskonto.setText("Neu");
        B_neubuchungskonto.setToolTipText("Neuer Datensatz");
        B_neubuchungskonto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neubuchungskonto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neubuchungskontoActionPerformed(evt);
            }
        });
        oben.add(B_neubuchungskonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 100, 120, 30));

        B_löschenbuchungskonto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif"))); // NOI18N
        B_löschenbuchungskonto.setText("Löschen");
        B_löschenbuchungskonto.setToolTipText("Löschen");
        B_löschenbuchungskonto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_löschenbuchungskonto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschenbuchungskontoActionPerformed(evt);
            }
        });
        oben.add(B_löschenbuchungskonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 60, 120, 30));

        B_speichernbuchungskonto.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        B_speichernbuchungskonto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif"))); // NOI18N
        B_speichernbuchungskonto.setText("Speichern");
        B_speichernbuchungskonto.setToolTipText("Speichern");
        B_speichernbuchungskonto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_speichernbuchungskonto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernbuchungskontoActionPerformed(evt);
            }
        });
        oben.add(B_speichernbuchungskonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 20, 120, 30));

        kontoDatenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Kontodaten"));
        kontoDatenPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel3.setText("Konto-Nr.");
        kontoDatenPanel.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 60, -1));

        e_kontonr.setToolTipText("");
        e_kontonr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_kontonr.setNextFocusableComponent(e_bezeichnung);
        kontoDatenPanel.add(e_kontonr, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, 290, -1));

        e_bezeichnung.setToolTipText("");
        e_bezeichnung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        kontoDatenPanel.add(e_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 50, 290, -1));

        jLabel11.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel11.setText("Bezeichnung");
        kontoDatenPanel.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

        jLabel6.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel6.setText("Kontoart");
        kontoDatenPanel.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 70, -1));

        // The + and - buttons add or delete an account type and reload the combo.
        c_kontoart.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        c_kontoart.setToolTipText("");
        kontoDatenPanel.add(c_kontoart, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 80, 250, 20));

        b_comboKontoart_add.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14)); // NOI18N
        b_comboKontoart_add.setText("+");
        b_comboKontoart_add.setToolTipText("neuen Eintrag hinzufügen");
        b_comboKontoart_add.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboKontoart_add.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboKontoart_add.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboKontoart_add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboKontoart_addActionPerformed(evt);
            }
        });
        kontoDatenPanel.add(b_comboKontoart_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 80, 20, 20));

        b_comboKontoart_del.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14)); // NOI18N
        b_comboKontoart_del.setText("-");
        b_comboKontoart_del.setToolTipText("ausgewählten Eintrag löschen");
        b_comboKontoart_del.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboKontoart_del.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboKontoart_del.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboKontoart_del.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboKontoart_delActionPerformed(evt);
            }
        });
        kontoDatenPanel.add(b_comboKontoart_del, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 80, 20, 20));

        oben.add(kontoDatenPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 410, 140));

        buchungskontenPanel.add(oben, java.awt.BorderLayout.NORTH);

        tabKonten.addTab("Buchungskonten", buchungskontenPanel);

        bestandskontenPanel.setLayout(new java.awt.BorderLayout());

        oben1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        B_neubestandskonto.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        B_neubestandskonto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif"))); // NOI18N
        B_neubestandskonto.setText("Neu");
        B_neubestandskonto.setToolTipText("Neuer Datensatz");
        B_neubestandskonto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neubestandskonto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neubestandskontoActionPerformed(evt);
            }
        });
        oben1.add(B_neubestandskonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(700, 100, 120, 30));

        B_löschenbestandskonto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif"))); // NOI18N
        B_löschenbestandskonto.setText("Löschen");
        B_löschenbestandskonto.setToolTipText("Löschen");
        B_löschenbestandskonto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_löschenbestandskonto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschenbestandskontoActionPerformed(evt);
            }
        });
        oben1.add(B_löschenbestandskonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(700, 60, 120, 30));

        B_speichernbestandskonto.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        B_speichernbestandskonto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif"))); // NOI18N
        B_speichernbestandskonto.setText("Speichern");
        B_speichernbestandskonto.setToolTipText("Speichern");
        B_speichernbestandskonto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_speichernbestandskonto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernbestandskontoActionPerformed(evt);
            }
        });
        oben1.add(B_speichernbestandskonto, new org.netbeans.lib.awtextra.AbsoluteConstraints(700, 20, 120, 30));

        kontoDatenPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Kontodaten"));
        kontoDatenPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel4.setText("Konto-Nr.");
        kontoDatenPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 60, -1));

        e_kontonrBestand.setToolTipText("");
        e_kontonrBestand.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_kontonrBestand.setNextFocusableComponent(e_bezeichnungBestand);
        kontoDatenPanel1.add(e_kontonrBestand, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, 290, -1));

        e_bezeichnungBestand.setToolTipText("");
        e_bezeichnungBestand.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        kontoDatenPanel1.add(e_bezeichnungBestand, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 50, 290, -1));

        jLabel15.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel15.setText("Bezeichnung");
        kontoDatenPanel1.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

        e_startstandBestand.setToolTipText("");
        e_startstandBestand.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_startstandBestand.setNextFocusableComponent(e_bezeichnungBestand);
        kontoDatenPanel1.add(e_startstandBestand, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 90, 120, -1));

        jLabel9.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel9.setText("Start-Kontostand");
        kontoDatenPanel1.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, -1, -1));

        jLabel29.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel29.setText("Euro");
        kontoDatenPanel1.add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 90, -1, -1));

        oben1.add(kontoDatenPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 660, 150));

        bestandskontenPanel.add(oben1, java.awt.BorderLayout.NORTH);

        jScrollPane6.setPreferredSize(new java.awt.Dimension(452, 300));

        TB_bestandskonten.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        { null, null }
                },
                new String[] {
                        "Konto-Nr.", "Bezeichnung"
                }) {
            boolean[] canEdit = new boolean[] {
                    false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane6.setViewportView(TB_bestandskonten);

        bestandskontenPanel.add(jScrollPane6, java.awt.BorderLayout.CENTER);

        tabKonten.addTab("Bestandskonten", bestandskontenPanel);

        kontenPanel.add(tabKonten, java.awt.BorderLayout.WEST);

        jTabbedPane1.addTab("Kontenverwaltung", kontenPanel);

        jScrollPane2.setViewportView(jTabbedPane1);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Every sort popup item ends here, and the new sort order applies on the reload.
     */
    private void updateBuchungenTable(ActionEvent evt) {//GEN-FIRST:event_updateBuchungenTable
        updateBuchungTable();
    }//GEN-LAST:event_updateBuchungenTable

    /**
     * Shows the popup at the mouse position relative to the button that was clicked.
     */
    private void b_sortierungMouseClicked(MouseEvent evt) {//GEN-FIRST:event_b_sortierungMouseClicked
        sortiermenue.show((JButton) evt.getSource(), evt.getX(), evt.getY());
    }//GEN-LAST:event_b_sortierungMouseClicked

    /**
     * Rebuilds the statement, then prints TB_auszug with the statement template. The start/end
     * balances and the in/out sums go to the report as newline-separated label and value pairs.
     */
    private void b_drucken_ktoauszugActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_drucken_ktoauszugActionPerformed
        updateKontoauszugTable();
        int selKto = gt.getSelIdFromTable(TB_kontostaende, TD_kontostaende);
        // Looks up the account description by id in k_bestandskonten for the report title.
        String ktoName = dbAccess.getComboBezeichnung(dbcon, selKto, "k_bestandskonten");
        if (selKto <= 0) {
            return;
        }
        Date von = gt.getDatumFromTextfield(e_auszug_von);
        Date bis = gt.getDatumFromTextfield(e_auszug_bis);
        // Empty dates as in updateKontoauszugTable, so the title names the range the rows cover.
        if (von == null) {
            von = new Date(0);
        }
        if (bis == null) {
            bis = gt.getAktuellesSqlDatum();
        }

        // manager.mainframe is the parent of the print dialog, so setManager must have been called
        // before printing.
        print p = new print(manager.mainframe);
        String titel = dbAccess.getVereinsname(dbcon);
        titel += " / " + ktoName;
        // Title pattern: association name, " / ", account name, then the range in short-year form
        // in parentheses.
        titel += " (" + gt.sqldateToStringJahrKurz(von) + " - " + gt.sqldateToStringJahrKurz(bis) + ")";
        p.setValue("titel", titel);
        p.setValue("stand", "Anfangsstand\nEndstand");
        p.setValue("standVal", e_anfangsstand.getText() + "\n" + e_endstand.getText());
        p.setValue("bewegung", "Zahlungseingang\nZahlungsausgang");
        p.setValue("bewegungVal", e_zu.getText() + "\n" + e_ab.getText());
        p.showReport(TB_auszug, "/reportvorlagen/k_kontoauszug.xml");
    }//GEN-LAST:event_b_drucken_ktoauszugActionPerformed

    /**
     * Builds the statement of the account selected in TB_kontostaende for the range in the
     * statement fields, with the same open-range defaults as the print title. It fills the
     * movement table, the start and end balances, and the sums of inflows and outflows.
     */
    private void updateKontoauszugTable() {
        int kontoid = gt.getSelIdFromTable(TB_kontostaende, TD_kontostaende);
        Date von = gt.getDatumFromTextfield(e_auszug_von);
        Date bis = gt.getDatumFromTextfield(e_auszug_bis);
        if (von == null) {
            von = new Date(0);
        }
        if (bis == null) {
            bis = gt.getAktuellesSqlDatum();
        }
        // Fills the temporary table k_temp_kontoauszug for one account and range. The table
        // refresh and both sum queries below read it, so this call has to come first.
        dbAccess.kontoauszugErstellen(dbcon, kontoid, von, bis);
        // A new tableData on each call, keyed by id, so row ids always match the freshly built
        // temporary table.
        TD_auszug = new tableData(TB_auszug, dbcon);
        TD_auszug.setKey("id");
        TD_auszug.setQuery("SELECT id, DATE_FORMAT(datum,'%d.%m.%y'), buchungstext, ROUND(betrag,2) FROM k_temp_kontoauszug ORDER BY datum");
        TD_auszug.update();
        // The start balance is taken on the day before von, so bookings dated on von count as
        // movements in the range and not as part of the start balance; the end balance is taken on
        // bis itself.
        double startStand = dbAccess.getKontostandByDatum(dbcon, kontoid, gt.erhoeheDatum(von, -1));
        double endStand = dbAccess.getKontostandByDatum(dbcon, kontoid, bis);
        e_anfangsstand.setText(TC.toString(startStand, 2));
        e_endstand.setText(TC.toString(endStand, 2));
        // Outflows are summed as they are stored, negative, and shown that way. Example: movements
        // +50 and -20 give Zahlungseingang 50,00 and Zahlungsausgang -20,00.
        dbcon.setQuery("SELECT SUM(betrag) AS summe FROM k_temp_kontoauszug WHERE betrag<0");
        dbcon.execSQL();
        double ausgang = 0;
        if (dbcon.cursorNext()) {
            ausgang = dbcon.getResultDouble("summe");
        }
        dbcon.setQuery("SELECT SUM(betrag) AS summe FROM k_temp_kontoauszug WHERE betrag>0");
        dbcon.execSQL();
        double eingang = 0;
        if (dbcon.cursorNext()) {
            eingang = dbcon.getResultDouble("summe");
        }
        // Inflows go to e_zu and outflows to e_ab, matching the label next to each field.
        e_zu.setText(TC.toString(eingang, 2));
        e_ab.setText(TC.toString(ausgang, 2));
    }

    /**
     * Rebuilds the statement for the current account and range.
     */
    private void b_auszug_okActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_auszug_okActionPerformed
        updateKontoauszugTable();
    }//GEN-LAST:event_b_auszug_okActionPerformed

    /**
     * Enter in the end date behaves like the Anzeigen button.
     */
    private void e_auszug_bisActionPerformed(ActionEvent evt) {//GEN-FIRST:event_e_auszug_bisActionPerformed
        b_auszug_ok.doClick();
    }//GEN-LAST:event_e_auszug_bisActionPerformed

    private void e_auszug_vonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_e_auszug_vonActionPerformed
        b_auszug_ok.doClick();
    }//GEN-LAST:event_e_auszug_vonActionPerformed

    /**
     * All five period radios redraw the chart the same way, because rowSelectedKontostand reads
     * whichever radio is selected.
     */
    private void rad_3jahreActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rad_3jahreActionPerformed
        rowSelectedKontostand();
    }//GEN-LAST:event_rad_3jahreActionPerformed

    private void rad_1jahrActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rad_1jahrActionPerformed
        rowSelectedKontostand();
    }//GEN-LAST:event_rad_1jahrActionPerformed

    private void rad_6monateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rad_6monateActionPerformed
        rowSelectedKontostand();
    }//GEN-LAST:event_rad_6monateActionPerformed

    private void rad_3monateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rad_3monateActionPerformed
        rowSelectedKontostand();
    }//GEN-LAST:event_rad_3monateActionPerformed

    private void rad_1monatActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rad_1monatActionPerformed
        rowSelectedKontostand();
    }//GEN-LAST:event_rad_1monatActionPerformed

    /**
     * Shows the balance of the selected asset account on the typed date; both inputs are required,
     * and a message names the missing one.
     */
    private void b_kontostandsabfrageActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_kontostandsabfrageActionPerformed
        int selKto = tools.getSelIdFromTable(TB_kontostaende, TD_kontostaende);
        if (selKto <= 0) {
            JOptionPane.showMessageDialog(null, "Wählen Sie vorher ein Konto aus!");
            return;
        }
        // gt.getDatumFromTextfield returns null for text it cannot read as a date, which leads to
        // the message below.
        Date d = gt.getDatumFromTextfield(e_kontostandabfragedatum);
        if (d == null) {
            JOptionPane.showMessageDialog(null, "Geben Sie ein Datum ein!");
            return;
        }
        // The double from getKontostandByDatum is narrowed to float because tools.floatToString
        // formats floats; it is shown with 2 decimals.
        float stand = (float) dbAccess.getKontostandByDatum(dbcon, selKto, d);
        e_kontostand.setText(tools.floatToString(stand, 2));
    }//GEN-LAST:event_b_kontostandsabfrageActionPerformed

    /**
     * Enter in the date field runs the balance query.
     */
    private void e_kontostandabfragedatumActionPerformed(ActionEvent evt) {//GEN-FIRST:event_e_kontostandabfragedatumActionPerformed
        b_kontostandsabfrage.doClick();
    }//GEN-LAST:event_e_kontostandabfragedatumActionPerformed

    /**
     * Mails the same liability report that b_druckenVerb prints, rendered to the temporary PDF
     * under kitamain.basedir.
     */
    private void b_emailVerbActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_emailVerbActionPerformed
        MailSendModul.prepareEMail(getVerbindlichkDruckreport(), "/reportvorlagen/k_verbindlichk.xml", kitamain.basedir + "/tempreport/druck.pdf",
                TB_verbindlichkeiten, manager);
    }//GEN-LAST:event_b_emailVerbActionPerformed

    /**
     * Shared report setup for printing and mailing the liability list; only the title is set, and
     * the rows come from TB_verbindlichkeiten.
     */
    private print getVerbindlichkDruckreport() {
        print p = new print(manager.mainframe);
        p.setValue("titel", "Verbindlichkeiten " + dbAccess.getVereinsname(dbcon));
        return p;
    }

    /**
     * Prints the liability table exactly as currently filtered.
     */
    private void b_druckenVerbActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_druckenVerbActionPerformed
        print p = getVerbindlichkDruckreport();
        p.showReport(TB_verbindlichkeiten, "/reportvorlagen/k_verbindlichk.xml");
    }//GEN-LAST:event_b_druckenVerbActionPerformed

    /**
     * Reloads the list so the open-only filter takes effect at once.
     */
    private void ch_verb_offenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ch_verb_offenActionPerformed
        updateVerbindlichkeitenTable();
    }//GEN-LAST:event_ch_verb_offenActionPerformed

    /**
     * Reloads the liability list with a new tableData and refreshes the open total.
     */
    private void updateVerbindlichkeitenTable() {
        TD_verbindlichkeiten = new tableData(TB_verbindlichkeiten, dbcon);
        TD_verbindlichkeiten.setKey("id");
        TD_verbindlichkeiten.setQuery(getVerbindlichkeitenSqlQuery());
        TD_verbindlichkeiten.update();
        // The open total comes from a separate query, independent of the search text and the
        // open-only box.
        e_verb_offen.setText(tools.floatToString(verbindlKl.getGesamtbetragOffen(dbcon), 2));
    }

    /**
     * Builds the liability list query from the search field and the open-only box. Entries are
     * sorted newest first by entry date.
     */
    private String getVerbindlichkeitenSqlQuery() {
        // escape backslashes and quotes so the search text stays inside the SQL string literal
        String s = "%" + e_verb_suche.getText().replace("\\", "\\\\").replace("'", "''") + "%";
        // The same search text is also tried as a date, so entries whose entry date equals the
        // typed date match as well.
        Date d = tools.parseDate(e_verb_suche.getText());
        // Status 1 is shown as bezahlt, 2 as storniert and anything else as offen. A zero status
        // date is shown as empty.
        String ret = "SELECT id, DATE_FORMAT(datum,'%d.%m.%y'), name, beschreibung, ROUND(betrag,2), ROUND(mwst,2), "
                + " IF(status=1,'bezahlt', IF(status=2,'storniert', 'offen') ), "
                + " IF(statusdatum='0000-00-00','', DATE_FORMAT(statusdatum,'%d.%m.%y')) FROM k_verbindlichkeiten ";
        String where = "";
        // WHERE 1 keeps the clause valid when the box is unticked, so the search condition can
        // always be appended starting with AND.
        if (ch_verb_offen.isSelected()) {
            where += " WHERE status<>1 AND status<>2 ";
        } else {
            where += " WHERE 1 ";
        }
        String order = " ORDER BY datum DESC";
        // Without search text, no name, description or date condition is added.
        if (e_verb_suche.getText().length() > 0) {
            where += " AND (name LIKE '" + s + "' OR beschreibung LIKE '" + s + "' OR datum='" + d + "' ) ";
        }
        ret += where + order;
        return ret;
    }

    /**
     * Refiltered on every key release.
     */
    private void e_verb_sucheKeyReleased(KeyEvent evt) {//GEN-FIRST:event_e_verb_sucheKeyReleased
        updateVerbindlichkeitenTable();
    }//GEN-LAST:event_e_verb_sucheKeyReleased

    /**
     * Marks the selected liability as cancelled on the date in e_verb_statusdatum. A selection and
     * a parseable date are required.
     */
    private void b_verb_stornierenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_verb_stornierenActionPerformed
        int id = tools.getSelIdFromTable(TB_verbindlichkeiten, TD_verbindlichkeiten);
        if (id <= 0) {
            JOptionPane.showMessageDialog(null, "Wählen Sie vor einen Datensatz zum stornieren aus!");
            return;
        }
        // tools.parseDate returns null for unreadable text, which stops the action with a message.
        Date datum = tools.parseDate(e_verb_statusdatum.getText());
        if (datum == null) {
            JOptionPane.showMessageDialog(null, "Geben Sie vorher ein gültiges Datum für die Stornierung ein!");
            return;
        }
        // The record is reloaded from the database, so only status and status date change; unsaved
        // edits in the form are not written.
        verbindlKl v = verbindlKl.getVerbindlichkeitFromDb(dbcon, id);
        v.status = verbindlKl.STORNIERT;
        v.statusdatum = datum;
        v.saveToDb(dbcon);
        updateVerbindlichkeitenTable();
        // Clicking Neu afterwards clears the form and the table selection.
        b_neuVerbindlichkeit.doClick();
    }//GEN-LAST:event_b_verb_stornierenActionPerformed

    /**
     * Marks the selected liability as paid on the typed date, then opens the booking tab with a
     * matching expense booking filled in. The booking is not saved here: the user still picks the
     * accounts and presses Speichern.
     */
    private void b_verb_buchenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_verb_buchenActionPerformed
        int id = tools.getSelIdFromTable(TB_verbindlichkeiten, TD_verbindlichkeiten);
        if (id <= 0) {
            JOptionPane.showMessageDialog(null, "Wählen Sie vorher einen Datensatz aus!");
            return;
        }
        Date datum = tools.parseDate(e_verb_statusdatum.getText());
        if (datum == null) {
            JOptionPane.showMessageDialog(null, "Geben Sie vorher ein gültiges Datum für die Zahlung ein!");
            return;
        }
        // The record is reloaded from the database, so the booking below uses the stored amounts
        // and not the form fields.
        verbindlKl v = verbindlKl.getVerbindlichkeitFromDb(dbcon, id);
        v.status = verbindlKl.BEZAHLT;
        v.statusdatum = datum;
        v.saveToDb(dbcon);
        updateVerbindlichkeitenTable();
        // setLeer fills the booking defaults for a new record before the liability values
        // overwrite some of the fields.
        buchungKl b = new buchungKl();
        b.setLeer(dbcon);
        b.datum = v.statusdatum;
        // Amounts are negated to make an expense. Example: a liability of 119 with 19 tax gives
        // brutto -119, mwst -19 and netto -(119 - 19) = -100.
        b.brutto = -v.betrag;
        b.an = v.name;
        b.mwst = -v.mwst;
        b.text = v.beschreibung;
        b.mwstProzent = v.mwstprozent;
        // Inside initTextFieldsBuchung, calcSteuer recomputes the shown net and tax from brutto
        // and the percentage.
        b.netto = -(v.betrag - v.mwst);
        // The tab is switched before the form is filled, so the user lands on the prefilled
        // booking.
        jTabbedPane1.setSelectedComponent(buchungPanel);
        initTextFieldsBuchung(b);
        // Resets the liability form after the status change.
        b_neuVerbindlichkeit.doClick();
    }//GEN-LAST:event_b_verb_buchenActionPerformed

    /**
     * Opens the contact dialog with this frame as receiver; a chosen contact comes back through
     * Datas with type kontakt.
     */
    private void b_get_kontaktActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_get_kontaktActionPerformed
        manager.openDialogToSend("Kita.Kitadb.verein.dialoge.kontakte", this);
    }//GEN-LAST:event_b_get_kontaktActionPerformed

    /**
     * Keeps net and tax in step with each key typed in the percentage field.
     */
    private void e_verb_mwstprozentKeyReleased(KeyEvent evt) {//GEN-FIRST:event_e_verb_mwstprozentKeyReleased
        updateVerbMwst();
    }//GEN-LAST:event_e_verb_mwstprozentKeyReleased

    /**
     * Derives the liability's net and tax from gross and percentage. The tax is gross minus
     * tools.calcNetto; for example, if calcNetto returns 100 for 119 at 19, the fields show 100,00
     * and 19,00.
     */
    private void updateVerbMwst() {
        double netto = tools.calcNetto(e_verb_betrag.getText(), e_verb_mwstprozent.getText());
        double brutto = tools.parseFloat(e_verb_betrag.getText());
        double mwstprozent = tools.parseFloat(e_verb_mwstprozent.getText());
        double mwst = brutto - netto;
        // At 0 % the net amount is the gross amount and the tax is zero, whatever calcNetto
        // returned.
        if (mwstprozent == 0) {
            netto = brutto;
            mwst = 0;
        }
        e_verb_netto.setText(TC.toString(netto, 2));
        e_verb_mwst.setText(TC.toString(mwst, 2));
    }

    /**
     * Enter in the percentage field saves the liability.
     */
    private void e_verb_mwstprozentActionPerformed(ActionEvent evt) {//GEN-FIRST:event_e_verb_mwstprozentActionPerformed
        b_speichernVerbind.doClick();
    }//GEN-LAST:event_e_verb_mwstprozentActionPerformed

    /**
     * Deletes the selected liability through dbAccess.delFromTable and refreshes the list only
     * when it returns 1.
     */
    private void bLoeschenVerbindActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bLoeschenVerbindActionPerformed
        int x = dbAccess.delFromTable(dbcon, TB_verbindlichkeiten, TD_verbindlichkeiten, verbindlKl.db);
        if (x == 1) {
            updateVerbindlichkeitenTable();
        }
    }//GEN-LAST:event_bLoeschenVerbindActionPerformed

    /**
     * Prepares the form for a new liability. The entry date typed so far, or today when it cannot
     * be parsed, and the current percentage carry over to the next entry.
     */
    private void b_neuVerbindlichkeitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_neuVerbindlichkeitActionPerformed
        verbindlKl v = new verbindlKl();
        // tools.parseDate returns null for unreadable text, in which case today's date is used.
        v.datum = tools.parseDate(e_verb_datum.getText());
        if (v.datum == null) {
            v.datum = gt.getAktuellesSqlDatum();
        }
        // Keeping the percentage saves retyping it for a series of entries.
        v.mwstprozent = tools.parseFloat(e_verb_mwstprozent.getText());
        // Without a selection, b_speichernVerbind saves under a non-positive id instead of
        // overwriting the previously selected entry.
        TB_verbindlichkeiten.clearSelection();
        initTextFieldsVerbindlichkeit(v);
    }//GEN-LAST:event_b_neuVerbindlichkeitActionPerformed

    /**
     * Fills the liability form from a record, then derives net and tax from the amount and
     * percentage just written.
     */
    private void initTextFieldsVerbindlichkeit(verbindlKl v) {
        e_verb_datum.setText(tools.sqldateToString(v.datum));
        e_verb_name.setText(v.name);
        e_verb_beschreibung.setText(v.beschreibung);
        e_verb_betrag.setText(tools.floatToString(v.betrag, 2));
        e_verb_mwstprozent.setText(tools.floatToString(v.mwstprozent, -1));
        // The net and tax fields are derived here rather than copied from the record.
        updateVerbMwst();
    }

    /**
     * Saves the liability form under the selected row's id. Only the entry date is checked; the
     * form is reset after saving.
     */
    private void b_speichernVerbindActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_speichernVerbindActionPerformed
        verbindlKl v = new verbindlKl();
        // A non-positive id means nothing is selected, so the form is saved as a new entry.
        v.id = tools.getSelIdFromTable(TB_verbindlichkeiten, TD_verbindlichkeiten);
        verbindlKl alt = verbindlKl.getVerbindlichkeitFromDb(dbcon, v.id);  // status of a paid or cancelled one stays
        if (alt != null) { v.status = alt.status; v.statusdatum = alt.statusdatum; }
        v.betrag = tools.parseFloat(e_verb_betrag.getText());
        // Tax is read from the read-only field that updateVerbMwst keeps in step with amount and
        // percentage.
        v.mwst = tools.parseFloat(e_verb_mwst.getText());
        v.mwstprozent = tools.parseFloat(e_verb_mwstprozent.getText());
        v.beschreibung = e_verb_beschreibung.getText();
        v.name = e_verb_name.getText();
        // The entry date is the only mandatory input; an unreadable date stops the save with a
        // message.
        v.datum = tools.parseDate(e_verb_datum.getText());
        if (v.datum == null) {
            JOptionPane.showMessageDialog(null, "Geben Sie ein gültiges Eingangsdatum ein!");
            return;
        }
        // The list is refreshed and Neu clicked, so the form is empty and nothing is selected for
        // the next entry.
        v.saveToDb(dbcon);
        updateVerbindlichkeitenTable();
        b_neuVerbindlichkeit.doClick();
    }//GEN-LAST:event_b_speichernVerbindActionPerformed

    private void e_verb_betragKeyReleased(KeyEvent evt) {//GEN-FIRST:event_e_verb_betragKeyReleased
        updateVerbMwst();
    }//GEN-LAST:event_e_verb_betragKeyReleased

    /**
     * Enter in the amount field saves the liability.
     */
    private void e_verb_betragActionPerformed(ActionEvent evt) {//GEN-FIRST:event_e_verb_betragActionPerformed
        b_speichernVerbind.doClick();
    }//GEN-LAST:event_e_verb_betragActionPerformed

    /**
     * Balances are recomputed only when a mouse click on the tab pane leaves the Kontostände tab
     * selected; switching tabs by keyboard does not trigger it.
     */
    private void jTabbedPane1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jTabbedPane1MouseClicked
        if (jTabbedPane1.getSelectedComponent() == kontostaende) {
            updateKontostaendeTable();
        }
    }//GEN-LAST:event_jTabbedPane1MouseClicked

    /**
     * Prints the transfer list as currently filtered by date.
     */
    private void b_drucken1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_drucken1ActionPerformed
        print p = new print(manager.mainframe);
        p.setValue("titel", "Umbuchungen Bestandskonten " + dbAccess.getVereinsname(dbcon));
        p.showReport(TB_umbuchungen, "/reportvorlagen/k_umbuchungListe.xml");
    }//GEN-LAST:event_b_drucken1ActionPerformed

    private void e_umb_bisActionPerformed(ActionEvent evt) {//GEN-FIRST:event_e_umb_bisActionPerformed
        b_umb_filter_ok.doClick();
    }//GEN-LAST:event_e_umb_bisActionPerformed

    private void e_umb_vonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_e_umb_vonActionPerformed
        b_umb_filter_ok.doClick();
    }//GEN-LAST:event_e_umb_vonActionPerformed

    private void b_umb_filter_okActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_umb_filter_okActionPerformed
        updateUmbuchungTable();
    }//GEN-LAST:event_b_umb_filter_okActionPerformed

    /**
     * Deletes the selected transfer, refreshes the list when delFromTable returns 1, and empties
     * the form in either case.
     */
    private void B_löschen2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_B_löschen2ActionPerformed
        int x = dbAccess.delFromTable(dbcon, TB_umbuchungen, TD_umbuchungen, umbuchungKl.DB_UMBUCHUNG);
        if (x == 1) {
            updateUmbuchungTable();
        }
        // A fresh umbuchungKl clears date and amount and clears the account selections in the
        // form.
        initTextFieldsUmbuchung(new umbuchungKl());
    }//GEN-LAST:event_B_löschen2ActionPerformed

    /**
     * Clears the selection first, so the next save is not tied to the previous transfer.
     */
    private void b_neuBuchung1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_neuBuchung1ActionPerformed
        TB_umbuchungen.clearSelection();
        initTextFieldsUmbuchung(new umbuchungKl());
    }//GEN-LAST:event_b_neuBuchung1ActionPerformed

    /**
     * Saves a transfer between two asset accounts. The id comes from the selected row of the
     * transfer list, the accounts from the two pick tables, and date and amount from the form.
     */
    private void b_speichernBuchung1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_speichernBuchung1ActionPerformed
        umbuchungKl u = new umbuchungKl();
        u.id = tools.getSelIdFromTable(TB_umbuchungen, TD_umbuchungen);
        u.von = tools.getSelIdFromTable(TB_umbuchung_von, TD_umbuchung_nach);
        u.nach = tools.getSelIdFromTable(TB_umbuchung_nach, TD_umbuchung_nach);
        // tools.parseDate returns null for unreadable text; the check below rejects that.
        u.datum = tools.parseDate(e_umb_datum.getText());
        u.betrag = TC.toDouble(e_umb_betrag.getText(),false);
        // Both accounts, a parseable date and an amount above zero are required. A negative amount
        // is rejected here rather than treated as a reverse transfer.
        if (u.von <= 0 || u.nach <= 0 || u.datum == null || u.betrag <= 0) {
            JOptionPane.showMessageDialog(null, "Daten ungültig!");
            return;
        }
        // Source and target must differ, otherwise the transfer would move money from an account
        // to itself.
        if (u.von == u.nach) {
            JOptionPane.showMessageDialog(null, "Es müssen zwei verschiedene Konten ausgewählt werden!");
            return;
        }
        // Saves the transfer, then reloads the list so the new or changed row shows up.
        u.saveToDb(dbcon);
        updateUmbuchungTable();
        // Reselects the saved row by u.id; through the selection listener this reloads it into the
        // form.
        tools.selectTableRow(TB_umbuchungen, TD_umbuchungen, u.id);
    }//GEN-LAST:event_b_speichernBuchung1ActionPerformed

/**
 * Enter in the asset-account info field looks up an account by its description, selects it in the
 * picker and shows the asset-account tab.
 */
private void e_bestandskontoInfoActionPerformed(ActionEvent evt) {
        int sel=dbAccess.sucheIdByBezeichnung(dbcon, dbAccess.BESTANDSKONTEN, e_bestandskontoInfo.getText());
        tools.selectTableRow(TB_bestandskonten2,TD_bestandskonten2,sel);
        tpBuchungKontowahl.setSelectedComponent(pBestandskonten);
    }

    /**
     * Enter in the booking-account info field does the same for booking accounts.
     */
    private void e_buchungskontoInfoActionPerformed(ActionEvent evt) {
         int sel=dbAccess.sucheIdByBezeichnung(dbcon, dbAccess.BUCHUNGSKONTEN, e_buchungskontoInfo.getText());
        tools.selectTableRow(TB_buchungskonten2,TD_buchungskonten2,sel);
        tpBuchungKontowahl.setSelectedComponent(pBchungskonten);
    }

    /**
     * Recomputes the report first, then mails it as a PDF with the same header values as the
     * print.
     */
    private void b_emailEAUActionPerformed(ActionEvent evt) {
        b_ueberschuss.doClick();
        print p=getEAUdruckreport();
       MailSendModul.prepareEMail(p,"/reportvorlagen/k_EAU.xml",kitamain.basedir+"/tempreport/druck.pdf",TB_ueberschuss, manager);
    }

    /**
     * Each search-scope box refreshes the booking list at once.
     */
    private void ch_bestands_knrActionPerformed(ActionEvent evt) {
        updateBuchungTable();
    }

    private void ch_buch_anvonActionPerformed(ActionEvent evt) {
        updateBuchungTable();
    }

    private void ch_buch_knrActionPerformed(ActionEvent evt) {
        updateBuchungTable();
    }

    private void ch_buch_textActionPerformed(ActionEvent evt) {
        updateBuchungTable();
    }

    /**
     * The booking list is refiltered on every key release.
     */
    private void e_buch_sucheKeyReleased(KeyEvent evt) {
        updateBuchungTable();
    }

    private void e_buch_sucheKeyPressed(KeyEvent evt) {
    }

    /**
     * Header values for the income/expense report: the range, the three gross totals and the
     * title. An empty or unparseable bound is printed as unbegrenzt.
     */
    private print getEAUdruckreport() {
         print p=new print(manager.mainframe);
        //zeitstring
        Date von=tools.parseDate(e_filter_von.getText());
        Date bis=tools.parseDate(e_filter_bis.getText());
        // Default text for an open bound, overwritten below when the field holds a date.
        String vonS="unbegrenzt";
        String bisS="unbegrenzt";
        if(von!=null) vonS=tools.sqldateToString(von);
        if(bis!=null) bisS=tools.sqldateToString(bis);
        
        String zeit="von: "+vonS+"    bis: "+bisS;
        p.setValue("zeit", zeit);

        p.setValue("gesamtein", e_einnahmen.getText());
        p.setValue("gesamtaus", e_ausgaben.getText());
        p.setValue("gesamtueber", e_ueberschuss.getText());
        p.setValue("titel", "Einnahme / Ausgabe / Überschuss "+dbAccess.getVereinsname(dbcon));
        return p;
    }

    /**
     * Recomputes the report first, so the printout matches the current range fields.
     */
    private void b_druckenEAUActionPerformed(ActionEvent evt) {
        b_ueberschuss.doClick();
        print p=getEAUdruckreport();
        p.showReport(TB_ueberschuss, "/reportvorlagen/k_EAU.xml");
    }

    /**
     * Prints TB_buchung as currently filtered and sorted.
     */
    private void b_druckenActionPerformed(ActionEvent evt) {
         print p=new print(manager.mainframe);
        p.setValue("titel", "Buchungen "+dbAccess.getVereinsname(dbcon));
        p.showReport(TB_buchung, "/reportvorlagen/k_buchungListe.xml");
    }

    /**
     * Mails the same booking list report as b_drucken, via the temporary PDF.
     */
    private void b_emailActionPerformed(ActionEvent evt) {
       print p=new print(manager.mainframe);
        p.setValue("titel", "Buchungen "+dbAccess.getVereinsname(dbcon));
        MailSendModul.prepareEMail(p,"/reportvorlagen/k_buchungListe.xml",kitamain.basedir+"/tempreport/druck.pdf",TB_buchung, manager);

    }

    private JTable getDruckTableBuchung(){
        JTable tab=new JTable();
        tab.setModel(TB_buchung.getModel());
        tableData td=new tableData(tab,dbcon);
        td.setKey("id");
        td.setQuery(getSQLstringBuchungtable(false));
        td.update();
        
        return tab;
    }
    /**
     * Enter in the end date field behaves like OK.
     */
    private void e_buchung_bisActionPerformed(ActionEvent evt) {
        b_ok.doClick();
    }

    private void e_buchung_vonActionPerformed(ActionEvent evt) {
        b_ok.doClick();
    }

    private void b_okActionPerformed(ActionEvent evt) {
        updateBuchungTable();
    }

    /**
     * Looks up the typed asset-account number on every key release. It shows the account's name in
     * the info field, selects the account in the picker and switches to that picker tab.
     */
    private void e_bestandskontoKeyReleased(KeyEvent evt) {
        // tools.stringToInt turns the typed text into a number for the lookup.
        int kontonr=tools.stringToInt(e_bestandskonto.getText());
        TB_bestandskonten2.clearSelection();
        String name=dbAccess.getKontoBezeichnungByNr(dbcon, dbAccess.BESTANDSKONTEN, kontonr);
        e_bestandskontoInfo.setText(name);
        int id=dbAccess.getKontoIdByNr(dbcon, dbAccess.BESTANDSKONTEN,kontonr);
        tools.selectTableRow(TB_bestandskonten2,TD_bestandskonten2,id);
        tpBuchungKontowahl.setSelectedComponent(pBestandskonten);
    }

    /**
     * Booking-account counterpart of e_bestandskontoKeyReleased.
     */
    private void e_buchungskontoKeyReleased(KeyEvent evt) {
        int kontonr=tools.stringToInt(e_buchungskonto.getText());
        TB_buchungskonten2.clearSelection();
        String name=dbAccess.getKontoBezeichnungByNr(dbcon, dbAccess.BUCHUNGSKONTEN, kontonr);
        e_buchungskontoInfo.setText(name);
        int id=dbAccess.getKontoIdByNr(dbcon, dbAccess.BUCHUNGSKONTEN,kontonr);
        tools.selectTableRow(TB_buchungskonten2,TD_buchungskonten2,id);
        tpBuchungKontowahl.setSelectedComponent(pBchungskonten);
    }

    /**
     * Deletes the selected booking after a yes/no question and reloads the list.
     */
    private void bLoeschenBuchungActionPerformed(ActionEvent evt) {
        int sel=TB_buchung.getSelectedRow();
        if(sel<0){
            JOptionPane.showMessageDialog(this, "Kein Buchungseintrag ausgewählt");
            return;
        }

        // Only YES deletes; NO or closing the dialog leaves the booking in place.
        int x=JOptionPane.showConfirmDialog(this, "Buchungseintrag wirklich löschen?\n","",JOptionPane.YES_NO_OPTION);
        if(x==JOptionPane.YES_OPTION){
            // The row's key from TD_buchung is the database id of the booking.
            String id=TD_buchung.getKey(sel);
            dbAccess.delFromDB(dbcon, Integer.parseInt(id), dbAccess.BUCHUNG);
            updateBuchungTable();
        }
    }

    /**
     * Deletes an asset account together with its bookings and every transfer that uses it as
     * source or target.
     */
    private void B_löschenbestandskontoActionPerformed(ActionEvent evt) {
        int sel=TB_bestandskonten.getSelectedRow();
        if(sel<0){
            JOptionPane.showMessageDialog(this, "Kein Bestandskonto ausgewählt");
            return;
        }

        // The warning tells the user that the account's bookings are deleted with it.
        int x=JOptionPane.showConfirmDialog(this, "Bestandskonto wirklich löschen?\nWARNUNG: Wenn bereits Buchungen auf dieses Konto angelegt wurden, werden diese gelöscht!","",JOptionPane.YES_NO_OPTION);
        if(x==JOptionPane.YES_OPTION){
            String id=TD_bestandskonten.getKey(sel);
            dbAccess.delFromDB(dbcon, Integer.parseInt(id), dbAccess.BESTANDSKONTEN);
            //lösche buchungen
            dbcon.setQuery("DELETE FROM k_buchungen WHERE bestandskonto="+id);
            dbcon.execSQL();
            //lösche umbuchungen
            dbcon.setQuery("DELETE FROM k_umbuchung WHERE von='"+id+"' OR nach='"+id+"'");
            dbcon.execSQL();

            // A full refresh, because pickers, balances, the surplus report and the booking and
            // transfer lists all depend on the deleted account.
            updateDLG();
        }

    }

    /**
     * Clears the selection, so Speichern creates a new asset account, and empties the form.
     */
    private void B_neubestandskontoActionPerformed(ActionEvent evt) {
       TB_bestandskonten.clearSelection();
       initTextFieldsBestandskonten(new bestandskontenKl());
    }

    /**
     * Saves the asset-account form under the selected row's id, or with the default id of a new
     * bestandskontenKl when nothing is selected, then reloads the asset-account tables.
     */
    private void B_speichernbestandskontoActionPerformed(ActionEvent evt) {
        bestandskontenKl k=new bestandskontenKl();
        // The selected row of the management list decides which account is overwritten.
        int sel=TB_bestandskonten.getSelectedRow();
        if(sel>=0){
            String id=TD_bestandskonten.getKey(sel);
            k.id=Integer.parseInt(id);
        }
        k.bezeichnung=e_bezeichnungBestand.getText();
        k.kontonr = tools.stringToInt(e_kontonrBestand.getText());
        k.startstand=TC.toDouble(e_startstandBestand.getText(),false);
        k.saveToDb(dbcon);
        updateBestandskontenTable();

    }

    /**
     * Tax and net follow the percentage field on each key release.
     */
    private void e_mwstprozentKeyReleased(KeyEvent evt) {
        calcSteuer();
    }

    private void e_mwstprozentActionPerformed(ActionEvent evt) {
        calcSteuer();
    }

    private void e_bruttoActionPerformed(ActionEvent evt) {
        calcSteuer();
    }

    /**
     * Derives net and tax from Brutto and the percentage and writes them to the read-only fields.
     * Exactly one of three cases applies: zero gross, taxed gross, or untaxed gross.
     */
    private void calcSteuer(){
        final String nullString="0,00";
        double brutto=TC.toDouble(e_brutto.getText());
        double mwstProzent=TC.toDouble(e_mwstprozent.getText());
        // Zero or unreadable gross shows 0,00 for both fields.
        if(brutto==0){
            e_netto.setText(nullString);
            e_mwst.setText(nullString);
        }
        // With a percentage, net comes from tools.calcNetto and tax is gross minus net. For
        // example, if calcNetto gives 100 for 119, tax is 19,00. Negative gross for an expense
        // carries its sign into both fields.
        if(mwstProzent!=0&&brutto!=0){
            double netto=tools.calcNetto(e_brutto.getText(), e_mwstprozent.getText());
            e_netto.setText(TC.toString(netto,2));
            e_mwst.setText(TC.toString(brutto-netto,2));
        }
        // At 0 % the whole gross amount is net and the tax is 0,00.
        if(mwstProzent==0&&brutto!=0){
            e_netto.setText(TC.toString(brutto,2));
            e_mwst.setText(nullString);
        }
        
    }

    /**
     * After recomputing, the sign of the typed amount selects the matching radio: typing -50
     * selects Ausgabe, typing 50 selects Einnahme.
     */
    private void e_bruttoKeyReleased(KeyEvent evt) {
        calcSteuer();
        double betrag=TC.toDouble(e_brutto.getText(),false);
        // setSelected fires no ActionEvent, so the radio handlers do not run here and do not
        // rewrite the amount the user is typing.
        if(betrag<0&&rad_einnahme.isSelected()) rad_ausgabe.setSelected(true);
        else
        if(betrag>0&&rad_ausgabe.isSelected()) rad_einnahme.setSelected(true);
    }

    /**
     * Switching to expense makes the amount negative, for example 50 becomes -50,00. Zero is left
     * as typed.
     */
    private void rad_ausgabeActionPerformed(ActionEvent evt) {
        double betrag=TC.toDouble(e_brutto.getText(),false);
        // An amount that is already negative is kept, so clicking Ausgabe twice does not flip it
        // back.
        if(betrag>0) betrag*=-1;
        if(betrag!=0) e_brutto.setText(TC.toString(betrag,2));
        calcSteuer();
    }

    /**
     * Switching to income makes the amount positive, for example -50 becomes 50,00; the value is
     * parsed with tools.parseFloat.
     */
    private void rad_einnahmeActionPerformed(ActionEvent evt) {
        float betrag=tools.parseFloat(e_brutto.getText());
        if(betrag<0) betrag*=-1;
        if(betrag!=0) e_brutto.setText(tools.floatToString(betrag,2));
        calcSteuer();
    }

    /**
     * Sets the report range to the first and last day of the year in e_jahr and recomputes; a year
     * of 0 or less is ignored.
     */
    private void b_ueberschussJahrActionPerformed(ActionEvent evt) {
       int jahr=tools.stringToInt(e_jahr.getText());
        if(jahr>0){
            // Deselects the month combo, so it no longer names a single month while the range
            // covers the whole year.
            c_monate.setSelectedIndex(-1);
            e_filter_von.setText("1.1."+jahr);
            e_filter_bis.setText("31.12."+jahr);
            b_ueberschuss.doClick();
        }
    }

    private void e_jahrActionPerformed(ActionEvent evt) {
        b_ueberschussJahr.doClick();
    }
    /**
     * Enter in either range field recomputes the report.
     */
    private void e_filter_vonActionPerformed(ActionEvent evt) {
        b_ueberschuss.doClick();
    }

    private void e_filter_bisActionPerformed(ActionEvent evt) {
        b_ueberschuss.doClick();
    }

    /**
     * Sets the range to the picked month of the year in e_jahr, or of the current year when that
     * field is empty or unreadable, then recomputes.
     */
    private void c_monateActionPerformed(ActionEvent evt) {
        // Index 0 to 11 maps directly onto Calendar.MONTH, for example 0 for January.
        int monat=c_monate.getSelectedIndex();
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // Month, day and year are all set before any field is read. The Calendar is therefore only
        // normalized afterwards, and today's day of the month cannot push a shorter month into the
        // next one.
        c.set(Calendar.MONTH, monat);
        c.set(Calendar.DAY_OF_MONTH, 1);
        int jahr=tools.stringToInt(e_jahr.getText());
        // A year of 0 means the field gave no number, so the current year stays.
        if(jahr!=0){
           c.set(Calendar.YEAR, jahr);
        }
        e_filter_von.setText(tools.calToString(c));
        // getActualMaximum returns the length of the chosen month; for a February that is 28 or 29
        // depending on the year.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        e_filter_bis.setText(tools.calToString(c));
        b_ueberschuss.doClick();
    }

    /**
     * Runs the income/expense/surplus report for the range fields. It computes the per-account
     * sums, reloads the table, fills the totals from the same sums and draws a daily chart when
     * both bounds are set.
     */
    private void b_ueberschussActionPerformed(ActionEvent evt) {
        // calcUeberschussTempSum writes the per-account sums into the temporary columns of
        // k_buchungskonten; the table and the total query below read those columns, so this call
        // comes first.
        dbAccess.calcUeberschussTempSum(dbcon,getUeberschussZeitString());
        updateUeberschussTable();
        
        //gesamt
        dbcon.setQuery("SELECT SUM(tmpeinnahmen) AS ein, SUM(tmpeinmwst) AS einmwst, SUM(tmpausgaben*-1) AS aus, SUM(tmpausmwst*-1) AS ausmwst, SUM(tmpeinnahmen+tmpausgaben) AS ueber FROM k_buchungskonten");
        dbcon.execSQL();
        if(dbcon.cursorNext()){
            // Expenses are stored negative, so the query negates them and aus and ausmwst arrive
            // positive. The differences below then subtract positive numbers.
            float einB=tools.stringToFloat(dbcon.getResult("ein"));
            float ausB=tools.stringToFloat(dbcon.getResult("aus"));
            float einM=tools.stringToFloat(dbcon.getResult("einmwst"));
            float ausM=tools.stringToFloat(dbcon.getResult("ausmwst"));
            // Example: income 1190 with 190 tax and expenses 595 with 95 tax give net 1000 and
            // 500, a gross surplus of 595, a net surplus of 500 and a tax surplus of 95.
            float einN= einB-einM;
            float ausN = ausB-ausM;
            float uebB=einB-ausB;
            float uebN=einN-ausN;
            float uebM=einM-ausM;

            e_einnahmen.setText(tools.floatToString(einB, 2));
            e_einnahmen_mwst.setText(tools.floatToString(einM, 2));
            e_einnahmen_netto.setText(tools.floatToString(einN, 2));

            e_ausgaben.setText(tools.floatToString(ausB, 2));
            e_ausgaben_mwst.setText(tools.floatToString(ausM, 2));
            e_ausgaben_netto.setText(tools.floatToString(ausN, 2));

            e_ueberschuss.setText(tools.floatToString(uebB, 2));
            e_ueberschuss_mwst.setText(tools.floatToString(uebM, 2));
            e_ueberschuss_netto.setText(tools.floatToString(uebN, 2));
        }

        //timecurve
        Date datum=tools.parseDate(e_filter_von.getText());
        Date bis=tools.parseDate(e_filter_bis.getText());

        // The chart needs both bounds; getUeberschussZeitString has already emptied any field it
        // could not parse, which leads to the else branch.
        if(datum!=null&&bis!=null){

            XYSeries einnahmen = new XYSeries( "Einnahmen" );
            XYSeries ausgaben = new XYSeries( "Ausgaben" );
            XYSeries ueberschuss = new XYSeries( "Überschuss" );
            // One pass per day, from von up to and including bis. With von 1.1. and bis 3.1.,
            // income and expenses are plotted for 1.1. to 3.1., and surplus points fall on 2.1.
            // to 4.1. Each day costs three queries, so a full year runs about 1095.
            while(datum.getTime()<=bis.getTime()){
                //finde einnahmen
                dbcon.setQuery("SELECT SUM(brutto) AS wert FROM k_buchungen WHERE brutto>0 AND datum='"+datum+"'");
                dbcon.execSQL();
                float wert=0;
                if(dbcon.cursorNext())
                    wert=tools.stringToFloat(dbcon.getResult("wert"));
                einnahmen.add(datum.getTime(),wert);
                //finde ausgaben
                dbcon.setQuery("SELECT SUM(brutto) AS wert FROM k_buchungen WHERE brutto<0 AND datum='"+datum+"'");
                dbcon.execSQL();
                wert=0;
                if(dbcon.cursorNext())
                    wert=tools.stringToFloat(dbcon.getResult("wert"));
                ausgaben.add(datum.getTime(), wert);

                //finde ueberschuss
                datum=tools.erhoeheDatum(datum, 1);
                // The surplus is a running total: all bookings from von up to but excluding the
                // advanced date. The point plotted for a day therefore includes every booking of
                // the day before.
                dbcon.setQuery("SELECT SUM(brutto) AS wert FROM k_buchungen WHERE datum<'"+datum+"' AND datum>='"+tools.parseDate(e_filter_von.getText())+"'");
                dbcon.execSQL();
                wert=0;
                if(dbcon.cursorNext())
                    wert=tools.stringToFloat(dbcon.getResult("wert"));
                ueberschuss.add(datum.getTime(), wert);
            }
            // Three series on one time axis; x values are the dates in milliseconds.
            XYSeriesCollection dataset = new XYSeriesCollection( );
            dataset.addSeries(einnahmen);
            dataset.addSeries(ausgaben);
            dataset.addSeries(ueberschuss);

            JFreeChart chart = ChartFactory.createTimeSeriesChart(
                    "Einnahmen / Ausgaben / Überschuss",  // Titel
                    "Datum",             // x-axis label
                    "Euro",   // y-axis label
                    dataset,            // data

                    true,               // legend
                    true,               // tooltips
                    false               // urls
                );
            // The old chart is removed before the new one is added, so repeated runs do not stack
            // panels.
            ChartPanel p=new ChartPanel(chart);
            eauDia.removeAll();
            eauDia.add(p);
            eauDia.updateUI();
        }else{
            // Without a closed range the chart tab is left empty.
            eauDia.removeAll();
            eauDia.updateUI();
        }


        

    }

    // Zeitraumbedingung aus den Filterfeldern; leere/ungueltige Grenzen werden offen gelassen
    private String getUeberschussZeitString() {
        // Builds a condition on b.datum from the two range fields and writes the parsed dates back
        // in normalized form. For example, von filled and bis empty gives b.datum>='yyyy-mm-dd'
        // AND b.datum<= the far-future bound, and e_filter_bis is cleared.
        String ret="b.datum>='";
        Date von=tools.parseDate(e_filter_von.getText());
        if (von==null) {
            ret+=gt.getDate("0000-01-01");
            e_filter_von.setText("");
        } else {
            ret+=von;
            e_filter_von.setText(tools.sqldateToString(von));
        }
        // The date parts are java.sql.Date values, whose toString gives yyyy-mm-dd, inside single
        // quotes.
        ret+="' AND b.datum<='";
        Date bis=tools.parseDate(e_filter_bis.getText());
        if (bis==null) {
            ret+=gt.getDate("9999-12-31");
            e_filter_bis.setText("");
        } else {
            ret+=bis;
            e_filter_bis.setText(tools.sqldateToString(bis));
        }
        ret+="'";
        return ret;
    }
    
    /**
     * Reloads the report table from the temporary sums that calcUeberschussTempSum stored in
     * k_buchungskonten, sorted by account number.
     */
    private void updateUeberschussTable() {
        TD_ueberschuss=new tableData(TB_ueberschuss,dbcon);
        TD_ueberschuss.setKey("id");
        // Expenses and their tax are negated for display. Surplus is income plus the negative
        // expenses, so 1190 + (-595) shows 595.
        TD_ueberschuss.setQuery("SELECT id, kontonr, bezeichnung, " +
        		"ROUND(tmpeinnahmen,2)," +
        		" ROUND(tmpeinmwst,2)," +
        		" ROUND(tmpausgaben*-1,2)," +
        		" ROUND(tmpausmwst*-1,2)," +
        		" ROUND(tmpeinnahmen+tmpausgaben,2) AS ueberschuss," +
        		" ROUND(tmpeinmwst+tmpausmwst,2) AS mwstueberschuss" +
        		" FROM k_buchungskonten ORDER BY kontonr");
        
        TD_ueberschuss.update();
    }
    
    /**
     * Resets the entry form for a new booking with setLeer defaults, keeps the current tax
     * percentage and puts the cursor into the date field.
     */
    private void b_neuBuchungActionPerformed(java.awt.event.ActionEvent evt) {
        buchungKl b=new buchungKl();
        b.setLeer(dbcon);  // beim Neuanlegen
        // The percentage typed so far carries over to the next booking.
        b.mwstProzent=tools.parseFloat(e_mwstprozent.getText());
        initTextFieldsBuchung(b);
        // Without a selected row, b_speichernBuchung does not overwrite the previously shown
        // booking.
        TB_buchung.clearSelection();
        e_datum.requestFocus();
    }

    /**
     * Validates and saves the entry form as a booking. Both account pickers must have a selection;
     * after saving, the list is reloaded and the form reset through Neu.
     */
    private void b_speichernBuchungActionPerformed(java.awt.event.ActionEvent evt) {
	    // Search and date filters are cleared first, so the saved booking is sure to appear in the
	    // reloaded list.
	    e_buch_suche.setText("");
	    e_buchung_von.setText("");
		e_buchung_bis.setText("");
		int sel=TB_buchung.getSelectedRow();
        buchungKl b=new buchungKl();
        // A selected row makes this an update of that booking; otherwise b.id stays as
        // constructed.
        if (sel>=0) { // gewählte DB-Zeile
        	String id=TD_buchung.getKey(sel);  // Buchungs-id ermitteln
            b.id=tools.stringToInt(id);
        }
        // The accounts come from the picker selections, not from the number fields, so a typed
        // number counts only once it has selected a row.
        int selBestandskto=TB_bestandskonten2.getSelectedRow();
        if (selBestandskto>=0) { // gewähltes Bestandskonto
        	String id=TD_bestandskonten2.getKey(selBestandskto);
        	b.bestandskonto=tools.stringToInt(id);
        } 
        int selBuchungskto=TB_buchungskonten2.getSelectedRow();
        if (selBuchungskto>=0) { // gewähltes Buchungskonto
            String id=TD_buchungskonten2.getKey(selBuchungskto);
            b.buchungskonto=tools.stringToInt(id);
        } 
        // An id of 0 means no account was picked for that kind.
        if (b.buchungskonto!=0&&b.bestandskonto!=0) { 
            // Recomputing first makes the read-only net and tax fields match the current gross and
            // percentage before they are read.
            calcSteuer();
            String error="";
            // Problems are collected in error and shown together, so the user sees every invalid
            // field at once.
            b.nr=tools.stringToInt(e_nr.getText());
            if (b.nr==0) error+="\n ungültige Buchungsnr."; 
            b.text=e_text.getText();
            b.an=e_an.getText();
            b.datum=tools.parseDate(e_datum.getText());
            if (b.datum==null) error+="\n ungültiges Buchungsdatum";
            else {
            	// Only booking years from 2000 to 2030 pass; a year outside that range adds a
            	// message with the year found.
            	Calendar cal=Calendar.getInstance();
        		cal.setTime(b.datum);
        		int jahr=cal.get(Calendar.YEAR);
        		if (jahr<2000||jahr>2030)
        			error+="\nungültige Jahreszahl ("+jahr+")";
            }
            // A gross amount of 0 is rejected, because a booking needs a sign to be income or
            // expense.
            b.brutto=TC.toDouble(e_brutto.getText());
            if (b.brutto==0) error+="\n ungültiger Betrag";
            b.netto=TC.toDouble(e_netto.getText(),false);
            b.mwst=TC.toDouble(e_mwst.getText());
            b.mwstProzent=TC.toDouble(e_mwstprozent.getText());
            // Any collected message stops the save before anything is written.
            if (error.length()>0) {
            	JOptionPane.showMessageDialog(this, error);
            	return;
            }
            // After saving, the selection is cleared and the list reloaded, which also clears both
            // account pickers.
            b.saveToDb(dbcon);
            TB_buchung.clearSelection();
            updateBuchungTable();
            // Neu then refills the form with defaults for the next booking.
            b_neuBuchung.doClick();
        } else {
        	// Shown when either account picker has no selection.
        	JOptionPane.showMessageDialog(null,"Wählen Sie ein Buchungs- und ein Bestandskonto aus.");
        }
    }

    /**
     * Deletes the selected account type after a yes/no question; the combo index is mapped to the
     * entry's id through kontoartList.
     */
    private void b_comboKontoart_delActionPerformed(java.awt.event.ActionEvent evt) {
        int sel=c_kontoart.getSelectedIndex();
        if (sel<0) return;
        // Relies on the combo and kontoartList having the same order, which kontoartComboUpdate
        // sets up.
        dbGet.comboKl c=(dbGet.comboKl)kontoartList.get(sel);
        int x=JOptionPane.showConfirmDialog(null,"Kontoart '"+c.bezeichnung+"' wirklich löschen?","",JOptionPane.YES_NO_OPTION);
        // The combo is reloaded either way and falls back to its first entry.
        if (x==JOptionPane.YES_OPTION)
            dbAccess.delCombo(dbcon, c.id, dbAccess.KONTOART);
        kontoartComboUpdate(false);
    }

    /**
     * Asks for a new account type, stores it and reloads the combo with the newest entry selected.
     */
    private void b_comboKontoart_addActionPerformed(java.awt.event.ActionEvent evt) {
        String input=JOptionPane.showInputDialog(null, "Geben Sie eine neue Kontoart ein!");
        dbAccess.addCombo( dbcon,  input,  dbAccess.KONTOART );
        kontoartComboUpdate(true);
    }

    private void TB_buchungskontenMouseClicked(java.awt.event.MouseEvent evt) {
    	
    }
    
    /**
     * Clears the management selection, so Speichern creates a new booking account, and empties the
     * form.
     */
    private void B_neubuchungskontoActionPerformed(java.awt.event.ActionEvent evt) {
        TB_buchungskonten.clearSelection();
        initTextFieldsBuchungskonten(new buchungskontenKl());
    }

    /**
     * Deletes the selected booking account after a warning, together with every booking that uses
     * it.
     */
    private void B_löschenbuchungskontoActionPerformed(java.awt.event.ActionEvent evt) {
        int sel=TB_buchungskonten.getSelectedRow();
        if (sel<0) {JOptionPane.showMessageDialog(this,"Kein Buchungskonto ausgewählt");return;}
        int x=JOptionPane.showConfirmDialog(this,"Buchungskonto wirklich löschen?\nWARNUNG: Wenn bereits Buchungen auf dieses Konto angelegt wurden, gehen diese verloren!",
                "",JOptionPane.YES_NO_OPTION);
        if (x==JOptionPane.YES_OPTION) {
            String id=TD_buchungskonten.getKey(sel);
            // The account row goes first; the bookings referring to its id are deleted by the next
            // statement.
            dbAccess.delFromDB(dbcon,Integer.parseInt(id),dbAccess.BUCHUNGSKONTEN);
            // alle Buchungen zu diesem Konto löschen...
            dbcon.setQuery("DELETE FROM k_buchungen WHERE buchungskonto="+id);
            dbcon.execSQL();
            // A full refresh, because the pickers, lists and report all show data of the deleted
            // account.
            updateDLG();
        }
    }

    /**
     * Saves the booking-account form under the selected row's id and reloads both booking-account
     * tables.
     */
    private void B_speichernbuchungskontoActionPerformed(java.awt.event.ActionEvent evt) {
        buchungskontenKl k=new buchungskontenKl();
        int sel=TB_buchungskonten.getSelectedRow();
        if (sel>=0) {
            String id=TD_buchungskonten.getKey(sel);
            k.id=Integer.parseInt(id);
        }
        // getSelCombo turns the combo index into the kontoart id; 0 when nothing is selected.
        k.kontoart=getSelCombo(kontoartList,c_kontoart);
        k.bezeichnung=e_bezeichnung.getText();
        k.kontonr=tools.stringToInt(e_kontonr.getText());
        k.saveToDb(dbcon);
        updateBuchungskontenTable();
    }

    /**
     * When refreshOnOpen is set, the first activation reloads all tabs and resets the flag for
     * every instance.
     */
    private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
        if (refreshOnOpen) {
            updateDLG();
            // Resetting after the refresh means a second frame activated later does not reload
            // again.
            refreshOnOpen=false;
        }
    }

    /**
     * Maps a combo index to the id of the comboKl at the same position in the list, or 0 when
     * nothing is selected.
     */
    private int getSelCombo(LinkedList comboList, javax.swing.JComboBox cbox) {
        int sel=cbox.getSelectedIndex();
        if (sel<0) return 0;
        dbGet.comboKl c=(dbGet.comboKl)comboList.get(sel);
        return c.id;
    }

    
    public String getGroup() { // Gruppe zur Anzeige im Menü
        return "Verwaltung";
    }
    public int getIndex( ) {
        return index;
    }
    
    
    /**
     * The delete buttons follow the delete flag, all others the write flag; read is not
     * evaluated.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
        // Each button follows exactly one flag: save, new, status-change and OK buttons follow
        // write, and the delete buttons follow delete.
        B_speichernbuchungskonto.setEnabled(write);
        B_speichernbestandskonto.setEnabled(write);
        B_löschenbuchungskonto.setEnabled(delete);
        B_löschenbestandskonto.setEnabled(delete);
        B_neubestandskonto.setEnabled(write);
        B_neubuchungskonto.setEnabled(write);
        B_löschen2.setEnabled(delete);
        bLoeschenBuchung.setEnabled(delete);
        bLoeschenVerbind.setEnabled(delete);
        b_neuBuchung.setEnabled(write);
        b_neuBuchung1.setEnabled(write);
        b_neuVerbindlichkeit.setEnabled(write);
        // Many handlers call each other through doClick, which does nothing on a disabled button.
        // With write off, Enter in the booking date fields, which goes through b_ok, and the Neu
        // clicks after saving have no effect.
        b_ok.setEnabled(write);
        b_verb_stornieren.setEnabled(write);
        b_verb_buchen.setEnabled(write);
        b_speichernVerbind.setEnabled(write);
        b_speichernBuchung.setEnabled(write);
        b_speichernBuchung1.setEnabled(write);
        
    }
    
    
    /**
     * Entry point after construction: stores the connection, presets the report year, loads the
     * account-type combo, refreshes every tab and resets the booking form.
     */
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon=dbcon;
        // The current year feeds the whole-year button and the month combo.
        e_jahr.setText(""+tools.getAktuellesJahr());
        // The combo must be loaded before updateDLG, because setCombo and getSelCombo read
        // kontoartList.
        initComboBoxen();
        updateDLG();
        // Neu runs only if b_neuBuchung is enabled at this point.
        b_neuBuchung.doClick();
    }

    /**
     * Reloads kontoartList from the database and rebuilds c_kontoart in the same order. With
     * neu=true the last list entry is selected, otherwise the first.
     */
    public void kontoartComboUpdate(boolean neu) {
        
        // A null result leaves the combo empty and the list null; setCombo and getSelCombo handle
        // an empty combo through their null and index checks.
        kontoartList=dbG.getComboListFromDb(dbcon,dbGet.KONTOART);
        c_kontoart.removeAllItems();
        if (kontoartList!=null) {
            
            // Items are added in list order, which keeps combo index and list index in step.
            for (int i=0;i<kontoartList.size();i++) {
                dbGet.comboKl c=(dbGet.comboKl)kontoartList.get(i);
                c_kontoart.addItem(c.bezeichnung);
            }
        }
        // neu=true-> neu hinzugefügter Eintrag wird angezeigt
        if (c_kontoart.getItemCount()>0) {
            // b_comboKontoart_add passes true, so after adding, the combo shows the last list
            // entry.
            if (neu)
                c_kontoart.setSelectedIndex(kontoartList.size()-1);
            else c_kontoart.setSelectedIndex(0);
        }
    }
    /**
     * Loads all combo boxes of the frame; the account-type combo is the only one.
     */
    public void initComboBoxen( ) {
        kontoartComboUpdate(false);
        
    }
    
    /**
     * Position index assigned by the manager and returned by getIndex.
     */
    public void setIndex(int ind) {
        index=ind;
    }
    
    /**
     * Must be set before printing, mailing or opening the contact dialog, since those use manager.
     */
    public void setManager(workSpaceControler wkspcl) {
        manager=wkspcl;
    }
    
    public void updateDLG(String schlüssel) {
    }


    
    /**
     * Stores the dialog that sends data to this frame.
     */
    public void setSender(comInterf send) {
        sender=send;
    }
    
    
    
    /**
     * Loads the selected booking account into the Kontodaten form; nothing happens when the
     * selection was cleared.
     */
    private void rowSelectedBuchungskonto() {
        int sel=TB_buchungskonten.getSelectedRow();
        if (sel>=0) {
            // The row key is the account id; Integer.parseInt expects a numeric key.
            int id=Integer.parseInt(TD_buchungskonten.getKey(sel));
            buchungskontenKl k=dbG.getBuchungskontoById(dbcon, id);
            initTextFieldsBuchungskonten(k);
        }
    }
    
    /**
     * Loads the selected asset account into its form; a cleared selection is ignored.
     */
    private void rowSelectedBestandskonto() {
        int sel=TB_bestandskonten.getSelectedRow();
        if (sel>=0) {
            int id=Integer.parseInt(TD_bestandskonten.getKey(sel));
            bestandskontenKl k=dbGet.getBestandskontoById(dbcon, id);
            initTextFieldsBestandskonten(k);
        }
        
    }
    
    /**
     * Loads the selected transfer into the form; a non-positive id means no selection and is
     * ignored.
     */
    private void rowSelectedUmbuchung() {
        int id=tools.getSelIdFromTable(TB_umbuchungen,TD_umbuchungen);
        if (id<=0) return;
        umbuchungKl u=umbuchungKl.getUmbuchungById(dbcon, id);
        initTextFieldsUmbuchung(u);
    }
    /**
     * Copies the picked asset account's number and name into the booking form; an unknown id
     * returns without changes.
     */
    private void rowSelectedBestandskonto2() {
        int sel=TB_bestandskonten2.getSelectedRow();
        if (sel>=0) {
            int id=Integer.parseInt(TD_bestandskonten2.getKey(sel));
            bestandskontenKl k=dbGet.getBestandskontoById(dbcon, id);
            if (k==null) return;
            e_bestandskonto.setText(""+k.kontonr);
            e_bestandskontoInfo.setText(""+k.bezeichnung);
        }
        
    }
    
    /**
     * Copies the picked booking account's number and name into the booking form.
     */
    private void rowSelectedBuchungskonto2() {
        int sel=TB_buchungskonten2.getSelectedRow();
        if (sel>=0) {
            int id=Integer.parseInt(TD_buchungskonten2.getKey(sel));
            buchungskontenKl k=dbG.getBuchungskontoById(dbcon, id);
            if (k==null) return;
                e_buchungskonto.setText(""+k.kontonr);
                e_buchungskontoInfo.setText(""+k.bezeichnung);
        }
    }
    
    
/**
 * Loads the selected booking from the database into the entry form.
 */
private void rowSelectedBuchung() {
        
        int sel=TB_buchung.getSelectedRow();
        
        if (sel>=0) {
            
            // The row key from TD_buchung is the booking id passed to getBuchungById.
            buchungKl b=dbGet.getBuchungById(dbcon, Integer.parseInt(TD_buchung.getKey(sel)));
            
            initTextFieldsBuchung(b);
            
            
        }
        
    }
    
    /**
     * Fills the booking-account form. A null account is ignored, and an account number of 0 shows
     * as an empty field, so a new account starts blank.
     */
    private void initTextFieldsBuchungskonten(buchungskontenKl k) {
        if (k==null) return;
        e_bezeichnung.setText(k.bezeichnung);
        if (k.kontonr!=0)
            e_kontonr.setText(""+k.kontonr);
        else e_kontonr.setText("");
        // Selects the combo entry whose id equals the account's kontoart, or the first entry when
        // none matches.
        setCombo(c_kontoart,kontoartList,k.kontoart);
    }
    
   
    
   
   
    /**
     * Fills the transfer form and selects the source and target rows by their account ids.
     */
    private void initTextFieldsUmbuchung(umbuchungKl u) {
        if (u==null) return;
        e_umb_datum.setText(tools.sqldateToString(u.datum));
        e_umb_betrag.setText(TC.toString(u.betrag, 2));
        // Selecting by id keeps working when the tables are sorted differently from the transfer
        // data.
        tools.selectTableRow(TB_umbuchung_von, TD_umbuchung_von, u.von);
        tools.selectTableRow(TB_umbuchung_nach, TD_umbuchung_nach, u.nach);
    }
    
   

	/**
	 * Fills the asset-account form; an account number of 0 shows as empty, and the start balance
	 * is shown with 2 decimals.
	 */
	private void initTextFieldsBestandskonten(bestandskontenKl k) {
        if (k==null) return;
        e_bezeichnungBestand.setText(k.bezeichnung);
        if (k.kontonr!=0)
        	e_kontonrBestand.setText(""+k.kontonr);
        else e_kontonrBestand.setText("");
        // The start balance is always written, so a new account shows 0 formatted by TC.toString.
        e_startstandBestand.setText(TC.toString(k.startstand,2));
    }


    /**
     * Fills the booking form from a booking, including the account number fields, info fields and
     * picker selections; a null booking changes nothing.
     */
    private void initTextFieldsBuchung(buchungKl b)
    {
        if (b == null) return;
        
        // Das Textfeld-Zeugs
        e_nr.setText( "" + b.nr );
        e_datum.setText( tools.sqldateToString(b.datum) );
        e_text.setText( b.text );
        e_an.setText( b.an );
        // The percentage is written before calcSteuer runs, so net and tax come from the stored
        // percentage.
        e_mwstprozent.setText( TC.toString( b.mwstProzent,-1) );
        // The radio is set from the sign. setSelected fires no action event, so the amount is not
        // rewritten: -50 selects Ausgabe and stays -50,00.
        if ( b.brutto >= 0 ) rad_einnahme.setSelected(true);
        else rad_ausgabe.setSelected(true);
        e_brutto.setText( TC.toString( b.brutto, 2) );
        // Net and tax are derived from gross and percentage rather than copied from the booking.
        calcSteuer();

        
        // Konten
        buchungskontenKl       buk = dbG.getBuchungskontoById(dbcon, b.buchungskonto );
        bestandskontenKl       bek = dbG.getBestandskontoById(dbcon, b.bestandskonto );

        // Fields are blanked first, so values from the previous booking do not remain when an
        // account is missing.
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
        // Selecting the picker rows fires their listeners, which write the same number and info
        // fields again from the database.
        tools.selectTableRow(TB_bestandskonten2,TD_bestandskonten2,b.bestandskonto);
        tools.selectTableRow(TB_buchungskonten2,TD_buchungskonten2,b.buchungskonto);
    }

    /**
     * Selects the first entry, then the entry whose comboKl id equals id. With equal ids the last
     * one wins, and with no match the first stays.
     */
    private void setCombo( JComboBox cbox , LinkedList cList, int id )
    {
        // The first entry is the fallback when id is 0 or unknown.
        cbox.setSelectedIndex(0);
        if ( cList != null )
        for(int i=0;i<cList.size();i++)
        {
            dbGet.comboKl c = (dbGet.comboKl)cList.get(i);
            // The loop does not stop at a match, so a later entry with the same id would override
            // an earlier one.
            if (c.id == id) cbox.setSelectedIndex(i);                        
        }
    }   
    
    /**
     * Builds the booking list query from the range fields, the sort popup and, in the long
     * version, the search field and scope boxes. The short version returns id, number, date, text,
     * party, gross and percentage; the long one also returns net, tax and both account numbers.
     */
    private String getSQLstringBuchungtable( boolean longVersion )
    {
        // Lange Version: ID .nr .datum .text .an .netto .mwst .brutto .buchungskonto .bestandskonto
        
        // Default-Zeiten falls nicht gegeben
        Date von = tools.parseDate( e_buchung_von.getText() );
        // An unreadable or empty date counts as an open bound.
        Date bis = tools.parseDate( e_buchung_bis.getText() );
        
        // An open start uses the epoch date and an open end the far-future bound; the dates enter
        // the SQL as yyyy-mm-dd literals.
        if (von==null) von = new Date(0);
        if (von==null) von = gt.getDate("0000-01-01");
        if (bis==null) bis = gt.getDate("9999-12-31");
        
        // Booking number is the default sort column; the datum item switches to the date.
        String sort = "b.nr";
        if ( datum.isSelected() )  sort = "b.datum";
        // Descending when ab is selected, ascending when auf is; the defaults give newest numbers
        // first.
        if ( ab.isSelected() )      sort = sort + " DESC"; 
        else if ( auf.isSelected() ) sort = sort + " ASC"; 

        // Kurze Version ohne Netto/MwSt.-Betrag zur normalen Anzeige
        if ( !longVersion )
        {
            // The short version has no search and no account joins.
            String ret  = "SELECT id, nr, DATE_FORMAT(datum,'%d.%m.%y'), text, an, ROUND(brutto,2) , mwstprozent ";
                ret += " FROM k_buchungen b ";
                ret += " WHERE datum>='"+von+"' AND datum<='"+bis+"' ";
                ret += " ORDER BY " + sort;
            return(ret);
        }

        
        if ( longVersion )
        {   // Suchbedingungen mit OR verknuepft per AND anhaengen
            // Backslashes are doubled and quotes doubled, so the text stays inside the string
            // literal. For example, O'Neil becomes '%O''Neil%'.
            String s     = "'%"+e_buch_suche.getText().replace("\\", "\\\\").replace("'", "''")+"%'";
            String suche = "";
            LinkedList  suchList  = new LinkedList();
            // Without search text no condition is added, whatever boxes are ticked.
            if ( e_buch_suche.getText().length() >0 )
            {
                // Every match is case-insensitive because both sides go through lower(); account
                // numbers are compared as text too.
                if ( ch_buch_text.isSelected() ) suchList.add(       " lower(b.text) LIKE lower( " + s + " ) " );
                if ( ch_buch_anvon.isSelected() )suchList.add(       " lower(b.an) LIKE lower( " + s + " ) " );
                if ( ch_buch_knr.isSelected() )  suchList.add(       " lower(buc.kontonr) LIKE lower( " + s + " ) " );
                if ( ch_bestands_knr.isSelected() ) suchList.add(    " lower(bes.kontonr) LIKE lower( " + s + " ) " );
            }

            // The chosen clauses are joined with OR and appended with AND. For example, text and
            // party ticked give AND ( text LIKE ... OR party LIKE ... ).
            if ( suchList.size() > 0 )
            {
                suche = suche + " AND (";
                for(int i=0;i<suchList.size();i++)
                {
                    if ( i>0 ) suche = suche + " OR ";
                    suche = suche + suchList.get(i);
                } 
                suche = suche + ") "; 
            }
                            
                
            
            // Ten columns: the id that tableData keeps as key, then the nine columns headed in
            // TB_buchung.
            String ret  = "SELECT b.id, b.nr, DATE_FORMAT(b.datum,'%d.%m.%y'),b.text, b.an, ROUND(b.netto,2) , ROUND(b.mwst,2), ROUND(b.brutto,2), buc.kontonr, bes.kontonr " ;
                // LEFT JOINs keep a booking listed even when an account cannot be joined; its
                // account number column is then empty.
                ret += " FROM k_buchungen b LEFT JOIN k_bestandskonten bes ON bes.id=b.bestandskonto LEFT JOIN k_buchungskonten buc ON buc.id=b.buchungskonto ";
                // The range applies to b.datum, and the search group narrows it further.
                ret += " WHERE b.datum>='"+von+"' AND b.datum<='"+bis+"' "+suche;
                ret += " ORDER BY " + sort;
            return(ret);
        }     
        
        return(null);
    }

    /**
     * Reloads the booking list with the long query and fixes the widths of the narrow columns.
     */
    public void updateBuchungTable()
    {
        // A new tableData per refresh, so getKey(row) matches the rows just loaded.
        TD_buchung = new tableData( TB_buchung, dbcon); 
        TD_buchung.setKey( "id" );   
        // The long version is needed, because its columns match the nine headers of TB_buchung.
        TD_buchung.setQuery( getSQLstringBuchungtable(true) );
        TD_buchung.update();

        // Zur Sicherheit, dadurch können Zwei IDs angeklickt sein
        TB_bestandskonten2.clearSelection();
        // After a reload both pickers are empty, so before saving the accounts must be picked
        // again, or reloaded through a row selection or Neu.
        TB_buchungskonten2.clearSelection();
        // Spaltenbreiten
        TB_buchung.getColumn("Nr.").setPreferredWidth(45);
        // getColumn looks up columns by header text and throws IllegalArgumentException for an
        // unknown name, so these names must match the headers set in initComponents.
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

    /**
     * Reloads the booking-account management list and the booking-account picker, then clears the
     * picker and list selections.
     */
    public void updateBuchungskontenTable()
    {
        // Tabelle mit JOIN auf k_kontoart
        TD_buchungskonten = new tableData( TB_buchungskonten , dbcon );
        // The management query joins k_kontoart, so the key column is named with its table alias.
        TD_buchungskonten.setKey( "k.id" );
        // The inner join with k_kontoart lists only accounts whose kontoart id exists there, while
        // the picker query below lists every booking account.
        TD_buchungskonten.setQuery( "SELECT k.id, k.kontonr, k.bezeichnung, ka.bezeichnung FROM k_buchungskonten k, k_kontoart ka WHERE k.kontoart=ka.id ORDER BY k.kontonr" );
        TD_buchungskonten.update();

        // The picker has only number and description, which is enough for choosing an account on
        // the booking tab.
        TD_buchungskonten2 = new tableData( TB_buchungskonten2 , dbcon );
        TD_buchungskonten2.setKey( "id" );
        TD_buchungskonten2.setQuery( "SELECT id, kontonr, bezeichnung FROM k_buchungskonten ORDER BY kontonr" );
        TD_buchungskonten2.update();
        // Konto-Nr.-Spalte schmaler
        TB_buchungskonten2.getColumn("Konto-Nr.").setMaxWidth(60);
        
        // Zur Sicherheit, weil davon Zwei IDs angeklickt sein können
        TB_buchungskonten2.clearSelection();
        // Clearing the booking list too prevents a save from combining the old booking id with
        // newly picked accounts.
        TB_bestandskonten2.clearSelection();
        TB_buchung.clearSelection();
    }

    /**
     * Reloads all four asset-account tables with the same query: the management list, the booking
     * picker and the transfer source and target lists.
     */
    private void updateBestandskontenTable()
    {
        TD_bestandskonten = new tableData( TB_bestandskonten , dbcon );
        TD_bestandskonten.setKey( "id" );
        TD_bestandskonten.setQuery( "SELECT id, kontonr, bezeichnung FROM k_bestandskonten ORDER BY kontonr" );
        TD_bestandskonten.update();

        // Identical query and key as the management list, so the same id works in every
        // asset-account table.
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
        
        // Transfer source and target lists are rebuilt here too, so a new or deleted account shows
        // up on the transfer tab.
        TD_umbuchung_von = new tableData( TB_umbuchung_von , dbcon );
        TD_umbuchung_von.setKey( "id" );
        TD_umbuchung_von.setQuery( "SELECT id, kontonr, bezeichnung FROM k_bestandskonten ORDER BY kontonr" );
        TD_umbuchung_von.update();

        TB_umbuchung_von.getColumn("Konto-Nr.").setMaxWidth(60);

        // The target list uses the same query as the source list, so both offer the same accounts
        // in the same order.
        TD_umbuchung_nach = new tableData( TB_umbuchung_nach , dbcon );
        TD_umbuchung_nach.setKey( "id" );
        TD_umbuchung_nach.setQuery( "SELECT id, kontonr, bezeichnung FROM k_bestandskonten ORDER BY kontonr" );
        TD_umbuchung_nach.update();

        TB_umbuchung_nach.getColumn("Konto-Nr.").setMaxWidth(60);
        
    }

    /**
     * Reloads the transfer list for the date range fields. It writes the parsed dates back in
     * normalized form and empties fields it cannot parse.
     */
    private void updateUmbuchungTable()
    {
        Date von = tools.parseDate( e_umb_von.getText() );
        Date bis = tools.parseDate( e_umb_bis.getText() );
        // An open start uses the epoch date and an open end the far-future bound.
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
                
        // A new tableData per refresh keeps getKey aligned with the rows shown.
        TD_umbuchungen = new tableData( TB_umbuchungen , dbcon );
        TD_umbuchungen.setKey( "id" );
        // Joins k_bestandskonten twice, as source v and target n. A transfer is listed only when
        // both ids match an account, and it is shown as number and name in the columns.
        TD_umbuchungen.setQuery( "SELECT u.id, DATE_FORMAT(datum,'%d.%m.%y'), CONCAT(v.kontonr,'  ',v.bezeichnung), CONCAT(n.kontonr,'  ',n.bezeichnung), ROUND(u.betrag,2) FROM k_umbuchung u, k_bestandskonten v, k_bestandskonten n WHERE u.von=v.id AND u.nach=n.id AND datum>='"+von+"' AND datum<='"+bis+"' ORDER BY datum ASC" );
        TD_umbuchungen.update();
    }

    /**
     * Recomputes every asset account's balance into tmpstand, then reloads the balance list from
     * it.
     */
    private void updateKontostaendeTable()
    {
        // calcKontostaende has to run first, because the query reads the tmpstand values it
        // writes.
        dbAccess.calcKontostaende( dbcon );
        TD_kontostaende = new tableData( TB_kontostaende , dbcon );
        TD_kontostaende.setKey( "id" );
        TD_kontostaende.setQuery( "SELECT id, kontonr, bezeichnung, ROUND(tmpstand,2) FROM k_bestandskonten ORDER BY kontonr" );
        TD_kontostaende.update();
    }

    /**
     * Full reload of every tab. The account tables come first, the booking list then clears their
     * selections, and the report, balances, transfers and liabilities follow with today's date
     * preset in the date fields.
     */
    public void updateDLG()
    {
        // Account tables before the booking list, so the pickers hold current accounts when the
        // booking list is loaded.
        updateBuchungskontenTable();
        updateBestandskontenTable();
        updateBuchungTable();
        // The report runs through the button so the same action handles the range fields and the
        // chart.
        b_ueberschuss.doClick();
        
        updateKontostaendeTable();
        updateUmbuchungTable();
        // Today's date is preset as the transfer date, and for liabilities as both the entry date
        // and the status date.
        e_umb_datum.setText( tools.getAktuellesDatum() );

        e_verb_datum.setText( tools.getAktuellesDatum() );
        e_verb_statusdatum.setText( tools.getAktuellesDatum() );
        updateVerbindlichkeitenTable();
    }

    /**
     * Receives data from another dialog. Only type kontakt is handled: datas carries the contact
     * id, whose name goes into the liability's Name field.
     */
    public void Datas( String typ , String datas )
    {
        // The type is compared case-insensitively; any other type is ignored.
        if ( typ.compareToIgnoreCase("kontakt")==0 )
        {
            this.toFront();
            // The contact id arrives as text and is converted with gt.stringToInt.
            kontaktKl k = dbG.getKontaktById( dbcon, gt.stringToInt(datas) );
            if (k==null) return;
            // Only the name is copied; the rest of the liability form stays as typed.
            e_verb_name.setText( k.getName() );
        }
    }

    /**
     * Takes over a bill or receipt from the manager's store and prefills the booking form with it;
     * nothing is saved here.
     */
    public void modtoRecive()
    {
        // Switches to the booking tab first, so the prefilled form is visible.
        jTabbedPane1.setSelectedComponent(buchungPanel); 
        // The store's typ entry decides which object getAblageObject returns.
        String typ = manager.getAblage("typ");

        // A receipt gives text Qtg-Nr. plus the number and the first line of its text; the party
        // is the first line of the recipient.
        if ( typ.equalsIgnoreCase("quittung") )
        {
            rechnungKl q = (rechnungKl) manager.getAblageObject();
            buchungKl    b = new buchungKl();
            b.setLeer(dbcon);
            b.brutto = q.betragBrutto;
            b.mwstProzent = q.mwst;
            // tools.getErsteZeileString keeps only the first line, so multi-line receipt text and
            // addresses fit the single-line fields.
            b.text = "Qtg-Nr. " + q.rechnungsnr + " / " + tools.getErsteZeileString(q.text);
            b.an   = tools.getErsteZeileString(q.empfaenger);
            initTextFieldsBuchung(b);
        }
        // A bill gives text Rechn-Nr. plus its number, with gross amount and percentage taken over
        // as they are.
        if ( typ.equalsIgnoreCase("rechnung") )
        {
            rechnungKl r = (rechnungKl) manager.getAblageObject();
            buchungKl    b = new buchungKl();
            b.setLeer(dbcon);
            b.brutto = r.betragBrutto;
            b.mwstProzent = r.mwst;
            // The bill's text is not used, only its number.
            b.text = "Rechn-Nr. " + r.rechnungsnr;
            b.an   = tools.getErsteZeileString(r.empfaenger);
            initTextFieldsBuchung(b);
        }
        // After either case, and also for any other type, setAblage is called with an empty string
        // and the type.
        manager.setAblage( "" , typ );
    }





    
    /**
     * Draws the balance chart of the selected asset account for the chosen period and then
     * rebuilds the statement for it. Without a selection the chart panel is emptied and nothing
     * else happens.
     */
    public void rowSelectedKontostand()
    {    
        int selKto = tools.getSelIdFromTable(TB_kontostaende,TD_kontostaende);
        // A non-positive id means no selected account.
        if ( selKto <= 0 ) 
        {
            p_ks_dia.removeAll();
            return;
        }
        
        // werte is the number of days covered and zwischen the step in days between points. The
        // pairs are 30/1, 91/1, 182/2, 365/4 and 1095/12.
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
        
        // The chart starts werte days before today.
        Date     datum = tools.getAktuellesSqlDatum();
        // Each step below advances before querying, so the first point lies one step after this
        // start date.
        datum = tools.erhoeheDatum( datum , -werte );
        XYSeries        daten = new XYSeries("Stand");
        
        // The loop gives 30, 91, 91, 92 and 92 points for the five periods. For 1 Jahr, 92 steps
        // of 4 days from today minus 365 end 3 days after today; for 3 Jahre, 92 steps of 12 days
        // end 9 days after today.
        for(int i=0;i<werte;i+=zwischen)
        {
            // Each point needs one getKontostandByDatum call, so the longer periods cost about 92
            // balance queries.
            datum = tools.erhoeheDatum( datum , zwischen );
            double stand = dbAccess.getKontostandByDatum( dbcon,selKto, datum );
            daten.add(datum.getTime(), stand);
        }
        XYSeriesCollection dataset = new XYSeriesCollection();
        dataset.addSeries(daten);
        
        // One series, so the legend is switched off; tooltips are on.
        JFreeChart chart = ChartFactory.createTimeSeriesChart("Kontostand", "Datum", "Euro",  dataset, false, true, false );
        ChartPanel p =new ChartPanel( chart ); 
        
        // The previous chart is removed first, so the panel holds only the current account's
        // chart.
        p_ks_dia.removeAll();
        p_ks_dia.add(p);
        p_ks_dia.updateUI();
        
        // Die Kontostand-Verbindung in dem Kontoauszug herzeigen
        updateKontoauszugTable();
    }
}

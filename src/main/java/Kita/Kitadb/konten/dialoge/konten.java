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

/**
 * An internal frame that holds several tabs of account tables and input fields. It also serves as
 * comInterf, dialogDispet and accesControl, so other code can reach it through those types.
 */
public class konten extends JInternalFrame implements comInterf, dialogDispet, accesControl
{

    /**
     * Field initializers run before the constructor body, so dbG already exists when
     * initComponents and the listeners run. Each konten frame creates its own dbGet.
     */
    dbGet dbG = new dbGet();
    private JButton B_löschen2;
    private JButton B_löschenbestandskonto;
    private JButton B_löschenbuchungskonto;
    private JButton B_neubestandskonto;
    private JButton B_neubuchungskonto;
    private JButton B_speichernbestandskonto;
    private JButton B_speichernbuchungskonto;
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
    private JComboBox c_kontoart;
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
     * The constructor does not assign dbcon, index, manager or sender. Until something else sets
     * them, they keep Java's defaults: null for the references and 0 for index.
     */
    private sqlControl dbcon;
    private int index;    
    private workSpaceControler manager;
    private comInterf sender;
    /**
     * None of the tableData fields is assigned in the constructor, so each is null until it is set
     * elsewhere. Code that reads one must not assume the matching table has already been filled.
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
     * Builds the widgets, limits the listed tables to one selected row, attaches the shared focus
     * listener to the input fields, and then registers the row-selection handlers. The order of
     * these steps matters, as noted at each step.
     */
    public konten()
    {
        
        // Must run first. Every widget field is null until initComponents creates it, so any
        // setSelectionMode or addFocusListener call placed before it throws NullPointerException.
        initComponents();
        
        // With single selection, each rowSelected handler can treat getSelectedRow as the only
        // selected row. Allowing multiple selection here would make those handlers silently act on
        // just the first of several rows.
        TB_buchungskonten.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_bestandskonten.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_buchungskonten2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_bestandskonten2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_buchung.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // TB_ueberschuss, TB_umbuchung_von and TB_umbuchung_nach are limited to single selection,
        // but no selection listener is registered for them in this constructor. Selecting a row
        // there calls no rowSelected method from here.
        TB_ueberschuss.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_kontostaende.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_umbuchungen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);        
        TB_umbuchung_von.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_umbuchung_nach.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // One listener instance is shared by every field registered below. Whatever it does, it
        // does the same for all of them. A field added to the form gets this focus handling only
        // if it is added to this list.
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
        
        
        // Selection listeners go on after initComponents and after the selection modes are set.
        // Any selection made while the components are built therefore fires no handler.
        TB_buchungskonten.getSelectionModel().addListSelectionListener( 
        new ListSelectionListener()
            {
               // evt is never read, so the handler does not check getValueIsAdjusting or the
               // changed index range. It runs several times during a mouse drag. It also runs when
               // the selection is cleared, for example when the table model is replaced. The
               // handler must cope with no row being selected, where getSelectedRow returns -1.
               public void valueChanged(ListSelectionEvent evt) 
               {                                                    
                  rowSelectedBuchungskonto();
                 
               }           
            } 
          );
        
        // Like the other handlers, this one is attached to the table's current selection model,
        // not to the table. If setSelectionModel later installs a new model, this listener stays
        // on the old one and never fires again.
        TB_bestandskonten.getSelectionModel().addListSelectionListener(
        new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt) 
                {                
                    rowSelectedBestandskonto();                  
                 
                }           
            } 
        ); 
        
        // Every change in TB_buchung's selection, including a clear, reaches rowSelectedBuchung.
        TB_buchung.getSelectionModel().addListSelectionListener(
        new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt) 
                {                                                    
                    rowSelectedBuchung();
                 
                }           
            } 
        );
        
        // TB_buchungskonten2 and TB_bestandskonten2 have their own handlers. Selecting a row in
        // TB_buchungskonten or TB_bestandskonten does not call rowSelectedBuchungskonto2 or
        // rowSelectedBestandskonto2, and the reverse is also true.
        TB_buchungskonten2.getSelectionModel().addListSelectionListener( 
        new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt) 
                {                                                    
                    rowSelectedBuchungskonto2();
                 
                }           
            } 
        );
        
        TB_bestandskonten2.getSelectionModel().addListSelectionListener(
        new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt) 
                {                
                    rowSelectedBestandskonto2();                  
                 
                }           
            } 
        ); 
        
        // rowSelectedKontostand and rowSelectedUmbuchung are driven only by TB_kontostaende and
        // TB_umbuchungen. Changing the selection in any other table does not call them.
        TB_kontostaende.getSelectionModel().addListSelectionListener(
        new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt) 
                {                
                    rowSelectedKontostand();
                 
                }           
            } 
        );
        
        TB_umbuchungen.getSelectionModel().addListSelectionListener(
        new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt) 
                {                
                    rowSelectedUmbuchung();
                 
                }           
            } 
        );
                
        
    }

    
}

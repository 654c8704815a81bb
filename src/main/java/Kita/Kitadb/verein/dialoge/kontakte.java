/*
 * Edits member, donor and general contacts from the v_kontakte view in a Swing internal frame,
 * with a result table below and a tabbed editor above. setDBConnection must run first: it stores
 * the connection, fills the lookup combos, blanks the form through B_neu, reads the extra-field
 * labels and loads the table. Every filter, sort and search control calls updateDLG, which
 * rebuilds td_adress and the row count from getSQLquery. rowSelected and initTextFields load a
 * selected row into the fields, and Speichern writes them back and reselects the row. After
 * modtoRecive, a double click or OK sends the chosen id to the sender.
 */
package Kita.Kitadb.verein.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.picCalc;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.PrintNeu;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.dbGet;
import Kita.Kitadb.verein.klassen.kontaktKl;
import Kita.Kitadb.verein.klassen.tools;
import Kita.Kitadb.workSpaceControler;

import Tools.TC.TCMsg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import system.sepa.TIban;
import system.status.Status;

/**
 * Implements comInterf, dialogDispet and accesControl. The host drives it through setDBConnection,
 * setManager, setSender, setIndex, setAcces and modtoRecive, and it answers a pick through
 * sender.Datas. initComponents sets HIDE_ON_CLOSE, so closing keeps the instance. Its filters,
 * form contents and transmit flag are still there the next time it is shown.
 */
public class kontakte extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /**
     * Public instance; the shown code reaches dbAccess only through its static members and
     * constants.
     */
    public dbAccess dbA = new dbAccess();
    /**
     * Instance used for getComboListFromDb and comboboxUpdate, which load the lookup lists. The
     * other dbGet calls here, getKontaktById, getComboBezeichnung and the type constants, go
     * through the class.
     */
    public dbGet dbG = new dbGet();
    /**
     * Id of the row last clicked with the mouse, as text; empty until the first click. B_ok takes
     * the selected row instead when there is one.
     */
    private String selectedId = "";
    /**
     * Connection for every query in this frame. It is null until setDBConnection, so the handlers
     * that query must not run before that call.
     */
    private sqlControl dbcon;
    /**
     * Maps table rows to their id key. updateDLG replaces it with a new instance on each reload,
     * so a row index only has meaning against the current instance and the current table contents.
     */
    private tableData td_adress;
    /**
     * Holds dbGet.comboKl entries in the same order as the items of c_anrede. getSelAnrede,
     * selAnrede and the delete button turn a combo index into an id by position. List and combo
     * must therefore be rebuilt together, as anredenComboUpdate does.
     */
    private LinkedList anredenList;
    /**
     * Follows the same index-parallel rule for c_funktion, kept by funktionComboUpdate.
     */
    private LinkedList funktionList;
    /**
     * Runs parallel to c_kategorie, and to c_kategorie_sel except for the trailing ALLE item that
     * only c_kategorie_sel has.
     */
    private LinkedList kategorieList;
    /**
     * Runs parallel to c_beitragsKl. updateDLG and the A button reload it through
     * dbG.comboboxUpdate. tools.getIdFromCombobox and tools.selCombo read it back.
     */
    private LinkedList beitragsKlList;
    /**
     * Last row index taken by t_adressMouseClicked; it is -1 until then. Save, delete, print and
     * mail read t_adress.getSelectedRow directly instead.
     */
    public int selectedRow = -1;

    /**
     * Builds the components, then adds a selection listener on the table and a textFocusListener
     * on each text field, including the search field and the remark area. The frame has no
     * connection yet; setDBConnection supplies it and fills the data.
     */
    public kontakte() {

        initComponents();

        // Any change of selection loads the selected contact through rowSelected, whether it comes
        // from the mouse, the arrow keys or changeSelection in updateDLG(int). Clearing the
        // selection leaves the fields as they are, because rowSelected returns on -1.
        t_adress.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {

                    @Override
                    public void valueChanged(ListSelectionEvent evt) {

                        rowSelected();
                    }
                });

        // Each field gets its own listener instance. e_kontaktnr also has the FocusAdapter added
        // in initComponents, so it carries two focus listeners.
        e_kontaktnr.addFocusListener(new textFocusListener());
        e_firma.addFocusListener(new textFocusListener());
        e_vorname.addFocusListener(new textFocusListener());
        e_name.addFocusListener(new textFocusListener());
        e_strasse.addFocusListener(new textFocusListener());
        e_plz.addFocusListener(new textFocusListener());
        e_ort.addFocusListener(new textFocusListener());
        e_tel.addFocusListener(new textFocusListener());
        e_fax.addFocusListener(new textFocusListener());
        e_mail.addFocusListener(new textFocusListener());
        e_homepage.addFocusListener(new textFocusListener());
        e_handy.addFocusListener(new textFocusListener());
        e_bank.addFocusListener(new textFocusListener());
        e_konto.addFocusListener(new textFocusListener());
        e_blz.addFocusListener(new textFocusListener());
        e_inhaber.addFocusListener(new textFocusListener());
        e_vertragsbeginn.addFocusListener(new textFocusListener());
        e_vertragsende.addFocusListener(new textFocusListener());
        e_vertragsnr.addFocusListener(new textFocusListener());
        e_aufnahmegebuehr.addFocusListener(new textFocusListener());
        e_iban.addFocusListener(new textFocusListener());
        e_bic.addFocusListener(new textFocusListener());
        e_suchen.addFocusListener(new textFocusListener());
        e_geburtstag.addFocusListener(new textFocusListener());
        e_anredeText.addFocusListener(new textFocusListener());
        e_eintrittsdatum.addFocusListener(new textFocusListener());
        ta_bemerkung.addFocusListener(new textFocusListener());

        // With single selection, getSelectedRow names exactly one record for save, delete, print
        // and mail to act on.
        t_adress.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    }

    /**
     * Lays out the frame with NetBeans AbsoluteLayout at fixed pixel positions. The button column
     * sits east of a four-tab editor: name and address, details, search, and the member chart.
     * Below them, the filter column sits west of the contact table. Radio buttons are grouped so
     * each group keeps one choice, and each control forwards its event to a handler method further
     * down. setNextFocusableComponent fixes the tab order of many fields.
     */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        buttonGroup4 = new javax.swing.ButtonGroup();
        buttonGroup5 = new javax.swing.ButtonGroup();
        buttonGroup6 = new javax.swing.ButtonGroup();
        buttonGroup7 = new javax.swing.ButtonGroup();
        tmp_panel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tmp_table = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        untererPanel = new javax.swing.JPanel();
        selectPanel = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        cbFilter = new javax.swing.JComboBox<>();
        jPanel10 = new javax.swing.JPanel();
        rad_sort_nr = new javax.swing.JRadioButton();
        rad_sort_firma = new javax.swing.JRadioButton();
        rad_sort_name = new javax.swing.JRadioButton();
        rad_gb_datum = new javax.swing.JRadioButton();
        rad_sort_auf = new javax.swing.JRadioButton();
        rad_sort_ab = new javax.swing.JRadioButton();
        jPanel18 = new javax.swing.JPanel();
        e_datensaetze = new javax.swing.JTextField();
        jPanel20 = new javax.swing.JPanel();
        c_kategorie_sel = new javax.swing.JComboBox<>();
        tabellenPanel = new javax.swing.JScrollPane();
        t_adress = new javax.swing.JTable();
        obererPanel = new javax.swing.JPanel();
        buttonPanel = new javax.swing.JPanel();
        b_email = new javax.swing.JButton();
        b_drucken = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        bLoeschen = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        B_neu = new javax.swing.JButton();
        b_mailList = new javax.swing.JButton();
        b_druckenList = new javax.swing.JButton();
        printBanken = new javax.swing.JButton();
        obenlinks = new javax.swing.JPanel();
        eingabeTabbedPanel = new javax.swing.JTabbedPane();
        allgemeinPanel = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        e_name = new javax.swing.JTextField();
        e_vorname = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        b_comboAnrede_add = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        e_strasse = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        e_plz = new javax.swing.JTextField();
        e_ort = new javax.swing.JTextField();
        c_funktion = new javax.swing.JComboBox<>();
        jLabel5 = new javax.swing.JLabel();
        b_comboAnrede_del = new javax.swing.JButton();
        l_kontaktnr = new javax.swing.JLabel();
        e_kontaktnr = new javax.swing.JTextField();
        l_kontaktnr1 = new javax.swing.JLabel();
        e_firma = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        c_anrede = new javax.swing.JComboBox<>();
        b_comboFunktion_add = new javax.swing.JButton();
        b_comboFunktion_del = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        c_ort = new javax.swing.JComboBox<>();
        jPanel12 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        e_tel = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        e_fax = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        e_handy = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        e_mail = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        e_homepage = new javax.swing.JTextField();
        jPanel5 = new javax.swing.JPanel();
        r_mitglieder = new javax.swing.JRadioButton();
        r_allgemein = new javax.swing.JRadioButton();
        r_spender = new javax.swing.JRadioButton();
        jPanel15 = new javax.swing.JPanel();
        jLabel18 = new javax.swing.JLabel();
        e_geburtstag = new javax.swing.JTextField();
        e_eintrittsdatum = new javax.swing.JTextField();
        jLabel33 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        eDatumAustritt = new javax.swing.JTextField();
        pZusatz = new javax.swing.JPanel();
        l_z1 = new javax.swing.JLabel();
        e_zusatz1 = new javax.swing.JTextField();
        e_zusatz2 = new javax.swing.JTextField();
        jLabel30 = new javax.swing.JLabel();
        c_kategorie = new javax.swing.JComboBox<>();
        b_comboKategorie_add = new javax.swing.JButton();
        b_comboKategorie_del = new javax.swing.JButton();
        l_z2 = new javax.swing.JLabel();
        l_z3 = new javax.swing.JLabel();
        l_z4 = new javax.swing.JLabel();
        e_zusatz3 = new javax.swing.JTextField();
        e_zusatz4 = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        kundenPanel = new javax.swing.JPanel();
        jPanel16 = new javax.swing.JPanel();
        ta_bemerkung = new javax.swing.JTextArea();
        jPanel8 = new javax.swing.JPanel();
        e_anredeText = new javax.swing.JTextField();
        jPanel14 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        e_bank = new javax.swing.JTextField();
        e_konto = new javax.swing.JTextField();
        e_blz = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        e_bic = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        e_inhaber = new javax.swing.JTextField();
        e_iban = new javax.swing.JTextField();
        bIbanAbfragen = new javax.swing.JButton();
        beitragsPanel = new javax.swing.JPanel();
        jLabel24 = new javax.swing.JLabel();
        e_vertragsnr = new javax.swing.JTextField();
        e_vertragsbeginn = new javax.swing.JTextField();
        e_vertragsende = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        e_aufnahmegebuehr = new javax.swing.JTextField();
        c_beitragsKl = new javax.swing.JComboBox<>();
        jButton1 = new javax.swing.JButton();
        zahlungPanel = new javax.swing.JPanel();
        r_bar = new javax.swing.JRadioButton();
        r_ueberweisung = new javax.swing.JRadioButton();
        rSEPA = new javax.swing.JRadioButton();
        r_keine = new javax.swing.JRadioButton();
        jPanel1 = new javax.swing.JPanel();
        L_foto = new javax.swing.JLabel();
        jButton7 = new javax.swing.JButton();
        jPanel21 = new javax.swing.JPanel();
        jLabel31 = new javax.swing.JLabel();
        jLabel32 = new javax.swing.JLabel();
        eMandatReferenz = new javax.swing.JTextField();
        eMandatDatum = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        e_suchen = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        jPanel13 = new javax.swing.JPanel();
        ch_nr = new javax.swing.JCheckBox();
        ch_name = new javax.swing.JCheckBox();
        ch_firma = new javax.swing.JCheckBox();
        ch_ort = new javax.swing.JCheckBox();
        ch_vorname = new javax.swing.JCheckBox();
        ch_z1 = new javax.swing.JCheckBox();
        ch_z2 = new javax.swing.JCheckBox();
        ch_z3 = new javax.swing.JCheckBox();
        ch_z4 = new javax.swing.JCheckBox();
        jLabel20 = new javax.swing.JLabel();
        c_suche_zahlungsArt = new javax.swing.JComboBox<>();
        diaPanel = new javax.swing.JPanel();

        // Helper table for the bank-data report. The tmp_panel holding it is not added to the
        // content pane in initComponents, so it stays off screen. printBankenActionPerformed fills
        // it through a tableData with getSQLqueryBankdaten and hands it to PrintNeu.
        tmp_table.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null, null, null},
                    {null, null, null, null, null, null},
                    {null, null, null, null, null, null},
                    {null, null, null, null, null, null}
                },
                new String[]{
                    "Name", "Bank", "BLZ", "Kontonr.", "IBAN", "BIC"
                }
        ));
        jScrollPane1.setViewportView(tmp_table);

        tmp_panel.add(jScrollPane1);

        setClosable(true);
        // Closing only hides the frame, as B_ok and the double click do. The same instance, with
        // its filters, form contents and transmit flag, is reused when shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Kontakte");

        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        untererPanel.setLayout(new java.awt.BorderLayout());

        selectPanel.setMaximumSize(new java.awt.Dimension(120, Integer.MAX_VALUE));
        selectPanel.setPreferredSize(new java.awt.Dimension(175, 100));
        selectPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder("anzeigen"));
        jPanel9.setPreferredSize(new java.awt.Dimension(100, 132));
        jPanel9.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        cbFilter.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        // getSQLquery and getSQLqueryBankdaten switch on this index, from 0 for all contacts to 4
        // for general contacts. Adding or reordering items changes which WHERE clause each entry
        // produces.
        cbFilter.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"alle Kontakte", "Mitglieder (aktiv)", "Mitglieder (alle)", "Spender", "allgemeine Kontakte"}));
        cbFilter.setToolTipText("");
        cbFilter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbFilterActionPerformed(evt);
            }
        });
        jPanel9.add(cbFilter, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 22, 150, 30));

        selectPanel.add(jPanel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 170, 60));

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("sortieren nach"));
        jPanel10.setPreferredSize(new java.awt.Dimension(100, 132));
        jPanel10.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // buttonGroup2 holds the four sort columns, and rad_sort_nr is preselected. getSQLquery
        // therefore always finds one of them selected, and the ORDER BY clause always gets a
        // column.
        buttonGroup2.add(rad_sort_nr);
        rad_sort_nr.setSelected(true);
        rad_sort_nr.setText("Nr.");
        rad_sort_nr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_sort_nrActionPerformed(evt);
            }
        });
        jPanel10.add(rad_sort_nr, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        buttonGroup2.add(rad_sort_firma);
        rad_sort_firma.setText("Firma");
        rad_sort_firma.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_sort_firmaActionPerformed(evt);
            }
        });
        jPanel10.add(rad_sort_firma, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));

        buttonGroup2.add(rad_sort_name);
        rad_sort_name.setText("Name");
        rad_sort_name.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_sort_nameActionPerformed(evt);
            }
        });
        jPanel10.add(rad_sort_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        buttonGroup2.add(rad_gb_datum);
        rad_gb_datum.setText("Geb.-Datum");
        rad_gb_datum.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_gb_datumActionPerformed(evt);
            }
        });
        jPanel10.add(rad_gb_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));

        // buttonGroup4 holds the direction: rad_sort_auf gives ASC, and any other state gives
        // DESC.
        buttonGroup4.add(rad_sort_auf);
        rad_sort_auf.setSelected(true);
        rad_sort_auf.setText("auf");
        rad_sort_auf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_sort_aufActionPerformed(evt);
            }
        });
        jPanel10.add(rad_sort_auf, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 40, -1, -1));

        buttonGroup4.add(rad_sort_ab);
        rad_sort_ab.setText("ab");
        rad_sort_ab.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_sort_abActionPerformed(evt);
            }
        });
        jPanel10.add(rad_sort_ab, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 60, -1, -1));

        selectPanel.add(jPanel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 150, 110));

        jPanel18.setBorder(javax.swing.BorderFactory.createTitledBorder("Anzahl"));
        jPanel18.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        e_datensaetze.setEditable(false);
        e_datensaetze.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jPanel18.add(e_datensaetze, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 70, -1));

        selectPanel.add(jPanel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 230, 90, 50));

        jPanel20.setBorder(javax.swing.BorderFactory.createTitledBorder("Kategorie"));
        jPanel20.setPreferredSize(new java.awt.Dimension(100, 132));
        jPanel20.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        c_kategorie_sel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        c_kategorie_sel.setToolTipText("");
        // The category picker shares the filter handler, so choosing a category reloads the table.
        // Adding or removing items in kategorieComboUpdate can fire this listener as well, which
        // reloads the table while the combo is rebuilt.
        c_kategorie_sel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbFilterActionPerformed(evt);
            }
        });
        jPanel20.add(c_kategorie_sel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 150, 20));

        selectPanel.add(jPanel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 60, 170, 50));

        untererPanel.add(selectPanel, java.awt.BorderLayout.WEST);

        // The seven headers match the values getSQLquery(false) returns after its leading id
        // column: number, display name, street, postcode with place, phone, entry date and
        // birthday. The key column is named in updateDLG through td_adress.setKey("id").
        t_adress.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "Nr.", "Name", "Straße", "PLZ, Ort", "Tel.", "Eintritt", "Geburtstag"
                }
        ) {
            // All cells are read-only; changes reach the database through the form fields and
            // Speichern.
            boolean[] canEdit = new boolean[]{
                false, false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Works beside the selection listener. The selection listener loads the record, while this
        // one records selectedRow and selectedId and handles the double click that sends the id.
        t_adress.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                t_adressMouseClicked(evt);
            }
        });
        tabellenPanel.setViewportView(t_adress);

        untererPanel.add(tabellenPanel, java.awt.BorderLayout.CENTER);

        jPanel4.add(untererPanel, java.awt.BorderLayout.CENTER);

        obererPanel.setLayout(new java.awt.BorderLayout());

        buttonPanel.setPreferredSize(new java.awt.Dimension(190, 320));
        buttonPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Icons load from the classpath root. For a missing resource getResource returns null, and
        // the ImageIcon constructor then throws, which stops initComponents.
        b_email.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_email.setText("Per Mail senden");
        b_email.setToolTipText("per Mail senden");
        b_email.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_emailActionPerformed(evt);
            }
        });
        buttonPanel.add(b_email, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 140, 30));

        b_drucken.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 12));
        b_drucken.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_drucken.setText("Drucken");
        b_drucken.setToolTipText("Drucken");
        b_drucken.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_drucken.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckenActionPerformed(evt);
            }
        });
        buttonPanel.add(b_drucken, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 140, 30));

        B_speichern.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 12));
        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setText("Speichern");
        B_speichern.setToolTipText("Speichern");
        B_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });
        // b_email and b_drucken call B_speichern.doClick before they print. doClick on a button
        // that setAcces disabled fires no action. Without write access they therefore print the
        // stored record without saving the form first.
        buttonPanel.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 210, 140, 30));

        bLoeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        bLoeschen.setText(" Löschen");
        bLoeschen.setToolTipText("Löschen");
        bLoeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        bLoeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bLoeschenActionPerformed(evt);
            }
        });
        buttonPanel.add(bLoeschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 140, 30));

        B_ok.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        B_ok.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok.setText("OK");
        B_ok.setToolTipText("Bestätigen");
        B_ok.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_okActionPerformed(evt);
            }
        });
        buttonPanel.add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 330, 140, 30));

        B_neu.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setText("Neu");
        B_neu.setToolTipText("Neuer Datensatz");
        B_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });
        buttonPanel.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 370, 140, 30));

        b_mailList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_mailList.setText("Liste mailen");
        b_mailList.setToolTipText("per Mail senden");
        b_mailList.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_mailList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_mailListActionPerformed(evt);
            }
        });
        buttonPanel.add(b_mailList, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 140, 30));

        b_druckenList.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 12));
        b_druckenList.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_druckenList.setText("Liste drucken");
        b_druckenList.setToolTipText("Drucken");
        b_druckenList.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_druckenList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckenListActionPerformed(evt);
            }
        });
        buttonPanel.add(b_druckenList, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 140, 30));

        printBanken.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        printBanken.setText("Bankdaten");
        printBanken.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printBankenActionPerformed(evt);
            }
        });
        buttonPanel.add(printBanken, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 140, 30));

        obererPanel.add(buttonPanel, java.awt.BorderLayout.EAST);

        obenlinks.setPreferredSize(new java.awt.Dimension(710, 410));

        eingabeTabbedPanel.setOpaque(true);
        eingabeTabbedPanel.setPreferredSize(new java.awt.Dimension(700, 400));
        // The chart is rebuilt only when a mouse click on the tab pane leaves diaPanel selected.
        // Switching tabs by keyboard shows the last chart built, or an empty panel.
        eingabeTabbedPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                eingabeTabbedPanelMouseClicked(evt);
            }
        });

        allgemeinPanel.setMinimumSize(new java.awt.Dimension(680, 400));
        allgemeinPanel.setNextFocusableComponent(e_name);
        allgemeinPanel.setPreferredSize(new java.awt.Dimension(800, 800));
        allgemeinPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Name, Anschrift"));
        jPanel11.setPreferredSize(new java.awt.Dimension(180, 136));
        jPanel11.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel3.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel3.setText("Name");
        jLabel3.setToolTipText("");
        jPanel11.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 50, 20));

        e_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_name.setNextFocusableComponent(e_firma);
        jPanel11.add(e_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 90, 190, -1));

        e_vorname.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_vorname.setNextFocusableComponent(e_name);
        jPanel11.add(e_vorname, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 70, 190, -1));

        jLabel11.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel11.setText("Anrede");
        jLabel11.setToolTipText("");
        jPanel11.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, 20));

        b_comboAnrede_add.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.BOLD, 14));
        b_comboAnrede_add.setText("+");
        b_comboAnrede_add.setToolTipText("neuen Eintrag hinzufügen");
        b_comboAnrede_add.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboAnrede_add.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboAnrede_add.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboAnrede_add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboAnrede_addActionPerformed(evt);
            }
        });
        jPanel11.add(b_comboAnrede_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 50, 20, 20));
        b_comboAnrede_add.getAccessibleContext().setAccessibleDescription("neue Anrede hinzufügen");

        jLabel6.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel6.setText("Straße");
        jLabel6.setToolTipText("");
        jPanel11.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, 70, 20));

        e_strasse.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_strasse.setNextFocusableComponent(e_plz);
        jPanel11.add(e_strasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 180, 190, -1));

        jLabel2.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel2.setText("PLZ");
        jLabel2.setToolTipText("");
        jPanel11.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 90, 20));

        jLabel9.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel9.setText("Ort");
        jLabel9.setToolTipText("");
        jPanel11.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, -1, 20));

        e_plz.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_plz.setNextFocusableComponent(e_ort);
        e_plz.setPreferredSize(new java.awt.Dimension(40, 19));
        // Each key release looks up places for the postcode typed so far, partial input included,
        // and refills c_ort.
        e_plz.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_plzKeyReleased(evt);
            }
        });
        jPanel11.add(e_plz, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 200, 190, -1));

        e_ort.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_ort.setMinimumSize(new java.awt.Dimension(40, 20));
        e_ort.setNextFocusableComponent(e_tel);
        e_ort.setPreferredSize(new java.awt.Dimension(40, 20));
        jPanel11.add(e_ort, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 250, 190, -1));

        c_funktion.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jPanel11.add(c_funktion, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 150, 140, 20));

        jLabel5.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel5.setText("Vorname");
        jLabel5.setToolTipText("");
        jPanel11.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 50, 20));

        b_comboAnrede_del.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.BOLD, 14));
        b_comboAnrede_del.setText("-");
        b_comboAnrede_del.setToolTipText("ausgewählten Eintrag löschen");
        b_comboAnrede_del.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboAnrede_del.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboAnrede_del.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboAnrede_del.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboAnrede_delActionPerformed(evt);
            }
        });
        jPanel11.add(b_comboAnrede_del, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 50, 20, 20));
        b_comboAnrede_del.getAccessibleContext().setAccessibleDescription("ausgewählte Anrede löschen");

        l_kontaktnr.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        l_kontaktnr.setText("Kontakt-Nr.");
        l_kontaktnr.setToolTipText("");
        jPanel11.add(l_kontaktnr, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        e_kontaktnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_kontaktnr.setNextFocusableComponent(e_vorname);
        e_kontaktnr.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                e_kontaktnrFocusGained(evt);
            }
        });
        jPanel11.add(e_kontaktnr, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 190, -1));

        l_kontaktnr1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        l_kontaktnr1.setText("Firma");
        l_kontaktnr1.setToolTipText("");
        jPanel11.add(l_kontaktnr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, -1, 20));

        e_firma.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_firma.setNextFocusableComponent(e_strasse);
        jPanel11.add(e_firma, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 120, 190, -1));

        jLabel26.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel26.setText("Funktion");
        jPanel11.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, -1, 20));

        c_anrede.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jPanel11.add(c_anrede, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 50, 140, 20));

        b_comboFunktion_add.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.BOLD, 14));
        b_comboFunktion_add.setText("+");
        b_comboFunktion_add.setToolTipText("neuen Eintrag hinzufügen");
        b_comboFunktion_add.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboFunktion_add.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboFunktion_add.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboFunktion_add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboFunktion_addActionPerformed(evt);
            }
        });
        jPanel11.add(b_comboFunktion_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 150, 20, 20));

        b_comboFunktion_del.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.BOLD, 14));
        b_comboFunktion_del.setText("-");
        b_comboFunktion_del.setToolTipText("ausgewählten Eintrag löschen");
        b_comboFunktion_del.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboFunktion_del.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboFunktion_del.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboFunktion_del.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboFunktion_delActionPerformed(evt);
            }
        });
        jPanel11.add(b_comboFunktion_del, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 150, 20, 20));

        jLabel8.setText("Orts-Schnellauswahl");
        jPanel11.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 220, -1, 20));

        // Copies the chosen place into e_ort. Refilling c_ort in e_plzKeyReleased changes its
        // selection and can fire this listener too. The first place found for a postcode may then
        // be written into e_ort without a click, or e_ort may be cleared when none is found.
        c_ort.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_ortActionPerformed(evt);
            }
        });
        jPanel11.add(c_ort, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 220, 170, -1));

        allgemeinPanel.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 320, 290));

        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder("Kontakt"));
        jPanel12.setToolTipText("");
        jPanel12.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel7.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel7.setText("Telefon");
        jLabel7.setToolTipText("");
        jPanel12.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        e_tel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_tel.setNextFocusableComponent(e_fax);
        jPanel12.add(e_tel, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 230, -1));

        jLabel13.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel13.setText("Fax");
        jLabel13.setToolTipText("");
        jPanel12.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, 20));

        e_fax.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_fax.setNextFocusableComponent(e_handy);
        jPanel12.add(e_fax, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 40, 230, -1));

        jLabel10.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel10.setText("Handy");
        jLabel10.setToolTipText("");
        jPanel12.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, 20));

        e_handy.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_handy.setNextFocusableComponent(e_mail);
        jPanel12.add(e_handy, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 60, 230, -1));

        jLabel12.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel12.setText("e-mail");
        jLabel12.setToolTipText("");
        jPanel12.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, 20));

        e_mail.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_mail.setNextFocusableComponent(e_homepage);
        jPanel12.add(e_mail, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 80, 230, -1));

        jLabel14.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel14.setText("Homepage");
        jLabel14.setToolTipText("");
        jPanel12.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, -1, 20));

        e_homepage.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_homepage.setNextFocusableComponent(e_geburtstag);
        jPanel12.add(e_homepage, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 100, 230, -1));

        allgemeinPanel.add(jPanel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 10, 340, 130));

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Kategorie des ausgewählten Kontakts"));
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // buttonGroup1 holds the contact type, and each of the three buttons calls
        // changeKontaktTyp. B_neu reads the selection for the type of a blank record, and
        // B_speichern reads it for the allgemein, mitglied and spender flags.
        buttonGroup1.add(r_mitglieder);
        r_mitglieder.setSelected(true);
        r_mitglieder.setText("Mitglied");
        r_mitglieder.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                r_mitgliederActionPerformed(evt);
            }
        });
        jPanel5.add(r_mitglieder, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        buttonGroup1.add(r_allgemein);
        r_allgemein.setText("allgemeiner Kontakt");
        r_allgemein.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                r_allgemeinActionPerformed(evt);
            }
        });
        jPanel5.add(r_allgemein, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, -1, -1));

        buttonGroup1.add(r_spender);
        r_spender.setText("Spender");
        r_spender.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                r_spenderActionPerformed(evt);
            }
        });
        jPanel5.add(r_spender, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 20, -1, -1));

        allgemeinPanel.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 320, 50));

        jPanel15.setBorder(javax.swing.BorderFactory.createTitledBorder("Daten"));
        jPanel15.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel18.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel18.setText("Geburtstag");
        jPanel15.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        e_geburtstag.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_geburtstag.setNextFocusableComponent(e_eintrittsdatum);
        jPanel15.add(e_geburtstag, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, 160, -1));

        e_eintrittsdatum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel15.add(e_eintrittsdatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 40, 80, -1));

        jLabel33.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel33.setText("Eintrittsdatum");
        jPanel15.add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, 20));

        jLabel34.setText("Austritt");
        jPanel15.add(jLabel34, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 40, -1, -1));

        eDatumAustritt.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel15.add(eDatumAustritt, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 40, 90, -1));

        allgemeinPanel.add(jPanel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 140, 340, 70));

        pZusatz.setBorder(javax.swing.BorderFactory.createTitledBorder("Zusatzfelder"));
        pZusatz.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        l_z1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        l_z1.setText("Zusatz 1");
        l_z1.setToolTipText("Klicken um Bezeichnung zu ändern");
        l_z1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                l_z1MouseClicked(evt);
            }
        });
        pZusatz.add(l_z1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 90, 20));

        e_zusatz1.setToolTipText("");
        e_zusatz1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_zusatz1.setNextFocusableComponent(e_zusatz2);
        pZusatz.add(e_zusatz1, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 50, 150, -1));

        e_zusatz2.setToolTipText("");
        e_zusatz2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pZusatz.add(e_zusatz2, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 70, 150, -1));

        jLabel30.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel30.setText("Kategorie");
        pZusatz.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        c_kategorie.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        c_kategorie.setToolTipText("");
        pZusatz.add(c_kategorie, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 150, 20));

        b_comboKategorie_add.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.BOLD, 14));
        b_comboKategorie_add.setText("+");
        b_comboKategorie_add.setToolTipText("neuen Eintrag hinzufügen");
        b_comboKategorie_add.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboKategorie_add.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboKategorie_add.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboKategorie_add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboKategorie_addActionPerformed(evt);
            }
        });
        pZusatz.add(b_comboKategorie_add, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 20, 20, 20));

        b_comboKategorie_del.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.BOLD, 14));
        b_comboKategorie_del.setText("-");
        b_comboKategorie_del.setToolTipText("ausgewählten Eintrag löschen");
        b_comboKategorie_del.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        b_comboKategorie_del.setMargin(new java.awt.Insets(0, 0, 0, 0));
        b_comboKategorie_del.setPreferredSize(new java.awt.Dimension(30, 26));
        b_comboKategorie_del.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_comboKategorie_delActionPerformed(evt);
            }
        });
        pZusatz.add(b_comboKategorie_del, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 20, 20, 20));

        l_z2.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        l_z2.setText("Zusatz 2");
        l_z2.setToolTipText("Klicken um Bezeichnung zu ändern");
        l_z2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                l_z2MouseClicked(evt);
            }
        });
        pZusatz.add(l_z2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 90, 20));

        l_z3.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        l_z3.setText("Zusatz 3");
        l_z3.setToolTipText("Klicken um Bezeichnung zu ändern");
        l_z3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                l_z3MouseClicked(evt);
            }
        });
        pZusatz.add(l_z3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 90, 20));

        l_z4.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        l_z4.setText("Zusatz 4");
        l_z4.setToolTipText("Klicken um Bezeichnung zu ändern");
        l_z4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                l_z4MouseClicked(evt);
            }
        });
        pZusatz.add(l_z4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 90, 20));

        e_zusatz3.setToolTipText("");
        e_zusatz3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pZusatz.add(e_zusatz3, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 90, 150, -1));

        e_zusatz4.setToolTipText("");
        e_zusatz4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pZusatz.add(e_zusatz4, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 110, 150, -1));

        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel21.setText("Zusatzfeldname anklicken, um Bezeichnung zu ändern");
        pZusatz.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 310, -1));

        allgemeinPanel.add(pZusatz, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 210, 340, 150));

        eingabeTabbedPanel.addTab("Name / Anschrift", allgemeinPanel);

        kundenPanel.setPreferredSize(new java.awt.Dimension(550, 380));
        kundenPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel16.setBorder(javax.swing.BorderFactory.createTitledBorder("Bemerkungen"));
        jPanel16.setLayout(new java.awt.BorderLayout());

        ta_bemerkung.setToolTipText("");
        ta_bemerkung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel16.add(ta_bemerkung, java.awt.BorderLayout.CENTER);

        kundenPanel.add(jPanel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 190, 430, 120));

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("Anrede für Schriftverkehr"));
        jPanel8.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        e_anredeText.setToolTipText("");
        e_anredeText.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_anredeText.setNextFocusableComponent(e_vertragsbeginn);
        jPanel8.add(e_anredeText, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 620, -1));

        kundenPanel.add(jPanel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 640, 50));

        jPanel14.setBorder(javax.swing.BorderFactory.createTitledBorder("Bankverbindung"));
        jPanel14.setToolTipText("");
        jPanel14.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel15.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel15.setText("Bank");
        jPanel14.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, -1, 20));

        e_bank.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_bank.setNextFocusableComponent(e_bic);
        jPanel14.add(e_bank, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 100, 150, -1));

        e_konto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_konto.setNextFocusableComponent(e_blz);
        jPanel14.add(e_konto, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 120, 150, -1));

        e_blz.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_blz.setNextFocusableComponent(e_bank);
        jPanel14.add(e_blz, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 140, 150, -1));

        jLabel16.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel16.setText("Konto");
        jPanel14.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, -1, 20));

        jLabel17.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel17.setText("BLZ");
        jPanel14.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, -1, 20));

        jLabel22.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel22.setText("BIC");
        jPanel14.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, 20));

        jLabel23.setText("IBAN");
        jPanel14.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, 20));

        e_bic.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_bic.setNextFocusableComponent(e_iban);
        jPanel14.add(e_bic, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 80, 150, -1));

        jLabel4.setText("abweichender Kontoinhaber");
        jPanel14.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        e_inhaber.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_inhaber.setNextFocusableComponent(e_konto);
        jPanel14.add(e_inhaber, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 35, 220, -1));

        e_iban.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_iban.setNextFocusableComponent(e_iban);
        // Pressing Enter in the IBAN field runs the same check as the button next to it, through
        // doClick.
        e_iban.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_ibanActionPerformed(evt);
            }
        });
        jPanel14.add(e_iban, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 60, 150, 20));

        bIbanAbfragen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/suchen.gif")));
        bIbanAbfragen.setToolTipText("IBAN auf Gültigkeit prüfen");
        bIbanAbfragen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bIbanAbfragenActionPerformed(evt);
            }
        });
        jPanel14.add(bIbanAbfragen, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 60, 30, 20));

        kundenPanel.add(jPanel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 190, 240, 170));

        beitragsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Vertrag / Beiträge"));
        beitragsPanel.setToolTipText("");
        beitragsPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel24.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel24.setText("Vertrags-Nr.");
        beitragsPanel.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, 20));

        e_vertragsnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_vertragsnr.setNextFocusableComponent(e_aufnahmegebuehr);
        beitragsPanel.add(e_vertragsnr, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 60, 130, -1));

        e_vertragsbeginn.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_vertragsbeginn.setNextFocusableComponent(e_vertragsende);
        beitragsPanel.add(e_vertragsbeginn, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 130, -1));

        e_vertragsende.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_vertragsende.setNextFocusableComponent(e_vertragsnr);
        beitragsPanel.add(e_vertragsende, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 40, 130, -1));

        jLabel25.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel25.setText("Vertragsbeginn");
        beitragsPanel.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        jLabel27.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel27.setText("Vertragsende");
        beitragsPanel.add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, 20));

        jLabel28.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel28.setText("Beitragsklasse");
        beitragsPanel.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, -1, 20));

        jLabel29.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jLabel29.setText("Aufnahmegebühr");
        beitragsPanel.add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, 20));

        e_aufnahmegebuehr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_aufnahmegebuehr.setNextFocusableComponent(e_inhaber);
        beitragsPanel.add(e_aufnahmegebuehr, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 80, 130, -1));

        beitragsPanel.add(c_beitragsKl, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 100, 130, -1));

        // Reloads the contribution classes into c_beitragsKl and beitragsKlList; updateDLG does
        // the same on every table reload.
        jButton1.setText("A");
        jButton1.setToolTipText("aktualisiert die Liste der Beitragsklassen");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        beitragsPanel.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 100, 50, -1));

        kundenPanel.add(beitragsPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 300, 130));

        zahlungPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Zahlung"));
        zahlungPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // buttonGroup5 holds the payment type, stored as zahlungsart: r_keine is 0, r_bar 2,
        // r_ueberweisung 3 and rSEPA 4. Code 1, listed as Lastschrift in the search combo, has no
        // button here. initTextFields shows it as r_keine, and B_speichern then writes 0.
        buttonGroup5.add(r_bar);
        r_bar.setText("Bar");
        zahlungPanel.add(r_bar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 90, -1));

        buttonGroup5.add(r_ueberweisung);
        r_ueberweisung.setText("Überweisung");
        zahlungPanel.add(r_ueberweisung, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 160, -1));

        buttonGroup5.add(rSEPA);
        rSEPA.setText("SEPA-Lastschrift");
        zahlungPanel.add(rSEPA, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 140, -1));

        buttonGroup5.add(r_keine);
        r_keine.setSelected(true);
        r_keine.setText("keine");
        zahlungPanel.add(r_keine, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        kundenPanel.add(zahlungPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 50, 190, 130));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Foto"));
        jPanel1.setLayout(new java.awt.BorderLayout());

        L_foto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        L_foto.setToolTipText("Kitalogo");
        L_foto.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        L_foto.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        L_foto.setPreferredSize(new java.awt.Dimension(260, 209));
        jPanel1.add(L_foto, java.awt.BorderLayout.CENTER);

        jButton7.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        jButton7.setText("auswählen");
        jButton7.setToolTipText("Bild auswählen");
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton7, java.awt.BorderLayout.SOUTH);

        kundenPanel.add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 50, 130, 130));

        jPanel21.setBorder(javax.swing.BorderFactory.createTitledBorder("SEPA-Mandat"));
        jPanel21.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel31.setText("Referenz");
        jPanel21.add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        jLabel32.setText("Datum");
        jPanel21.add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 20, -1, -1));

        eMandatReferenz.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel21.add(eMandatReferenz, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 20, 200, 20));

        eMandatDatum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel21.add(eMandatDatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 20, 90, -1));

        kundenPanel.add(jPanel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 310, 430, 50));

        eingabeTabbedPanel.addTab("Detailinformationen", kundenPanel);

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        e_suchen.setToolTipText("");
        e_suchen.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suchen.setNextFocusableComponent(e_blz);
        // The action listener does nothing. The key listener below reloads the table on every key
        // release, so the table filters while the user types.
        e_suchen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_suchenActionPerformed(evt);
            }
        });
        e_suchen.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suchenKeyReleased(evt);
            }
        });
        jPanel2.add(e_suchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, 130, -1));

        jLabel19.setText("Suchbegriff");
        jPanel2.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 20, -1, 20));

        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("suchen in"));
        jPanel13.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Number, name and firm are searched by default. Place, first name and the four extra
        // fields stay off until ticked, and each box reloads the table when toggled.
        ch_nr.setSelected(true);
        ch_nr.setText("Mitglieds-/Kontakt-Nr.");
        ch_nr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sucheActionPerformed(evt);
            }
        });
        jPanel13.add(ch_nr, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        ch_name.setSelected(true);
        ch_name.setText("Name");
        ch_name.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sucheActionPerformed(evt);
            }
        });
        jPanel13.add(ch_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        ch_firma.setSelected(true);
        ch_firma.setText("Firma");
        ch_firma.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sucheActionPerformed(evt);
            }
        });
        jPanel13.add(ch_firma, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));

        ch_ort.setText("Ort");
        ch_ort.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sucheActionPerformed(evt);
            }
        });
        jPanel13.add(ch_ort, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, -1, -1));

        ch_vorname.setText("Vorname");
        ch_vorname.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sucheActionPerformed(evt);
            }
        });
        jPanel13.add(ch_vorname, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));

        // zusatzfelderEinlesen replaces the texts 1 to 4 with the labels of the extra fields.
        ch_z1.setText("1");
        ch_z1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sucheActionPerformed(evt);
            }
        });
        jPanel13.add(ch_z1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, -1, -1));

        ch_z2.setText("2");
        ch_z2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sucheActionPerformed(evt);
            }
        });
        jPanel13.add(ch_z2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, -1, -1));

        ch_z3.setText("3");
        ch_z3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sucheActionPerformed(evt);
            }
        });
        jPanel13.add(ch_z3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, -1, -1));

        ch_z4.setText("4");
        ch_z4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sucheActionPerformed(evt);
            }
        });
        jPanel13.add(ch_z4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 190, -1, -1));

        jLabel20.setText("Zahlungsart");
        jPanel13.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 220, -1, 20));

        // Order matters here. getSQLquery turns an index n above 0 into idzahlungsart = n - 1, so
        // these entries must stay in the order of the stored payment codes.
        c_suche_zahlungsArt.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"alle", "keine", "Lastschrift", "Bar", "Überweisung", "SEPA-Lastschrift"}));
        c_suche_zahlungsArt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sucheActionPerformed(evt);
            }
        });
        jPanel13.add(c_suche_zahlungsArt, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 220, 90, -1));

        jPanel2.add(jPanel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 50, 210, 250));

        eingabeTabbedPanel.addTab("Suchen", jPanel2);

        diaPanel.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                diaPanelFocusGained(evt);
            }
        });
        diaPanel.setLayout(new java.awt.BorderLayout());
        // Chart tab; updateAuswertung replaces its content each time it runs.
        eingabeTabbedPanel.addTab("Mitglieder-Entwicklung", diaPanel);

        obenlinks.add(eingabeTabbedPanel);

        obererPanel.add(obenlinks, java.awt.BorderLayout.CENTER);

        jPanel4.add(obererPanel, java.awt.BorderLayout.NORTH);

        jScrollPane2.setViewportView(jPanel4);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Prints bank details for the contacts that the current filter, search text and category
     * select, in the current sort order. Unlike the table query, it ignores the payment filter of
     * the search tab. A fresh tableData over tmp_table runs getSQLqueryBankdaten with id as key.
     * The filled table then goes to PrintNeu with the mitgliedbank.xml template.
     */
    private void printBankenActionPerformed(java.awt.event.ActionEvent evt) {

        tableData td_tmp = new tableData(tmp_table, dbcon);
        td_tmp.setQuery(getSQLqueryBankdaten());
        td_tmp.setKey("id");
        td_tmp.update();
        PrintNeu p = new PrintNeu(this);
        p.showReport(tmp_table, "/reportvorlagen/mitgliedbank.xml");

    }

    /**
     * Builds the same WHERE, search, category and ORDER BY parts as getSQLquery, but selects id,
     * one name column and the bank fields. The name column reads 'Firma: ' plus the firm when
     * firma is non-empty, otherwise name, a comma and the first name. A row with firm X therefore
     * shows as Firma: X whatever its personal name is.
     */
    private String getSQLqueryBankdaten() {

        int kat = getSelKategorie_sel();
        String select = "SELECT ";
        select = select + "id,  "
                + " if(length(firma)>0,   concat('Firma: ',firma), "
                + "concat(name,', ',vorname) ) AS name , "
                + " bank, blz, konto, iban, bic ";
        select = select + " FROM v_kontakte WHERE ";
        String where = "";
        int sel = cbFilter.getSelectedIndex();

        // 0: alle Kontakte
        // 1: Mitglieder (Aktiv)
        // 2: Mitglieder (alle)
        // 3: Spender
        // 4: allgemeine Kontakte
        if (sel == 0) {
            where = where + "1 ";
        }
        // Active members have the flag set, an entry date before now, and either an exit date
        // after now or the zero date '0000-00-00' meaning no exit. A member whose exit date has
        // passed drops out of index 1 but stays in index 2, which checks only the flag. Index 0
        // yields the always-true 1, so the AND clauses added below still form valid SQL.
        if (sel == 1) {
            where = where + "mitglied=1 ";
            where = where + "AND eintrittsdatum < now() ";
            where = where + "AND (datum_austritt > now() OR datum_austritt='0000-00-00') ";
        } else if (sel == 2) {
            where = where + "mitglied=1 ";
        } else if (sel == 3) {
            where = where + "spender=1 ";
        } else if (sel == 4) {
            where = where + "allgemein=1 ";
        }

        // Suchbegriff als SQL-Literal maskieren
        String s = "'%" + e_suchen.getText().replace("\\", "\\\\").replace("'", "''") + "%'";
        // Worked example of the literal above: the input it's becomes '%it''s%', and a backslash
        // is doubled. The % on both ends makes each LIKE a substring match, and lower() on both
        // sides ignores case.
        String suche = "";
        LinkedList suchList = new LinkedList();

        // Empty search text adds no condition. Text with no box ticked also leaves suchList empty,
        // and the text is then ignored.
        if (e_suchen.getText().length() > 0) {

            if (ch_nr.isSelected()) {
                suchList.add(" lower(kontaktnr) LIKE lower( " + s + " ) ");
            }

            if (ch_name.isSelected()) {
                suchList.add(" lower(name) LIKE lower( " + s + " ) ");
            }

            if (ch_firma.isSelected()) {
                suchList.add(" lower(firma) LIKE lower( " + s + " ) ");
            }

            if (ch_ort.isSelected()) {
                suchList.add(" lower(ort) LIKE lower( " + s + " ) ");
            }

            if (ch_vorname.isSelected()) {
                suchList.add(" lower(vorname) LIKE lower( " + s + " ) ");
            }

            if (ch_z1.isSelected()) {
                suchList.add(" lower(zusatz1) LIKE lower( " + s + " ) ");
            }

            if (ch_z2.isSelected()) {
                suchList.add(" lower(zusatz2) LIKE lower( " + s + " ) ");
            }

            if (ch_z3.isSelected()) {
                suchList.add(" lower(zusatz3) LIKE lower( " + s + " ) ");
            }

            if (ch_z4.isSelected()) {
                suchList.add(" lower(zusatz4) LIKE lower( " + s + " ) ");
            }

        }

        // Joins the conditions with OR inside one bracket that is ANDed to the filter. With nr and
        // name ticked and the input ab, the part reads AND ( lower(kontaktnr) LIKE lower( '%ab%' )
        // OR lower(name) LIKE lower( '%ab%' ) ).
        if (suchList.size() > 0) {
            suche = suche + " AND (";
            for (int i = 0; i < suchList.size(); i++) {
                if (i > 0) {
                    suche = suche + " OR ";
                }
                suche = suche + suchList.get(i);
            }
            suche = suche + ") ";
        }

        // getSelKategorie_sel gives 0 for the ALLE entry or for no selection, so only a real
        // category adds this condition.
        if (kat > 0) {
            suche = suche + " AND kategorie=" + kat + " ";
        }

        // The sort column comes from buttonGroup2 and the direction from buttonGroup4. The number
        // sort orders by the orderkontaktnr column, not by kontaktnr.
        String order = " ORDER BY ";
        if (rad_sort_nr.isSelected()) {
            order = order + "orderkontaktnr";
        } else if (rad_sort_name.isSelected()) {
            order = order + "name";
        } else if (rad_sort_firma.isSelected()) {
            order = order + "firma";
        } else if (rad_gb_datum.isSelected()) {
            order = order + "geburtstag";
        }

        String richtung = " DESC";
        if (rad_sort_auf.isSelected()) {
            richtung = " ASC";
        }

        String sql = select + where + suche + order + richtung;
        // The finished statement is echoed to standard error before it is returned.
        System.err.println(sql);
        return sql;
    }

    private void l_z4MouseClicked(MouseEvent evt) {
        zusatzfeldnameAendern(4);
    }

    private void l_z3MouseClicked(MouseEvent evt) {
        zusatzfeldnameAendern(3);
    }

    private void l_z2MouseClicked(MouseEvent evt) {
        zusatzfeldnameAendern(2);
    }

    private void l_z1MouseClicked(MouseEvent evt) {
        zusatzfeldnameAendern(1);
    }

    /**
     * Asks for a new label for extra field feldnr, 1 to 4, and writes it as bezeichnung of the
     * v_mtgl_zusatzfeld row with that id. It then rereads all four labels, so the form label and
     * the search checkbox both show the new text. Cancel returns null and changes nothing; an
     * empty string is saved as it is.
     */
    private void zusatzfeldnameAendern(int feldnr) {
        String s = javax.swing.JOptionPane.showInputDialog(null, "Neue Bezeichnung eingeben");
        if (s == null) {
            return;
        }

        gdb db = new gdb(dbcon, "v_mtgl_zusatzfeld");
        db.id = feldnr;
        db.add("bezeichnung", s);
        db.save();
        zusatzfelderEinlesen();

    }

    /**
     * Reads the labels of extra fields 1 to 4 and puts each on both its form label and its search
     * checkbox, so the two show the same text. An id with no row keeps the initComponents text:
     * Zusatz n on the label and n on the checkbox.
     */
    private void zusatzfelderEinlesen() {

        dbcon.setQuery("SELECT * FROM v_mtgl_zusatzfeld WHERE id>=1 AND id<=4");
        dbcon.execSQL();

        while (dbcon.cursorNext()) {
            int id = dbcon.getResultInt("id");
            String s = dbcon.getResult("bezeichnung");
            if (id == 1) {
                l_z1.setText(s);
                ch_z1.setText(s);
            } else if (id == 2) {
                l_z2.setText(s);
                ch_z2.setText(s);
            } else if (id == 3) {
                l_z3.setText(s);
                ch_z3.setText(s);
            } else if (id == 4) {
                l_z4.setText(s);
                ch_z4.setText(s);
            }
        }

    }

    /**
     * Deletes the selected category after a yes, looking up its id through kategorieList at the
     * combo index. Whatever the answer, both category combos are then rebuilt. c_kategorie loses
     * its selection and c_kategorie_sel returns to ALLE, which can reload the table.
     */
    private void b_comboKategorie_delActionPerformed(java.awt.event.ActionEvent evt) {

        int sel = c_kategorie.getSelectedIndex();
        // With no category selected there is nothing to delete, and the combos are left untouched.
        if (sel < 0) {
            return;
        }

        dbGet.comboKl c = (dbGet.comboKl) kategorieList.get(sel);

        int x = javax.swing.JOptionPane.showConfirmDialog(null, "Kategorie '" + c.bezeichnung + "' wirklich löschen?", "", javax.swing.JOptionPane.YES_NO_OPTION);
        if (x == javax.swing.JOptionPane.YES_OPTION) {
            dbAccess.delCombo(dbcon, c.id, dbAccess.KATEGORIE);
        }

        kategorieComboUpdate(false);

    }

    /**
     * Stores the typed category and rebuilds both category combos with neu true, which selects the
     * last entry of the reloaded list in c_kategorie.
     */
    private void b_comboKategorie_addActionPerformed(java.awt.event.ActionEvent evt) {

        String input = javax.swing.JOptionPane.showInputDialog(null, "Geben Sie eine neue Kategorie ein!");
        dbAccess.addCombo(dbcon, input, dbAccess.KATEGORIE);
        kategorieComboUpdate(true);

    }

    /**
     * Mails the list as it is shown: t_adress with its current rows goes to the kontakteListe.xml
     * template. The output path is tempreport/druck.pdf under kitamain.basedir, the same path
     * b_email uses.
     */
    private void b_mailListActionPerformed(java.awt.event.ActionEvent evt) {

        new print(manager.mainframe);
        MailSendModul.prepareEMail(new print(manager.mainframe), "/reportvorlagen/kontakteListe.xml",
                kitamain.basedir + "/tempreport/druck.pdf", t_adress, manager);
    }

    /**
     * Prints the rows currently in t_adress, so the filter, search and sort on screen decide what
     * appears.
     */
    private void b_druckenListActionPerformed(java.awt.event.ActionEvent evt) {

        print p = new print(manager.mainframe);
        p.showReport(t_adress, "/reportvorlagen/kontakteListe.xml");
    }

    private void eingabeTabbedPanelMouseClicked(java.awt.event.MouseEvent evt) {

        if (eingabeTabbedPanel.getSelectedComponent() == diaPanel) {
            updateAuswertung();
        }

    }

    private void diaPanelFocusGained(java.awt.event.FocusEvent evt) {

    }

    private void r_spenderActionPerformed(java.awt.event.ActionEvent evt) {

        changeKontaktTyp();
    }

    /**
     * Shared by the search checkboxes and the payment combo; any change reloads the table with the
     * new conditions.
     */
    private void sucheActionPerformed(java.awt.event.ActionEvent evt) {

        updateDLG();
    }

    private void c_ortActionPerformed(java.awt.event.ActionEvent evt) {

        e_ort.setText((String) c_ort.getSelectedItem());
    }

    /**
     * getOrteByPlz gets the raw field text, partial postcodes included. c_ort is emptied first and
     * then filled in list order.
     */
    private void e_plzKeyReleased(java.awt.event.KeyEvent evt) {

        LinkedList orteList = dbAccess.getOrteByPlz(dbcon, e_plz.getText());
        c_ort.removeAllItems();
        for (int i = 0; i < orteList.size(); i++) {
            c_ort.addItem(orteList.get(i));
        }
    }

    private void e_suchenKeyReleased(java.awt.event.KeyEvent evt) {

        updateDLG();
    }

    private void e_suchenActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {

        beitragsKlList = dbG.comboboxUpdate(dbcon, dbGet.BEITRAGSKLASSE, c_beitragsKl, false);
    }

    /**
     * Lets the user pick an image, shows it in L_foto and remembers its path in aktuellerPath. The
     * path reaches the database only when Speichern is pressed afterwards. The filter accepts
     * directories, so the user can navigate. It compares the text after the last dot with JPEG,
     * GIF, JPG and BMP, ignoring case: photo.Jpg passes and scan.png does not.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {

        FileFilter filefilter = new FileFilter() {
            @Override
            public boolean accept(File f) {
                String datei = f.getName();
                String ext = "";
                if (f.isDirectory()) {
                    return true;
                }
                try {
                    // A name without a dot gives lastIndexOf -1, so substring(0) yields the whole
                    // name, and that is what gets compared.
                    ext = datei.substring(datei.lastIndexOf(".") + 1);
                } catch (StringIndexOutOfBoundsException sioobex) {
                };
                if (ext.trim().compareToIgnoreCase("JPEG") == 0) {
                    return true;
                }
                if (ext.trim().compareToIgnoreCase("GIF") == 0) {
                    return true;
                }
                if (ext.trim().compareToIgnoreCase("JPG") == 0) {
                    return true;
                }
                if (ext.trim().compareToIgnoreCase("BMP") == 0) {
                    return true;
                }
                return false;
            }

            // The description of this filter
            @Override
            public String getDescription() {
                return "BMP, JPG und GIF Bilder";
            }
        };

        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(filefilter);
        // The chooser is modal over manager.mainframe. Any result other than APPROVE_OPTION leaves
        // aktuellerPath and the picture unchanged.
        int returnVal = chooser.showOpenDialog(manager.mainframe);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            aktuellerPath = chooser.getSelectedFile().getPath();
            picCalc.showPic(aktuellerPath, L_foto);

        }

    }

    private void rad_sort_abActionPerformed(java.awt.event.ActionEvent evt) {

        updateDLG();
    }

    private void rad_sort_aufActionPerformed(java.awt.event.ActionEvent evt) {

        updateDLG();
    }

    private void rad_sort_nameActionPerformed(java.awt.event.ActionEvent evt) {

        updateDLG();
    }

    private void rad_sort_firmaActionPerformed(java.awt.event.ActionEvent evt) {

        updateDLG();
    }

    private void rad_sort_nrActionPerformed(java.awt.event.ActionEvent evt) {

        updateDLG();
    }

    /**
     * Builds the table statement from the filter combo, search text and ticked fields, payment
     * type, category and sort controls. With count true it selects only COUNT(*) AS anzahl under
     * the same conditions, so e_datensaetze counts the same rows the table gets. The ORDER BY is
     * still appended and does not change a single count row.
     */
    private String getSQLquery(boolean count) {

        int kat = getSelKategorie_sel();

        String select = "SELECT ";
        if (count) {
            select = select + " COUNT(*) AS anzahl ";
        } else {
            // After id come the display name and the other table columns. The name is 'name,
            // vorname (firma)' when firma is non-empty, else 'name, vorname', so a contact X, Y
            // with firm Z shows as X, Y (Z). Postcode and place are joined by a space. Each date
            // turns the zero date into an empty string and any other value into dd.mm.yyyy.
            select = select + "id, kontaktnr,  if(length(firma)>0,  concat(name,', ',vorname,' (',firma,')') , concat(name,', ',vorname) ),  strasse, concat(plz, ' ', ort), tel, case eintrittsdatum when '0000-00-00' then '' else DATE_FORMAT(eintrittsdatum,'%d.%m.%Y') end, case geburtstag when '0000-00-00' then '' else DATE_FORMAT(geburtstag,'%d.%m.%Y') end";
        }
        select = select + " FROM v_kontakte WHERE ";
        String where = "";
        int sel = cbFilter.getSelectedIndex();

        // 0: alle Kontakte
        // 1: Mitglieder (Aktiv)
        // 2: Mitglieder (alle)
        // 3: Spender
        // 4: allgemeine Kontakte
        if (sel == 0) {
            where = where + "1 ";
        }
        // Uses the same five filter branches as getSQLqueryBankdaten. Index 0 yields the
        // always-true 1 so the following AND clauses still form valid SQL.
        if (sel == 1) {
            where = where + "mitglied=1 ";
            where = where + "AND eintrittsdatum < now() ";
            where = where + "AND (datum_austritt > now() OR datum_austritt='0000-00-00') ";
        } else if (sel == 2) {
            where = where + "mitglied=1 ";
        } else if (sel == 3) {
            where = where + "spender=1 ";
        } else if (sel == 4) {
            where = where + "allgemein=1 ";
        }

        // Suchbegriff als SQL-Literal maskieren
        String s = "'%" + e_suchen.getText().replace("\\", "\\\\").replace("'", "''") + "%'";
        String suche = "";
        LinkedList suchList = new LinkedList();

        if (e_suchen.getText().length() > 0) {

            if (ch_nr.isSelected()) {
                suchList.add(" lower(kontaktnr) LIKE lower( " + s + " ) ");
            }

            if (ch_name.isSelected()) {
                suchList.add(" lower(name) LIKE lower( " + s + " ) ");
            }

            if (ch_firma.isSelected()) {
                suchList.add(" lower(firma) LIKE lower( " + s + " ) ");
            }

            if (ch_ort.isSelected()) {
                suchList.add(" lower(ort) LIKE lower( " + s + " ) ");
            }

            if (ch_vorname.isSelected()) {
                suchList.add(" lower(vorname) LIKE lower( " + s + " ) ");
            }

            if (ch_z1.isSelected()) {
                suchList.add(" lower(zusatz1) LIKE lower( " + s + " ) ");
            }

            if (ch_z2.isSelected()) {
                suchList.add(" lower(zusatz2) LIKE lower( " + s + " ) ");
            }

            if (ch_z3.isSelected()) {
                suchList.add(" lower(zusatz3) LIKE lower( " + s + " ) ");
            }

            if (ch_z4.isSelected()) {
                suchList.add(" lower(zusatz4) LIKE lower( " + s + " ) ");
            }

        }

        if (suchList.size() > 0) {
            suche = suche + " AND (";
            for (int i = 0; i < suchList.size(); i++) {
                if (i > 0) {
                    suche = suche + " OR ";
                }
                suche = suche + suchList.get(i);
            }
            suche = suche + ") ";
        }

        // Zahlungsart
        int zahlungsArt = c_suche_zahlungsArt.getSelectedIndex();
        // The combo index minus one is the stored payment id: "keine" 1 gives 0, "Lastschrift" 2
        // gives 1, "Bar" 3 gives 2, "Überweisung" 4 gives 3, "SEPA-Lastschrift" 5 gives 4. Index 0
        // "alle" adds no condition. The condition is ANDed to the text matches.
        if (zahlungsArt > 0) {
            zahlungsArt--;
            suche = suche + " AND idzahlungsart=" + zahlungsArt + " ";
        }

        if (kat > 0) {
            suche = suche + " AND kategorie=" + kat + " ";
        }

        String order = " ORDER BY ";
        if (rad_sort_nr.isSelected()) {
            order = order + "orderkontaktnr";
        } else if (rad_sort_name.isSelected()) {
            order = order + "name";
        } else if (rad_sort_firma.isSelected()) {
            order = order + "firma";
        } else if (rad_gb_datum.isSelected()) {
            order = order + "geburtstag";
        }

        String richtung = " DESC";
        if (rad_sort_auf.isSelected()) {
            richtung = " ASC";
        }

        // Example: filter index 2, empty search, payment alle, category ALLE and sort by name
        // ascending give ... FROM v_kontakte WHERE mitglied=1  ORDER BY name ASC.
        return select + where + suche + order + richtung;
    }

    private void e_kontaktnrFocusGained(java.awt.event.FocusEvent evt) {

    }

    /**
     * Follows the category delete pattern for c_funktion and funktionList. After any answer the
     * combo is rebuilt with nothing selected. A following Speichern then stores function 0 unless
     * one is chosen again.
     */
    private void b_comboFunktion_delActionPerformed(java.awt.event.ActionEvent evt) {

        int sel = c_funktion.getSelectedIndex();
        if (sel < 0) {
            return;
        }

        dbGet.comboKl c = (dbGet.comboKl) funktionList.get(sel);
        int x = javax.swing.JOptionPane.showConfirmDialog(null, "Funktion '" + c.bezeichnung + "' wirklich löschen?", "", javax.swing.JOptionPane.YES_NO_OPTION);
        if (x == javax.swing.JOptionPane.YES_OPTION) {
            dbAccess.delCombo(dbcon, c.id, dbAccess.FUNKTION);
        }

        funktionComboUpdate(false);
    }

    /**
     * Stores the typed function and rebuilds c_funktion, selecting its last entry.
     */
    private void b_comboFunktion_addActionPerformed(java.awt.event.ActionEvent evt) {

        String input = javax.swing.JOptionPane.showInputDialog(null, "Geben Sie eine neue Funktion ein!");
        dbAccess.addCombo(dbcon, input, dbAccess.FUNKTION);
        funktionComboUpdate(true);
    }

    private void r_allgemeinActionPerformed(java.awt.event.ActionEvent evt) {

        changeKontaktTyp();
    }

    private void r_mitgliederActionPerformed(java.awt.event.ActionEvent evt) {

        changeKontaktTyp();
    }

    /**
     * Sets the number label to match the selected type and shows the contract and payment panels
     * only for members. Hidden panels keep their values, and B_speichern reads them for every
     * type.
     */
    private void changeKontaktTyp() {

        if (r_mitglieder.isSelected()) {
            l_kontaktnr.setText("Mitglieds-Nr.");
            setVisibility(true);
        } else if (r_allgemein.isSelected()) {
            l_kontaktnr.setText("Kontakt-Nr.");
            setVisibility(false);
        } else if (r_spender.isSelected()) {
            l_kontaktnr.setText("Spender-Nr.");
            setVisibility(false);
        }
    }

    private void setVisibility(boolean sichtbar) {

        beitragsPanel.setVisible(sichtbar);
        zahlungPanel.setVisible(sichtbar);
    }

    private void b_comboAnrede_delActionPerformed(java.awt.event.ActionEvent evt) {

        int sel = c_anrede.getSelectedIndex();
        if (sel < 0) {
            return;
        }

        dbGet.comboKl c = (dbGet.comboKl) anredenList.get(sel);
        int x = javax.swing.JOptionPane.showConfirmDialog(null, "Anrede '" + c.bezeichnung + "' wirklich löschen?", "", javax.swing.JOptionPane.YES_NO_OPTION);
        if (x == javax.swing.JOptionPane.YES_OPTION) {
            dbAccess.delCombo(dbcon, c.id, dbAccess.ANREDE);
        }

        anredenComboUpdate(false);

    }

    /**
     * Saves the form first, then mails the selected contact. The save ends in updateDLG(id), which
     * reselects the saved row, so sel points to that contact even when the form held a new record.
     * getDruckreport supplies the report values for the v_kontakte2.xml template; the JTable
     * passed is empty, and the data travel as named values.
     */
    private void b_emailActionPerformed(java.awt.event.ActionEvent evt) {

        B_speichern.doClick();
        int sel = t_adress.getSelectedRow();
        if (sel < 0) {
            return;
        }
        String id = td_adress.getKey(sel);

        MailSendModul.prepareEMailNeu(getDruckreport(Integer.parseInt(id)), "/reportvorlagen/v_kontakte2.xml",
                kitamain.basedir + "/tempreport/druck.pdf", new JTable(), manager);

    }

    private void b_comboAnrede_addActionPerformed(java.awt.event.ActionEvent evt) {

        String input = javax.swing.JOptionPane.showInputDialog(null, "Geben Sie eine neue Anrede ein!");
        dbAccess.addCombo(dbcon, input, dbAccess.ANREDE);
        anredenComboUpdate(true);
    }

    /**
     * Records the clicked row and its key. A double click while transmit is true sends the id as
     * type kontakt to sender, then clears transmit and hides the frame; later double clicks only
     * select. Any exception from the send is swallowed. transmit then stays true and the frame
     * stays open.
     */
    private void t_adressMouseClicked(java.awt.event.MouseEvent evt) {

        selectedRow = t_adress.getSelectedRow();
        // A click outside any row leaves selectedRow at -1 and keeps the previous selectedId.
        if (selectedRow < 0) {
            return;
        }
        // The double click sends the id of the row clicked.
        selectedId = td_adress.getKey(selectedRow);

        // double clicked
        if (evt.getClickCount() == 2 && transmit) {
            try {
                sender.Datas("kontakt", selectedId);
                transmit = false;
                this.setVisible(false);
            } catch (Exception e) {
            }

        }

    }

    /**
     * Saves, then previews the selected contact with v_kontakte2.xml. As in
     * b_emailActionPerformed, sel is still valid after the save because updateDLG(id) reselects
     * the row.
     */
    private void b_druckenActionPerformed(java.awt.event.ActionEvent evt) {

        B_speichern.doClick();
        int sel = t_adress.getSelectedRow();
        if (sel < 0) {
            return;
        }
        String id = td_adress.getKey(sel);

        PrintNeu p = getDruckreport(Integer.parseInt(id));
        p.showReport(new JTable(), "/reportvorlagen/v_kontakte2.xml");
    }

    /**
     * Loads the contact with this id from the database and sets one named report value per field.
     * The type label is chosen in the order allgemein, mitglied, spender. If none of these is 1,
     * both strings stay empty and kontaktnr starts with a space. Contact data come from the
     * record, but the category text is read from c_kategorie. That text matches the record only
     * while the form shows the row unchanged.
     */
    private PrintNeu getDruckreport(int id) {


        kontaktKl kontakt = dbGet.getKontaktById(dbcon, id);

        PrintNeu p = new PrintNeu(manager.mainframe);
        String kontakttyp = "";
        String kontaktnrTyp = "";
        if (kontakt.allgemein == 1) {
            kontakttyp = "Allgemein";
            kontaktnrTyp = "Kontakt-Nr.";
        } else if (kontakt.mitglied == 1) {
            kontakttyp = "Mitglied";
            kontaktnrTyp = "Mitglieds-Nr.";
        } else if (kontakt.spender == 1) {
            kontakttyp = "Spender";
            kontaktnrTyp = "Spender-Nr.";
        }
        p.setValue("kontakttyp", kontakttyp);
        p.setValue("kontaktnr", kontaktnrTyp + " " + kontakt.kontaktnr);
        p.setValue("firma", kontakt.firma);

        // Salutation text looked up by the anrede id, then first and last name, all joined with
        // single spaces.
        String name = dbGet.getComboBezeichnung(dbcon, kontakt.anrede, dbGet.ANREDE) + " "
                + kontakt.vorname + " " + kontakt.name;
        p.setValue("name", name);

        p.setValue("funktion", tools.getString("Funktion: ", kontakt.getFunktionString(dbcon), ""));
        p.setValue("strasse", kontakt.strasse);
        p.setValue("plzOrt", kontakt.plz + " " + kontakt.ort);

        p.setValue("tel", "Tel. " + kontakt.tel);
        p.setValue("fax", "Fax " + kontakt.fax);
        p.setValue("handy", "Handy " + kontakt.handy);
        p.setValue("mail", kontakt.mail);
        p.setValue("homepage", kontakt.homepage);

        p.setValue("konto", "Konto " + kontakt.konto);
        p.setValue("blz", "BLZ " + kontakt.blz);
        p.setValue("bank", kontakt.bank);
        p.setValue("bic", "BIC " + kontakt.bic);
        p.setValue("iban", "IBAN " + kontakt.iban);

        p.setValue("kategorie", (String) c_kategorie.getSelectedItem());
        // Each extra field is set only when non-empty, with its current label in front. The label
        // Club and the value A give 'Club:  A', with two spaces.
        if (!kontakt.zusatz1.isEmpty()) {
            p.setValue("zusatz1", l_z1.getText() + ":  " + kontakt.zusatz1);
        }
        if (!kontakt.zusatz2.isEmpty()) {
            p.setValue("zusatz2", l_z2.getText() + ":  " + kontakt.zusatz2);
        }
        if (!kontakt.zusatz3.isEmpty()) {
            p.setValue("zusatz3", l_z3.getText() + ":  " + kontakt.zusatz3);
        }
        if (!kontakt.zusatz4.isEmpty()) {
            p.setValue("zusatz4", l_z4.getText() + ":  " + kontakt.zusatz4);
        }

        // Five date lines under the heading Weitere Daten. Each is built through tools.getString
        // from a prefix, the date as text from tools.sqldateToString, and a line break.
        String daten = "Weitere Daten\n";
        daten = daten + tools.getString("Geburtstag: ", tools.sqldateToString(kontakt.geburtstag), "\n");
        daten = daten + tools.getString("Eintrittsdatum: ", tools.sqldateToString(kontakt.eintrittsdatum), "\n");
        daten = daten + tools.getString("Austrittsdatum: ", tools.sqldateToString(kontakt.datumAustritt), "\n");
        daten = daten + tools.getString("Vertragsbeginn: ", tools.sqldateToString(kontakt.vertragsbeginn), "\n");
        daten = daten + tools.getString("Vertragsende: ", tools.sqldateToString(kontakt.vertragsende), "\n");

        p.setValue("daten", daten);

        p.setValue("bemerkungen", kontakt.bemerkung);

        String vertrag = "";

        vertrag = vertrag + tools.getString("Vertrags-Nr. ", kontakt.vertragsnr, "\n");
        vertrag = vertrag + tools.getString("Beitragsklasse: ", dbAccess.getComboBezeichnung(dbcon, kontakt.beitragsklasse, dbAccess.BEITRAGSKLASSE), "\n");
        vertrag = vertrag + tools.getString("Beitrag: ", tools.floatToString(kontakt.getBeitrag(dbcon), 2), " Euro");
        // The payment name is appended in brackets only for a code above 0 when
        // getZahlungsartString gives a non-null name.
        if (kontakt.zahlungsart > 0) {
            String z = kontakt.getZahlungsartString();
            if (z != null) {
                vertrag = vertrag + " (" + z + ")";
            }
        }
        vertrag = vertrag + tools.getString("\nAufnahmegebuehr: ", tools.floatToString(kontakt.aufnahmegebuehr, 2), " Euro\n");

        p.setValue("vertrag", vertrag);

        // Turns the '*' separators back into backslashes, matching how B_speichern stores the
        // path.
        p.setValue("foto", kontakt.foto.replace("*", "\\"), gt.validateFile(kontakt.foto));

        return p;
    }

    /**
     * Unlike the double click, OK neither checks nor resets transmit. It hands selectedId to
     * sender, and that id is empty when no row was ever clicked or selected.
     */
    private void B_okActionPerformed(java.awt.event.ActionEvent evt) {

        // Sends the selected row, whether it was chosen by mouse, keyboard or code.
        if (t_adress.getSelectedRow() >= 0) {
            selectedId = td_adress.getKey(t_adress.getSelectedRow());
        }
        sender.Datas("kontakt", selectedId);
        this.setVisible(false);
    }

    /**
     * Blanks the form for a new record of the type currently selected: a fresh kontaktKl goes
     * through setLeer with that type and is shown by initTextFields.
     */
    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {

        // Clearing the selection first makes B_speichern see row -1 and insert, instead of
        // overwriting the previously selected contact. rowSelected returns early on this change.
        t_adress.clearSelection();

        kontaktKl k = new kontaktKl();
        String typ = "";
        if (r_allgemein.isSelected()) {
            typ = kontaktKl.ALLGEMEIN;
        } else if (r_mitglieder.isSelected()) {
            typ = kontaktKl.MITGLIED;
        } else if (r_spender.isSelected()) {
            typ = kontaktKl.SPENDER;
        }

        k.setLeer(dbcon, typ);

        initTextFields(k);
        e_vorname.requestFocus();
    }

    /**
     * Deletes the selected contact after confirmation, then blanks the form through B_neu and
     * reloads the table. Without a selection it only shows a message.
     */
    private void bLoeschenActionPerformed(java.awt.event.ActionEvent evt) {

        int sel = t_adress.getSelectedRow();
        if (sel < 0) {
            javax.swing.JOptionPane.showMessageDialog(this, "Kein Datensatz ausgewählt");
            return;
        }

        int x = javax.swing.JOptionPane.showConfirmDialog(this, "Datensatz wirklich löschen?", "", javax.swing.JOptionPane.YES_NO_OPTION);
        String id = td_adress.getKey(sel);
        if (x == javax.swing.JOptionPane.YES_OPTION) {
            dbAccess.delFromDB(dbcon, Integer.parseInt(id), dbAccess.KONTAKT);
            B_neu.doClick();
            updateDLG();
        }

    }

    /**
     * Copies every form field into a new kontaktKl and saves it. With a selected row, its id is
     * set and that record is updated. Without one, the id keeps the value kontaktKl starts with,
     * and the check after the save fetches the new id. updateDLG(id) then reloads and reselects
     * the row, which fires rowSelected and refills the form from the stored record.
     */
    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {

        kontaktKl k = new kontaktKl();
        int sel = t_adress.getSelectedRow();
        if (sel >= 0) {
            String id = td_adress.getKey(sel);
            k.id = Integer.parseInt(id);
        }
        // Backslashes are stored as '*': a path C:\bilder\a.jpg is saved as C:*bilder*a.jpg.
        // initTextFields and getDruckreport turn it back.
        k.foto = aktuellerPath.replace('\\', '*');
        k.kontaktnr = e_kontaktnr.getText();
        k.firma = e_firma.getText();
        k.bic = e_bic.getText();
        k.iban = e_iban.getText();
        // Combos map to ids through their parallel lists, and no selection gives 0.
        k.anrede = getSelAnrede();
        k.funktion = getSelFunktion();
        k.anredeText = e_anredeText.getText();
        k.vorname = e_vorname.getText();
        k.name = e_name.getText();
        k.strasse = e_strasse.getText();
        k.plz = e_plz.getText();
        k.ort = e_ort.getText();
        k.tel = e_tel.getText();
        k.fax = e_fax.getText();
        k.handy = e_handy.getText();
        k.mail = e_mail.getText();
        k.homepage = e_homepage.getText();
        k.konto = e_konto.getText();
        k.blz = e_blz.getText();
        k.bank = e_bank.getText();
        // Date fields go through tools.parseDate and the fee through tools.parseFloat. What those
        // return for empty or malformed text decides what is stored.
        k.geburtstag = tools.parseDate(e_geburtstag.getText());
        k.eintrittsdatum = tools.parseDate(e_eintrittsdatum.getText());
        k.datumAustritt = tools.parseDate(eDatumAustritt.getText());
        k.vertragsbeginn = tools.parseDate(e_vertragsbeginn.getText());
        k.vertragsende = tools.parseDate(e_vertragsende.getText());
        k.vertragsnr = e_vertragsnr.getText();
        k.inhaber = e_inhaber.getText();
        k.beitragsklasse = tools.getIdFromCombobox(beitragsKlList, c_beitragsKl);
        k.bemerkung = ta_bemerkung.getText();
        k.aufnahmegebuehr = tools.parseFloat(e_aufnahmegebuehr.getText());
        k.zusatz1 = e_zusatz1.getText();
        k.zusatz2 = e_zusatz2.getText();
        k.zusatz3 = e_zusatz3.getText();
        k.zusatz4 = e_zusatz4.getText();
        k.kategorie = getSelKategorie();
        k.mandatDatum = tools.parseDate(eMandatDatum.getText());
        k.mandatReferenz = eMandatReferenz.getText();
        
        // Exactly one of the three flags becomes 1, because the radio buttons share buttonGroup1
        // and one of them is preselected.
        if (r_allgemein.isSelected()) {
            k.allgemein = 1;
        } else {
            k.allgemein = 0;
        }
        
        if (r_mitglieder.isSelected()) {
            k.mitglied = 1;
        } else {
            k.mitglied = 0;
        }
        
        if (r_spender.isSelected()) {
            k.spender = 1;
        } else {
            k.spender = 0;
        }
        // The payment code comes from buttonGroup5. r_keine, or any other state, gives 0; code 1
        // is never written here.
        if (r_bar.isSelected()) {
            k.zahlungsart = 2;
        } else if (r_ueberweisung.isSelected()) {
            k.zahlungsart = 3;
        } else if (rSEPA.isSelected()) {
            k.zahlungsart = 4;
        } else {
            k.zahlungsart = 0;
        }

        k.saveToDb(dbcon);
        // k.id still 0 after the save means no row was selected. dbAccess.getLastId supplies the
        // id so that updateDLG can reselect the new row.
        if (k.id == 0) {
            k.id = dbAccess.getLastId(dbcon, dbAccess.KONTAKT);
        }
        updateDLG(k.id);

    }

    private void rad_gb_datumActionPerformed(java.awt.event.ActionEvent evt) {

        updateDLG();
    }

    private void cbFilterActionPerformed(java.awt.event.ActionEvent evt) {

        updateDLG();
    }

    /**
     * Checks the IBAN offline through TIban.checkIbanOffline, which reports into st. A correct
     * result shows an info box, and errors or warnings in st show an error box as well, so both
     * can appear for one check.
     */
    private void bIbanAbfragenActionPerformed(java.awt.event.ActionEvent evt) {
        Status st = new Status();
        boolean ok = TIban.checkIbanOffline(e_iban.getText(), st);
        if (ok) {
            TCMsg.info(null, "Die IBAN-Prüfziffern sind korrekt");
        }
        if (st.hasErrorsOrWarnings()) {
            TCMsg.error(null, st.getString());
        }
    }

    private void e_ibanActionPerformed(java.awt.event.ActionEvent evt) {
        bIbanAbfragen.doClick();
    }

    /**
     * Reloads the table, then selects the first row whose key equals id compared as text, so id 42
     * matches the key "42". changeSelection fires rowSelected and loads that record. If the filter
     * hides the record, nothing is selected and the form keeps what it shows.
     */
    private void updateDLG(int id) {
        updateDLG();
        // aktuell einen bestimmten datensatz auswaehlen;
        for (int i = 0; i < t_adress.getRowCount(); i++) {
            if (td_adress.getKey(i).equals("" + id)) {
                t_adress.changeSelection(i, 0, false, false);
                break;
            }
        }
    }

    /**
     * Returns the id of the chosen salutation through anredenList, or 0 when nothing is selected.
     */
    private int getSelAnrede() {

        int sel = c_anrede.getSelectedIndex();
        if (sel < 0) {
            return 0;
        }

        dbGet.comboKl anr = (dbGet.comboKl) anredenList.get(sel);

        return anr.id;
    }

    /**
     * Does the same lookup for c_funktion through funktionList, and returns 0 when nothing is
     * selected.
     */
    private int getSelFunktion() {

        int sel = c_funktion.getSelectedIndex();
        if (sel < 0) {
            return 0;
        }

        dbGet.comboKl c = (dbGet.comboKl) funktionList.get(sel);

        return c.id;
    }

    private int getSelKategorie() {

        int sel = c_kategorie.getSelectedIndex();
        if (sel < 0) {
            return 0;
        }

        dbGet.comboKl c = (dbGet.comboKl) kategorieList.get(sel);

        return c.id;
    }

    /**
     * Works like getSelKategorie but for the filter combo, which has the extra ALLE item after the
     * categories. With three categories the items are 0 to 2, plus ALLE at 3. Index 3 exceeds size
     * - 1 = 2 and gives 0, meaning no category filter.
     */
    private int getSelKategorie_sel() {

        int sel = c_kategorie_sel.getSelectedIndex();
        if (sel < 0) {
            return 0;
        }

        if (sel > kategorieList.size() - 1) {
            return 0;
        }

        dbGet.comboKl c = (dbGet.comboKl) kategorieList.get(sel);

        return c.id;
    }

    public String getGroup() {

        return "Daten";
    }

    public int getIndex() {

        return index;
    }

    /**
     * Enables Speichern and Neu with write, and Löschen with delete. The other buttons keep their
     * state.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {

        B_speichern.setEnabled(write);
        bLoeschen.setEnabled(delete);
        B_neu.setEnabled(write);
    }

    /**
     * Entry point that makes the frame usable, and its order matters. The combo lists must exist
     * before B_neu, because initTextFields selects salutation, function and category by id through
     * them. The extra-field labels and the table follow. If setAcces has already disabled B_neu,
     * its doClick does nothing and the form keeps its initial texts.
     */
    public void setDBConnection(sqlControl DBCon) {

        dbcon = DBCon;
        initComboBoxen();
        B_neu.doClick();
        zusatzfelderEinlesen();
        updateDLG();

    }

    public void setIndex(int ind) {

        index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {

        manager = wkspcl;
    }

    @Override
    public void updateDLG(String schlüssel) { 
	}

    public void setSender(comInterf send) {

        sender = send;
    }

    /**
     * Loads the selected contact fresh from the database by its key and shows it. Nothing happens
     * when no row is selected.
     */
    public void rowSelected() {

        int sel = t_adress.getSelectedRow();
        if (sel < 0) {
            return;
        }

        String id = td_adress.getKey(sel);

        kontaktKl k = dbGet.getKontaktById(dbcon, Integer.parseInt(id));

        initTextFields(k);


    }

    /**
     * Fills every form control from k, and a null k leaves the form unchanged. The type radio is
     * chosen in the order allgemein, mitglied, spender; if none of those flags is 1, the previous
     * choice stays. Lookup combos are matched by id, and an id not in their list leaves that combo
     * empty.
     */
    private void initTextFields(kontaktKl k) {

        if (k == null) {
            return;
        }

        if (k.allgemein == 1) {
            r_allgemein.setSelected(true);
        } else if (k.mitglied == 1) {
            r_mitglieder.setSelected(true);
        } else if (k.spender == 1) {
            r_spender.setSelected(true);
        }

        changeKontaktTyp();


        e_vorname.setText(k.vorname);
        e_name.setText(k.name);
        e_firma.setText(k.firma);
        e_kontaktnr.setText(k.kontaktnr);

        e_strasse.setText(k.strasse);
        e_plz.setText(k.plz);
        e_ort.setText(k.ort);
        e_tel.setText(k.tel);
        e_anredeText.setText(k.anredeText);
        e_fax.setText(k.fax);
        e_handy.setText(k.handy);
        e_mail.setText(k.mail);
        e_homepage.setText(k.homepage);
        e_konto.setText(k.konto);
        e_blz.setText(k.blz);
        e_bank.setText(k.bank);
        e_bic.setText(k.bic);
        e_iban.setText(k.iban);
        e_inhaber.setText(k.inhaber);
        // Dates are shown through tools.sqldateToString, and the fee with two decimals through
        // tools.floatToString.
        e_eintrittsdatum.setText(tools.sqldateToString(k.eintrittsdatum));
        eDatumAustritt.setText(tools.sqldateToString(k.datumAustritt));
        e_geburtstag.setText(tools.sqldateToString(k.geburtstag));
        e_vertragsbeginn.setText(tools.sqldateToString(k.vertragsbeginn));
        e_vertragsende.setText(tools.sqldateToString(k.vertragsende));
        e_vertragsnr.setText(k.vertragsnr);
        ta_bemerkung.setText(k.bemerkung);
        e_aufnahmegebuehr.setText(tools.floatToString(k.aufnahmegebuehr, 2));

        e_zusatz1.setText(k.zusatz1);
        e_zusatz2.setText(k.zusatz2);
        e_zusatz3.setText(k.zusatz3);
        e_zusatz4.setText(k.zusatz4);

        eMandatReferenz.setText(k.mandatReferenz);
        eMandatDatum.setText(tools.sqldateToString(k.mandatDatum));

        selKategorie(k.kategorie);
        selAnrede(k.anrede);
        selFunktion(k.funktion);
        tools.selCombo(beitragsKlList, c_beitragsKl, k.beitragsklasse);

        // The stored '*' separators become backslashes again. If the path is not an existing file,
        // picLeer.gif under kitamain.basedir is shown instead; aktuellerPath, which
        // B_speichernActionPerformed stores, keeps the contact's own path.
        aktuellerPath = k.foto.replace("*", "\\");
        File f = new File(aktuellerPath);
        String bild = aktuellerPath;
        if (!f.isFile()) {
            bild = kitamain.basedir + "picLeer.gif";
        }

        picCalc.showPic(bild, L_foto);
        // Sets the payment radio from the stored code: 2 bar, 3 transfer, 4 SEPA. Anything else,
        // including 1, selects keine.
        if (k.zahlungsart == 2) {
            r_bar.setSelected(true);
        } else if (k.zahlungsart == 3) {
            r_ueberweisung.setSelected(true);
        } else if (k.zahlungsart == 4) {
            rSEPA.setSelected(true);
        } else {
            r_keine.setSelected(true);
        }

    }

    /**
     * Clears the selection first, so an id not in the list, or a null list, leaves the combo
     * empty. The loop does not stop at a match, so with duplicate ids the last one is selected.
     */
    private void selKategorie(int id) {
        c_kategorie.setSelectedIndex(-1);
        if (kategorieList != null) {
            for (int i = 0; i < kategorieList.size(); i++) {
                dbGet.comboKl c = (dbGet.comboKl) kategorieList.get(i);
                if (c.id == id) {
                    c_kategorie.setSelectedIndex(i);
                }
            }
        }
    }

    /**
     * Applies the same matching to salutations in c_anrede.
     */
    private void selAnrede(int id) {
        c_anrede.setSelectedIndex(-1);
        if (anredenList != null) {
            for (int i = 0; i < anredenList.size(); i++) {
                dbGet.comboKl anr = (dbGet.comboKl) anredenList.get(i);
                if (anr.id == id) {
                    c_anrede.setSelectedIndex(i);
                }
            }
        }
    }

    /**
     * Applies the same matching to functions in c_funktion.
     */
    private void selFunktion(int id) {
        c_funktion.setSelectedIndex(-1);
        if (funktionList != null) {
            for (int i = 0; i < funktionList.size(); i++) {
                dbGet.comboKl c = (dbGet.comboKl) funktionList.get(i);
                if (c.id == id) {
                    c_funktion.setSelectedIndex(i);
                }
            }
        }
    }

    /**
     * Reloads salutations from the database and refills c_anrede in list order, keeping
     * anredenList and the combo parallel. With neu, the last item is selected; for an empty list
     * that is index -1, which clears the selection. Without neu, nothing is selected.
     */
    public void anredenComboUpdate(boolean neu) {

        anredenList = dbG.getComboListFromDb(dbcon, dbGet.ANREDE);
        c_anrede.removeAllItems();
        if (anredenList != null) {
            for (int i = 0; i < anredenList.size(); i++) {
                dbGet.comboKl anr = (dbGet.comboKl) anredenList.get(i);
                c_anrede.addItem(anr.bezeichnung);
            }
        }

        if (neu) {
            c_anrede.setSelectedIndex(anredenList.size() - 1);
        } else {
            c_anrede.setSelectedIndex(-1);
        }
    }

    /**
     * Rebuilds functions and c_funktion the same way.
     */
    public void funktionComboUpdate(boolean neu) {

        funktionList = dbG.getComboListFromDb(dbcon, dbGet.FUNKTION);
        c_funktion.removeAllItems();
        if (funktionList != null) {
            for (int i = 0; i < funktionList.size(); i++) {
                dbGet.comboKl c = (dbGet.comboKl) funktionList.get(i);
                c_funktion.addItem(c.bezeichnung);
            }
        }

        if (neu) {
            c_funktion.setSelectedIndex(funktionList.size() - 1);
        } else {
            c_funktion.setSelectedIndex(-1);
        }
    }

    /**
     * Rebuilds both category combos from one list. Only c_kategorie_sel gets the trailing ALLE
     * item, which is then selected, so each rebuild resets the category filter to all.
     */
    public void kategorieComboUpdate(boolean neu) {

        kategorieList = dbG.getComboListFromDb(dbcon, dbAccess.KATEGORIE);
        c_kategorie.removeAllItems();
        c_kategorie_sel.removeAllItems();
        if (kategorieList != null) {
            for (int i = 0; i < kategorieList.size(); i++) {
                dbGet.comboKl c = (dbGet.comboKl) kategorieList.get(i);
                c_kategorie.addItem(c.bezeichnung);
                c_kategorie_sel.addItem(c.bezeichnung);
            }
        }

        c_kategorie_sel.addItem("ALLE");
        c_kategorie_sel.setSelectedIndex(c_kategorie_sel.getItemCount() - 1);

        if (neu) {
            c_kategorie.setSelectedIndex(kategorieList.size() - 1);
        } else {
            c_kategorie.setSelectedIndex(-1);
        }
    }

    /**
     * Loads all three lookup lists; setDBConnection calls it before the form is first filled.
     */
    public void initComboBoxen() {

        anredenComboUpdate(false);
        funktionComboUpdate(false);
        kategorieComboUpdate(false);
    }

    /**
     * Reloads the table. First the contribution classes are refreshed. Then a new tableData runs
     * getSQLquery(false) with id as key, and a second query with the same conditions counts the
     * rows for e_datensaetze. The form fields are not touched, so after a reload they can show a
     * record the table no longer lists.
     */
    public void updateDLG() {


        beitragsKlList = dbG.comboboxUpdate(dbcon, dbGet.BEITRAGSKLASSE, c_beitragsKl, false);

        // anzahl der datensaetze ermitteln

        td_adress = new tableData(t_adress, dbcon);
        td_adress.setKey("id");
        td_adress.setQuery(getSQLquery(false));
        td_adress.update();

        dbcon.setQuery(getSQLquery(true));
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            // When the count query returns no row, nothing is written, so the previous count
            // stays.
            e_datensaetze.setText(dbcon.getResult("anzahl"));
        }


    }

    @Override
    public void Datas(String typ, String datas) {
    }

    /**
     * Arms the pick mode, so the next double click on a row sends its id and hides the frame.
     */
    @Override
    public void modtoRecive() {

        transmit = true;
    }

    /**
     * Draws the member count over time. Entries per entry date add and exits per exit date
     * subtract, both into one TreeMap keyed by date, so the changes come out in date order and the
     * running sum is plotted. Example: 3 join on day A, and on a later day B 2 join and 1 leaves.
     * A holds +3 and B holds 2 - 1 = 1, so the curve reads 3, then 4. YEAR(...) > 1900 leaves zero
     * dates out.
     */
    public void updateAuswertung() {

        TreeMap<Date, Integer> map = new TreeMap<Date, Integer>();
        dbcon.setQuery("SELECT eintrittsdatum, count(eintrittsdatum) as anzahl FROM v_kontakte WHERE mitglied=1 AND YEAR(eintrittsdatum)>1900 group by eintrittsdatum ORDER BY eintrittsdatum ASC");
        dbcon.execSQL();
        while (dbcon.cursorNext()) {
            java.sql.Date eintritt = gt.getDate(dbcon.getResult("eintrittsdatum"));
            int anzahl = dbcon.getResultInt("anzahl");
            map.put(eintritt, anzahl);
        }

        // Counts exits only for members whose entry date is also set. getOrDefault merges an exit
        // into an entry on the same day, and a day with only exits gets a negative value.
        dbcon.setQuery("SELECT datum_austritt, count(datum_austritt) as anzahl FROM v_kontakte WHERE mitglied=1 AND YEAR(eintrittsdatum)>1900 AND YEAR(datum_austritt)>1900 group by datum_austritt ORDER BY datum_austritt ASC");
        dbcon.execSQL();
        while (dbcon.cursorNext()) {
            java.sql.Date austritt = gt.getDate(dbcon.getResult("datum_austritt"));
            int anzahl = dbcon.getResultInt("anzahl");
            int val = map.getOrDefault(austritt, 0);
            map.put(austritt, val - anzahl);
        }

        XYSeries daten = new XYSeries("Mitglieder");

        int anzahlAktiv = 0;
        for (Map.Entry<Date, Integer> eintrag : map.entrySet()) {
            Date datum = eintrag.getKey();
            int change = eintrag.getValue();
            // Each date and its net change are echoed to standard error.
            System.err.println(datum + " -> " + change);
            anzahlAktiv += change;
            // X is the date in milliseconds since the epoch, which the time series chart shows on
            // a date axis.
            daten.add(datum.getTime(), anzahlAktiv);
        }

        XYSeriesCollection dataset = new XYSeriesCollection();
        dataset.addSeries(daten);

        // Sets the title to Mitglieder and the time axis label to Datum, with no legend, tooltips
        // on and no URLs.
        JFreeChart chart = ChartFactory.createTimeSeriesChart("Mitglieder", "Datum", "", dataset, false, true, false);
        ChartPanel p = new ChartPanel(chart);

        // The old chart is removed before the new one is added, and updateUI makes the panel
        // redraw.
        diaPanel.removeAll();
        diaPanel.add(p);
        diaPanel.updateUI();


    }

    /**
     * Photo path of the form, with normal backslashes. initTextFields and the image chooser set
     * it, and B_speichern stores it with backslashes turned into '*'.
     */
    private String aktuellerPath = "";
    /**
     * @var wenn true teilt die Liste bei Doppelclick die selektierte Id mit dem
     * Empfaenger
     *
     */
    private boolean transmit = false;
    /**
     * Workspace controller from setManager. Its mainframe is the parent for the print, mail and
     * file dialogs, so those actions need setManager first.
     */
    private workSpaceControler manager;
    /**
     * Receiver of picked ids, set by setSender. The double click and OK call its Datas method.
     */
    private comInterf sender;
    /**
     * Index the host gives through setIndex, returned by getIndex.
     */
    private int index;
    private javax.swing.JLabel L_foto;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_speichern;
    private javax.swing.JPanel allgemeinPanel;
    private javax.swing.JButton bIbanAbfragen;
    private javax.swing.JButton bLoeschen;
    private javax.swing.JButton b_comboAnrede_add;
    private javax.swing.JButton b_comboAnrede_del;
    private javax.swing.JButton b_comboFunktion_add;
    private javax.swing.JButton b_comboFunktion_del;
    private javax.swing.JButton b_comboKategorie_add;
    private javax.swing.JButton b_comboKategorie_del;
    private javax.swing.JButton b_drucken;
    private javax.swing.JButton b_druckenList;
    private javax.swing.JButton b_email;
    private javax.swing.JButton b_mailList;
    private javax.swing.JPanel beitragsPanel;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.ButtonGroup buttonGroup4;
    private javax.swing.ButtonGroup buttonGroup5;
    private javax.swing.ButtonGroup buttonGroup6;
    private javax.swing.ButtonGroup buttonGroup7;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JComboBox c_anrede;
    private javax.swing.JComboBox c_beitragsKl;
    private javax.swing.JComboBox c_funktion;
    private javax.swing.JComboBox c_kategorie;
    private javax.swing.JComboBox c_kategorie_sel;
    private javax.swing.JComboBox c_ort;
    private javax.swing.JComboBox c_suche_zahlungsArt;
    private javax.swing.JComboBox cbFilter;
    private javax.swing.JCheckBox ch_firma;
    private javax.swing.JCheckBox ch_name;
    private javax.swing.JCheckBox ch_nr;
    private javax.swing.JCheckBox ch_ort;
    private javax.swing.JCheckBox ch_vorname;
    private javax.swing.JCheckBox ch_z1;
    private javax.swing.JCheckBox ch_z2;
    private javax.swing.JCheckBox ch_z3;
    private javax.swing.JCheckBox ch_z4;
    private javax.swing.JPanel diaPanel;
    private javax.swing.JTextField eDatumAustritt;
    private javax.swing.JTextField eMandatDatum;
    private javax.swing.JTextField eMandatReferenz;
    private javax.swing.JTextField e_anredeText;
    private javax.swing.JTextField e_aufnahmegebuehr;
    private javax.swing.JTextField e_bank;
    private javax.swing.JTextField e_bic;
    private javax.swing.JTextField e_blz;
    private javax.swing.JTextField e_datensaetze;
    private javax.swing.JTextField e_eintrittsdatum;
    private javax.swing.JTextField e_fax;
    private javax.swing.JTextField e_firma;
    private javax.swing.JTextField e_geburtstag;
    private javax.swing.JTextField e_handy;
    private javax.swing.JTextField e_homepage;
    private javax.swing.JTextField e_iban;
    private javax.swing.JTextField e_inhaber;
    private javax.swing.JTextField e_kontaktnr;
    private javax.swing.JTextField e_konto;
    private javax.swing.JTextField e_mail;
    private javax.swing.JTextField e_name;
    private javax.swing.JTextField e_ort;
    private javax.swing.JTextField e_plz;
    private javax.swing.JTextField e_strasse;
    private javax.swing.JTextField e_suchen;
    private javax.swing.JTextField e_tel;
    private javax.swing.JTextField e_vertragsbeginn;
    private javax.swing.JTextField e_vertragsende;
    private javax.swing.JTextField e_vertragsnr;
    private javax.swing.JTextField e_vorname;
    private javax.swing.JTextField e_zusatz1;
    private javax.swing.JTextField e_zusatz2;
    private javax.swing.JTextField e_zusatz3;
    private javax.swing.JTextField e_zusatz4;
    private javax.swing.JTabbedPane eingabeTabbedPanel;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton7;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel16;
    private javax.swing.JPanel jPanel18;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel20;
    private javax.swing.JPanel jPanel21;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JPanel kundenPanel;
    private javax.swing.JLabel l_kontaktnr;
    private javax.swing.JLabel l_kontaktnr1;
    private javax.swing.JLabel l_z1;
    private javax.swing.JLabel l_z2;
    private javax.swing.JLabel l_z3;
    private javax.swing.JLabel l_z4;
    private javax.swing.JPanel obenlinks;
    private javax.swing.JPanel obererPanel;
    private javax.swing.JPanel pZusatz;
    private javax.swing.JButton printBanken;
    private javax.swing.JRadioButton rSEPA;
    private javax.swing.JRadioButton r_allgemein;
    private javax.swing.JRadioButton r_bar;
    private javax.swing.JRadioButton r_keine;
    private javax.swing.JRadioButton r_mitglieder;
    private javax.swing.JRadioButton r_spender;
    private javax.swing.JRadioButton r_ueberweisung;
    private javax.swing.JRadioButton rad_gb_datum;
    private javax.swing.JRadioButton rad_sort_ab;
    private javax.swing.JRadioButton rad_sort_auf;
    private javax.swing.JRadioButton rad_sort_firma;
    private javax.swing.JRadioButton rad_sort_name;
    private javax.swing.JRadioButton rad_sort_nr;
    private javax.swing.JPanel selectPanel;
    private javax.swing.JTable t_adress;
    private javax.swing.JTextArea ta_bemerkung;
    private javax.swing.JScrollPane tabellenPanel;
    private javax.swing.JPanel tmp_panel;
    private javax.swing.JTable tmp_table;
    private javax.swing.JPanel untererPanel;
    private javax.swing.JPanel zahlungPanel;
}

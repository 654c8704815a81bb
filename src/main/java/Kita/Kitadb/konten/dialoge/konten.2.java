package Kita.Kitadb.konten.dialoge;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;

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

/**
 * Internal frame titled "Buchungen" with one tab each for bookings, liabilities, transfers between
 * asset accounts, balances, surplus per account and account management. Closing only hides it
 * (HIDE_ON_CLOSE), so the same instance keeps its field values and table contents and can be shown
 * again.
 */
public class konten extends JInternalFrame implements
        comInterf, dialogDispet, accesControl {

    private JButton B_löschen2;
    private JButton B_löschenbestandskonto;
    private JButton B_löschenbuchungskonto;
    private JButton B_neubestandskonto;
    private JButton B_neubuchungskonto;
    private JButton B_speichernbestandskonto;
    private JButton B_speichernbuchungskonto;
    private JTable TB_auszug;
    private JTable TB_bestandskonten;
    private JTable TB_bestandskonten2;
    private JTable TB_buchung;
    private JTable TB_buchungskonten;
    private JTable TB_buchungskonten2;
    private JTable TB_kontostaende;
    private JTable TB_ueberschuss;
    private JTable TB_umbuchung_nach;
    private JTable TB_umbuchung_von;
    private JTable TB_umbuchungen;
    private JTable TB_verbindlichkeiten;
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
    private JPanel bestandskontenPanel;
    private JPanel bestandskontenUmbuchenPanel;
    private JPanel buch_r_oben;
    private JPanel buchungPanel;
    private JPanel buchungskontenPanel;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup3;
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
    private JTextField e_zu;

    /**
     * Builds the whole component tree. Every component is constructed first and configured only
     * afterwards. The focus chains set with setNextFocusableComponent point at fields that are
     * laid out later, so construction has to come before any configuration. pack() has to stay
     * last, because it sizes the frame from the preferred sizes of children that are all in place
     * by then.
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

        // nr and datum share sortierenNach, and auf and ab share sortierenRichtung, so each pair
        // holds exactly one choice. With nr and ab preselected, the booking list starts sorted by
        // booking number, descending. Clicking a selected radio menu item again does not deselect
        // it, so each group keeps one choice from then on.
        sortierenNach.add(nr);
        // setSelected fires no ActionEvent, and the listener is added only afterwards, so
        // presetting does not run updateBuchungenTable.
        nr.setSelected(true);
        nr.setText("Buchungsnr.");
        // All four items call the same reload, so changing either the sort key or the direction
        // refreshes the booking table.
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
        // The separator splits the sort key, above it, from the direction, below it.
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

        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Buchungen");
        // Only activation is handled. The other six callbacks stay empty because
        // InternalFrameListener requires all seven. formInternalFrameActivated runs every time the
        // frame becomes the active frame, not only the first time.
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

        // The 900 px width matches the widest fixed layout on the first tab. The account picker
        // starts at x 460 and is 440 wide, so it ends at 900.
        jTabbedPane1.setPreferredSize(new java.awt.Dimension(900, 628));
        // Clicking a tab does not pull keyboard focus onto the tab pane, so the field being edited
        // keeps it.
        jTabbedPane1.setRequestFocusEnabled(false);
        // mouseClicked fires only for mouse clicks. Switching tabs by keyboard or by
        // setSelectedIndex does not reach jTabbedPane1MouseClicked.
        jTabbedPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTabbedPane1MouseClicked(evt);
            }
        });
        buchungPanel.setLayout(new java.awt.BorderLayout());

        pBuchungOben.setPreferredSize(new java.awt.Dimension(450, 270));
        pBuchungOben.setLayout(new java.awt.BorderLayout());

        // AbsoluteConstraints take x, y, width and height in pixels, and -1 for width or height
        // means the preferred size. Nothing moves when the frame is resized, so a changed position
        // has to be checked against its neighbours by hand.
        buch_r_oben.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        eingabePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Buchung"));
        eingabePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel7.setText("Datum");
        eingabePanel.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 20, -1, -1));

        e_datum.setToolTipText("");
        e_datum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Tab order in the booking form: number and date both lead to the text, then to the
        // counterparty, then to the gross amount.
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

        e_brutto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_brutto.setToolTipText("");
        e_brutto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The gross amount is handled both on Enter and on every key release. A release arrives
        // after the typed character is in the field, so the handler sees the current text.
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

        // Net amount and VAT are read-only, so only code writes them. The user types the gross
        // amount and the rate.
        e_netto.setEditable(false);
        e_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_netto.setToolTipText("");
        e_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        eingabePanel.add(e_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 130, 90, -1));

        jLabel17.setText("Euro");
        eingabePanel.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 130, -1, 20));

        e_mwstprozent.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_mwstprozent.setToolTipText("");
        e_mwstprozent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The rate field is handled on Enter and on every key release, the same as the gross
        // amount.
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

        // The input panel fills 0 to 170 vertically. The buttons below are stacked at 170, 200 and
        // 230 with height 30 and end at 260, inside the 270 px height set on pBuchungOben.
        buch_r_oben.add(eingabePanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 440, 170));

        // getResource returns null when the image is not on the classpath. new ImageIcon with a
        // null URL then throws NullPointerException and the frame cannot be built. The leading
        // slash resolves the path from the classpath root, and the same applies to every icon
        // below.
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

        // Einnahme and Ausgabe share buttonGroup1 with Einnahme preselected, so exactly one of the
        // two directions is always chosen.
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

        // Account numbers typed here are handled on each key release. The info fields next to them
        // take a search term and react only to Enter, because a JTextField fires its ActionEvent
        // on Enter.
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

        // Every table starts with one row of nulls, so it shows an empty line until code replaces
        // the model contents. The canEdit array is indexed by column and needs one entry per
        // column name. A column added without a matching entry makes isCellEditable throw
        // ArrayIndexOutOfBoundsException as soon as a cell of that column is checked.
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

        // The two picker tabs list booking accounts and asset accounts. Their columns match the
        // number and label columns of the management tables.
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

        buch_r_oben.add(tpBuchungKontowahl, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 10, 440, 250));

        pBuchungOben.add(buch_r_oben, java.awt.BorderLayout.NORTH);

        buchungPanel.add(pBuchungOben, java.awt.BorderLayout.NORTH);

        pBuchenUnten.setLayout(new java.awt.BorderLayout());

        konten.setPreferredSize(new java.awt.Dimension(200, 10));
        konten.setLayout(new java.awt.BorderLayout());
        pBuchenUnten.add(konten, java.awt.BorderLayout.CENTER);

        jScrollPane4.setPreferredSize(new java.awt.Dimension(452, 300));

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
        e_buch_suche.addKeyListener(new java.awt.event.KeyAdapter() {
            // The search field is handled on both key press and key release. A press arrives
            // before the character reaches the field, a release after.
            public void keyPressed(java.awt.event.KeyEvent evt) {
                e_buch_sucheKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_buch_sucheKeyReleased(evt);
            }
        });
        jPanel9.add(e_buch_suche, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 140, -1));

        // All four scope boxes start checked, so the search initially covers booking text,
        // counterparty and both account numbers.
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

        // The html wrapper lets the caption wrap inside the 160 px wide button.
        b_sortierung.setText("<html>Sortierung wählen</html>");
        // The menu reacts to mouse clicks only. Activating the button with the keyboard fires no
        // mouse event, so b_sortierungMouseClicked does not run. sortiermenue is not added to any
        // container here, so it appears only when code shows it.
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

        // Style 0 is Font.PLAIN. The labels and buttons below use it at size 12.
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

        e_verb_mwst.setEditable(false);
        e_verb_mwst.setToolTipText("");
        e_verb_mwst.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel15.add(e_verb_mwst, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 160, 80, -1));

        e_verb_betrag.setToolTipText("");
        e_verb_betrag.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_verb_betrag.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_verb_betragActionPerformed(evt);
            }
        });
        // The amount is handled on Enter and on every key release. e_verb_netto and e_verb_mwst
        // next to it are read-only and written only by code.
        e_verb_betrag.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_verb_betragKeyReleased(evt);
            }
        });
        jPanel15.add(e_verb_betrag, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 130, 80, -1));

        b_speichernVerbind.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        b_speichernVerbind.setText("Speichern");
        b_speichernVerbind.setToolTipText("Speichern");
        // The liability buttons are not focusable, so clicking them leaves focus in the current
        // text field.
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

        // Buchen, Stornieren and the date field are grouped under the title for the selected
        // record. The table's last column holds the paid or cancelled date.
        jPanel16.setBorder(javax.swing.BorderFactory.createTitledBorder("ausgewählten Datensatz"));
        jPanel16.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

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

        // These labels tell the user what the search covers: description, name and receipt date.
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

        // Unchecked by default, so the list starts without this filter.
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

        TB_umbuchungen.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        { null, null, null, null }
                },
                new String[] {
                        "Datum", "von", "nach", "Betrag"
                }) {
            // This is the only table with editable cells. "nach" and "Betrag" can be changed in
            // place, while "Datum" and "von" cannot.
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

        // Source and target accounts come from two side-by-side tables. "von" is at x 250 and
        // "nach" at x 540, each 290 wide, to the right of the 250 px input and filter column.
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

        // The five period choices share buttonGroup3, with 1 Monat preselected. setSelected fires
        // no ActionEvent, so rad_1monatActionPerformed does not run for this default.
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

        p_ks_auszug.setPreferredSize(new java.awt.Dimension(970, 60));
        p_ks_auszug.setLayout(new java.awt.BorderLayout());

        // The 160 px height leaves room for the range inputs and for the balance box at y 70,
        // which is 60 high and ends at 130.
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

        b_auszug_ok.setText("Anzeigen");
        b_auszug_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_auszug_okActionPerformed(evt);
            }
        });
        p_ks_ausz_top.add(b_auszug_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 90, 30));

        jPanel32.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel32.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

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

        // Fields pair with labels by row. e_zu at y 10 sits beside "Zahlungseingang", and e_ab at
        // y 30 sits beside "Zahlungsausgang", although e_ab is added first.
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

        // The 150 px height holds the three boxes, which start at y 10, are 130 high and end at
        // 140. Zeitraum is at x 10, Jahr at x 140 and Gesamt at x 270, and the print and mail
        // buttons follow at x 780.
        abschluss_oben.setPreferredSize(new java.awt.Dimension(10, 150));
        abschluss_oben.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Zeitraum"));
        jPanel11.setPreferredSize(new java.awt.Dimension(50, 50));
        jPanel11.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel21.setText("von");
        jPanel11.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        jLabel28.setText("bis");
        jPanel11.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, 20));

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

        b_ueberschuss.setText("OK");
        b_ueberschuss.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_ueberschussActionPerformed(evt);
            }
        });
        jPanel11.add(b_ueberschuss, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 90, 30));

        abschluss_oben.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, 130));

        // Grid of read-only totals. Columns are Brutto at x 70, MwSt. at x 210 and Netto at x 350.
        // Rows are Einnahmen at y 30, Ausgaben at y 60 and Überschuss at y 90. So e_ausgaben_mwst
        // holds the VAT of expenses and e_ueberschuss_netto the net surplus.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Gesamt"));
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        e_einnahmen.setEditable(false);
        // Style 1 is Font.BOLD, used at size 14 for all nine totals.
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

        // The months are in calendar order, index 0 for Januar through 11 for Dezember. The
        // listener is attached after the model is set, so filling the list does not call
        // c_monateActionPerformed. Later setSelectedIndex or setSelectedItem calls from code do
        // fire it.
        c_monate.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember" }));
        c_monate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_monateActionPerformed(evt);
            }
        });
        jPanel5.add(c_monate, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 100, -1));

        abschluss_oben.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 10, 120, 130));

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

        // For each account, every amount column is followed by its VAT share: Einnahmen, Ausgaben
        // and Überschuss each have a "davon MwSt." column.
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

        // The chart tab starts empty with a BorderLayout, so a component added to the centre fills
        // it. The same holds for p_ks_dia.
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
        // Account selection reacts to mouse clicks only. Moving the selection with the arrow keys
        // does not call TB_buchungskontenMouseClicked.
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

        // No model is set here, so the account type list starts empty. The + and - buttons beside
        // it are labelled for adding and removing entries.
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
        e_kontonrBestand.setNextFocusableComponent(e_bezeichnung);
        kontoDatenPanel1.add(e_kontonrBestand, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, 290, -1));

        e_bezeichnungBestand.setToolTipText("");
        e_bezeichnungBestand.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        kontoDatenPanel1.add(e_bezeichnungBestand, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 50, 290, -1));

        jLabel15.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel15.setText("Bezeichnung");
        kontoDatenPanel1.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

        e_startstandBestand.setToolTipText("");
        e_startstandBestand.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_startstandBestand.setNextFocusableComponent(e_bezeichnung);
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

        // The whole tab pane sits in jScrollPane2. A frame smaller than the 900 x 628 preferred
        // size scrolls instead of clipping the fixed layouts.
        jScrollPane2.setViewportView(jTabbedPane1);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // pack sizes the frame from the preferred sizes of the finished tree, so it has to follow
        // the last add.
        pack();
    }
}

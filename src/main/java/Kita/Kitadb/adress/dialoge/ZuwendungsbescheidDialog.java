/*
 * Shows saved donation receipts (Zuwendungsbescheid records) in a table and edits one record at a
 * time in a two-tab form, with actions to create, save, delete and print it as a PDF. The
 * workspace first calls setManager, setIndex and setDBConnection. setDBConnection stores the
 * connection, resets the form and loads the table. After that, selecting a row calls rowSelected,
 * which loads that record into the fields. Saving works the other way: it builds a new object from
 * the fields, writes it, reloads the table and reselects the row. The two "wählen" buttons open
 * other dialogs through the manager, and their picks come back through Datas, which fills the
 * address text areas. Every database path uses the dbcon field, so nothing works before
 * setDBConnection has run.
 */
package Kita.Kitadb.adress.dialoge;

import Tools.TC.TCString;
import Kita.Kitadb.adress.klassen.Zuwendungsbescheid;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gquery;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbGet;
import Kita.Kitadb.verein.klassen.kontaktKl;
import Kita.Kitadb.workSpaceControler;

import Tools.TC.TCMsg;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

import system.status.Status;
import system.tools.TC;
import system.tools.TRun;
import system.tools.TString;

public class ZuwendungsbescheidDialog extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /**
     * Helper used only by the mitarbeiter branch of Datas.
     */
    private getFromDb get = new getFromDb();
    /**
     * Stays null until setDBConnection stores it. Loading, saving, deleting, the table query and
     * the Datas lookups all go through this one connection.
     */
    private sqlControl dbcon;

    /**
     * Builds the widgets, creates the query builder that Datas reuses, and links table selection
     * to the form. No data is loaded here, because the connection only arrives later through
     * setDBConnection.
     */
    public ZuwendungsbescheidDialog() {

        initComponents();

        // Reused by each stammdaten request in Datas. newQuery is called with a fresh statement
        // every time, so no state carries over between requests.
        sql = new sqlConstructor();

        // Every selection change calls rowSelected, whether it comes from a user click,
        // clearSelection in B_neu or selectTableRow after a save. Adjusting and final events are
        // both passed through, so one click can load the record more than once.
        this.tableZuwendungsbescheid.getSelectionModel().addListSelectionListener((ListSelectionEvent evt) -> {
            rowSelected();
        });

        // Single selection means getSelIdFromTable always refers to one row, so save, delete and
        // print never act on several records.
        tableZuwendungsbescheid.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    }

    /**
     * Lays out the frame. The list table fills the center. Above it sits a tabbed form with the
     * fields, and the action buttons form a column on the right. Each button and the toggle
     * forward their events to the private handlers below.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        b_mail = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableZuwendungsbescheid = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        p_eingabe = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        p_aussteller = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        b_stammdaten = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        tfAussteller = new javax.swing.JTextArea();
        p_zuwender = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        b_empfaenger = new javax.swing.JButton();
        jScrollPane4 = new javax.swing.JScrollPane();
        tfZuwendender = new javax.swing.JTextArea();
        p_angaben = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        tfBetrag = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        tfTagDerZuwendung = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        tfBetragBuchstaben = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        tbVerzicht = new javax.swing.JToggleButton();
        jLabel6 = new javax.swing.JLabel();
        jScrollPane5 = new javax.swing.JScrollPane();
        tfZweck = new javax.swing.JTextArea();
        p_eingabe2 = new javax.swing.JPanel();
        p_bestaetigung = new javax.swing.JPanel();
        cbBestaetigung = new javax.swing.JCheckBox();
        p_ort_datum = new javax.swing.JPanel();
        jLabel24 = new javax.swing.JLabel();
        tfOrt = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        tfDatum = new javax.swing.JTextField();
        jPanel10 = new javax.swing.JPanel();
        jLabel16 = new javax.swing.JLabel();
        tfFinanzamt1 = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        l2 = new javax.swing.JLabel();
        tfStnr1 = new javax.swing.JTextField();
        l3 = new javax.swing.JLabel();
        tfVerlaengerungszeitraum = new javax.swing.JTextField();
        l4 = new javax.swing.JLabel();
        tfBescheidVom1 = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        tfFinanzamt2 = new javax.swing.JTextField();
        l5 = new javax.swing.JLabel();
        tfStnr2 = new javax.swing.JTextField();
        l6 = new javax.swing.JLabel();
        tfBescheidVom2 = new javax.swing.JTextField();
        jPanel8 = new javax.swing.JPanel();
        bFormular = new javax.swing.JButton();
        b_druck = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        bLoeschen = new javax.swing.JButton();
        B_neu = new javax.swing.JButton();

        b_mail.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        b_mail.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif"))); // NOI18N
        b_mail.setText("Mail");
        b_mail.setToolTipText("");
        b_mail.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_mail.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        b_mail.setPreferredSize(new java.awt.Dimension(160, 35));
        b_mail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ZuwendungsbescheidDialog.this.b_mailActionPerformed(evt);
            }
        });

        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Zuwendungsbescheid");
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel2.setLayout(new java.awt.BorderLayout());

        // The model starts with one row of nulls under the three list headings. Its columns match
        // the last three fields of getSQLquery; the id column is selected there but does not
        // appear among these headings.
        tableZuwendungsbescheid.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null}
            },
            new String [] {
                "Zuwender", "Tag der Zuwendung", "Betrag"
            }
        ) {
            // Every column is read-only, so records can only be changed through the form fields
            // and the Speichern button, never by typing into the table.
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            // Looks up the flag by column index. The array has three entries, one for each of the
            // three columns.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tableZuwendungsbescheid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ZuwendungsbescheidDialog.this.tableZuwendungsbescheidMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tableZuwendungsbescheid);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel2, java.awt.BorderLayout.CENTER);

        jPanel1.setLayout(new java.awt.BorderLayout());

        jTabbedPane1.setPreferredSize(new java.awt.Dimension(590, 430));

        p_eingabe.setPreferredSize(new java.awt.Dimension(600, 410));
        // AbsoluteLayout places each child at fixed pixel coordinates given as x, y, width and
        // height. A width or height of -1 uses the component's preferred size.
        p_eingabe.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        p_eingabe.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 240, -1, 60));
        p_eingabe.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 720, -1, 50));
        p_eingabe.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 670, -1, 40));
        p_eingabe.add(jPanel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 770, -1, 40));

        p_aussteller.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        p_aussteller.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel2.setText("<html>Aussteller (Bezeichnung<br>und Anschrift der<br>Körperschaft ö.ä.)</html>");
        p_aussteller.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 10, -1, -1));

        b_stammdaten.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        b_stammdaten.setText("wählen");
        b_stammdaten.setFocusable(false);
        b_stammdaten.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ZuwendungsbescheidDialog.this.b_stammdatenActionPerformed(evt);
            }
        });
        p_aussteller.add(b_stammdaten, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 120, -1));

        jScrollPane3.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        tfAussteller.setColumns(20);
        tfAussteller.setRows(3);
        tfAussteller.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane3.setViewportView(tfAussteller);

        p_aussteller.add(jScrollPane3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 63, 280, 90));

        p_eingabe.add(p_aussteller, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 300, 160));

        p_zuwender.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        p_zuwender.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel3.setText("<html>Name und Anschrift<br>des Zuwendenden</html>");
        p_zuwender.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 10, -1, -1));

        b_empfaenger.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        b_empfaenger.setText("wählen");
        b_empfaenger.setFocusable(false);
        b_empfaenger.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ZuwendungsbescheidDialog.this.b_empfaengerActionPerformed(evt);
            }
        });
        p_zuwender.add(b_empfaenger, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 110, -1));

        jScrollPane4.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        tfZuwendender.setColumns(20);
        tfZuwendender.setRows(3);
        tfZuwendender.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane4.setViewportView(tfZuwendender);

        p_zuwender.add(jScrollPane4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 63, 280, 90));

        p_eingabe.add(p_zuwender, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 10, 300, 160));

        p_angaben.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        p_angaben.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel9.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel9.setText("Betrag der Zuwendung");
        p_angaben.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        tfBetrag.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        p_angaben.add(tfBetrag, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 10, 80, -1));

        jLabel5.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel5.setText("Tag der Zuwendung");
        p_angaben.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 10, 120, -1));

        tfTagDerZuwendung.setToolTipText("");
        tfTagDerZuwendung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Together with the setting on tfBetragBuchstaben, this gives a custom focus order: Betrag
        // in Buchstaben, then Tag der Zuwendung, then Betrag.
        tfTagDerZuwendung.setNextFocusableComponent(tfBetrag);
        p_angaben.add(tfTagDerZuwendung, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 10, 80, -1));

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel4.setText("Betrag in Buchstaben");
        p_angaben.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        tfBetragBuchstaben.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tfBetragBuchstaben.setNextFocusableComponent(tfTagDerZuwendung);
        p_angaben.add(tfBetragBuchstaben, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 40, 450, -1));

        jLabel7.setText("Es handelt sich um den Verzicht auf Erstattung von Aufwendungen");
        p_angaben.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, -1, 20));

        // Starts as "Ja" while the button is unselected. The first fillTextFields call, reached
        // through setDBConnection, runs tbVerzichtItemStateChanged and sets the text to match the
        // state.
        tbVerzicht.setText("Ja");
        tbVerzicht.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                ZuwendungsbescheidDialog.this.tbVerzichtItemStateChanged(evt);
            }
        });
        p_angaben.add(tbVerzicht, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 150, -1, 30));

        jLabel6.setText("Begünstigter Zweck");
        p_angaben.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, -1, 20));

        jScrollPane5.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        tfZweck.setColumns(20);
        tfZweck.setRows(3);
        tfZweck.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane5.setViewportView(tfZweck);

        p_angaben.add(jScrollPane5, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 73, 450, 70));

        p_eingabe.add(p_angaben, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, 610, 200));

        // First tab: issuer and donor address blocks, plus amount, amount in words, date, purpose
        // and the Verzicht toggle.
        jTabbedPane1.addTab("Teil 1", p_eingabe);

        p_eingabe2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        p_bestaetigung.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        p_bestaetigung.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Its selected state is stored in and loaded from the bestaetigung field of the record.
        cbBestaetigung.setText("<html> <b>Nur für steuerbegünstigte Einrichtung, bei denen die Migliedsbeiträge steuerlich nicht abziehbar sind:</b> <br>Es wird bestätigt, dass es sich nicht um einen Mitgliedsbeitrag handelt, dessen Abzug nach § 10b Abs. 1 des Einkommensteuergesetzes ausgeschlossen ist.</html>");
        p_bestaetigung.add(cbBestaetigung, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 600, 70));

        p_eingabe2.add(p_bestaetigung, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 620, 100));

        p_ort_datum.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        p_ort_datum.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel24.setText("Ort");
        p_ort_datum.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, 20));

        tfOrt.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        p_ort_datum.add(tfOrt, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 10, 140, 20));

        jLabel25.setText("Datum");
        p_ort_datum.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 10, -1, 20));

        tfDatum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        p_ort_datum.add(tfDatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 10, 140, 20));

        p_eingabe2.add(p_ort_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 310, 620, 40));

        jPanel10.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel10.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel16.setText("Einhaltung der satzungsmäßigen Voraussetzungen geprüft");
        jPanel10.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, -1, -1));

        tfFinanzamt1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(tfFinanzamt1, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 30, 170, 20));

        jLabel11.setText("von Finanzamt");
        jPanel10.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, 20));

        l2.setText("StNr.");
        jPanel10.add(l2, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 30, -1, 20));

        tfStnr1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(tfStnr1, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 30, 130, 20));

        l3.setText("letzter Veranlagungszeitraum");
        jPanel10.add(l3, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 60, 170, 20));

        tfVerlaengerungszeitraum.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(tfVerlaengerungszeitraum, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 60, 120, 20));

        l4.setText("Bescheid vom");
        jPanel10.add(l4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 80, 20));

        tfBescheidVom1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(tfBescheidVom1, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 60, 90, 20));

        jLabel17.setText("Freistellungsbescheid");
        jPanel10.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        jLabel12.setText("von Finanzamt");
        jPanel10.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, -1, 20));

        tfFinanzamt2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(tfFinanzamt2, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 110, 170, 20));

        l5.setText("StNr.");
        jPanel10.add(l5, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 110, -1, 20));

        tfStnr2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(tfStnr2, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 110, 130, 20));

        l6.setText("Bescheid vom");
        jPanel10.add(l6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, 80, 20));

        tfBescheidVom2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(tfBescheidVom2, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 140, 90, 20));

        // Tax office block: exemption notice office, tax number, notice date and assessment
        // period. Below it is a second office, tax number and date pair.
        p_eingabe2.add(jPanel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 620, 180));

        // Second tab: the tax office block, the confirmation checkbox, and place and date of
        // issue.
        jTabbedPane1.addTab("Teil 2", p_eingabe2);

        jPanel1.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        jPanel8.setPreferredSize(new java.awt.Dimension(180, 10));
        jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 25));

        bFormular.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        bFormular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/tild_H.gif"))); // NOI18N
        bFormular.setText("Formular (leer)");
        bFormular.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        bFormular.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        bFormular.setPreferredSize(new java.awt.Dimension(160, 35));
        bFormular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ZuwendungsbescheidDialog.this.bFormularActionPerformed(evt);
            }
        });
        jPanel8.add(bFormular);

        b_druck.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        b_druck.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_druck.setText("Formular (PDF)");
        b_druck.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_druck.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        b_druck.setPreferredSize(new java.awt.Dimension(160, 35));
        b_druck.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ZuwendungsbescheidDialog.this.b_druckActionPerformed(evt);
            }
        });
        jPanel8.add(b_druck);

        B_speichern.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif"))); // NOI18N
        B_speichern.setText("Speichern");
        B_speichern.setToolTipText("");
        B_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_speichern.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        B_speichern.setPreferredSize(new java.awt.Dimension(160, 35));
        B_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ZuwendungsbescheidDialog.this.B_speichernActionPerformed(evt);
            }
        });
        jPanel8.add(B_speichern);

        bLoeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif"))); // NOI18N
        bLoeschen.setText("Löschen");
        bLoeschen.setToolTipText("");
        bLoeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        bLoeschen.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        bLoeschen.setPreferredSize(new java.awt.Dimension(160, 35));
        bLoeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ZuwendungsbescheidDialog.this.bLoeschenActionPerformed(evt);
            }
        });
        jPanel8.add(bLoeschen);

        B_neu.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif"))); // NOI18N
        B_neu.setText("Neu");
        B_neu.setToolTipText("");
        B_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neu.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        B_neu.setPreferredSize(new java.awt.Dimension(160, 35));
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ZuwendungsbescheidDialog.this.B_neuActionPerformed(evt);
            }
        });
        jPanel8.add(B_neu);

        // The action buttons sit in a fixed-width column on the right of the tabs, spaced by the
        // FlowLayout's vertical gap of 25.
        jPanel1.add(jPanel8, java.awt.BorderLayout.EAST);

        jPanel4.add(jPanel1, java.awt.BorderLayout.NORTH);

        jScrollPane2.setViewportView(jPanel4);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void b_mailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_mailActionPerformed
    }//GEN-LAST:event_b_mailActionPerformed

    /**
     * save the current record and create the PDF form for the selected
     * zuwendungsbescheid
     *
     * @param evt
     */
    private void b_druckActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_druckActionPerformed

        // Saves the form first, so the PDF is built from what the user typed. The save reloads the
        // table and reselects the saved row, so the id read next is that row's. If setAcces has
        // disabled B_speichern, doClick fires no action, and the PDF uses the record as it is
        // stored.
        B_speichern.doClick();

        // An id of zero or below means no usable row is selected, for example right after Neu with
        // a failed save. Nothing is printed then.
        int id = gt.getSelIdFromTable(tableZuwendungsbescheid, tableDataZuwendungsbescheid);
        if (id <= 0) {
            return;
        }

        // Reads the record back from the database instead of from the fields, so the PDF shows the
        // stored values. A null result, meaning the record was not found, ends the action
        // silently.
        Zuwendungsbescheid z = Zuwendungsbescheid.getZuwendungsbescheidById(dbcon, id);
        if (z == null) {
            return;
        }
        // The Status object collects messages from formular. Either a false return or recorded
        // errors shows the collected text in an error dialog.
        Status st = new Status();
        boolean ok = z.formular(st);

        if (!ok || st.hasErrors()) {
            TCMsg.error(null, st.getString());
        }

    }//GEN-LAST:event_b_druckActionPerformed

    /**
     * sql to build the table
     *
     * @return
     */
    private String getSQLquery() {
        // Queries the view V_ZUWENDUNGSBESCHEID. The first column, id, is the key that updateDLG
        // registers with setKey. The other three match the table headings.
        gquery sql = new gquery("V_ZUWENDUNGSBESCHEID");
        // Newlines in the donor address become spaces, so a multi-line address fits in one cell.
        // The date is shown as day, month and two-digit year with dots. The amount is rounded to
        // two places, so 10.456 shows as 10.46.
        return sql.getStandardQuery("id, REPLACE(zuwender, '\n', ' '), DATE_FORMAT(tag_der_zuwendung,'%d.%m.%y'), ROUND(betrag,2)");
    }

    private void b_empfaengerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_empfaengerActionPerformed

        // Opens the contact dialog with this frame as the receiver. A reply of typ "kontakt" in
        // Datas turns the chosen contact into the donor address.
        manager.openDialogToSend("Kita.Kitadb.verein.dialoge.kontakte", this);

    }//GEN-LAST:event_b_empfaengerActionPerformed

    private void b_stammdatenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_stammdatenActionPerformed
        // Opens the master-data dialog with this frame as the receiver. A reply of typ
        // "stammdaten" in Datas fills the issuer address.
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.stammdaten", this);
    }//GEN-LAST:event_b_stammdatenActionPerformed

    private void tableZuwendungsbescheidMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tableZuwendungsbescheidMouseClicked
    }//GEN-LAST:event_tableZuwendungsbescheidMouseClicked

    /**
     * Clears the selection first, which runs rowSelected through the listener. Then it loads the
     * empty template, so the form ends up empty. A following save then finds no selected id.
     */
    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_neuActionPerformed
        tableZuwendungsbescheid.clearSelection();
        fillTextFields(null);
    }//GEN-LAST:event_B_neuActionPerformed

    /**
     * delete current record
     *
     * @param evt
     */
    private void bLoeschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bLoeschenActionPerformed
        // Passes the frame as dialog parent, plus the table and its tableData so the selected row
        // can be resolved to its id in the view. The result is true only when a row was deleted;
        // then the list is rebuilt and the form reset to the empty template.
        boolean delete = gdb.deleteFromTable(this, dbcon, tableZuwendungsbescheid, tableDataZuwendungsbescheid, "V_ZUWENDUNGSBESCHEID");
        if (delete) {
            updateDLG();
            fillTextFields(null);
        }
    }//GEN-LAST:event_bLoeschenActionPerformed

    /**
     * save current record
     *
     * @param evt
     */
    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_speichernActionPerformed


        // Takes the id of the selected row; after Neu there is none. That id is copied into z.id,
        // so saveToDb decides from it whether to update an existing row or insert a new one.
        int id = gt.getSelIdFromTable(tableZuwendungsbescheid, tableDataZuwendungsbescheid);

        // Every field of the new object is set from the form below, so nothing from the previously
        // stored version survives the save.
        Zuwendungsbescheid z = new Zuwendungsbescheid();

        z.id = id;

        z.aussteller = tfAussteller.getText();
        z.zweck = tfZweck.getText();
        // The amount is parsed from the free text of tfBetrag by gt.parseFloat. The dates below
        // are parsed from their text fields by getDatumFromTextfield.
        z.betrag = gt.parseFloat(tfBetrag.getText());
        z.betragInBuchstaben = tfBetragBuchstaben.getText();
        z.verzichtNein = !tbVerzicht.isSelected(); // button shows "Verzicht", field stores the negation
        z.tagDerZuwendung = gt.getDatumFromTextfield(tfTagDerZuwendung);
        z.zuwender = tfZuwendender.getText();
        z.bestaetigung = cbBestaetigung.isSelected();
        z.finanzamt1 = tfFinanzamt1.getText();
        z.stnr1 = tfStnr1.getText();
        z.bescheidVom1 = gt.getDatumFromTextfield(tfBescheidVom1);
        z.verlaengerungszeitraum = tfVerlaengerungszeitraum.getText();
        z.finanzamt2 = tfFinanzamt2.getText();
        z.stnr2 = tfStnr2.getText();
        z.bescheidVom2 = gt.getDatumFromTextfield(tfBescheidVom2);
        z.ort = tfOrt.getText();
        z.datum = gt.getDatumFromTextfield(tfDatum);

        // After saveToDb, z.id is used to find the row again. updateDLG rebuilds the list so new
        // or changed values appear, and selectTableRow reselects the row. That reselection runs
        // rowSelected and refills the form from the database.
        z.saveToDb(dbcon);

        updateDLG();

        gt.selectTableRow(tableZuwendungsbescheid, tableDataZuwendungsbescheid, z.id);

    }//GEN-LAST:event_B_speichernActionPerformed

    /**
     * toggle 'verzicht'
     *
     * @param evt
     */
    private void tbVerzichtItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_tbVerzichtItemStateChanged
        // fillTextFields also calls this with a null event, so the method reads only the button
        // state and never evt. Selected shows "Ja", unselected "Nein".
        boolean sel = tbVerzicht.isSelected();
        String txt = TC.toString(sel, "Ja", "Nein");
        tbVerzicht.setText(txt);
    }//GEN-LAST:event_tbVerzichtItemStateChanged

    private void bFormularActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bFormularActionPerformed
        // Opens the blank form file named by Zuwendungsbescheid.spendenFormular through
        // TRun.openFile. No record data is involved.
        TRun.openFile(Zuwendungsbescheid.spendenFormular);
    }//GEN-LAST:event_bFormularActionPerformed

    // <editor-fold defaultstate="collapsed" desc=" VARIABLES  ">
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_speichern;
    private javax.swing.JButton bFormular;
    private javax.swing.JButton bLoeschen;
    private javax.swing.JButton b_druck;
    private javax.swing.JButton b_empfaenger;
    private javax.swing.JButton b_mail;
    private javax.swing.JButton b_stammdaten;
    private javax.swing.JCheckBox cbBestaetigung;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JLabel l2;
    private javax.swing.JLabel l3;
    private javax.swing.JLabel l4;
    private javax.swing.JLabel l5;
    private javax.swing.JLabel l6;
    private javax.swing.JPanel p_angaben;
    private javax.swing.JPanel p_aussteller;
    private javax.swing.JPanel p_bestaetigung;
    private javax.swing.JPanel p_eingabe;
    private javax.swing.JPanel p_eingabe2;
    private javax.swing.JPanel p_ort_datum;
    private javax.swing.JPanel p_zuwender;
    private javax.swing.JTable tableZuwendungsbescheid;
    private javax.swing.JToggleButton tbVerzicht;
    private javax.swing.JTextArea tfAussteller;
    private javax.swing.JTextField tfBescheidVom1;
    private javax.swing.JTextField tfBescheidVom2;
    private javax.swing.JTextField tfBetrag;
    private javax.swing.JTextField tfBetragBuchstaben;
    private javax.swing.JTextField tfDatum;
    private javax.swing.JTextField tfFinanzamt1;
    private javax.swing.JTextField tfFinanzamt2;
    private javax.swing.JTextField tfOrt;
    private javax.swing.JTextField tfStnr1;
    private javax.swing.JTextField tfStnr2;
    private javax.swing.JTextField tfTagDerZuwendung;
    private javax.swing.JTextField tfVerlaengerungszeitraum;
    private javax.swing.JTextArea tfZuwendender;
    private javax.swing.JTextArea tfZweck;
    // End of variables declaration//GEN-END:variables
// </editor-fold>
 private sqlConstructor sql;
 /**
  * Position of this frame, assigned by the window manager through setIndex and returned by
  * getIndex.
  */
 private int index;
 /**
  * Set by setManager. The two "wählen" handlers call it, so it must be set before those buttons
  * are used.
  */
 private workSpaceControler manager;
 /**
  * Stored by setSender.
  */
 private comInterf sender;

    @Override
    public String getGroup() {
        // Fixed group name returned to the workspace.
        return "Verwaltung";

    }

    @Override
    public int getIndex() {
        return index;
    }

    /**
     * setAcces im Dialog, read, write, delete
     *
     * @param read
     * @param write
     * @param delete
     */
    @Override
    public void setAcces(boolean read, boolean write, boolean delete) {
        // The read flag is not applied here. bLoeschen follows delete, the other two follow write.
        B_speichern.setEnabled(write);
        // Disabling B_speichern also makes the doClick in b_druckActionPerformed a no-op. Printing
        // then uses the stored record without saving.
        B_neu.setEnabled(write);
        bLoeschen.setEnabled(delete);
    }

    /**
     * zugriff auf Datenbank
     *
     * @param dbcon
     */
    @Override
    public void setDBConnection(sqlControl dbcon) {

        // Must come first. B_neu.doClick leads to fillTextFields, which asks the database for the
        // empty template through this connection.
        this.dbcon = dbcon;
        
        // Resets the form to the empty template. If setAcces has already disabled B_neu, doClick
        // fires no action and the fields keep their current contents.
        B_neu.doClick();
        
        // Loads the list from the view for the first time. Until this runs,
        // tableDataZuwendungsbescheid is null.
        updateDLG();
        
        // config, nur bei Neuanlage
        if (TCString.isEmpty(tfZweck.getText())) {
            // Runs after the reset, so a purpose already present in the empty template is kept.
            // Only an empty purpose field receives the configured default text.
            tfZweck.setText (config.getConfig(dbcon, "global_version", "Zuwendungszweck", false));
        }
        

    }

    /**
     * Index der Komponente, wird vom window manager benötigt
     *
     * @param ind
     */
    @Override
    public void setIndex(int ind) {
        // Called by the window manager; the value is returned unchanged by getIndex.
        index = ind;
    }

    /**
     * manage all the windows
     *
     * @param wkspcl
     */
    @Override
    public void setManager(workSpaceControler wkspcl) {
        // Stores the workspace controller used to open the contact and master-data dialogs.
        this.manager = wkspcl;
    }

    /**
     * The keyed refresh changes nothing here. The parameterless updateDLG is the one that rebuilds
     * the list.
     */
    @Override
    public void updateDLG(String schlüssel) {

    }

    /**
     * set the sender
     *
     * @param send
     */
    @Override
    public void setSender(comInterf send) {
        // Keeps the reference passed in by setSender.
        this.sender = send;
    }

    /**
     * show the selected record in the input fields
     */
    public void rowSelected() {

        // Ids of zero and above load a record. If the lookup returns null, the empty template is
        // shown instead, so the fields never keep values from the previously selected row.
        int id = gt.getSelIdFromTable(tableZuwendungsbescheid, tableDataZuwendungsbescheid);
        if (id >= 0) {
            Zuwendungsbescheid z = Zuwendungsbescheid.getZuwendungsbescheidById(dbcon, id);
            if (z == null) {
                z = Zuwendungsbescheid.getZuwendungsbescheidLeer(dbcon);
            }
            fillTextFields(z);
        }

    }

    /**
     * Copies every field of the record into the form. A null record is replaced by the empty
     * template from the database, which is how Neu and delete clear the form.
     */
    private void fillTextFields(Zuwendungsbescheid z) {

        if (z == null) {
            z = Zuwendungsbescheid.getZuwendungsbescheidLeer(dbcon);
        }

        tbVerzicht.setSelected(!z.verzichtNein); // field stores the negation of "Verzicht"
        // setSelected fires an item event only when the state actually changes. This direct call
        // keeps the Ja/Nein text right even when the new record has the same Verzicht value as the
        // previous one.
        tbVerzichtItemStateChanged(null);
        tfAussteller.setText(z.aussteller);
        tfZweck.setText(z.zweck);
        // The amount is formatted with two decimals before display.
        tfBetrag.setText(gt.floatToString(z.betrag, 2));
        tfBetragBuchstaben.setText(z.betragInBuchstaben);
        // Dates are converted from the database form to display text. An unparsable entry at save
        // time comes back in whatever form getDatumFromTextfield produced for it.
        tfDatum.setText(gt.sqldateToString(z.datum));
        tfFinanzamt1.setText(z.finanzamt1);
        tfFinanzamt2.setText(z.finanzamt2);
        tfVerlaengerungszeitraum.setText(z.verlaengerungszeitraum);
        tfOrt.setText(z.ort);
        tfStnr1.setText(z.stnr1);
        tfStnr2.setText(z.stnr2);
        tfTagDerZuwendung.setText(gt.sqldateToString(z.tagDerZuwendung));
        tfBescheidVom1.setText(gt.sqldateToString(z.bescheidVom1));
        tfBescheidVom2.setText(gt.sqldateToString(z.bescheidVom2));
        tfZuwendender.setText(z.zuwender);
        cbBestaetigung.setSelected(z.bestaetigung);

    }

    /**
     * update Tabelle
     */
    @Override
    public void updateDLG() {
        
        // Builds a new tableData each time, bound to the table and the connection. Its key must be
        // set to "id" before update, so that getSelIdFromTable and selectTableRow can map rows to
        // ids.
        tableDataZuwendungsbescheid = new tableData(tableZuwendungsbescheid, dbcon);
        tableDataZuwendungsbescheid.setKey("id");
        tableDataZuwendungsbescheid.setQuery(getSQLquery());
        tableDataZuwendungsbescheid.update();
    }

    /**
     * This int overload changes nothing when called.
     */
    public void updateDLG(int id) {
    }

    /**
     * receive data
     *
     * @param typ
     * @param datas
     */
    @Override
    public void Datas(String typ, String datas) {
        // anschrift des Zuwendenden
        if (typ.compareToIgnoreCase("kontakt") == 0) {
            // Brings this frame in front of the dialog that sent the data, so the filled field is
            // visible.
            toFront();
            try {
                dbGet ldbGet = new dbGet();
                // datas must be a contact id in text form. Any failure, whether parsing or lookup,
                // leaves tfZuwendender unchanged without a message.
                kontaktKl k = ldbGet.getKontaktById(dbcon, Integer.parseInt(datas));
                tfZuwendender.setText(k.getAnschrift(dbcon));
            } catch (Exception ww) {
            }
        }
        else if (typ.compareToIgnoreCase("mitarbeiter") == 0) {
            toFront();
            try {
                get.getMitarbeiterById(dbcon, Integer.parseInt(datas));
            } catch (Exception ww) {
            }


        } // anschrift des Ausstellers
        else if (typ.compareToIgnoreCase("stammdaten") == 0) {
            toFront();
            int vereinnr;
            try {
                // Non-numeric data ends the call here, and the issuer field stays unchanged.
                vereinnr = Integer.parseInt(datas);
            } catch (NumberFormatException ww) {
                return;
            }
            // vereinnr is a parsed int, so only a number is appended to the WHERE clause. Of the
            // selected columns, only the names and the address parts are used below.
            sql.newQuery("select A.steuernummer,A.Foto,A.fest,A.name1,A.name2,A.name3,A.anredenr,A.ansprechpartner," + "A.strasse,A.ort,A.plz from vereinsdaten A WHERE vereinnr=" + vereinnr, true);
            dbcon.execSQL(sql);
            // Only the first matching row is used. If no row matches, the issuer field is left as
            // it was.
            if (dbcon.cursorNext()) {
                String name1 = dbcon.getResult("name1");
                String name2 = dbcon.getResult("name2");
                String name3 = dbcon.getResult("name3");

                // name2 and name3 are added on their own lines only when they are non-empty, which
                // avoids blank lines in the address block.
                if (!name2.isEmpty()) {
                    name1 += "\n" + name2;
                }
                if (!name3.isEmpty()) {
                    name1 += "\n" + name3;
                }
                // Address layout: names, street, then postal code and town on one line. For name1
                // "A", empty name2, name3 "C", street "S", plz "123" and ort "O", the text is
                // "A\nC\nS\n123 O", passed through TString.trim before display.
                String ausst = name1 + "\n"
                        + dbcon.getResult("strasse") + "\n"
                        + dbcon.getResult("plz") + " " + dbcon.getResult("ort");

                tfAussteller.setText(TString.trim(ausst));
            }
        }

    }

    @Override
    public void modtoRecive() {
    }
    
    private boolean isnew = true;
    private String aktuelleausgangsrechnungnr = "0";
    /**
     * Holds the key mapping and query of the current list. updateDLG replaces it each time, and it
     * stays null until the first updateDLG.
     */
    private tableData tableDataZuwendungsbescheid;
    private WaitingDlg wdlg = null;
    
}

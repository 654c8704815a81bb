/*
 * Runs an internal frame for keeping the bank records (bank name, IBAN, BIC) of the current kita,
 * with one tab for editing and one for searching above a results table. The table is filled
 * through the tableData TD_bank. Selecting a row loads that record into the edit fields via
 * codeSelected and updateDLG(String), and the key is kept in aktuellebanknr. Save inserts or
 * updates depending on isnew, Delete removes the selected row, and both hand the refresh to the
 * workspace controller. setDBConnection must run before any selection or search, because it
 * creates TD_bank and sets the connection. After modtoRecive, a double-click passes the chosen key
 * to the sender and hides the frame.
 */
package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.tableCustom;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.PrintNeu;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The frame serves as a workspace dialog (index, group, manager, access rights) and as a data
 * partner (sender, Datas). Through the sender, other dialogs can use it to pick a bank record.
 */
public class bankverbindung extends JInternalFrame implements comInterf, dialogDispet, accesControl {

    /**
     * Creates new form bankverbindung
     */
    public bankverbindung() {
        // initComponents must run first, because the focus and selection listeners below attach to
        // components it creates.
        initComponents();
        // This shared constructor is used by delete and by updateDLG(String); saving builds its
        // own local one.
        sql = new sqlConstructor();
        E_bank.addFocusListener(new textFocusListener());
        E_bic.addFocusListener(new textFocusListener());
        E_iban.addFocusListener(new textFocusListener());
        // Every selection change reloads the edit fields from the database. codeSelected reads
        // TD_bank, so this relies on setDBConnection having run.
        TB_bank.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                codeSelected();
            }
        });
        // The combo gets a fresh model and is then filled from the column translations of the
        // search helper. suchen later casts the selected entry to String and passes it on as the
        // column to match.
        CB_colname.setModel(new DefaultComboBoxModel());
        search = new searchConstructor("   ");
        search.addToColTrans("bank", "Bank");
        search.writeToCombo(CB_colname);
        // ESC hides the dialog
        Action actionbank = new AbstractAction("Action Name") {

            {
                putValue(Action.SHORT_DESCRIPTION, "Tool Tip Text");
                putValue(Action.LONG_DESCRIPTION, "Context-Sensitive Help Text");
                Icon icon = new ImageIcon("icon.gif");
                putValue(Action.SMALL_ICON, icon);
                // The accelerator only takes effect if the action is installed in a menu item or
                // button. Here the action is reached only through the ESCAPE binding below.
                putValue(Action.MNEMONIC_KEY, Integer.valueOf(KeyEvent.VK_A));
                putValue(
                    javax.swing.Action.ACCELERATOR_KEY,
                    javax.swing.KeyStroke.getKeyStroke("control F2"));
            }

            public void actionPerformed(ActionEvent evt) {
                setEscapeseq();

            }
        };
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes ESC work while any child field has focus. The
        // input map stores the action's NAME, and the action map entry below links that name back
        // to this action.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"),
            actionbank.getValue(Action.NAME));
        getActionMap().put(actionbank.getValue(Action.NAME), actionbank);

    }

    /**
     * Hides instead of disposing, matching HIDE_ON_CLOSE, so the frame and its state (key, isnew,
     * transmit) survive for the next time it is shown.
     */
    private void setEscapeseq() {
        setVisible(false);
    }

    /**
     * Rebuilds the WHERE part from scratch on each call: first the kita restriction, then AND,
     * then a contains or similar-sound match on the chosen column, then the ordering. The radio
     * buttons share one group with "Enthält" selected at start, so exactly one branch runs. For
     * example, "Unscharf" with text "Spar" gives the kita filter AND a soundex clause for "Spar",
     * ordered by bank.
     */
    private void suchen() {
        if (RB_like.isSelected() == true) {
            search.newWhere(" kitaid=" + kitamain.kitaid + " ");
            search.addVerknuepfung("AND");
            search.addLike((String) CB_colname.getSelectedItem(), E_search.getText());
            search.addVerknuepfung("order by bank");
        }
        if (RB_soundex.isSelected() == true) {
            search.newWhere(" kitaid=" + kitamain.kitaid + " ");
            search.addVerknuepfung("AND");
            search.addSoundex((String) CB_colname.getSelectedItem(), E_search.getText());
            search.addVerknuepfung("order by bank");
        }
        // Replaces the table's query with the filtered one and reloads the rows at once.
        TD_bank.setQuery(" select banknr,bank,iban,bic from bank " + search.getWhere());
        TD_bank.update();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_bank = new javax.swing.JTable();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        bSpeichern = new javax.swing.JButton();
        bLoeschen = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        B_neu = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        E_bic = new javax.swing.JTextField();
        E_iban = new javax.swing.JTextField();
        E_bank = new javax.swing.JTextField();
        printList = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        L_search1 = new javax.swing.JLabel();
        CB_colname = new javax.swing.JComboBox();
        E_search = new javax.swing.JTextField();
        l_type = new javax.swing.JPanel();
        RB_like = new javax.swing.JRadioButton();
        RB_soundex = new javax.swing.JRadioButton();
        B_suchen = new javax.swing.JButton();

        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Bankverbindung");
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel2.setLayout(new java.awt.BorderLayout());

        // All three columns are read-only, so records change only through the text fields and
        // Save.
        TB_bank.setModel(new javax.swing.table.DefaultTableModel(new Object[][] { { null, null, null } }, new String[] {
            "Bank", "IBAN", "BIC"
        }) { boolean[] canEdit = new boolean[] { false, false, false };

                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit[columnIndex];
                } });
        TB_bank.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_bankMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(TB_bank);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel2, java.awt.BorderLayout.CENTER);

        // AbsoluteLayout places every component at fixed pixel coordinates, so moving one does not
        // shift the others.
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 240, -1, 60));
        bSpeichern.setFont(new java.awt.Font("Dialog", 0, 12));
        bSpeichern.setIcon(new ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        bSpeichern.setText("Speichern");
        bSpeichern.setToolTipText("Speichern");
        bSpeichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        bSpeichern.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bSpeichernActionPerformed(evt);
            }
        });

        jPanel1.add(bSpeichern,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 20, -1, 30));
        bLoeschen.setIcon(new ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        bLoeschen.setText("Löschen");
        bLoeschen.setToolTipText("Löschen");
        bLoeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        bLoeschen.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bLoeschenActionPerformed(evt);
            }
        });

        jPanel1.add(bLoeschen,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 60, 120, 30));
        B_ok.setFont(new java.awt.Font("Dialog", 0, 12));
        B_ok.setIcon(new ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok.setText("OK");
        B_ok.setToolTipText("Bestätigen");
        B_ok.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_ok.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_okActionPerformed(evt);
            }
        });

        jPanel1.add(B_ok,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 100, 120, 30));
        B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        B_neu.setIcon(new ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setText("Neu");
        B_neu.setToolTipText("Neuer Datensatz");
        B_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neu.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });

        jPanel1.add(B_neu,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 140, 120, 30));
        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Kontodaten"));
        jPanel6.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setText("Bank:");
        jPanel6.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 50, 50, -1));
        jLabel6.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel6.setText("IBAN:");
        jPanel6.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 110, 50, -1));
        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("BIC:");
        jPanel6.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 140, 40, -1));
        E_bic.setToolTipText("Bic eingeben");
        E_bic.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(E_bic,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 140, 300, -1));
        E_iban.setToolTipText("Iban eingeben");
        // Tab from the IBAN field jumps straight to BIC.
        E_iban.setNextFocusableComponent(E_bic);
        E_iban.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(E_iban,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 110, 300, -1));
        E_bank.setToolTipText("Name der Bank eingeben");
        E_bank.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(E_bank,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 50, 300, -1));
        jPanel1.add(jPanel6,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 50, 450, 180));
        printList.setIcon(new ImageIcon(getClass().getResource("/Print24.gif")));
        printList.setText("Liste");
        printList.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printListActionPerformed(evt);
            }
        });

        jPanel1.add(printList,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 180, 120, 30));
        jTabbedPane1.addTab("Bankverbindung", jPanel1);
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        L_search1.setFont(new java.awt.Font("Dialog", 0, 12));
        L_search1.setText("Suchen nach:");
        jPanel5.add(L_search1,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));
        CB_colname.setFont(new java.awt.Font("Dialog", 0, 12));
        jPanel5.add(CB_colname,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 110, 20));
        E_search.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                E_searchActionPerformed(evt);
            }
        });

        jPanel5.add(E_search,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 10, 130, -1));
        l_type.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory
            .createEtchedBorder(), "Filter",
            javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
            javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        l_type.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Both radio buttons belong to buttonGroup1, so selecting one clears the other, and suchen
        // always finds one of them selected.
        buttonGroup1.add(RB_like);
        RB_like.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_like.setSelected(true);
        RB_like.setText("Enthält");
        l_type.add(RB_like, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 22, 108, 21));
        buttonGroup1.add(RB_soundex);
        RB_soundex.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_soundex.setText("Unscharf");
        l_type.add(RB_soundex, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 43, 108, 21));
        jPanel5.add(l_type,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 10, 120, 70));
        B_suchen.setFont(new java.awt.Font("Dialog", 0, 12));
        B_suchen.setText("Suche Starten");
        B_suchen.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_suchenActionPerformed(evt);
            }
        });

        jPanel5.add(B_suchen,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 20, -1, -1));
        jTabbedPane1.addTab("Suche", jPanel5);
        jPanel4.add(jTabbedPane1, java.awt.BorderLayout.NORTH);

        jScrollPane2.setViewportView(jPanel4);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Prints the table as it currently stands, including any active search filter, using the
     * bundled report template.
     */
    private void printListActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_printListActionPerformed
        PrintNeu p = new PrintNeu(this);
        p.showReport(TB_bank, "/reportvorlagen/bankverbindungen.xml");
    }// GEN-LAST:event_printListActionPerformed

    /**
     * The first click of a double-click has already run codeSelected, so aktuellebanknr is the
     * clicked row. If sender is null, the exception is swallowed before transmit is reset, so the
     * frame stays visible and remains in receive mode.
     */
    private void TB_bankMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_TB_bankMouseClicked
        if (evt.getClickCount() == 2) {
            if (transmit == true) {
                try {
                    sender.Datas("bankverbindung", aktuellebanknr);
                    transmit = false;
                    setVisible(false);

                } catch (NullPointerException nu) {
                }
            } else {
                // Outside receive mode, a double-click just switches to the edit tab that shows
                // the loaded record.
                jTabbedPane1.setSelectedIndex(0);
            }
        }
    }// GEN-LAST:event_TB_bankMouseClicked

    private void E_searchActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_E_searchActionPerformed
        suchen();
    }// GEN-LAST:event_E_searchActionPerformed

    private void B_suchenActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_B_suchenActionPerformed
        suchen();
    }// GEN-LAST:event_B_suchenActionPerformed

    /**
     * Sends the current key whatever the receive mode is. That key is "0" if nothing was selected
     * or saved yet, and the last selected or inserted key otherwise.
     */
    private void B_okActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_B_okActionPerformed
        sender.Datas("bankverbindung", aktuellebanknr);
        setVisible(false);
    }// GEN-LAST:event_B_okActionPerformed

    /**
     * Only clears the fields and marks the next save as an insert. Nothing is written until Save,
     * and aktuellebanknr keeps its old value.
     */
    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_B_neuActionPerformed
        isnew = true;
        E_bank.setText("");
        E_iban.setText("");
        E_bic.setText("");
    }// GEN-LAST:event_B_neuActionPerformed

    /**
     * The key is read from the selected table row, not from aktuellebanknr. After a confirmed
     * delete the edit fields keep their old text.
     */
    private void bLoeschenActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_bLoeschenActionPerformed
        if (TB_bank.getSelectedRow() != -1) {
            int m = JOptionPane.showConfirmDialog(this,
                "Wollen Sie diesen Datensatz wirklich Löschen ", "ACHTUNG",
                JOptionPane.OK_CANCEL_OPTION);

            if (m == JOptionPane.OK_OPTION) {
                sql.newQuery("DELETE FROM bank WHERE banknr=" + TD_bank.getKey(TB_bank.getSelectedRow()),
                    false);
                connection.execSQL(sql);
                manager.updateAll();
            }

        } else {
            JOptionPane.showMessageDialog(this, "Sie haben keinen Datensatz ausgewählt.", "ACHTUNG",
                JOptionPane.ERROR_MESSAGE);
        }
    }// GEN-LAST:event_bLoeschenActionPerformed

    /**
     * The local sqlConstructor shadows the shared field, so building a save statement never
     * disturbs the field used by delete and load.
     */
    private void bSpeichernActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_bSpeichernActionPerformed
        sqlConstructor sql = new sqlConstructor();
        if (isnew == true) {
            sql.prepInsert("bank");
            sql.addValues("bank", sql.dbString(E_bank.getText()));
            sql.addValues("iban", sql.dbString(E_iban.getText()));
            sql.addValues("bic", sql.dbString(E_bic.getText()));
            sql.addValues("kitaid", kitamain.kitaid);
            sql.endInsert();
            connection.execSQL(sql);
            // Saving again changes the new record instead of inserting it a second time.
            isnew = false;
            // MySQL's LAST_INSERT_ID is kept per connection, so it must be read on the same
            // connection right after the insert. If no row comes back, aktuellebanknr keeps its
            // previous value.
            connection.setQuery("SELECT LAST_INSERT_ID()");
            connection.execSQL();
            if (connection.cursorNext()) aktuellebanknr = connection.getResult(1);
        } else {
            // The update targets banknr = aktuellebanknr. Without any selection or insert that key
            // is "0". kitaid is rewritten with the current kita as well.
            sql.prepUpdate("bank");
            sql.addValuesUpdate("bank", sql.dbString(E_bank.getText()));
            sql.addValuesUpdate("iban", sql.dbString(E_iban.getText()));
            sql.addValuesUpdate("bic", sql.dbString(E_bic.getText()));
            sql.addValuesUpdate("kitaid", kitamain.kitaid);
            sql.endUpdate("banknr=" + aktuellebanknr);
            connection.execSQL(sql);
        }
        // Runs after both paths, so other dialogs the controller manages get the new or changed
        // record.
        manager.updateAll();
    }// GEN-LAST:event_bSpeichernActionPerformed

    public String getGroup() {
        // A fixed group name that the workspace controller can use to file this dialog.
        return "Daten";
    }

    public int getIndex() {
        return index;
    }

    /**
     * Save and New follow the write right, and Delete follows the delete right. OK, search and
     * print stay enabled in every case.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
        bSpeichern.setEnabled(write);
        bLoeschen.setEnabled(delete);
        B_neu.setEnabled(write);
    }

    /**
     * The key column banknr is what getKey(row) returns in codeSelected and delete. The default
     * query shows only the current kita's banks, ordered by name, and updateDLG() loads it at
     * once.
     */
    public void setDBConnection(sqlControl dbcon) {
        connection = dbcon;
        TD_bank = new tableData(TB_bank, connection);
        TD_bank.setKey("banknr");
        TD_bank.setQuery(
            "select banknr,bank,iban,bic from bank where kitaid=" + kitamain.kitaid + " order by bank");
        updateDLG();
    }

    public void setIndex(int ind) {
        index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    /**
     * Loads one record by key into the three fields. If no row matches, the fields keep their
     * previous text.
     */
    public void updateDLG(String schlüssel) {
        aktuellebanknr = schlüssel;
        sql.newQuery("select * from bank where banknr=" + aktuellebanknr, true);
        connection.execSQL(sql);
        if (connection.cursorNext() == true) {
            E_bank.setText(connection.getResult("bank"));
            E_iban.setText(connection.getResult("iban"));
            E_bic.setText(connection.getResult("bic"));
        }
    }

    public void setSender(comInterf send) {
        sender = send;
    }

    /**
     * An empty selection, for example while the table is being reloaded, is ignored. A real
     * selection clears isnew, so the next save updates that record.
     */
    public void codeSelected() {
        if (TB_bank.getSelectedRowCount() != 0) {
            aktuellebanknr = TD_bank.getKey(TB_bank.getSelectedRow());
            isnew = false;
            updateDLG(aktuellebanknr);
        }
    }

    /**
     * Single selection guarantees that getSelectedRow names the one record used by load, delete
     * and transmit.
     */
    public void updateDLG() {
        TB_bank.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TD_bank.update();
    }

    /**
     * Incoming data from other dialogs is ignored by this frame.
     */
    public void Datas(String typ, String datas) {
    }

    /**
     * Turns on receive mode, so the next double-click on a row sends its key to the sender and
     * hides the frame.
     */
    public void modtoRecive() {
        transmit = true;
    }

    public void Datas2(String typ, Object datas) {
    }

    // Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_suchen;
    private javax.swing.JComboBox CB_colname;
    private javax.swing.JTextField E_bank;
    private javax.swing.JTextField E_bic;
    private javax.swing.JTextField E_iban;
    private javax.swing.JTextField E_search;
    private javax.swing.JLabel L_search1;
    private javax.swing.JRadioButton RB_like;
    private javax.swing.JRadioButton RB_soundex;
    private javax.swing.JTable TB_bank;
    private javax.swing.JButton bLoeschen;
    private javax.swing.JButton bSpeichern;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel l_type;
    private javax.swing.JButton printList;
    // Ende Variablendeklaration//GEN-END:variables

    private boolean isnew = true;
    /**
     * The key of the record shown in the fields. It is set by selection or by a successful insert
     * and is used by OK, double-click transmit and update.
     */
    private String aktuellebanknr = "0";
    private tableData TD_bank;
    private searchConstructor search;
    private int index;
    /**
     * True only between modtoRecive and a successful double-click transmit.
     */
    private boolean transmit = false;
    private WaitingDlg wdlg = null;
    private sqlConstructor sql;
    /**
     * The database connection given in setDBConnection. It is shared by all statements and by the
     * table data.
     */
    private sqlControl connection;
    /**
     * The workspace controller whose updateAll is called after each save or delete.
     */
    private workSpaceControler manager;
    /**
     * The receiver of the selected key. It is set by setSender and needed for OK and double-click
     * transmit.
     */
    private comInterf sender;
    private tableData codeUpdate;
    private tableCustom tc;

}

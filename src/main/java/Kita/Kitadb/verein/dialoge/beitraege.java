/*
 * Maintains fee classes and shows yearly fee payments per member, in an internal frame with two
 * tabs. The first tab lists the classes in TB_main; selecting a row loads that class from the
 * database into the form, and Save writes the form back before asking the workspace manager to
 * refresh. The second tab fills TB_bezahlt with one row per member and year, with twelve month
 * columns and a total. Releasing the left mouse button on a month cell records a payment and
 * reloads the table, and the table can be exported to CSV. setDBConnection stores the connection,
 * puts the current year into the year field and loads both tables. TD_main and TD_bezahlt are only
 * created by those reloads, so the handlers that read them depend on that call having run first.
 */
package Kita.Kitadb.verein.dialoge;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.tableCustom;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.beitragsKl;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.dbGet;
import Kita.Kitadb.verein.klassen.tools;
import Kita.Kitadb.workSpaceControler;

import Tools.TC.TCFile;
import Tools.TC.TCMsg;
import Tools.TC.TCRun;
import Tools.TC.TCString;

import com.opencsv.CSVWriter;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class beitraege extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /**
     * Set by setDBConnection. Every query, delete and save in this frame goes through this
     * connection.
     */
    private sqlControl dbcon = null;
    /**
     * Only used to call prepareBezahltTable before the payment table is reloaded.
     */
    private dbGet get = new dbGet();
    private int index;
    /**
     * Set by setManager. It supplies the main frame for printing and the updateAll call after a
     * save.
     */
    private workSpaceControler manager;
    private comInterf sender;
    private tableData codeUpdate;
    private tableCustom tc;

    /**
     * Handlers reach the form and tables through the fields filled by initComponents, so that call
     * must come first.
     */
    public beitraege() {

        initComponents();

        // One listener instance is shared by all three text fields.
        textFocusListener t = new textFocusListener();
        e_bezeichnung.addFocusListener(t);
        e_betrag.addFocusListener(t);
        e_jahr.addFocusListener(t);

        // Single selection means rowSelected and the delete and save handlers always work on
        // exactly one row.
        TB_main.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        // Fires on every selection change, including clearSelection in B_neu. rowSelected then
        // sees -1 and leaves the form as B_neu set it.
        TB_main.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();
            }
        });

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        scrollPane = new javax.swing.JScrollPane();
        pMain = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        klassenPanel = new javax.swing.JPanel();
        oben = new javax.swing.JPanel();
        jPanel21 = new javax.swing.JPanel();
        r_monatlich = new javax.swing.JRadioButton();
        r_vierteljaehrlich = new javax.swing.JRadioButton();
        r_halbjaehrlich = new javax.swing.JRadioButton();
        r_jaehrlich = new javax.swing.JRadioButton();
        jPanel7 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        e_betrag = new javax.swing.JTextField();
        e_bezeichnung = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        bLoeschen = new javax.swing.JButton();
        B_neu = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        unten = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_main = new javax.swing.JTable();
        pBeitraege = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        TB_bezahlt = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        jPanel22 = new javax.swing.JPanel();
        rad_sort_mnr = new javax.swing.JRadioButton();
        rad_sort_name = new javax.swing.JRadioButton();
        jLabel2 = new javax.swing.JLabel();
        e_jahr = new javax.swing.JTextField();
        bBeitraegeAnzeigen = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();

        setClosable(true);
        // Closing only hides the frame, so its fields and loaded tables stay in place for the next
        // time it is shown.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Beiträge");

        jPanel3.setLayout(new java.awt.BorderLayout());

        pMain.setLayout(new java.awt.BorderLayout());

        klassenPanel.setPreferredSize(new java.awt.Dimension(880, 290));
        klassenPanel.setLayout(new java.awt.BorderLayout());

        oben.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel21.setBorder(javax.swing.BorderFactory.createTitledBorder("Zahlung"));
        jPanel21.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        buttonGroup1.add(r_monatlich);
        // Monthly is the preselected interval until a loaded record selects another one.
        r_monatlich.setSelected(true);
        r_monatlich.setText("monatlich");
        jPanel21.add(r_monatlich, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 90, -1));

        buttonGroup1.add(r_vierteljaehrlich);
        r_vierteljaehrlich.setText("vierteljährlich");
        jPanel21.add(r_vierteljaehrlich, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 90, -1));

        buttonGroup1.add(r_halbjaehrlich);
        r_halbjaehrlich.setText("halbjährlich");
        jPanel21.add(r_halbjaehrlich, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 90, -1));

        buttonGroup1.add(r_jaehrlich);
        r_jaehrlich.setText("jährlich");
        jPanel21.add(r_jaehrlich, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 90, -1));

        oben.add(jPanel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 0, 110, 110));

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Beitragsklasse"));
        jPanel7.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel11.setText("Bezeichnung");
        jPanel7.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 70, 20));

        jLabel7.setText("Betrag");
        jPanel7.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 40, 20));

        e_betrag.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_betrag.setToolTipText("Namen eingeben");
        e_betrag.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(e_betrag, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 70, 160, -1));

        e_bezeichnung.setToolTipText("Bezeichnung des Kontakts eingeben (z.B. Musterfirma)");
        e_bezeichnung.setNextFocusableComponent(e_betrag);
        e_bezeichnung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.add(e_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 30, 210, -1));

        jLabel1.setText("Euro");
        jPanel7.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 70, -1, 20));

        oben.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 300, 110));

        bLoeschen.setFont(new java.awt.Font("Dialog", 0, 12));
        bLoeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif"))); // NOI18N
        bLoeschen.setText("Löschen");
        bLoeschen.setToolTipText("Löschen");
        bLoeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        bLoeschen.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bLoeschenActionPerformed(evt);
            }
        });
        oben.add(bLoeschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 50, 120, 30));

        B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        B_neu.setText("Neu");
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setToolTipText("Neuer Datensatz");
        B_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });
        oben.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 90, 120, 30));

        B_speichern.setFont(new java.awt.Font("Dialog", 0, 12));
        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif"))); // NOI18N
        B_speichern.setText("Speichern");
        B_speichern.setToolTipText("Speichern");
        B_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_speichern.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });
        oben.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 10, 120, 30));

        klassenPanel.add(oben, java.awt.BorderLayout.NORTH);

        unten.setLayout(new java.awt.BorderLayout());

        // The model starts with one empty row and three headers. Every cell is read-only, so the
        // table is only used to pick a record.
        TB_main.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null}
            },
            new String [] {
                "Bezeichnung", "Betrag", "Zahlung"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        TB_main.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_mainMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(TB_main);

        unten.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        klassenPanel.add(unten, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Beitragsklassen", klassenPanel);

        pBeitraege.setLayout(new java.awt.BorderLayout());

        // The 19 headers are: number, name, first name, contract number, fee, interval, months 1
        // to 12 at model indices 6 to 17, and the yearly total under "Jahr". The SELECT in
        // getBezahltSQLquery returns these columns in the same order after its key column, bez.id.
        TB_bezahlt.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Nr.", "Name", "Vorname", "Vertrags-Nr.", "Beitrag", "Zahlung", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "Jahr"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Single selection lets TB_bezahltMouseReleased read the clicked row and column as one
        // cell.
        TB_bezahlt.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        TB_bezahlt.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_bezahltMouseClicked(evt);
            }
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                TB_bezahltMouseReleased(evt);
            }
        });
        jScrollPane3.setViewportView(TB_bezahlt);

        pBeitraege.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel22.setBorder(javax.swing.BorderFactory.createTitledBorder("Sortieren nach"));
        jPanel22.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        buttonGroup2.add(rad_sort_mnr);
        rad_sort_mnr.setSelected(true);
        rad_sort_mnr.setText("Mitglieds-Nr.");
        jPanel22.add(rad_sort_mnr, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 90, -1));

        buttonGroup2.add(rad_sort_name);
        rad_sort_name.setText("Name");
        jPanel22.add(rad_sort_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 90, -1));

        jPanel1.add(jPanel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 110, 70));

        jLabel2.setText("Jahr");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 40, -1, 20));

        e_jahr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Pressing Enter in the year field runs the same reload as the Anzeigen button.
        e_jahr.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_jahrActionPerformed(evt);
            }
        });
        jPanel1.add(e_jahr, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 40, 70, -1));

        bBeitraegeAnzeigen.setText("Anzeigen");
        bBeitraegeAnzeigen.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bBeitraegeAnzeigenActionPerformed(evt);
            }
        });
        jPanel1.add(bBeitraegeAnzeigen, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 30, -1, 30));

        jButton1.setText("Als CSV-Datei exportieren");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 30, -1, 30));

        pBeitraege.add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jTabbedPane1.addTab("Beiträge", pBeitraege);

        pMain.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        scrollPane.setViewportView(pMain);

        jPanel3.add(scrollPane, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void TB_bezahltMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TB_bezahltMouseClicked
    }//GEN-LAST:event_TB_bezahltMouseClicked

    private void bBeitraegeAnzeigenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bBeitraegeAnzeigenActionPerformed
        updateBezahltTable();
    }//GEN-LAST:event_bBeitraegeAnzeigenActionPerformed

    private void TB_mainMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TB_mainMouseClicked
    }//GEN-LAST:event_TB_mainMouseClicked

    /**
     * Builds a print object owned by the manager's main frame, so the manager must be set before
     * this is called.
     */
    private print getDruckreport(int id) {

        return new print(manager.mainframe);
    }

    /**
     * Fills the form from a freshly constructed beitragsKl and drops the table selection. The next
     * save therefore finds no selected row and leaves b.id at the value given by the constructor.
     */
    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_neuActionPerformed
        beitragsKl b = new beitragsKl();
        initTextFieldsBeitragsKlasse(b);

        TB_main.clearSelection();
    }//GEN-LAST:event_B_neuActionPerformed
    /**
     * Rebuilt on every reload. getKey(row) returns the key column of that row, here the id of the
     * fee class.
     */
    private tableData TD_main;
    /**
     * Rebuilt by updateBezahltTable with bez.id as key, so getKey returns the payment row id.
     */
    private tableData TD_bezahlt;

    private void bLoeschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bLoeschenActionPerformed
        int sel = TB_main.getSelectedRow();
        if (sel < 0) {
            JOptionPane.showMessageDialog(this, "Kein Datensatz ausgewählt");
            return;
        }
        // The user is asked before the key is read. The id is parsed to an int only after a
        // confirmed "Yes".
        int x = JOptionPane.showConfirmDialog(this, "Beitragsklasse wirklich löschen?", "", JOptionPane.YES_NO_OPTION);
        String id = TD_main.getKey(sel);

        // "No" and closing the dialog leave the record untouched.
        if (x == JOptionPane.YES_OPTION) {
            dbAccess.delFromDB(dbcon, Integer.parseInt(id), dbAccess.BEITRAGSKLASSE);
            // Clears the form and the selection before the reload. B_neu follows the write flag in
            // setAcces, so without write rights this click does nothing.
            B_neu.doClick();
            updateBeitragsklassenTable();
        }

    }//GEN-LAST:event_bLoeschenActionPerformed

    /**
     * Builds a beitragsKl from the form. With a row selected, it carries that row's id so saveToDb
     * receives the existing key; otherwise b.id keeps the constructor's value.
     */
    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_speichernActionPerformed
        int sel = TB_main.getSelectedRow();
        beitragsKl b = new beitragsKl();
        if (sel >= 0) {
            b.id = Integer.parseInt(TD_main.getKey(sel));
        }
        b.bezeichnung = e_bezeichnung.getText();
        // The amount is parsed with tools.parseFloat. Its result for text that is not a number is
        // whatever that helper returns.
        b.betrag = tools.parseFloat(e_betrag.getText());
        // Zahlungsweise: 1 = monatlich, 2 = vierteljährlich, 3 = halbjährlich, 4 = jährlich
        if (r_monatlich.isSelected()) {
            b.zahlung = 1;
        }
        else if (r_vierteljaehrlich.isSelected()) {
            b.zahlung = 2;
        }
        else if (r_halbjaehrlich.isSelected()) {
            b.zahlung = 3;
        }
        else if (r_jaehrlich.isSelected()) {
            b.zahlung = 4;
        }

        // The write uses the same connection that the reloads use.
        b.saveToDb(dbcon);

        // Save and New are both switched by the write flag in setAcces. Whenever this handler can
        // run, B_neu is enabled, so doClick clears the form and the selection.
        B_neu.doClick();
        // The tables of this frame are not reloaded here directly; refreshing is left to the
        // workspace manager.
        manager.updateAll();


    }//GEN-LAST:event_B_speichernActionPerformed

    private void e_jahrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_jahrActionPerformed
        bBeitraegeAnzeigen.doClick();
    }//GEN-LAST:event_e_jahrActionPerformed

    /**
     * Exports the payment table as it is currently shown. The parsed year only decides whether the
     * export goes ahead and what the suggested file name is.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        int jahr = gt.parseJahr(e_jahr.getText());
        // Any result of gt.parseJahr below 2000 ends the export without a message.
        if (jahr < 2000) {
            return;
        }

        // The year is built into the suggested file name. A cancelled chooser returns null and
        // ends the export.
        File f = TCFile.fileChooserSave("CSV-Datei exportieren", null, "Beiträge " + jahr + ".csv");
        if (f == null) {
            return;
        }

        // The export includes the header row, uses a semicolon separator and double quotes, and
        // mode 2 offers to open the file afterwards.
        exportCSV(TB_bezahlt, f, true, ';', '"', 2);
    }//GEN-LAST:event_jButton1ActionPerformed

    private void TB_bezahltMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TB_bezahltMouseReleased
        // Reads the payment id of the row the mouse selected. The key comes from the current
        // TD_bezahlt, so the table must have been loaded.
        int id = Integer.parseInt(TD_bezahlt.getKey(TB_bezahlt.getSelectedRow()));
        // Spalten 6 bis 17 entsprechen den Monaten 1 bis 12
        int monat = TB_bezahlt.convertColumnIndexToModel(TB_bezahlt.getSelectedColumn()) - 5;
        // "Zahlung" (index 5 gives 0) and "Jahr" (index 18 gives 13) fall outside 1 to 12 and are
        // ignored, as are all columns to their left.
        if (monat < 1 || monat > 12) {
            return;
        }

        // Only the left button records a payment; other buttons do nothing.
        if (evt.getButton() == MouseEvent.BUTTON1) {
            dbAccess.setBeitragBezahlt(dbcon, id, monat);
            // The whole table is reloaded, which also replaces TD_bezahlt with a new instance.
            updateBezahltTable();
        }
    }//GEN-LAST:event_TB_bezahltMouseReleased
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_speichern;
    private javax.swing.JTable TB_bezahlt;
    private javax.swing.JTable TB_main;
    private javax.swing.JButton bBeitraegeAnzeigen;
    private javax.swing.JButton bLoeschen;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.JTextField e_betrag;
    private javax.swing.JTextField e_bezeichnung;
    private javax.swing.JTextField e_jahr;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel21;
    private javax.swing.JPanel jPanel22;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel klassenPanel;
    private javax.swing.JPanel oben;
    private javax.swing.JPanel pBeitraege;
    private javax.swing.JPanel pMain;
    private javax.swing.JRadioButton r_halbjaehrlich;
    private javax.swing.JRadioButton r_jaehrlich;
    private javax.swing.JRadioButton r_monatlich;
    private javax.swing.JRadioButton r_vierteljaehrlich;
    private javax.swing.JRadioButton rad_sort_mnr;
    private javax.swing.JRadioButton rad_sort_name;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JPanel unten;
    // End of variables declaration//GEN-END:variables

    @Override
    public String getGroup() {
        return "Verwaltung";
    }

    @Override
    public int getIndex() {
        return index;
    }

    /**
     * The write flag switches save and new, the delete flag the delete button; read has no effect
     * here.
     */
    @Override
    public void setAcces(boolean read, boolean write, boolean delete) {

        B_speichern.setEnabled(write);
        bLoeschen.setEnabled(delete);
        B_neu.setEnabled(write);
    }

    @Override
    public void setDBConnection(sqlControl dbcon) {

        // All later database calls in this frame use this connection.
        this.dbcon = dbcon;
        // The year field is overwritten with the current year on every call, before updateDLG, so
        // updateBezahltTable starts from a positive year.
        e_jahr.setText("" + tools.getAktuellesJahr());
        updateDLG();
    }

    @Override
    public void setIndex(int ind) {
        index = ind;
    }

    @Override
    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    @Override
    public void updateDLG(String schlüssel) { }
    @Override
    public void setSender(comInterf send) {
        sender = send;
    }
    private boolean isnew = true;
    private String aktuellekontaktenr = "0";
    private sqlConstructor sql;
    private sqlControl connection;

    /**
     * Loads the record fresh from the database by its key instead of reading the visible cells, so
     * the form shows the stored values.
     */
    public void rowSelected() {
        int sel = TB_main.getSelectedRow();
        if (sel < 0) {
            return;
        }

        int id = Integer.parseInt(TD_main.getKey(sel));
        beitragsKl b = dbGet.getBeitragsKlasse(dbcon, id);
        // If no class is found for the id, the form keeps its previous contents.
        if (b == null) {
            return;
        }
        initTextFieldsBeitragsKlasse(b);

    }

    /**
     * Fills the form from a record. The amount is formatted with two decimals by
     * tools.floatToString.
     */
    public void initTextFieldsBeitragsKlasse(beitragsKl b) {
        e_bezeichnung.setText(b.bezeichnung);
        e_betrag.setText(tools.floatToString(b.betrag, 2));
        // Interval codes as in B_speichernActionPerformed. A value outside 1 to 4 leaves the radio
        // group as it was.
        if (b.zahlung == 1) {
            r_monatlich.setSelected(true);
        }
        else if (b.zahlung == 2) {
            r_vierteljaehrlich.setSelected(true);
        }
        else if (b.zahlung == 3) {
            r_halbjaehrlich.setSelected(true);
        }
        else if (b.zahlung == 4) {
            r_jaehrlich.setSelected(true);
        }

    }

    /**
     * The class table is reloaded first, so it is refreshed even when the payment reload stops at
     * an invalid year.
     */
    @Override
    public void updateDLG() {

        updateBeitragsklassenTable();

        updateBezahltTable();


    }

    public void updateBezahltTable() {
        // A result of zero or less, whatever tools.stringToInt returns for the text, is reported
        // and stops the reload.
        int jahr = tools.stringToInt(e_jahr.getText());
        if (jahr <= 0) {
            JOptionPane.showMessageDialog(this, "Geben Sie ein gültiges Jahr ein!");
            return;
        }
        // zweistellige Jahreszahlen werden als 20xx gelesen
        if (jahr < 100) {
            jahr += 2000;
            e_jahr.setText("" + jahr);
        }
        // Called with the year on every reload, before the select below reads the payment rows.
        get.prepareBezahltTable(dbcon, jahr);
        // A new tableData is bound to the table on each reload. Its key bez.id is what
        // TB_bezahltMouseReleased uses to find the payment row.
        TD_bezahlt = new tableData(TB_bezahlt, dbcon);
        TD_bezahlt.setKey("bez.id");
        TD_bezahlt.setQuery(getBezahltSQLquery(jahr));
        TD_bezahlt.update();


        // Columns are looked up by their header text, so a renamed header in the model must also
        // be renamed here. The widths are set again after every update.
        TB_bezahlt.getColumn("Nr.").setPreferredWidth(80);
        TB_bezahlt.getColumn("Name").setPreferredWidth(200);
        TB_bezahlt.getColumn("Vorname").setPreferredWidth(150);
        TB_bezahlt.getColumn("Beitrag").setPreferredWidth(100);
        TB_bezahlt.getColumn("Zahlung").setPreferredWidth(150);

        TB_bezahlt.getColumn("Jahr").setPreferredWidth(120);
    }

    /**
     * The year is an int, so only digits are concatenated into the SQL. A member is listed only if
     * the membership flag is '1' and the contract and membership ranges overlap the year; a date
     * whose year is 0 counts as open.
     */
    private String getBezahltSQLquery(int jahr) {
        // Amounts are rounded to two places and the decimal point becomes a comma; a month value
        // of 12.5 shows as "12,50". A month value of 0 shows as an empty cell. The last column
        // sums the twelve months per payment row, grouped by bez.id.
        String ret = "SELECT bez.id, mgl.kontaktnr, mgl.name, mgl.vorname, mgl.vertragsnr, " +
                "REPLACE( ROUND(bkl.betrag,2), '.', ','), zahl.bezeichnung, " +
                "if(b1=0, '',  REPLACE( ROUND(bez.b1,2), '.', ',')), if(b2=0, '',  REPLACE( ROUND(bez.b2,2), '.', ',')), " +
                "if(b3=0, '',  REPLACE( ROUND(bez.b3,2), '.', ',')), if(b4=0, '',  REPLACE( ROUND(bez.b4,2), '.', ',')), " +
                "if(b5=0, '',  REPLACE( ROUND(bez.b5,2), '.', ',')), if(b6=0, '',  REPLACE( ROUND(bez.b6,2), '.', ',')), " +
                "if(b7=0, '',  REPLACE( ROUND(bez.b7,2), '.', ',')), if(b8=0, '',  REPLACE( ROUND(bez.b8,2), '.', ',')), " +
                "if(b9=0, '',  REPLACE( ROUND(bez.b9,2), '.', ',')), if(b10=0, '',  REPLACE( ROUND(bez.b10,2), '.', ',')), " +
                "if(b11=0, '',  REPLACE( ROUND(bez.b11,2), '.', ',')), if(b12=0, '',  REPLACE( ROUND(bez.b12,2), '.', ',')), " +
                "REPLACE( ROUND( SUM( bez.b1 + bez.b2 + bez.b3 + bez.b4 + bez.b5 + bez.b6 + bez.b7 + bez.b8 + bez.b9 + bez.b10 + bez.b11 + bez.b12) ,2) , '.', ',') " +
                "FROM v_beitraege bez, v_kontakte mgl, c_zahlungsweise zahl, v_beitragsklassen bkl " +
                "WHERE jahr='" + jahr + "' AND bez.mitgliedsid=mgl.id AND ( year(mgl.vertragsbeginn)<=" + jahr + " OR year(mgl.vertragsbeginn)=0) " +
                "AND ( year(mgl.vertragsende)>=" + jahr + " OR year(mgl.vertragsende)=0) " +
                "AND ( year(mgl.eintrittsdatum)<=" + jahr + " OR year(mgl.eintrittsdatum)=0) " +
                "AND ( year(mgl.datum_austritt)>=" + jahr + " OR year(mgl.datum_austritt)=0) " +
                "AND mgl.mitglied='1' AND bkl.id=mgl.beitragsklasse AND bkl.zahlung=zahl.id " +
                "GROUP BY bez.id ";
        // The "+0" forces numeric ordering of the member number, so 10 sorts after 9 and not after
        // 1.
        if (rad_sort_mnr.isSelected()) {
            ret += "ORDER BY mgl.kontaktnr+0";
        }
        else if (rad_sort_name.isSelected()) {
            ret += "ORDER BY mgl.name";
        }
        return ret;
    }

    /**
     * Static, so it works on any JTable. A null table returns null before a file is created. On
     * success it returns the file; after an IOException it shows the error and returns null.
     */
    public static File exportCSV(JTable t, File file, boolean inklHeader, char trenner, char quote, int nachExport) {
        if (t == null) {
            return null;
        }

        try {
            // Passing the char 0 as quote turns quoting off through CSVWriter.NO_QUOTE_CHARACTER.
            if (quote == (char) 0) {
                quote = CSVWriter.NO_QUOTE_CHARACTER;
            }
            CSVWriter writer = new CSVWriter(new FileWriter(file), trenner, quote);

            // Headers come from the view column order with HTML removed, so they match the rows
            // written below.
            if (inklHeader) {
                ArrayList<String> header = new ArrayList();
                for (int col = 0; col < t.getColumnCount(); col++) {
                    String headerString = t.getColumnName(col);
                    if (headerString != null) {
                        headerString = TCString.removeHTML(headerString);
                    }
                    header.add(headerString);
                }
                writer.writeNext(header.toArray(new String[0]));
            }
            for (int row = 0; row < t.getRowCount(); row++) {
                ArrayList<String> zeile = new ArrayList();
                for (int col = 0; col < t.getColumnCount(); col++) {
                    Object value = t.getValueAt(row, col);
                    // Each cell is written as the renderer would display it, not as the raw model
                    // value.
                    String text = getRendererValue(t, row, col);
                    zeile.add(text);
                }
                writer.writeNext(zeile.toArray(new String[0]));
            }
            // Closing flushes the FileWriter. The success message is only shown after this point.
            writer.close();
            // nachExport 0 shows nothing, 1 shows an info message, and 2 asks whether to open the
            // file with the system's default application.
            if (nachExport > 0) {
                String msg = "CSV-Datei wurde erstellt\n" + file.getAbsolutePath() + "\n" + t.getRowCount() + " Zeilen";
                if (nachExport == 1) {
                    TCMsg.info(null, msg);
                }
                else if (nachExport == 2) {
                    boolean open = TCMsg.yesNo(null, msg + "\n\nSoll die CSV-Datei jetzt mit der Standard-Anwendung für CSV-Dateien geöffnet werden?");
                    if (open) {
                        TCRun.openFile(file);
                    }
                }
            }
            return file;
        }
        catch (IOException e) {
            TCMsg.error(null, "Fehler beim Export der Tabelle\n\n" + e.getMessage());
        }

        return null;
    }

    /**
     * Renders the cell with the table's default Object renderer, not with a column-specific
     * renderer. A JLabel gives its text with HTML removed, a checkbox gives "X" or an empty
     * string, and any other component gives its toString.
     */
    public static String getRendererValue(JTable table, int row, int col) {
        if (table == null) {
            return null;
        }

        try {
            Object value = table.getValueAt(row, col);
            Component c = table.getDefaultRenderer(Object.class).getTableCellRendererComponent(table, value, false, false, row, col);
            String text = null;
            if (c instanceof JLabel) {
                text = ((JLabel) c).getText();
                text = TCString.removeHTML(text);
            }
            else if (c instanceof JCheckBox) {
                JCheckBox checkbox = (JCheckBox) c;
                if (checkbox.isSelected()) {
                    text = "X";
                }
                else {
                    text = "";
                }
            }
            else {
                text = c.toString();
            }
            return text;
        }
        catch (Exception e) {
        }
        // Reached when rendering threw.
        return null;
    }

    /**
     * The key column id is bound to the selection, and rows are ordered by id. The amount is
     * rounded to two places here, but the decimal point is not replaced.
     */
    public void updateBeitragsklassenTable() {
        TD_main = new tableData(TB_main, dbcon);
        TD_main.setKey("id");
        TD_main.setQuery("SELECT b.id, b.bezeichnung, ROUND(b.betrag,2), c.bezeichnung FROM v_beitragsklassen b, c_zahlungsweise c WHERE c.id=b.zahlung ORDER BY b.id");
        TD_main.update();

    }

    @Override
    public void Datas(String typ, String datas) { }
    private boolean transmit = false;
    private WaitingDlg wdlg = null;

    @Override
    public void modtoRecive() {
        // Only sets the transmit flag.
        transmit = true;
    }
}

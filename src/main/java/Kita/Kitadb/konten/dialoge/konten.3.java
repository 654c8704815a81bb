package Kita.Kitadb.konten.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.konten.klassen.buchungKl;
import Kita.Kitadb.konten.klassen.umbuchungKl;
import Kita.Kitadb.konten.klassen.verbindlKl;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.tools;
import Kita.Kitadb.workSpaceControler;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Date;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import system.tools.TC;

/**
 * Internal frame with tabs for account statements, account balances, liabilities and transfers
 * between asset accounts, all read from and written through dbcon.
 */
public class konten extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    private sqlControl dbcon;
    private workSpaceControler manager;
    private tableData TD_verbindlichkeiten;
    private tableData TD_kontostaende;
    private tableData TD_umbuchung_nach;
    private tableData TD_umbuchungen;
    private tableData TD_auszug;

    private void updateBuchungenTable(ActionEvent evt) {//GEN-FIRST:event_updateBuchungenTable
        updateBuchungTable();
    }//GEN-LAST:event_updateBuchungenTable

    private void b_sortierungMouseClicked(MouseEvent evt) {//GEN-FIRST:event_b_sortierungMouseClicked
        sortiermenue.show((JButton) evt.getSource(), evt.getX(), evt.getY());
    }//GEN-LAST:event_b_sortierungMouseClicked

    private void b_drucken_ktoauszugActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_drucken_ktoauszugActionPerformed
        // Refreshes the statement first so the printed rows and the balance fields match the
        // current date range.
        updateKontoauszugTable();
        int selKto = gt.getSelIdFromTable(TB_kontostaende, TD_kontostaende);
        String ktoName = dbAccess.getComboBezeichnung(dbcon, selKto, "k_bestandskonten");
        // Nothing is printed unless an account row is selected.
        if (selKto <= 0) {
            return;
        }
        Date von = gt.getDatumFromTextfield(e_auszug_von);
        Date bis = gt.getDatumFromTextfield(e_auszug_bis);
        // With no end date, the title repeats the start date as the end.
        if (bis == null) {
            bis = von;
        }

        print p = new print(manager.mainframe);
        String titel = dbAccess.getVereinsname(dbcon);
        titel += " / " + ktoName;
        titel += " (" + gt.sqldateToStringJahrKurz(von) + " - " + gt.sqldateToStringJahrKurz(bis) + ")";
        p.setValue("titel", titel);
        // Labels and values are newline-separated so each label lines up with its value row in the
        // report.
        p.setValue("stand", "Anfangsstand\nEndstand");
        p.setValue("standVal", e_anfangsstand.getText() + "\n" + e_endstand.getText());
        p.setValue("bewegung", "Zahlungseingang\nZahlungsausgang");
        p.setValue("bewegungVal", e_zu.getText() + "\n" + e_ab.getText());
        p.showReport(TB_auszug, "/reportvorlagen/k_kontoauszug.xml");
    }//GEN-LAST:event_b_drucken_ktoauszugActionPerformed

    private void updateKontoauszugTable() {
        int kontoid = gt.getSelIdFromTable(TB_kontostaende, TD_kontostaende);
        Date von = gt.getDatumFromTextfield(e_auszug_von);
        Date bis = gt.getDatumFromTextfield(e_auszug_bis);
        // An empty start date means from the epoch and an empty end date means today, so blank
        // fields give the whole history up to now.
        if (von == null) {
            von = new Date(0);
        }
        if (bis == null) {
            bis = gt.getAktuellesSqlDatum();
        }
        // This fills k_temp_kontoauszug, which the table query and both sums below read. It must
        // run first or they show the previous range.
        dbAccess.kontoauszugErstellen(dbcon, kontoid, von, bis);
        TD_auszug = new tableData(TB_auszug, dbcon);
        TD_auszug.setKey("id");
        TD_auszug.setQuery("SELECT id, DATE_FORMAT(datum,'%d.%m.%y'), buchungstext, ROUND(betrag,2) FROM k_temp_kontoauszug ORDER BY datum");
        TD_auszug.update();
        // The opening balance is taken at the end of the day before von, so bookings on the first
        // day fall into the period. For example, von on the 1st reads the balance as of the
        // previous day's close.
        double startStand = dbAccess.getKontostandByDatum(dbcon, kontoid, gt.erhoeheDatum(von, -1));
        double endStand = dbAccess.getKontostandByDatum(dbcon, kontoid, bis);
        e_anfangsstand.setText(TC.toString(startStand, 2));
        e_endstand.setText(TC.toString(endStand, 2));
        // Outflows are summed as a negative number, and rows with amount 0 count in neither sum.
        // When no row comes back, the total stays 0.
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
        // e_zu takes the inflows and e_ab the negative outflows, which is how the printed
        // statement labels them.
        e_zu.setText(TC.toString(eingang, 2));
        e_ab.setText(TC.toString(ausgang, 2));
    }

    private void b_auszug_okActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_auszug_okActionPerformed
        updateKontoauszugTable();
    }//GEN-LAST:event_b_auszug_okActionPerformed

    private void e_auszug_bisActionPerformed(ActionEvent evt) {//GEN-FIRST:event_e_auszug_bisActionPerformed
        // Pressing Enter in a date field acts like the OK button.
        b_auszug_ok.doClick();
    }//GEN-LAST:event_e_auszug_bisActionPerformed

    private void e_auszug_vonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_e_auszug_vonActionPerformed
        b_auszug_ok.doClick();
    }//GEN-LAST:event_e_auszug_vonActionPerformed

    /**
     * Every period radio button redraws through the same handler.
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

    private void b_kontostandsabfrageActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_kontostandsabfrageActionPerformed
        int selKto = tools.getSelIdFromTable(TB_kontostaende, TD_kontostaende);
        if (selKto <= 0) {
            JOptionPane.showMessageDialog(null, "Wählen Sie vorher ein Konto aus!");
            return;
        }
        Date d = gt.getDatumFromTextfield(e_kontostandabfragedatum);
        if (d == null) {
            JOptionPane.showMessageDialog(null, "Geben Sie ein Datum ein!");
            return;
        }
        float stand = (float) dbAccess.getKontostandByDatum(dbcon, selKto, d);
        e_kontostand.setText(tools.floatToString(stand, 2));
    }//GEN-LAST:event_b_kontostandsabfrageActionPerformed

    private void e_kontostandabfragedatumActionPerformed(ActionEvent evt) {//GEN-FIRST:event_e_kontostandabfragedatumActionPerformed
        b_kontostandsabfrage.doClick();
    }//GEN-LAST:event_e_kontostandabfragedatumActionPerformed

    private void b_emailVerbActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_emailVerbActionPerformed
        MailSendModul.prepareEMail(getVerbindlichkDruckreport(), "/reportvorlagen/k_verbindlichk.xml", kitamain.basedir + "/tempreport/druck.pdf",
                TB_verbindlichkeiten, manager);
    }//GEN-LAST:event_b_emailVerbActionPerformed

    /**
     * Shared by print and email so both carry the same title.
     */
    private print getVerbindlichkDruckreport() {
        print p = new print(manager.mainframe);
        p.setValue("titel", "Verbindlichkeiten " + dbAccess.getVereinsname(dbcon));
        return p;
    }

    private void b_druckenVerbActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_druckenVerbActionPerformed
        print p = getVerbindlichkDruckreport();
        p.showReport(TB_verbindlichkeiten, "/reportvorlagen/k_verbindlichk.xml");
    }//GEN-LAST:event_b_druckenVerbActionPerformed

    private void ch_verb_offenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ch_verb_offenActionPerformed
        updateVerbindlichkeitenTable();
    }//GEN-LAST:event_ch_verb_offenActionPerformed

    /**
     * The table model is rebuilt on every refresh. The open total beside it does not depend on the
     * search or the checkbox.
     */
    private void updateVerbindlichkeitenTable() {
        TD_verbindlichkeiten = new tableData(TB_verbindlichkeiten, dbcon);
        TD_verbindlichkeiten.setKey("id");
        TD_verbindlichkeiten.setQuery(getVerbindlichkeitenSqlQuery());
        TD_verbindlichkeiten.update();
        e_verb_offen.setText(tools.floatToString(verbindlKl.getGesamtbetragOffen(dbcon), 2));
    }

    private String getVerbindlichkeitenSqlQuery() {
        // escape backslashes and quotes so the search text stays inside the SQL string literal
        String s = "%" + e_verb_suche.getText().replace("\\", "\\\\").replace("'", "''") + "%";
        // The search text is also tried as a date so that a typed date can match the entry date.
        Date d = tools.parseDate(e_verb_suche.getText());
        // Status 1 shows as paid, 2 as cancelled and anything else as open. A zero statusdatum
        // shows as blank.
        String ret = "SELECT id, DATE_FORMAT(datum,'%d.%m.%y'), name, beschreibung, ROUND(betrag,2), ROUND(mwst,2), "
                + " IF(status=1,'bezahlt', IF(status=2,'storniert', 'offen') ), "
                + " IF(statusdatum='0000-00-00','', DATE_FORMAT(statusdatum,'%d.%m.%y')) FROM k_verbindlichkeiten ";
        String where = new String();
        // WHERE 1 lets the search condition always be appended with AND.
        if (ch_verb_offen.isSelected()) {
            where += " WHERE status<>1 AND status<>2 ";
        } else {
            where += " WHERE 1 ";
        }
        String order = " ORDER BY datum DESC";
        // The search condition is only added when the field has text.
        if (e_verb_suche.getText().length() > 0) {
            where += " AND (name LIKE '" + s + "' OR beschreibung LIKE '" + s + "' OR datum='" + d + "' ) ";
        }
        ret += where + order;
        return ret;
    }

    private void e_verb_sucheKeyReleased(KeyEvent evt) {//GEN-FIRST:event_e_verb_sucheKeyReleased
        updateVerbindlichkeitenTable();
    }//GEN-LAST:event_e_verb_sucheKeyReleased

    /**
     * Cancelling needs a selected record and a valid status date.
     */
    private void b_verb_stornierenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_verb_stornierenActionPerformed
        int id = tools.getSelIdFromTable(TB_verbindlichkeiten, TD_verbindlichkeiten);
        if (id <= 0) {
            JOptionPane.showMessageDialog(null, "Wählen Sie vor einen Datensatz zum stornieren aus!");
            return;
        }
        Date datum = tools.parseDate(e_verb_statusdatum.getText());
        if (datum == null) {
            JOptionPane.showMessageDialog(null, "Geben Sie vorher ein gültiges Datum für die Stornierung ein!");
            return;
        }
        // The record is reloaded from the database so only status and status date change on save.
        verbindlKl v = verbindlKl.getVerbindlichkeitFromDb(dbcon, id);
        v.status = verbindlKl.STORNIERT;
        v.statusdatum = datum;
        v.saveToDb(dbcon);
        updateVerbindlichkeitenTable();
        // Clears the form for the next entry.
        b_neuVerbindlichkeit.doClick();
    }//GEN-LAST:event_b_verb_stornierenActionPerformed

    /**
     * Marks the selected liability as paid and prefills a booking with the amounts negated as an
     * outflow. For example, betrag 119 with mwst 19 gives brutto -119, mwst -19 and netto -100.
     * The booking itself is not saved here.
     */
    private void b_verb_buchenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_verb_buchenActionPerformed
        int id = tools.getSelIdFromTable(TB_verbindlichkeiten, TD_verbindlichkeiten);
        if (id <= 0) {
            JOptionPane.showMessageDialog(null, "Wählen Sie vorher einen Datensatz aus!");
            return;
        }
        verbindlKl v = verbindlKl.getVerbindlichkeitFromDb(dbcon, id);
        v.status = verbindlKl.BEZAHLT;
        v.statusdatum = tools.parseDate(e_verb_statusdatum.getText());
        v.saveToDb(dbcon);
        updateVerbindlichkeitenTable();
        buchungKl b = new buchungKl();
        b.setLeer(dbcon);
        b.datum = v.statusdatum;
        b.brutto = -v.betrag;
        b.an = v.name;
        b.mwst = -v.mwst;
        b.text = v.beschreibung;
        b.mwstProzent = v.mwstprozent;
        b.netto = -(v.betrag - v.mwst);
        // Switches to the booking tab so the user sees the prefilled fields.
        jTabbedPane1.setSelectedComponent(buchungPanel);
        initTextFieldsBuchung(b);
        b_neuVerbindlichkeit.doClick();
    }//GEN-LAST:event_b_verb_buchenActionPerformed

    private void b_get_kontaktActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_get_kontaktActionPerformed
        manager.openDialogToSend("Kita.Kitadb.verein.dialoge.kontakte", this);
    }//GEN-LAST:event_b_get_kontaktActionPerformed

    private void e_verb_mwstprozentKeyReleased(KeyEvent evt) {//GEN-FIRST:event_e_verb_mwstprozentKeyReleased
        updateVerbMwst();
    }//GEN-LAST:event_e_verb_mwstprozentKeyReleased

    /**
     * Derives net and VAT from the gross amount and percent. VAT is gross minus net, for example
     * 119 - 100 = 19. At 0 % the net equals the gross and VAT is 0, whatever calcNetto returns.
     */
    private void updateVerbMwst() {
        double netto = tools.calcNetto(e_verb_betrag.getText(), e_verb_mwstprozent.getText());
        double brutto = tools.parseFloat(e_verb_betrag.getText());
        double mwstprozent = tools.parseFloat(e_verb_mwstprozent.getText());
        double mwst = brutto - netto;
        if (mwstprozent == 0) {
            netto = brutto;
            mwst = 0;
        }
        e_verb_netto.setText(TC.toString(netto, 2));
        e_verb_mwst.setText(TC.toString(mwst, 2));
    }

    private void e_verb_mwstprozentActionPerformed(ActionEvent evt) {//GEN-FIRST:event_e_verb_mwstprozentActionPerformed
        b_speichernVerbind.doClick();
    }//GEN-LAST:event_e_verb_mwstprozentActionPerformed

    private void bLoeschenVerbindActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bLoeschenVerbindActionPerformed
        // The table is refreshed only when delFromTable returns 1.
        int x = dbAccess.delFromTable(dbcon, TB_verbindlichkeiten, TD_verbindlichkeiten, verbindlKl.db);
        if (x == 1) {
            updateVerbindlichkeitenTable();
        }
    }//GEN-LAST:event_bLoeschenVerbindActionPerformed

    /**
     * A new entry keeps the date and VAT percent typed before, and the date falls back to today.
     * The cleared selection makes the next save a new record.
     */
    private void b_neuVerbindlichkeitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_neuVerbindlichkeitActionPerformed
        verbindlKl v = new verbindlKl();
        v.datum = tools.parseDate(e_verb_datum.getText());
        if (v.datum == null) {
            v.datum = gt.getAktuellesSqlDatum();
        }
        v.mwstprozent = tools.parseFloat(e_verb_mwstprozent.getText());
        TB_verbindlichkeiten.clearSelection();
        initTextFieldsVerbindlichkeit(v);
    }//GEN-LAST:event_b_neuVerbindlichkeitActionPerformed

    private void initTextFieldsVerbindlichkeit(verbindlKl v) {
        e_verb_datum.setText(tools.sqldateToString(v.datum));
        e_verb_name.setText(v.name);
        e_verb_beschreibung.setText(v.beschreibung);
        e_verb_betrag.setText(tools.floatToString(v.betrag, 2));
        e_verb_mwstprozent.setText(tools.floatToString(v.mwstprozent, -1));
        updateVerbMwst();
    }

    /**
     * The record id comes from the table selection, which the new button clears.
     */
    private void b_speichernVerbindActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_speichernVerbindActionPerformed
        verbindlKl v = new verbindlKl();
        v.id = tools.getSelIdFromTable(TB_verbindlichkeiten, TD_verbindlichkeiten);
        v.betrag = tools.parseFloat(e_verb_betrag.getText());
        // VAT is taken from the computed field as shown, not recomputed here.
        v.mwst = tools.parseFloat(e_verb_mwst.getText());
        v.mwstprozent = tools.parseFloat(e_verb_mwstprozent.getText());
        v.beschreibung = e_verb_beschreibung.getText();
        v.name = e_verb_name.getText();
        v.datum = tools.parseDate(e_verb_datum.getText());
        if (v.datum == null) {
            JOptionPane.showMessageDialog(null, "Geben Sie ein gültiges Eingangsdatum ein!");
            return;
        }
        v.saveToDb(dbcon);
        updateVerbindlichkeitenTable();
        b_neuVerbindlichkeit.doClick();
    }//GEN-LAST:event_b_speichernVerbindActionPerformed

    private void e_verb_betragKeyReleased(KeyEvent evt) {//GEN-FIRST:event_e_verb_betragKeyReleased
        updateVerbMwst();
    }//GEN-LAST:event_e_verb_betragKeyReleased

    private void e_verb_betragActionPerformed(ActionEvent evt) {//GEN-FIRST:event_e_verb_betragActionPerformed
        b_speichernVerbind.doClick();
    }//GEN-LAST:event_e_verb_betragActionPerformed

    /**
     * Balances are reloaded only when their tab is clicked.
     */
    private void jTabbedPane1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jTabbedPane1MouseClicked
        if (jTabbedPane1.getSelectedComponent() == kontostaende) {
            updateKontostaendeTable();
        }
    }//GEN-LAST:event_jTabbedPane1MouseClicked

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

    private void B_löschen2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_B_löschen2ActionPerformed
        int x = dbAccess.delFromTable(dbcon, TB_umbuchungen, TD_umbuchungen, umbuchungKl.DB_UMBUCHUNG);
        if (x == 1) {
            updateUmbuchungTable();
        }
        // The transfer form is reset whether or not the delete happened.
        initTextFieldsUmbuchung(new umbuchungKl());
    }//GEN-LAST:event_B_löschen2ActionPerformed

    private void b_neuBuchung1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_neuBuchung1ActionPerformed
        TB_umbuchungen.clearSelection();
        initTextFieldsUmbuchung(new umbuchungKl());
    }//GEN-LAST:event_b_neuBuchung1ActionPerformed

    private void b_speichernBuchung1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_speichernBuchung1ActionPerformed
        umbuchungKl u = new umbuchungKl();
        u.id = tools.getSelIdFromTable(TB_umbuchungen, TD_umbuchungen);
        u.von = tools.getSelIdFromTable(TB_umbuchung_von, TD_umbuchung_nach);
        u.nach = tools.getSelIdFromTable(TB_umbuchung_nach, TD_umbuchung_nach);
        u.datum = tools.parseDate(e_umb_datum.getText());
        u.betrag = TC.toDouble(e_umb_betrag.getText(),false);
        // A transfer needs both accounts, a date and an amount above 0.
        if (u.von <= 0 || u.nach <= 0 || u.datum == null || u.betrag <= 0) {
            JOptionPane.showMessageDialog(null, "Daten ungültig!");
            return;
        }
        if (u.von == u.nach) {
            JOptionPane.showMessageDialog(null, "Es müssen zwei verschiedene Konten ausgewählt werden!");
            return;
        }
        u.saveToDb(dbcon);
        updateUmbuchungTable();
        // Reselects the saved transfer by its id after the reload.
        tools.selectTableRow(TB_umbuchungen, TD_umbuchungen, u.id);
    }//GEN-LAST:event_b_speichernBuchung1ActionPerformed



    // Variables declaration - do not modify
    private javax.swing.JTextField e_kontostandabfragedatum;
    private javax.swing.JButton b_kontostandsabfrage;
    private javax.swing.JTextField e_kontostand;
    private javax.swing.JButton b_speichernVerbind;
    private javax.swing.JPopupMenu sortiermenue;
    private javax.swing.JTextField e_anfangsstand;
    private javax.swing.JTextField e_endstand;
    private javax.swing.JTextField e_zu;
    private javax.swing.JTextField e_ab;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField e_verb_betrag;
    private javax.swing.JTextField e_verb_datum;
    private javax.swing.JButton b_neuVerbindlichkeit;
    private javax.swing.JTextField e_verb_name;
    private javax.swing.JTextField e_verb_beschreibung;
    private javax.swing.JTextField e_verb_mwstprozent;
    private javax.swing.JTextField e_verb_netto;
    private javax.swing.JTextField e_verb_mwst;
    private javax.swing.JTextField e_verb_suche;
    private javax.swing.JTextField e_verb_statusdatum;
    private javax.swing.JTextField e_verb_offen;
    private javax.swing.JCheckBox ch_verb_offen;
    private javax.swing.JTextField e_umb_datum;
    private javax.swing.JTextField e_umb_betrag;
    private javax.swing.JTable TB_auszug;
    private javax.swing.JTable TB_kontostaende;
    private javax.swing.JTable TB_umbuchung_nach;
    private javax.swing.JTable TB_umbuchung_von;
    private javax.swing.JTable TB_umbuchungen;
    private javax.swing.JTable TB_verbindlichkeiten;
    private javax.swing.JTextField e_auszug_von;
    private javax.swing.JTextField e_auszug_bis;
    private javax.swing.JButton b_auszug_ok;
    private javax.swing.JButton b_umb_filter_ok;
    private javax.swing.JPanel buchungPanel;
    private javax.swing.JPanel konten;
    private javax.swing.JPanel kontostaende;
    // End of variables declaration

}

package Kita.Kitadb.konten.dialoge;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.konten.klassen.bestandskontenKl;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.tools;
import Kita.Kitadb.workSpaceControler;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.Calendar;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import system.tools.TC;

/**
 * Internal frame for the accounts section: balance accounts (Bestandskonten), booking accounts
 * (Buchungskonten), the list of bookings, and the income/expense/surplus report with its chart.
 */
public class konten extends javax.swing.JInternalFrame  implements comInterf, dialogDispet,accesControl {

    private JTable TB_bestandskonten;
   private JTable TB_bestandskonten2;
   private JTable TB_buchung;
   private JTable TB_buchungskonten2;
   private JTable TB_ueberschuss;
   private JButton b_ok;
   private JButton b_ueberschuss;
   private JButton b_ueberschussJahr;
   private JComboBox c_monate;
   private JTextField e_ausgaben;
   private JTextField e_ausgaben_mwst;
   private JTextField e_ausgaben_netto;
   private JTextField e_bestandskonto;
   private JTextField e_bestandskontoInfo;
   private JTextField e_bezeichnungBestand;
   private JTextField e_brutto;
   private JTextField e_buchungskonto;
   private JTextField e_buchungskontoInfo;
   private JTextField e_einnahmen;
   private JTextField e_einnahmen_mwst;
   private JTextField e_einnahmen_netto;
   private JTextField e_filter_bis;
   private JTextField e_filter_von;
   private JTextField e_jahr;
   private JTextField e_kontonrBestand;
   private JTextField e_mwst;
   private JTextField e_mwstprozent;
   private JTextField e_netto;
   private JTextField e_startstandBestand;
   private JTextField e_ueberschuss;
   private JTextField e_ueberschuss_mwst;
   private JTextField e_ueberschuss_netto;
   private JPanel eauDia;
   private JPanel konten;
   private JPanel pBchungskonten;
   private JPanel pBestandskonten;
   private JRadioButton rad_ausgabe;
   private JRadioButton rad_einnahme;
   private JTabbedPane tpBuchungKontowahl;
   
   private sqlControl dbcon;
   private workSpaceControler manager;

   private tableData TD_bestandskonten;
   private tableData TD_buchungskonten2;
   private tableData TD_bestandskonten2;
   private tableData TD_buchung;

private void e_bestandskontoInfoActionPerformed(ActionEvent evt) {
        int sel=dbAccess.sucheIdByBezeichnung(dbcon, dbAccess.BESTANDSKONTEN, e_bestandskontoInfo.getText());
        tools.selectTableRow(TB_bestandskonten2,TD_bestandskonten2,sel);
        tpBuchungKontowahl.setSelectedComponent(pBestandskonten);
    }

    private void e_buchungskontoInfoActionPerformed(ActionEvent evt) {
         int sel=dbAccess.sucheIdByBezeichnung(dbcon, dbAccess.BUCHUNGSKONTEN, e_buchungskontoInfo.getText());
        tools.selectTableRow(TB_buchungskonten2,TD_buchungskonten2,sel);
        tpBuchungKontowahl.setSelectedComponent(pBchungskonten);
    }

    /**
     * The surplus is recalculated first, so the mailed report matches the current filter fields.
     */
    private void b_emailEAUActionPerformed(ActionEvent evt) {
        b_ueberschuss.doClick();
        print p=getEAUdruckreport();
       MailSendModul.prepareEMail(p,"/reportvorlagen/k_EAU.xml",kitamain.basedir+"/tempreport/druck.pdf",TB_ueberschuss, manager);
    }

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

    private void e_buch_sucheKeyReleased(KeyEvent evt) {
        updateBuchungTable();
    }

    private void e_buch_sucheKeyPressed(KeyEvent evt) {
    }

    /**
     * Builds the report values. A date field that does not parse is shown as "unbegrenzt".
     */
    private print getEAUdruckreport() {
         print p=new print(manager.mainframe);
        //zeitstring
        Date von=tools.parseDate(e_filter_von.getText());
        Date bis=tools.parseDate(e_filter_bis.getText());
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
     * The surplus is recalculated first, so the printed totals and table match the current filter
     * fields.
     */
    private void b_druckenEAUActionPerformed(ActionEvent evt) {
        b_ueberschuss.doClick();
        print p=getEAUdruckreport();
        p.showReport(TB_ueberschuss, "/reportvorlagen/k_EAU.xml");
    }

    private void b_druckenActionPerformed(ActionEvent evt) {
         print p=new print(manager.mainframe);
        p.setValue("titel", "Buchungen "+dbAccess.getVereinsname(dbcon));
        p.showReport(TB_buchung, "/reportvorlagen/k_buchungListe.xml");
    }

    private void b_emailActionPerformed(ActionEvent evt) {
       print p=new print(manager.mainframe);
        p.setValue("titel", "Buchungen "+dbAccess.getVereinsname(dbcon));
        MailSendModul.prepareEMail(p,"/reportvorlagen/k_buchungListe.xml",kitamain.basedir+"/tempreport/druck.pdf",TB_buchung, manager);

    }

    /**
     * The new table is given TB_buchung's model object, not a copy, and is then filled from the
     * query with false passed in.
     */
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
     * Pressing Enter in a date field acts like the OK button.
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
     * Typing an account number shows its name and selects its row in the balance account tab.
     */
    private void e_bestandskontoKeyReleased(KeyEvent evt) {
        int kontonr=tools.stringToInt(e_bestandskonto.getText());
        TB_bestandskonten2.clearSelection();
        String name=dbAccess.getKontoBezeichnungByNr(dbcon, dbAccess.BESTANDSKONTEN, kontonr);
        e_bestandskontoInfo.setText(name);
        int id=dbAccess.getKontoIdByNr(dbcon, dbAccess.BESTANDSKONTEN,kontonr);
        tools.selectTableRow(TB_bestandskonten2,TD_bestandskonten2,id);
        tpBuchungKontowahl.setSelectedComponent(pBestandskonten);
    }

    /**
     * Typing an account number shows its name and selects its row in the booking account tab.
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

    private void bLoeschenBuchungActionPerformed(ActionEvent evt) {
        int sel=TB_buchung.getSelectedRow();
        if(sel<0){
            JOptionPane.showMessageDialog(this, "Kein Buchungseintrag ausgewählt");
            return;
        }

        int x=JOptionPane.showConfirmDialog(this, "Buchungseintrag wirklich löschen?\n","",JOptionPane.YES_NO_OPTION);
        // In Swing, YES_OPTION and OK_OPTION share the same value, so "Yes" passes this check.
        if(x==JOptionPane.OK_OPTION){
            String id=TD_buchung.getKey(sel);
            dbAccess.delFromDB(dbcon, Integer.parseInt(id), dbAccess.BUCHUNG);
            updateBuchungTable();
        }
    }

    private void B_löschenbestandskontoActionPerformed(ActionEvent evt) {
        int sel=TB_bestandskonten.getSelectedRow();
        if(sel<0){
            JOptionPane.showMessageDialog(this, "Kein Bestandskonto ausgewählt");
            return;
        }

        // Deleting a balance account also deletes its bookings and every transfer from or to it,
        // as the dialog text warns.
        int x=JOptionPane.showConfirmDialog(this, "Bestandskonto wirklich löschen?\nWARNUNG: Wenn bereits Buchungen auf dieses Konto angelegt wurden, werden diese gelöscht!","",JOptionPane.YES_NO_OPTION);
        if(x==JOptionPane.OK_OPTION){
            String id=TD_bestandskonten.getKey(sel);
            dbAccess.delFromDB(dbcon, Integer.parseInt(id), dbAccess.BESTANDSKONTEN);
            //lösche buchungen
            dbcon.setQuery("DELETE FROM k_buchungen WHERE bestandskonto="+id);
            dbcon.execSQL();
            //lösche umbuchungen
            dbcon.setQuery("DELETE FROM k_umbuchung WHERE von='"+id+"' OR nach='"+id+"'");
            dbcon.execSQL();

            // This reloads the whole dialog, since bookings and transfers changed as well as the
            // account list.
            updateDLG();
        }

    }

    /**
     * The save handler takes the id from the selected row, so clearing the selection makes the
     * next save work on a fresh record.
     */
    private void B_neubestandskontoActionPerformed(ActionEvent evt) {
       TB_bestandskonten.clearSelection();
       initTextFieldsBestandskonten(new bestandskontenKl());
    }

    private void B_speichernbestandskontoActionPerformed(ActionEvent evt) {
        bestandskontenKl k=new bestandskontenKl();
        int sel=TB_bestandskonten.getSelectedRow();
        // The id is set only when a row is selected. Otherwise the object keeps the id it was
        // constructed with.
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
     * Fills the net and VAT fields from gross and rate. VAT is brutto minus netto, so the two
     * shown values add up to gross apart from rounding.
     */
    private void calcSteuer(){
        final String nullString="0,00";
        double brutto=TC.toDouble(e_brutto.getText());
        double mwstProzent=TC.toDouble(e_mwstprozent.getText());
        // A gross of zero always shows 0,00 for both fields, whatever the rate.
        if(brutto==0){
            e_netto.setText(nullString);
            e_mwst.setText(nullString);
        }
        if(mwstProzent!=0&&brutto!=0){
            double netto=tools.calcNetto(e_brutto.getText(), e_mwstprozent.getText());
            e_netto.setText(TC.toString(netto,2));
            e_mwst.setText(TC.toString(brutto-netto,2));
        }
        // A rate of zero means the whole gross amount is net.
        if(mwstProzent==0&&brutto!=0){
            e_netto.setText(TC.toString(brutto,2));
            e_mwst.setText(nullString);
        }
        
    }

    /**
     * The sign of the typed amount picks the income or expense button. An amount of zero leaves
     * the buttons as they are.
     */
    private void e_bruttoKeyReleased(KeyEvent evt) {
        calcSteuer();
        double betrag=TC.toDouble(e_brutto.getText(),false);
        if(betrag<0&&rad_einnahme.isSelected()) rad_ausgabe.setSelected(true);
        else
        if(betrag>0&&rad_ausgabe.isSelected()) rad_einnahme.setSelected(true);
    }

    /**
     * Expenses are kept as negative gross amounts. An empty or zero field is not rewritten.
     */
    private void rad_ausgabeActionPerformed(ActionEvent evt) {
        double betrag=TC.toDouble(e_brutto.getText(),false);
        if(betrag>0) betrag*=-1;
        if(betrag!=0) e_brutto.setText(TC.toString(betrag,2));
        calcSteuer();
    }

    /**
     * Income is kept as a positive gross amount. An empty or zero field is not rewritten.
     */
    private void rad_einnahmeActionPerformed(ActionEvent evt) {
        float betrag=tools.parseFloat(e_brutto.getText());
        if(betrag<0) betrag*=-1;
        if(betrag!=0) e_brutto.setText(tools.floatToString(betrag,2));
        calcSteuer();
    }

    private void b_ueberschussJahrActionPerformed(ActionEvent evt) {
       int jahr=tools.stringToInt(e_jahr.getText());
        if(jahr>0){
            // The month selection is cleared before the year range is written, so the full-year
            // range is the last value placed in the fields.
            c_monate.setSelectedIndex(-1);
            e_filter_von.setText("1.1."+jahr);
            e_filter_bis.setText("31.12."+jahr);
            b_ueberschuss.doClick();
        }
    }

    /**
     * Pressing Enter in the year field runs the full-year button.
     */
    private void e_jahrActionPerformed(ActionEvent evt) {
        b_ueberschussJahr.doClick();
    }
    private void e_filter_vonActionPerformed(ActionEvent evt) {
        b_ueberschuss.doClick();
    }

    private void e_filter_bisActionPerformed(ActionEvent evt) {
        b_ueberschuss.doClick();
    }

    /**
     * The combo index is used directly as Calendar.MONTH, which counts from 0 for January. The
     * year comes from e_jahr when it holds a number, otherwise the current year is used.
     */
    private void c_monateActionPerformed(ActionEvent evt) {
        int monat=c_monate.getSelectedIndex();
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.MONTH, monat);
        // Both setters are applied before the calendar recomputes, so a current day of 31 cannot
        // spill into the next month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        int jahr=tools.stringToInt(e_jahr.getText());
        if(jahr!=0){
           c.set(Calendar.YEAR, jahr);
        }
        e_filter_von.setText(tools.calToString(c));
        // The last day is taken from the month actually chosen, for example 29 for February of a
        // leap year.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        e_filter_bis.setText(tools.calToString(c));
        b_ueberschuss.doClick();
    }

    private void b_ueberschussActionPerformed(ActionEvent evt) {
        // This must run first, because the totals query below reads the tmp columns it fills for
        // the chosen period.
        dbAccess.calcUeberschussTempSum(dbcon,getUeberschussZeitString());
        updateUeberschussTable();
        
        //gesamt
        dbcon.setQuery("SELECT SUM(tmpeinnahmen) AS ein, SUM(tmpeinmwst) AS einmwst, SUM(tmpausgaben*-1) AS aus, SUM(tmpausmwst*-1) AS ausmwst, SUM(tmpeinnahmen+tmpausgaben) AS ueber FROM k_buchungskonten");
        dbcon.execSQL();
        if(dbcon.cursorNext()){
            float einB=tools.stringToFloat(dbcon.getResult("ein"));
            float ausB=tools.stringToFloat(dbcon.getResult("aus"));
            float einM=tools.stringToFloat(dbcon.getResult("einmwst"));
            float ausM=tools.stringToFloat(dbcon.getResult("ausmwst"));
            // Net is gross minus VAT on each side. For example, income 119.00 with 19.00 VAT gives
            // 100.00 net; expenses 59.50 with 9.50 VAT give 50.00 net. The surplus is then 59.50
            // gross, 50.00 net and 9.50 VAT.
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

        // The chart needs both dates. If either field does not parse, the chart panel is just
        // emptied.
        if(datum!=null&&bis!=null){

            XYSeries einnahmen = new XYSeries( "Einnahmen" );
            XYSeries ausgaben = new XYSeries( "Ausgaben" );
            XYSeries ueberschuss = new XYSeries( "Überschuss" );
            // One pass per day, from von up to but not including bis. With von 1.1. and bis 3.1.,
            // income and expenses are plotted for 1.1. and 2.1., and surplus points fall on 2.1.
            // and 3.1. Each day costs three queries, so a full year runs about 1095.
            while(datum.getTime()<bis.getTime()){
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
                dbcon.setQuery("SELECT SUM(brutto) AS wert FROM k_buchungen WHERE datum<'"+datum+"'");
                dbcon.execSQL();
                wert=0;
                if(dbcon.cursorNext())
                    wert=tools.stringToFloat(dbcon.getResult("wert"));
                ueberschuss.add(datum.getTime(), wert);
            }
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
            ChartPanel p=new ChartPanel(chart);
            eauDia.removeAll();
            eauDia.add(p);
            // The panel is refreshed so the newly added chart is shown.
            eauDia.updateUI();
        }else{
            eauDia.removeAll();
        }


        

    }
}

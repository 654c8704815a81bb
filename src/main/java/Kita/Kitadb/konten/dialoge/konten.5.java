package Kita.Kitadb.konten.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.konten.klassen.bestandskontenKl;
import Kita.Kitadb.konten.klassen.buchungKl;
import Kita.Kitadb.konten.klassen.buchungskontenKl;
import Kita.Kitadb.konten.klassen.umbuchungKl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.dbGet;
import Kita.Kitadb.verein.klassen.tools;
import Kita.Kitadb.workSpaceControler;
import java.sql.Date;
import java.util.Calendar;
import java.util.LinkedList;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import system.tools.TC;

public class konten extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {
    private workSpaceControler manager;
    private comInterf sender;
    private int index;  // id unter der das dlg an den manager gemeldet wird
    private sqlControl dbcon;    // Datenbank-Verbindung
    dbGet dbG=new dbGet();
    
    private javax.swing.JPanel konten;
    private javax.swing.JButton B_neubuchungskonto;
    private javax.swing.JButton B_speichernbuchungskonto;
    private javax.swing.JButton B_löschenbuchungskonto;
    private javax.swing.JButton B_speichernbestandskonto;
    private javax.swing.JButton B_löschen2;
    private javax.swing.JButton b_speichernBuchung;
    private javax.swing.JButton b_speichernBuchung1;
    private javax.swing.JButton bLoeschenBuchung;
    private javax.swing.JButton B_löschenbestandskonto;
    private javax.swing.JButton B_neubestandskonto;
    private javax.swing.JButton b_speichernVerbind;
    private javax.swing.JButton b_verb_stornieren;
    private JButton bLoeschenVerbind;
    private JButton b_neuBuchung;
    private JButton b_neuBuchung1;
    private JButton b_neuVerbindlichkeit;
    private JButton b_ok;
    private JButton b_verb_buchen;
    private JTable TB_bestandskonten;
    private JTable TB_bestandskonten2;
    private JTable TB_buchung;
    private JTable TB_buchungskonten;
    private JTable TB_buchungskonten2;
    private JTable TB_ueberschuss;
    private JTable TB_umbuchung_nach;
    private JTable TB_umbuchung_von;
    private JTable TB_umbuchungen;
    private javax.swing.JTextField e_bestandskonto;
    private javax.swing.JTextField e_bestandskontoInfo;
    private javax.swing.JTextField e_brutto;
    private javax.swing.JTextField e_buch_suche;
    private javax.swing.JTextField e_kontonr;
    private javax.swing.JTextField e_startstandBestand;
    private javax.swing.JTextField e_text;
    private javax.swing.JTextField e_umb_betrag;
    private javax.swing.JTextField e_umb_datum;
    private JTextField e_an;
    private JTextField e_bezeichnung;
    private JTextField e_bezeichnungBestand;
    private JTextField e_buchung_bis;
    private JTextField e_buchung_von;
    private JTextField e_buchungskonto;
    private JTextField e_buchungskontoInfo;
    private JTextField e_datum;
    private JTextField e_filter_bis;
    private JTextField e_filter_von;
    private JTextField e_jahr;
    private JTextField e_kontonrBestand;
    private JTextField e_mwst;
    private JTextField e_mwstprozent;
    private JTextField e_netto;
    private JTextField e_nr;
    public static boolean refreshOnOpen=false;
    
    private tableData TD_buchungskonten;
    private tableData TD_bestandskonten;
    private tableData TD_buchungskonten2;
    private tableData TD_bestandskonten2;
    private tableData TD_buchung;
    private tableData TD_ueberschuss;
    private tableData TD_umbuchung_von;
    private tableData TD_umbuchung_nach;
    private tableData TD_umbuchungen;
    
    private javax.swing.JComboBox c_kontoart;
    
    
    private LinkedList kontoartList;
    
    // Zeitraumbedingung aus den Filterfeldern; leere/ungueltige Grenzen werden offen gelassen
    private String getUeberschussZeitString() {
        String ret="b.datum>='";
        Date von=tools.parseDate(e_filter_von.getText());
        // An empty or unparsable lower bound becomes the earliest possible date and the field is
        // cleared, so the condition stays open on that side.
        if (von==null) {
            ret+=gt.getDate("0000-01-01");
            e_filter_von.setText("");
        } else {
            // A valid date is written back in normalised form, so the field shows exactly the date
            // used in the query.
            ret+=von;
            e_filter_von.setText(tools.sqldateToString(von));
        }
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
    
    private void updateUeberschussTable() {
        TD_ueberschuss=new tableData(TB_ueberschuss,dbcon);
        TD_ueberschuss.setKey("id");
        // Expenses and their VAT are stored negative, so they are negated for display and simply
        // added for the surplus: income 500 and expenses -200 show as 200 spent and a surplus of
        // 300.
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
    
    private void b_neuBuchungActionPerformed(java.awt.event.ActionEvent evt) {
        buchungKl b=new buchungKl();
        b.setLeer(dbcon);  // beim Neuanlegen
        // The VAT rate of the form is kept, so consecutive bookings share one rate.
        b.mwstProzent=tools.parseFloat(e_mwstprozent.getText());
        initTextFieldsBuchung(b);
        TB_buchung.clearSelection();
        e_datum.requestFocus();
    }

    private void b_speichernBuchungActionPerformed(java.awt.event.ActionEvent evt) {
	    // The search and range fields are emptied before the table is reloaded after saving.
	    e_buch_suche.setText("");
	    e_buchung_von.setText("");
		e_buchung_bis.setText("");
		int sel=TB_buchung.getSelectedRow();
        buchungKl b=new buchungKl();
        // With a selected row the booking takes that row's id, so saving changes the existing
        // booking instead of adding one.
        if (sel>=0) { // gewählte DB-Zeile
        	String id=TD_buchung.getKey(sel);  // Buchungs-id ermitteln
            b.id=tools.stringToInt(id);
        }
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
        // An account id of 0 counts as not selected; both a booking account and a stock account
        // must be chosen in the second tables before anything is checked or saved.
        if (b.buchungskonto!=0&&b.bestandskonto!=0) { 
            // Runs before the amounts are read from the fields below.
            calcSteuer();
            String error=new String();
            b.nr=tools.stringToInt(e_nr.getText());
            if (b.nr==0) error+="\n ungültige Buchungsnr."; 
            b.text=e_text.getText();
            b.an=e_an.getText();
            b.datum=tools.parseDate(e_datum.getText());
            if (b.datum==null) error+="\n ungültiges Buchungsdatum";
            else {
            	Calendar cal=Calendar.getInstance();
        		cal.setTime(b.datum);
        		int jahr=cal.get(Calendar.YEAR);
        		// Only years 2000 to 2030 inclusive are accepted; 1999 or 2031 is reported as an
        		// error.
        		if (jahr<2000||jahr>2030)
        			error+="\nungültige Jahreszahl ("+jahr+")";
            }
            b.brutto=TC.toDouble(e_brutto.getText());
            if (b.brutto==0) error+="\n ungültiger Betrag";
            b.netto=TC.toDouble(e_netto.getText(),false);
            b.mwst=TC.toDouble(e_mwst.getText());
            b.mwstProzent=TC.toDouble(e_mwstprozent.getText());
            // All problems are collected and shown together; nothing is saved while any remain.
            if (error.length()>0) {
            	JOptionPane.showMessageDialog(this, error);
            	return;
            }
            b.saveToDb(dbcon);
            TB_buchung.clearSelection();
            updateBuchungTable();
            // Prepares an empty booking for the next entry and keeps the current VAT rate.
            b_neuBuchung.doClick();
        } else {
        	JOptionPane.showMessageDialog(null,"Wählen Sie ein Buchungs- und ein Bestandskonto aus.");
        }
    }

    private void b_comboKontoart_delActionPerformed(java.awt.event.ActionEvent evt) {
        int sel=c_kontoart.getSelectedIndex();
        if (sel<0) return;
        dbGet.comboKl c=(dbGet.comboKl)kontoartList.get(sel);
        int x=JOptionPane.showConfirmDialog(null,"Kontoart '"+c.bezeichnung+"' wirklich löschen?","",JOptionPane.YES_NO_OPTION);
        // 0 is YES_OPTION; the combo is reloaded either way and falls back to its first entry.
        if (x==0)
            dbAccess.delCombo(dbcon, c.id, dbAccess.KONTOART);
        kontoartComboUpdate(false);
    }

    private void b_comboKontoart_addActionPerformed(java.awt.event.ActionEvent evt) {
        String input=JOptionPane.showInputDialog(null, "Geben Sie eine neue Kontoart ein!");
        dbAccess.addCombo( dbcon,  input,  dbAccess.KONTOART );
        // true selects the last entry of the reloaded list.
        kontoartComboUpdate(true);
    }

    private void TB_buchungskontenMouseClicked(java.awt.event.MouseEvent evt) {
    	
    }
    
    private void B_neubuchungskontoActionPerformed(java.awt.event.ActionEvent evt) {
        TB_buchungskonten.clearSelection();
        initTextFieldsBuchungskonten(new buchungskontenKl());
    }

    private void B_löschenbuchungskontoActionPerformed(java.awt.event.ActionEvent evt) {
        int sel=TB_buchungskonten.getSelectedRow();
        if (sel<0) {JOptionPane.showMessageDialog(this,"Kein Buchungskonto ausgewählt");return;}
        int x=JOptionPane.showConfirmDialog(this,"Buchungskonto wirklich löschen?\nWARNUNG: Wenn bereits Buchungen auf dieses Konto angelegt wurden, gehen diese verloren!",
                "",JOptionPane.YES_NO_OPTION);
        if (x==JOptionPane.YES_OPTION) {
            String id=TD_buchungskonten.getKey(sel);
            dbAccess.delFromDB(dbcon,Integer.parseInt(id),dbAccess.BUCHUNGSKONTEN);
            // alle Buchungen zu diesem Konto löschen...
            dbcon.setQuery("DELETE FROM k_buchungen WHERE buchungskonto="+id);
            dbcon.execSQL();
            updateDLG();
        }
    }

    private void B_speichernbuchungskontoActionPerformed(java.awt.event.ActionEvent evt) {
        buchungskontenKl k=new buchungskontenKl();
        int sel=TB_buchungskonten.getSelectedRow();
        // With a selected row its id is kept, so the account is updated; without one a new account
        // is saved.
        if (sel>=0) {
            String id=TD_buchungskonten.getKey(sel);
            k.id=Integer.parseInt(id);
        }
        // 0 when no account type is selected.
        k.kontoart=getSelCombo(kontoartList,c_kontoart);
        k.bezeichnung=e_bezeichnung.getText();
        k.kontonr=tools.stringToInt(e_kontonr.getText());
        k.saveToDb(dbcon);
        updateBuchungskontenTable();
    }

    /**
     * refreshOnOpen is static, so one flag serves every open instance; the first frame activated
     * after it is set reloads and clears it, and later frames do not reload.
     */
    private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
        if (refreshOnOpen) {
            updateDLG();
            refreshOnOpen=false;
        }
    }

    /**
     * Returns the id of the selected entry, or 0 when nothing is selected; the combo index must
     * match the list index, which kontoartComboUpdate ensures by filling the combo in list order.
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
     * Only the write flag is used; delete buttons also follow it, and read and delete are not
     * evaluated.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
        B_speichernbuchungskonto.setEnabled(write);
        B_speichernbestandskonto.setEnabled(write);
        B_löschenbuchungskonto.setEnabled(write);
        B_löschenbestandskonto.setEnabled(write);
        B_neubestandskonto.setEnabled(write);
        B_neubuchungskonto.setEnabled(write);
        B_löschen2.setEnabled(write);
        bLoeschenBuchung.setEnabled(write);
        bLoeschenVerbind.setEnabled(write);
        b_neuBuchung.setEnabled(write);
        b_neuBuchung1.setEnabled(write);
        b_neuVerbindlichkeit.setEnabled(write);
        b_ok.setEnabled(write);
        b_verb_stornieren.setEnabled(write);
        b_verb_buchen.setEnabled(write);
        b_speichernVerbind.setEnabled(write);
        b_speichernBuchung.setEnabled(write);
        b_speichernBuchung1.setEnabled(write);
        
    }
    
    
    /**
     * The connection must be stored before combos and tables are loaded; the year field is filled
     * before updateDLG runs, and an empty booking is prepared last.
     */
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon=dbcon;
        e_jahr.setText(""+tools.getAktuellesJahr());
        initComboBoxen();
        updateDLG();
        b_neuBuchung.doClick();
    }

    public void kontoartComboUpdate(boolean neu) {
        
        kontoartList=dbG.getComboListFromDb(dbcon,dbGet.KONTOART);
        c_kontoart.removeAllItems();
        // A null list leaves the combo empty and nothing selected.
        if (kontoartList!=null) {
            
            for (int i=0;i<kontoartList.size();i++) {
                dbGet.comboKl c=(dbGet.comboKl)kontoartList.get(i);
                c_kontoart.addItem(c.bezeichnung);
            }
        }
        // neu=true-> neu hinzugefügter Eintrag wird angezeigt
        if (c_kontoart.getItemCount()>0) {
            // neu selects the last entry of the list, otherwise the first.
            if (neu)
                c_kontoart.setSelectedIndex(kontoartList.size()-1);
            else c_kontoart.setSelectedIndex(0);
        }
    }
    public void initComboBoxen( ) {
        kontoartComboUpdate(false);
        
    }
    
    public void setIndex(int ind) {
        index=ind;
    }
    
    public void setManager(workSpaceControler wkspcl) {
        manager=wkspcl;
    }
    
    public void updateDLG(String schlüssel) {
    }


    
    public void setSender(comInterf send) {
        sender=send;
    }
    
    
    
    private void rowSelectedBuchungskonto() {
        int sel=TB_buchungskonten.getSelectedRow();
        if (sel>=0) {
            int id=Integer.parseInt(TD_buchungskonten.getKey(sel));
            buchungskontenKl k=dbG.getBuchungskontoById(dbcon, id);
            initTextFieldsBuchungskonten(k);
        }
    }
    
    private void rowSelectedBestandskonto() {
        int sel=TB_bestandskonten.getSelectedRow();
        if (sel>=0) {
            int id=Integer.parseInt(TD_bestandskonten.getKey(sel));
            bestandskontenKl k=dbGet.getBestandskontoById(dbcon, id);
            initTextFieldsBestandskonten(k);
        }
        
    }
    
    private void rowSelectedUmbuchung() {
        int id=tools.getSelIdFromTable(TB_umbuchungen,TD_umbuchungen);
        // An id of 0 or less means no row is selected; the fields stay unchanged.
        if (id<=0) return;
        umbuchungKl u=umbuchungKl.getUmbuchungById(dbcon, id);
        initTextFieldsUmbuchung(u);
    }
    private void rowSelectedBestandskonto2() {
        int sel=TB_bestandskonten2.getSelectedRow();
        if (sel>=0) {
            int id=Integer.parseInt(TD_bestandskonten2.getKey(sel));
            bestandskontenKl k=dbGet.getBestandskontoById(dbcon, id);
            // An unknown id leaves the displayed account unchanged.
            if (k==null) return;
            e_bestandskonto.setText(""+k.kontonr);
            e_bestandskontoInfo.setText(""+k.bezeichnung);
        }
        
    }
    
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
    
    
private void rowSelectedBuchung() {
        
        int sel=TB_buchung.getSelectedRow();
        
        if (sel>=0) {
            
            buchungKl b=dbGet.getBuchungById(dbcon, Integer.parseInt(TD_buchung.getKey(sel)));
            
            initTextFieldsBuchung(b);
            
            
        }
        
    }
    
    private void initTextFieldsBuchungskonten(buchungskontenKl k) {
        if (k==null) return;
        e_bezeichnung.setText(k.bezeichnung);
        // Account number 0 is shown as an empty field.
        if (k.kontonr!=0)
            e_kontonr.setText(""+k.kontonr);
        else e_kontonr.setText("");
        setCombo(c_kontoart,kontoartList,k.kontoart);
    }
    
   
    
   
   
    private void initTextFieldsUmbuchung(umbuchungKl u) {
        if (u==null) return;
        e_umb_datum.setText(tools.sqldateToString(u.datum));
        // The amount is shown with two decimals.
        e_umb_betrag.setText(TC.toString(Double.valueOf(u.betrag), 2));
        tools.selectTableRow(TB_umbuchung_von, TD_umbuchung_von, u.von);
        tools.selectTableRow(TB_umbuchung_nach, TD_umbuchung_nach, u.nach);
    }
    
   

	private void initTextFieldsBestandskonten(bestandskontenKl k) {
        if (k==null) return;
        e_bezeichnungBestand.setText(k.bezeichnung);
        if (k.kontonr!=0)
        	e_kontonrBestand.setText(""+k.kontonr);
        else e_kontonrBestand.setText("");
        // The opening balance is shown with two decimals.
        e_startstandBestand.setText(TC.toString(Double.valueOf(k.startstand),2));
    }
    
}

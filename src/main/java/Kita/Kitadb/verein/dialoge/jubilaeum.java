/*
 * A Swing internal frame lists club members who are still in the club and whose entry date or
 * birthday falls, in the current month or year, on an anniversary interval chosen with radio
 * buttons. Pressing "Anzeigen", or receiving a connection through setDBConnection, rebuilds a
 * tableData over the table from a SQL string assembled from the three button groups. Print and
 * mail first click that button so the table matches the current choices, then build a print object
 * whose "typ" and "zeit" values describe the selection. setDBConnection must come before any query
 * and setManager before printing or mailing. After modtoRecive, a double click hands the selected
 * row's key to the sender and hides the frame.
 */
package Kita.Kitadb.verein.dialoge;

import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.mitarbeiterKl;
import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.tableCustom;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.tools;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Internal frame that a host workspace configures through the setters below (connection, manager,
 * index, sender) and can switch into receive mode for picking one member.
 */
public class jubilaeum extends JInternalFrame implements comInterf, dialogDispet, accesControl{

    /**
     * Connection used by every updateDLG; it stays null until setDBConnection is called.
     */
    private sqlControl dbcon;
    private getFromDb get=new getFromDb();
    private LinkedList abteilungenList;
    private JTable TB_jubil;
    private JButton b_druck;
    private JButton b_mail;
    private JButton b_ok;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private ButtonGroup buttonGroup3;
    private JTextField e_jahr;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane1;
    private JRadioButton r1;
    private JRadioButton r10;
    private JRadioButton r15;
    private JRadioButton r20;
    private JRadioButton r25;
    private JRadioButton r5;
    private JRadioButton rad_eintritt;
    private JRadioButton rad_geburtstag;
    private JRadioButton rad_jahr;
    private JRadioButton rad_monat;
    private JRadioButton rb;
    private sqlConstructor sql;
    private sqlControl connection;
    /**
     * Slot number stored for the host by setIndex and handed back by getIndex.
     */
    private int index;
    /**
     * Supplies the main frame for print objects and is passed to the mail module, so it must be
     * set before printing or mailing.
     */
    private workSpaceControler manager;
    /**
     * Receives the chosen key in receive mode; if it is unset, the resulting NullPointerException
     * is caught in TB_jubilMouseClicked.
     */
    private comInterf sender;
    private tableData codeUpdate;
    private tableCustom tc;
    
        
    
    /**
     * Builds the widgets first, because the selection listener and the key binding below need the
     * table and the frame's maps to exist.
     */
    public jubilaeum() {
        initComponents();
        sql=new sqlConstructor();
        // Single selection keeps aktuellekontaktenr tied to exactly one row.
        TB_jubil.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_jubil.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent evt){
                // The selected member is the one a double click in receive mode hands on.
                if(TB_jubil.getSelectedRow()!=-1) aktuellekontaktenr=TD_jubil.getKey(TB_jubil.getSelectedRow());
            }
        });
        
        // Maps database column names to display headings for a searchConstructor.
        search=new searchConstructor("   ");
        search.addToColTrans("bezeichnung","Bezeichnung");
        search.addToColTrans("name","Name");
        search.addToColTrans("vorname","Vorname");
        
        // ESC hides the dialog
         Action action=new AbstractAction("Action Name"){
            {
                // These properties only describe the action; ESC reaches it through the input map
                // entry below, not through the accelerator.
                putValue(Action.SHORT_DESCRIPTION,"Tool Tip Text");
                putValue(Action.LONG_DESCRIPTION,"Context-Sensitive Help Text");
                Icon icon =new ImageIcon("icon.gif");
                putValue(Action.SMALL_ICON,icon);
               putValue(Action.MNEMONIC_KEY,Integer.valueOf('A'));
                putValue(Action.ACCELERATOR_KEY,KeyStroke.getKeyStroke("control F2"));
            }
            public void actionPerformed(ActionEvent evt){
                setEscapeseq();
            }
        };
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets ESC work while the table or the text field has
        // focus; the action's name is the key that joins the input map to the action map.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke("ESCAPE"),action.getValue(Action.NAME));
        getActionMap().put(action.getValue(Action.NAME),action);
    }
    
    /**
     * Hides rather than disposes, like the close button (HIDE_ON_CLOSE), so the frame keeps its
     * selections and table when shown again.
     */
    private void setEscapeseq(){
        setVisible(false);
    }
    
    /**
     * Lays out the table below a tab of controls. It fills three button groups: interval
     * (buttonGroup3), period (buttonGroup1) and date basis (buttonGroup2). Their defaults r1,
     * rad_monat and rad_eintritt give each group a selected button from the start.
     */
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        jPanel3 = new JPanel();
        jScrollPane2 = new JScrollPane();
        jPanel4 = new JPanel();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        TB_jubil = new JTable();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        b_druck = new JButton();
        jPanel6 = new JPanel();
        b_mail = new JButton();
        jPanel7 = new JPanel();
        r1 = new JRadioButton();
        r5 = new JRadioButton();
        r10 = new JRadioButton();
        r15 = new JRadioButton();
        r20 = new JRadioButton();
        r25 = new JRadioButton();
        jLabel2 = new JLabel();
        rb = new JRadioButton();
        e_jahr = new JTextField();
        jLabel3 = new JLabel();
        jPanel8 = new JPanel();
        rad_monat = new JRadioButton();
        rad_jahr = new JRadioButton();
        jPanel9 = new JPanel();
        rad_eintritt = new JRadioButton();
        rad_geburtstag = new JRadioButton();
        b_ok = new JButton();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();

        setClosable(true);
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Jubil\u00e4en");

        jPanel3.setLayout(new BorderLayout());

        jPanel4.setLayout(new BorderLayout());

        jPanel2.setLayout(new BorderLayout());

        // Initial model with one empty row under five headings; the anonymous subclass makes every
        // cell read-only.
        TB_jubil.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null}
            },
            new String [] {
                "Mitglieds-Nr.", "Name", "Vorname", "Datum", "Jahre"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Clicks are routed to TB_jubilMouseClicked, which acts only on double clicks.
        TB_jubil.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TB_jubilMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(TB_jubil);

        jPanel2.add(jScrollPane1, BorderLayout.CENTER);

        jPanel4.add(jPanel2, BorderLayout.CENTER);

        // The control tab has a fixed preferred size and uses absolute positions, so every widget
        // below is placed by pixel coordinates.
        jPanel1.setPreferredSize(new Dimension(880, 290));
        jPanel1.setLayout(new AbsoluteLayout());

        jPanel1.add(jLabel1, new AbsoluteConstraints(410, 240, -1, 60));

        // Font style 0 is Font.PLAIN.
        b_druck.setFont(new Font("Dialog", 0, 12));
        b_druck.setIcon(new ImageIcon(getClass().getResource("/Print24.gif")));
        b_druck.setText("Drucken");
        b_druck.setToolTipText("Drucken");
        b_druck.setHorizontalAlignment(SwingConstants.LEFT);
        b_druck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_druckActionPerformed(evt);
            }
        });
        jPanel1.add(b_druck, new AbsoluteConstraints(760, 140, 120, 30));
        jPanel1.add(jPanel6, new AbsoluteConstraints(370, 320, -1, 40));

        b_mail.setFont(new Font("Dialog", 0, 12));
        b_mail.setIcon(new ImageIcon(getClass().getResource("/email_klein.gif")));
        b_mail.setText("Mail");
        b_mail.setToolTipText("per Mail senden");
        b_mail.setHorizontalAlignment(SwingConstants.LEFT);
        b_mail.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_mailActionPerformed(evt);
            }
        });
        jPanel1.add(b_mail, new AbsoluteConstraints(760, 90, 120, 30));

        // Interval group: the chosen button sets the divisor in getSQLquery and the wording in
        // getDruckreport.
        jPanel7.setBorder(BorderFactory.createTitledBorder("als Jubil\u00e4um z\u00e4hlen"));
        jPanel7.setLayout(new AbsoluteLayout());

        buttonGroup3.add(r1);
        r1.setSelected(true);
        r1.setText("jedes Jahr");
        jPanel7.add(r1, new AbsoluteConstraints(10, 20, -1, -1));

        buttonGroup3.add(r5);
        r5.setText("alle 5 Jahre");
        jPanel7.add(r5, new AbsoluteConstraints(10, 40, -1, -1));

        buttonGroup3.add(r10);
        r10.setText("alle 10 Jahre");
        jPanel7.add(r10, new AbsoluteConstraints(10, 60, -1, -1));

        buttonGroup3.add(r15);
        r15.setText("alle 15 Jahre");
        jPanel7.add(r15, new AbsoluteConstraints(100, 20, -1, -1));

        buttonGroup3.add(r20);
        r20.setText("alle 20 Jahre");
        jPanel7.add(r20, new AbsoluteConstraints(100, 40, -1, -1));

        buttonGroup3.add(r25);
        r25.setText("alle 25 Jahre");
        jPanel7.add(r25, new AbsoluteConstraints(100, 60, -1, -1));

        jLabel2.setText("Jahre");
        jPanel7.add(jLabel2, new AbsoluteConstraints(180, 90, -1, 20));

        // "alle" together with e_jahr forms the user-defined interval, read through
        // tools.stringToInt in both the query and the report.
        buttonGroup3.add(rb);
        rb.setText("alle");
        jPanel7.add(rb, new AbsoluteConstraints(100, 90, -1, 20));

        e_jahr.setHorizontalAlignment(SwingConstants.RIGHT);
        e_jahr.setToolTipText("");
        e_jahr.setBorder(BorderFactory.createEtchedBorder());
        jPanel7.add(e_jahr, new AbsoluteConstraints(150, 90, 25, -1));

        jLabel3.setText("Benutzerdefiniert");
        jPanel7.add(jLabel3, new AbsoluteConstraints(10, 90, -1, 20));

        jPanel1.add(jPanel7, new AbsoluteConstraints(220, 80, 220, 120));

        jPanel8.setBorder(BorderFactory.createTitledBorder(""));
        jPanel8.setLayout(new AbsoluteLayout());

        // Period group: "diesen Monat" adds a month filter to the query, "dieses Jahr" does not.
        buttonGroup1.add(rad_monat);
        rad_monat.setSelected(true);
        rad_monat.setText("diesen Monat");
        jPanel8.add(rad_monat, new AbsoluteConstraints(10, 10, -1, -1));

        buttonGroup1.add(rad_jahr);
        rad_jahr.setText("dieses Jahr");
        jPanel8.add(rad_jahr, new AbsoluteConstraints(10, 30, -1, -1));

        jPanel1.add(jPanel8, new AbsoluteConstraints(180, 10, 120, 60));

        jPanel9.setBorder(BorderFactory.createTitledBorder(""));
        jPanel9.setLayout(new AbsoluteLayout());

        // Date basis group: it decides which column, eintrittsdatum or geburtstag, the query tests
        // and counts from.
        buttonGroup2.add(rad_eintritt);
        rad_eintritt.setSelected(true);
        rad_eintritt.setText("Vereins-Eintritt");
        jPanel9.add(rad_eintritt, new AbsoluteConstraints(10, 10, -1, -1));

        buttonGroup2.add(rad_geburtstag);
        rad_geburtstag.setText("Geburtstag");
        jPanel9.add(rad_geburtstag, new AbsoluteConstraints(10, 30, -1, -1));

        jPanel1.add(jPanel9, new AbsoluteConstraints(310, 10, 140, 60));

        b_ok.setText("Anzeigen");
        b_ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_okActionPerformed(evt);
            }
        });
        jPanel1.add(b_ok, new AbsoluteConstraints(500, 153, 90, 40));

        jLabel4.setText("Alle Mitglieder anzeigen, die");
        jPanel1.add(jLabel4, new AbsoluteConstraints(10, 30, -1, -1));

        jLabel5.setText("haben.");
        jPanel1.add(jLabel5, new AbsoluteConstraints(460, 30, 50, -1));

        jLabel6.setText("Als Jubil\u00e4um gilt Vereinseintritt / Geburtstag");
        jPanel1.add(jLabel6, new AbsoluteConstraints(10, 130, -1, -1));

        jTabbedPane1.addTab("Jubil\u00e4en", jPanel1);

        jPanel4.add(jTabbedPane1, BorderLayout.NORTH);

        jScrollPane2.setViewportView(jPanel4);

        jPanel3.add(jScrollPane2, BorderLayout.CENTER);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        pack();
    }

    private void b_okActionPerformed(ActionEvent evt) {
        updateDLG();
    }

    /**
     * doClick runs the button's listeners at once, so the table is requeried with the current
     * choices before it goes into the mail. The report template and a PDF path under
     * kitamain.basedir are passed along with it.
     */
    private void b_mailActionPerformed(ActionEvent evt) {
        b_ok.doClick();
        MailSendModul.prepareEMail(getDruckreport(),
            "/reportvorlagen/jubilaeumsliste.xml",
            kitamain.basedir+"/tempreport/druck.pdf",
            TB_jubil,manager);
    }

    /**
     * In receive mode, a double click sends "mitarbeiter" with the selected key, ends receive mode
     * and hides the frame. If the send throws NullPointerException, the frame stays open and stays
     * in receive mode. Outside receive mode it only selects the first tab.
     */
    private void TB_jubilMouseClicked(MouseEvent evt) {
        if(evt.getClickCount()==2){
            if(transmit){
                try{
                    sender.Datas("mitarbeiter",aktuellekontaktenr);
                    transmit=false;
                    setVisible(false);
                }catch(NullPointerException e){}
            }else{
                jTabbedPane1.setSelectedIndex(0);
            }
        }
    }

    /**
     * Builds the report header from the controls. Example: r10, rad_geburtstag and rad_monat in
     * March 2024 give typ "Geburtstage (alle 10 Jahre)" and zeit "im Monat 3 - 2024".
     */
    private print getDruckreport(){
        print p=new print(manager.mainframe);
        String jubil="";
        if(r1.isSelected()){
            jubil="jährlich";
        }else{
            jubil="alle ";
            if(r5.isSelected()){
                jubil+="5";
            }else if(r10.isSelected()){
                jubil+="10";
            }else if(r15.isSelected()){
                jubil+="15";
            }else if(r20.isSelected()){
                jubil+="20";
            }else if(r25.isSelected()){
                jubil+="25";
            }else if(rb.isSelected()){
                // For the user-defined interval, the parsed number is inserted, so "7" yields
                // "alle 7 Jahre".
                jubil+=tools.stringToInt(e_jahr.getText());
            }
            jubil+=" Jahre";
        }

        if(rad_geburtstag.isSelected()){
            p.setValue("typ","Geburtstage ("+jubil+")");
        }else if(rad_eintritt.isSelected()){
            p.setValue("typ","Jubiläen ("+jubil+")");
        }

        // Calendar.MONTH counts from 0, hence the +1 below so that March prints as 3.
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        if(rad_jahr.isSelected()){
            p.setValue("zeit","im Jahr "+c.get(Calendar.YEAR));
        }else if(rad_monat.isSelected()){
            p.setValue("zeit","im Monat "+(c.get(Calendar.MONTH)+1)
                +" - "+c.get(Calendar.YEAR));
        }
        return p;
    }

    /**
     * Like mail: requery first, so the printed list matches the header built from the same control
     * states.
     */
    private void b_druckActionPerformed(ActionEvent evt) {
        b_ok.doClick();
        getDruckreport().showReport(TB_jubil,"/reportvorlagen/jubilaeumsliste.xml");
    }
   
    /**
     * Returns a constant group name for the host.
     */
    public String getGroup(){
        return "Kitaverwaltung1"; 
    }
    
    public int getIndex(){
        return index;
    }
    
    public void setAcces(boolean read,boolean write,boolean delete){
        
    }
    
    /**
     * Stores the connection and runs the query at once, so the frame opens already filled using
     * the default choices: this month, entry date, every year.
     */
    public void setDBConnection(sqlControl dbcon){
        this.dbcon=dbcon;
        updateDLG();
    }
    
    public void setIndex(int ind){
        index=ind;
    }
    
     public void setManager(workSpaceControler wkspcl){
        manager=wkspcl;
    }
     public void updateDLG(String schlüssel){
         
     }
    
    public void setSender(comInterf send){
        sender=send;
    }
            
    public void initTextFields(mitarbeiterKl m){
        
    }
    /**
     * Creates a fresh tableData on each call, keyed on column "id", and lets it fill TB_jubil from
     * the query; the key is what the selection listener reads into aktuellekontaktenr.
     */
    public void updateDLG(){
        TD_jubil=new tableData(TB_jubil,dbcon);
        TD_jubil.setKey("id");
        TD_jubil.setQuery(getSQLquery());
        TD_jubil.update(); 
    }
    
    /**
     * Assembles the SQL text. Example: in 2024 with birthday, every 10 years and this month (May),
     * it keeps members born in May 1994, 1984 and so on, and reports 30, 40 and so on as years.
     */
    private String getSQLquery(){
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        String typ="";
        int jahr=c.get(Calendar.YEAR);
        
        if(rad_eintritt.isSelected()){
            typ="eintrittsdatum";
        }else if(rad_geburtstag.isSelected()){
            typ="geburtstag";
        }
        
        // The last column is the anniversary count, current year minus the year of the date; a
        // birthday 1990-05-14 shows as "14.05.1990" with 34 in 2024.
        String ret="SELECT DISTINCT id, kontaktnr, name, vorname, DATE_FORMAT("+typ+",'%d.%m.%Y') , "+jahr+"-YEAR("+typ+")";
        ret+=" FROM v_kontakte WHERE mitglied='1' AND ";
        // Excludes rows whose date column holds '0'.
        ret+=typ+"<>'0' AND ";
        // Keeps members with no exit, an exit year before 1900, or an exit date still in the
        // future.
        ret+="( YEAR(datum_austritt) <1900 OR datum_austritt IS NULL OR datum_austritt>curdate() ) AND ";
        
        // The default of 1 matches r1, which is selected at start.
        int jub=1;
        
        if(r1.isSelected()){
            jub=1;
        }else if(r5.isSelected()){
            jub=5;
        }else if(r10.isSelected()){
            jub=10;
        }else if(r15.isSelected()){
            jub=15;
        }else if(r20.isSelected()){
            jub=20;
        }else if(r25.isSelected()){
            jub=25;
        }else if(rb.isSelected()){
            // The custom number goes straight into MOD; with 0, MySQL's MOD returns NULL, so no
            // row passes the test.
            jub=tools.stringToInt(e_jahr.getText());
        }
       
       
       // Keeps only rows whose year count is a multiple of the interval. For example, in 2024 an
       // entry in 2004 gives 20, which passes for 1, 5, 10 and 20 but not for 15 (20 mod 15 = 5).
       // Dates of this year (0 years) are no anniversary.
       ret+=" "+jahr+"-YEAR("+typ+")>0 AND MOD("+jahr+"-YEAR("+typ+"),"+jub+")=0 ";
       
       // The >= and <= bounds are the same value, so only dates in the current month (1 to 12)
       // remain; in year mode there is no month filter.
       if(rad_monat.isSelected()){
           int monat=c.get(Calendar.MONTH)+1;
           ret+=" AND MONTH("+typ+")>='"+monat+"' AND MONTH("+typ+")<='"+monat+"'";
       }
       
       // Sorting by month and day ignores the year, so the list runs through the calendar: 02-03
       // comes before 11-20 whatever the birth or entry year.
       ret+=" ORDER BY DATE_FORMAT("+typ+",'%m-%d')";
        return ret;  
    }
    
    public void Datas(String typ,String datas){
        
    }
    
   /**
    * Receive mode lasts for one successful double click, which resets transmit.
    */
   public void modtoRecive(){
        transmit=true;
    }
                
    private boolean isnew=true;
    /**
     * Key of the selected row, "0" until the user selects one; this is the value sent in receive
     * mode.
     */
    private String aktuellekontaktenr="0";
    /**
     * Replaced on every updateDLG; its getKey maps a table row to its "id".
     */
    private tableData TD_jubil;
    private searchConstructor search;
    private String aktuellerPath="";
    /**
     * When true, a double click on the table sends the selection to the sender instead of only
     * switching tabs.
     */
    private boolean transmit=false;
    private WaitingDlg wdlg=null;
    
    }

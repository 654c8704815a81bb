package Kita.Kitadb.tools;

import Kita.Kitadb.workSpaceControler;

import gnox.gui.GuiToolkit;

import java.awt.Color;
import java.awt.Dimension;

/**
 * Dialog mit der Bitte zu warten, wenn ein Vorgang<br>
 * laenger dauert. Dazu wird der KittEye angezeigt und ein warte text
 */
public class WaitingDlg extends javax.swing.JDialog implements Runnable{
    WaitingDlgListener listener = null;

    /**
     * Das Icon das den Kittcar eye effekt macht, muss in einem JPanel sein. Hier in diesem JPanel.
     */
    private javax.swing.JPanel pnlKittEyeContainer;

    /**
     * Der Haupttitel des Dlg. Erklaert also, dass man warten soll usw.
     */
    private javax.swing.JLabel txtCaption;

    /**
     * Hauptpanel mit den Texten und dem KittEye
     */
    private javax.swing.JPanel jPanel1;

    /**
     * Zeigt an. Was der naechste Schritt ist
     */
    private javax.swing.JLabel txtCaption1;

    /**
     * Zeigt die Worte "bitte haben Sie etwas Geduld"
     */
    private javax.swing.JLabel txtPleaseWait;

    /**
     * Hier kann man einen Vorgang gem. dieses Dlg abbrechen
     */
    private javax.swing.JButton butCancel;

    /**
     * Nimmt den Abbrechen Button auf
     */
    private javax.swing.JPanel pnlCancel;

	private Thread animThread = null;
	private volatile boolean animStop = false;
	/**
	 * Standardinstanz des WaitingDlg. Klassenvariable
	 */
	private static WaitingDlg defaultInstance=null;

	/**
	 * Zeigt den Standard-Wartedialog an bzw. aktualisiert dessen Texte
	 * @param manager
	 * @param caption1
	 * @param caption2
	 */
	public static void showDefault(workSpaceControler manager,String caption1,String caption2){
		// Only one default dialog exists. It is non-modal, so show returns and the caller keeps
		// working. Later calls only replace the texts.
		if (defaultInstance==null){
			defaultInstance= new WaitingDlg(manager.mainframe,false);
			manager.windowmanager.centerFrame(defaultInstance);
			defaultInstance.startAnimation();
			defaultInstance.show();
		}
		defaultInstance.setCaption(caption1);
		defaultInstance.setCaption2(caption2);
		// Repaints at once instead of waiting for the event queue.
		defaultInstance.update(defaultInstance.getGraphics());
	
	}
	/**
	 * Stops the animation thread and clears the instance, so the next showDefault builds a new
	 * dialog.
	 */
	public static void destroyDefault(){
		if (defaultInstance!=null){
			defaultInstance.stopAnimation();
			defaultInstance.dispose();
			defaultInstance=null;
			
		}
	}

	
	public WaitingDlg(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		KittEye kitteye = new KittEye(Color.GREEN);
		kitteye.setPreferredSize(new Dimension(250, 15));
		pnlKittEyeContainer.add(kitteye);
		
		// The cancel button stays hidden until showCancelButton(true) is called.
		pnlCancel.setVisible(false);
		txtCaption.setText("");
		txtCaption1.setText("");
	}



    /**
     * Baut die Oberflaeche des Dialogs auf
     */
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        txtCaption = new javax.swing.JLabel();
        txtCaption1 = new javax.swing.JLabel();
        txtPleaseWait = new javax.swing.JLabel();
        pnlKittEyeContainer = new javax.swing.JPanel();
        pnlCancel = new javax.swing.JPanel();
        butCancel = new javax.swing.JButton();

        // The window's close button does not close the dialog; it goes away only through
        // setVisible(false) or dispose. windowClosed fires only after dispose, and then stops the
        // animation.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setAlwaysOnTop(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jPanel1.setLayout(new java.awt.GridLayout(4, 0));

        jPanel1.setPreferredSize(new java.awt.Dimension(420, 300));
        txtCaption.setFont(new java.awt.Font("Dialog", 1, 14));
        txtCaption.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtCaption.setText("Übertrage eMail");
        jPanel1.add(txtCaption);

        txtCaption1.setFont(new java.awt.Font("Dialog", 0, 14));
        txtCaption1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtCaption1.setText("Übertrage eMail");
        jPanel1.add(txtCaption1);

        txtPleaseWait.setFont(new java.awt.Font("Dialog", 1, 12));
        txtPleaseWait.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtPleaseWait.setText(". . . bitte haben Sie etwas Geduld . . .");
        jPanel1.add(txtPleaseWait);

        jPanel1.add(pnlKittEyeContainer);

        getContentPane().add(jPanel1, "Center");

        pnlCancel.setPreferredSize(new java.awt.Dimension(153, 50));
        butCancel.setFont(new java.awt.Font("Dialog", 0, 12));
        butCancel.setText("Vorgang abbrechen");
        butCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butCancelActionPerformed(evt);
            }
        });

        pnlCancel.add(butCancel);

        getContentPane().add(pnlCancel, "South");

        pack();
    }

    private void formWindowClosed(java.awt.event.WindowEvent evt) {
    	stopAnimation();
    	System.out.println("CLOSED!");
    }
	private Object[] args;

	public void start(Object args[])
	{
	this.args = args;
	
	GuiToolkit.centerFrame(this);
	
	Thread t = new Thread(this);
	t.start();
	startAnimation();
	
	setVisible(true);
	}

	public void run()
	{
	todo(args);
	
	// On the event thread, so it comes after start has shown the dialog; dispose also ends the
	// animation (windowClosed).
	javax.swing.SwingUtilities.invokeLater(this::dispose);
	}

	/**
	 * Does nothing here; subclasses override it with the actual work. args are the values passed
	 * to start.
	 */
	public void todo(Object args[])
	{
	// Alternativ (für nicht interaktive Aufgaben)
	// zur Überschreibung
	}

	
	public void startAnimation()
	{
	animStop = false;
	
	Runnable r = new Runnable()
	{
	public void run()
	{
	while (animStop == false)
	{
	// Repaints every 10 ms until stopAnimation sets animStop. The thread then ends and clears
	// animThread.
	WaitingDlg.this.paint(WaitingDlg.this.getGraphics());
	
	try
	{
	Thread.sleep(10); // CPU - Spar Maßnahme
	}
	catch (Exception ex) {}
	}
	animThread = null;
	}
	};
	animThread = new Thread(r);
	animThread.start();
	}

	public void stopAnimation()
	{
	animStop = true;
	}

    private void butCancelActionPerformed(java.awt.event.ActionEvent evt) {
        // Without a listener, a click on cancel has no effect.
        if (listener == null)
            return;

        listener.onWaitingDlgCancel(this);
    }

    public void showCancelButton(boolean yesno) {
        this.pnlCancel.setVisible(yesno);
    }

    /**
     * Wenn der User auf Abbrechen klickt, wird die von Ihnen gesetzte Referenz auf ihr Klasse benachrichtigt
     * 
     * @param listener
     */
    public void setListener(WaitingDlgListener listener) {
        this.listener = listener;
    }


    /**
     * Haupttitel vom WaitingDlg. Hier koennten Sie erklaeren worauf gewartet wird.
     * @param caption
     */
    public void setCaption(String caption) {
        this.txtCaption.setText(caption);
        // The caption is also used as the window title.
        setTitle(caption);
    }
    public void setCaption2(String caption) {
        this.txtCaption1.setText(caption);
    }

}

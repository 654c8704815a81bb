/*
 * Builds and runs the application's main window: a split pane with a module button bar on the left
 * and, on the right, a toolbar above a desktop pane whose internal frames are managed by a
 * workSpaceControler. The constructor creates the components first, then the controller on top of
 * the desktop pane, then checks the update status and sets the title. Logout closes all windows,
 * shows the login dialog and rebuilds the button bar from the new user's module rights through
 * remButtonleiste and setButtonleiste, which must run in that order. updateStatus, called from
 * outside, stores the update state that the update button and its icons rely on.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.DBConnector;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.login.loginDLG;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.globalAcces;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.modulDefinitionloader;
import Kita.Kitadb.tools.Datum;
import Kita.Kitadb.verein.dialoge.termine;
import Kita.Kitadb.workSpaceControler;
import Kita.grcompo.button_leiste;
import Kita.grcompo.createButtonLeiste;

import Tools.JavaExtensions.CopyPasteMenu;
import Tools.TC.TCComponent;
import Tools.TC.TCFile;
import Tools.TC.TCUpdateStatus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

import org.netbeans.lib.awtextra.AbsoluteLayout;


/**
 * Holds the static instance and the static bLogout so other code can reach this window; each new
 * mainFrame overwrites both.
 */
public class mainFrame extends javax.swing.JFrame {
    private ButtonGroup BG_windowmanager,Menubgroup;
    private JButton bAktualisieren;

    public static JButton bLogout;
    private JButton bNeuesUpdate;
    private JButton bTermine;
    private JButton bUpdates;
    private JButton b_hilfe;
    private JDesktopPane desktopPane;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel6;
    private JPanel jPanel8;
    private JSplitPane jSplitPane1;
    private JToolBar jToolBar1;
    private JPanel left_container;
    private JPopupMenu mHilfe;
    private JMenuItem mHilfeDok;
    private JMenuItem mHilfeVideo;
    private JPanel pTrenner;
    private sqlControl connection;
    private workSpaceControler manager;
    private kitamain kita;
    public static mainFrame instance;	
    private button_leiste buttonleiste;

    /**
     * Assigned only by updateStatus(TCUpdateStatus); until then the "new update" button does
     * nothing.
     */
    private TCUpdateStatus updateStatus;
    
    /** Creates new form mainFrame */
    public mainFrame(sqlControl dbcon, kitamain kita) {
        // The static instance is published before anything else, so code reached from the rest of
        // the constructor can already find this frame.
        instance = this;
        connection = dbcon;
        // The components must exist before the controller below is built, because the controller
        // is handed the desktop pane.
        initComponents();		
        
        // The "new update" button stays hidden until updateStatus reports an available update.
        TCComponent.setVisible(false, bNeuesUpdate);
        // fenster Icon
        ImageIcon icon = new ImageIcon(getClass().getResource("/logo32.png"));
        this.setIconImage(icon.getImage());
        
		this.kita = kita;
        buttonleiste = new button_leiste();
        manager = new workSpaceControler(desktopPane);
        manager.setConnection(connection);
        // The back reference is set before init(); bTermineActionPerformed later reads the frame
        // bounds through it.
        manager.mainframe = this;
        manager.init();

        updateStatusRefresh();
     
        jSplitPane1.setOneTouchExpandable(true);
		String titel = "Vereinsscout";
		String altTitle = DBConnector.alternativName;
		// A configured alternative name replaces the default title, and the version suffix is
		// appended in both cases, e.g. no alternative gives "Vereinsscout (18.1.2)".
		if (altTitle != null) {
			titel = altTitle;
		}
		titel += (" (" + "18.1.2" + ")");		
		setTitle(titel);
		Datum jahr = new Datum();
		jahr.settoDay();
    }

	/**
	 * Loads the serial from the database and has a new TCUpdateStatus check it; the object is
	 * local and is not stored in updateStatus.
	 */
	public void updateStatusRefresh() {
		String serial = versionControl.loadSerial(kitamain.getDBCon());
        TCUpdateStatus us = new TCUpdateStatus("Verein", "18.1.2", serial);        
        us.checkUpdateStatus();
	}
    
    public workSpaceControler getManager() {
        return manager;
    }

    /**
     * Builds the widget tree: content pane, then jPanel1, then the split pane with left_container
     * on the left and jPanel6 on the right; jPanel6 holds the toolbar strip north, the desktop
     * east of centre and jPanel2 east.
     */
    private void initComponents() {
        Menubgroup = new ButtonGroup();
        BG_windowmanager = new ButtonGroup();
        mHilfe = new JPopupMenu();
        mHilfeDok = new JMenuItem();
        mHilfeVideo = new JMenuItem();
        jPanel1 = new JPanel();
        jSplitPane1 = new JSplitPane();
        left_container = new JPanel();
        jPanel6 = new JPanel();
        jPanel8 = new JPanel();
        jToolBar1 = new JToolBar();
        bAktualisieren = new JButton();
        bLogout = new JButton();
        bTermine = new JButton();
        b_hilfe = new JButton();
        pTrenner = new JPanel();
        bNeuesUpdate = new JButton();
        bUpdates = new JButton();
        desktopPane = new JDesktopPane();
        jPanel2 = new JPanel();

        // The two help items live in a popup menu that b_hilfe opens below itself, not in a menu
        // bar.
        mHilfeDok.setText("Anleitung");
        mHilfeDok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mHilfeDokActionPerformed(evt);
            }
        });
        mHilfe.add(mHilfeDok);

        mHilfeVideo.setText("Lern-Videos");
        mHilfeVideo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mHilfeVideoActionPerformed(evt);
            }
        });
        mHilfe.add(mHilfeVideo);

        setTitle("Vereinsscout");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));

        // Gives the left side 3 % of any extra width when the split pane grows, so the button bar
        // stays narrow.
        jSplitPane1.setResizeWeight(0.03);
        left_container.setPreferredSize(new Dimension(120, 0));
        left_container.setLayout(new BorderLayout());
        jSplitPane1.setLeftComponent(left_container);

        jPanel6.setLayout(new BorderLayout());

        jPanel8.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jPanel8.setMinimumSize(new Dimension(311, 0));
        jPanel8.setPreferredSize(new Dimension(780, 48));
        jPanel8.setLayout(new BoxLayout(jPanel8, BoxLayout.X_AXIS));

        jToolBar1.setRollover(true);
        jToolBar1.setMaximumSize(new Dimension(500, 48));
        jToolBar1.setMinimumSize(new Dimension(160, 48));
        jToolBar1.setPreferredSize(new Dimension(440, 48));

        bAktualisieren.setFont(new Font("Dialog", 0, 12));
        bAktualisieren.setIcon(new ImageIcon(getClass().getResource("/Refresh24.gif")));
        bAktualisieren.setText("Aktualisieren");
        bAktualisieren.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bAktualisierenActionPerformed(evt);
            }
        });
        jToolBar1.add(bAktualisieren);

        bLogout.setFont(new Font("Dialog", 0, 12));
        bLogout.setIcon(new ImageIcon(getClass().getResource("/Redo16.gif")));
        bLogout.setText("Logout");
        bLogout.setMaximumSize(new Dimension(80, 36));
        bLogout.setMinimumSize(new Dimension(80, 36));
        bLogout.setPreferredSize(new Dimension(80, 23));
        bLogout.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bLogoutActionPerformed(evt);
            }
        });
        jToolBar1.add(bLogout);

        bTermine.setFont(new Font("Dialog", 0, 12));
        bTermine.setIcon(new ImageIcon(getClass().getResource("/Information24.gif")));
        bTermine.setText("aktuelle Termine");
        bTermine.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bTermineActionPerformed(evt);
            }
        });
        jToolBar1.add(bTermine);

        b_hilfe.setIcon(new ImageIcon(getClass().getResource("/help.gif")));
        b_hilfe.setText("Hilfe");
        b_hilfe.setFocusable(false);
        b_hilfe.setHorizontalAlignment(SwingConstants.TRAILING);
        b_hilfe.setMargin(new Insets(0, 0, 0, 0));
        b_hilfe.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_hilfeActionPerformed(evt);
            }
        });
        jToolBar1.add(b_hilfe);

        jPanel8.add(jToolBar1);

        // Empty panel with an absolute layout that separates the toolbar from the update buttons
        // in the horizontal strip.
        pTrenner.setLayout(new AbsoluteLayout());
        jPanel8.add(pTrenner);

        bNeuesUpdate.setFont(new Font("Tahoma", 1, 12));
        bNeuesUpdate.setIcon(new ImageIcon(getClass().getResource("/updatehinweis.png")));
        bNeuesUpdate.setText("neues Update verf\u00fcgbar");
        bNeuesUpdate.setFocusable(false);
        bNeuesUpdate.setMaximumSize(new Dimension(220, 31));
        bNeuesUpdate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bNeuesUpdateActionPerformed(evt);
            }
        });
        jPanel8.add(bNeuesUpdate);

        // Starts with the same icon pair that updateStatus uses when the update state is neither
        // active nor expired.
        bUpdates.setIcon(new ImageIcon(getClass().getResource("/updates20.png"))); 
        bUpdates.setBorder(null);
        bUpdates.setPreferredSize(new Dimension(140, 35));
        bUpdates.setRolloverIcon(new ImageIcon(getClass().getResource("/updates21.png")));
        
        bUpdates.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				bUpdatesActionPerformed(evt);
			}
		});
        jPanel8.add(bUpdates);

        jPanel6.add(jPanel8, BorderLayout.NORTH);

        desktopPane.setBackground(new Color(204, 204, 204));
        desktopPane.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                desktopPaneComponentResized(evt);
            }
        });
        desktopPane.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                desktopPaneKeyPressed(evt);
            }
        });
        jPanel6.add(desktopPane, BorderLayout.CENTER);

        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));
        jPanel6.add(jPanel2, BorderLayout.EAST);

        jSplitPane1.setRightComponent(jPanel6);

        jPanel1.add(jSplitPane1);

        getContentPane().add(jPanel1);
        
        // pack() can already fire resize events on the desktop pane; desktopPaneComponentResized
        // handles the controller still being null.
        pack();
    }

    private void bUpdatesActionPerformed(ActionEvent evt) {
        // Asks the controller's component list for the update dialog in the "Einstellungen" module
        // and opens it as an internal frame.
        globalAcces.manager.openFrame((JInternalFrame)globalAcces.manager.cpl.getObject("Einstellungen","Update.GUI.UpdateDialog"));
	}

	private void b_hilfeActionPerformed(ActionEvent evt) {
		// A y offset equal to the button height places the popup right below the button.
		mHilfe.show(b_hilfe, 0, b_hilfe.getHeight());
    }

    /**
     * Opens the appointments window with fixed size 600×346, centred on the main frame: for bounds
     * x=0, y=0, width 1000, height 800 it gets x = 500−300 = 200 and y = 400−173 = 227.
     */
    private void bTermineActionPerformed(ActionEvent evt) {
        termine t = new termine();
        t.update(connection);
        Rectangle rect = manager.mainframe.getBounds();
        rect.x = rect.x + rect.width/2 - 600/2;
        rect.y = rect.y + rect.height/2 - 346/2;
        rect.width = 600;
        rect.height = 346;
        t.setBounds(rect);
        t.show();
    }

    /**
     * Clears the button bar and closes all internal frames before asking for a new login, so no
     * window of the old user stays open.
     */
    private void bLogoutActionPerformed(ActionEvent evt) {
        remButtonleiste();
        manager.windowmanager.closeAll();
        connection.setQuery("SELECT COUNT(*) AS anzahl FROM usr_accounts");
        connection.execSQL();
        int anzahl = 0;
        if (connection.cursorNext()) {
            anzahl = connection.getResultInt("anzahl");
        }
        // The login dialog is shown only if at least one account exists; with zero rows or an
        // empty result, anzahl stays 0 and an error message is shown instead.
        if (anzahl > 0) {
            // The dialog is modal, so setVisible blocks until it closes and the user id is read
            // only after the login finished.
            loginDLG dlg = new loginDLG(this, true);
            dlg.setDBConnection(connection);
            manager.windowmanager.centerFrame(dlg);
            dlg.setVisible(true);
            kitamain.accesmanager.userId = dlg.userId;
        } else {
            gt.messageError(this, "Es sind keine Benutzer angelegt.");
        }
        // Runs in both branches and rebuilds the bar with the rights of whatever user id the
        // access manager now holds.
        setButtonleiste();        
    }

    private void bAktualisierenActionPerformed(ActionEvent evt) {
        manager.updateAll();
    }

    private void desktopPaneKeyPressed(KeyEvent evt) {
    }

    private void desktopPaneComponentResized(ComponentEvent evt) {
        // Guards the call for resize events fired while initComponents packs the frame, before the
        // constructor has assigned manager.
        if (manager != null) {
            manager.windowmanager.doOrganize();
        }
    }

    private void exitForm(WindowEvent evt) {
        // Closing the window ends the whole JVM without logging out or closing the internal frames
        // first.
        System.exit(0);
    }

    private void formWindowOpened(WindowEvent evt) {
        // Maximising and adding the copy/paste menu wait until the window is actually opened, when
        // all components are in place.
        this.setExtendedState(MAXIMIZED_BOTH);
        CopyPasteMenu.addToContainer(this);
    }

    private void bNeuesUpdateActionPerformed(ActionEvent evt) {
    	// Does nothing until updateStatus has stored a status; an active status starts the update
    	// process, any other opens the update dialog like bUpdates does.
    	if (updateStatus == null) return;
    	if (updateStatus.isAktiv()) {
    		updateStatus.updateVorgang();
    	} else {
    		globalAcces.manager.openFrame((JInternalFrame)globalAcces.manager.cpl.getObject("Einstellungen","Update.GUI.UpdateDialog"));
    	}
	}

    private void mHilfeDokActionPerformed(ActionEvent evt) {
    	// Opens the manual from the misc folder under the application base directory.
    	gt.run(kitamain.basedir + "/misc/Handbuch.pdf");
    }

    private void mHilfeVideoActionPerformed(ActionEvent evt) {
    	gt.runURL("https://wiki.vendor.example/index.php/Vereinsscout_Lernvideos");
    }
       
    /**
     * Keeps this frame and the controller on the same connection object.
     */
    public void setDBConnection(sqlControl dbcon) {
        connection = dbcon;
        manager.setConnection(connection);
    }    
    
    public JDesktopPane getDesktop() {
        return desktopPane;
    }    
    
    /**
     * Leaves a fresh, empty button_leiste behind, which setButtonleiste then attaches; calling
     * setButtonleiste twice without this would add the same bar again.
     */
    public void remButtonleiste() {
        left_container.removeAll();
        buttonleiste.removeAll();
        buttonleiste = null;
        System.gc();
        repaint();
        buttonleiste = new button_leiste();
    }
    
    /**
     * Walks the modules by index, taking the module definition from the loader list and the name
     * and objects from the component list, so both lists must keep the same order.
     */
    public void setButtonleiste() {
        left_container.add(buttonleiste, BorderLayout.CENTER);
        createButtonLeiste crbl;
        try {
            for (int i = 0; i < manager.cpl.getModulcount(); i++) {
                crbl = new createButtonLeiste((modulDefinitionloader)manager.mdl.getModules().elementAt(i));
                // Modules without read rights get no button.
                if (kitamain.accesmanager.getReadStatus(manager.cpl.getModulNameAt(i))) {                   
                    buttonleiste.addButton(manager.cpl.getModulNameAt(i), crbl.getComponent());
                }
                for (int o = 0; o < manager.cpl.getObjectcount(i); o++) {
                    // Every object of the module gets the read, write and delete rights of its
                    // module, also when the user may not read it.
                    accesControl ac = (accesControl)manager.cpl.getObject(i,o);
                    ac.setAcces(kitamain.accesmanager.getReadStatus(manager.cpl.getModulNameAt(i)), kitamain.accesmanager.getWriteStatus(manager.cpl.getModulNameAt(i)),kitamain.accesmanager.getDeleteStatus(manager.cpl.getModulNameAt(i)));
                }
            }
        }
        catch (IncompatibleClassChangeError e) {
        	System.out.println(e);
        }
        manager.setAcces(kitamain.accesmanager);
    }

	/**
	 * Stores the status and checks its serial before any flag is read; the "new update" button is
	 * only ever made visible here, never hidden again.
	 */
	public void updateStatus(TCUpdateStatus status) {
		updateStatus = status;
		updateStatus.checkSerial();
		if (status.isUpdateVerfuegbar()) bNeuesUpdate.setVisible(true);
		// Chooses the update button icons: an active status wins over an expired one, and any
		// other state gets the default pair the button starts with.
		if (status.isAktiv()) {
			bUpdates.setIcon(TCFile.loadIcon("/updates10.png"));
	        bUpdates.setRolloverIcon(TCFile.loadIcon("/updates11.png"));
		} else if (status.isAbgelaufen()) {
	        bUpdates.setIcon(TCFile.loadIcon("/updates00.png"));
	        bUpdates.setRolloverIcon(TCFile.loadIcon("/updates01.png"));
		} else {
			bUpdates.setIcon(TCFile.loadIcon("/updates20.png"));
	        bUpdates.setRolloverIcon(TCFile.loadIcon("/updates21.png"));
		}   
	}
}

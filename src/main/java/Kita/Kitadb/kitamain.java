package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.global.login.loginDLG;
import Kita.Kitadb.global.tableUpdateKl;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.tools.accesManager;

import Tools.GlobalVerein;
import Tools.TC.TCLaf;

import Trial.SerialInput;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.SplashScreen;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import system.global.Global;

public class kitamain
{

	private static sqlControl dbc;
	public static final String identifier = "Verein";
	public static final String version = "18.1.2";
	public static accesManager accesmanager;
	public static String basedir = null;
	public static String kitaid = "1";
	public static workSpaceControler Manager;
	public static boolean debug = false;
	
	public static void main(String arg[])
	{
		Global.init(new GlobalVerein());
		
		// Ends with a separator; paths later appended with "/" then contain two, which File
		// accepts.
		basedir = System.getProperty("user.dir") + File.separator;

		for (String arg1: arg) {
			if (arg1.equalsIgnoreCase("debug"))	{
				debug = true;
			}
		}

		// Outside debug mode stderr, and with it all DBConnector diagnostics, goes to error.log,
		// which is emptied on each start. If the file cannot be opened, stderr stays unchanged.
		if (!debug)	{
			try {
				File file = new File(basedir+"error.log");
				file.createNewFile();
				System.setErr(new PrintStream(new FileOutputStream(file, false)));
			} catch (IOException e1) {
			}
		}
		
		// Startup runs on the event thread; an exception there is only logged.
		SwingUtilities.invokeLater(new Runnable()	{
			public void run()	{
				try {
					kitamain.startup();
				}	catch (Exception e)	{
					System.err.println("startup-error: "+e);
					e.printStackTrace();
				}
			}
		});
	}
	
	
	private static void startup()	{
		TCLaf.activateSubstance();
		
		kitamain kita = new kitamain();
		// Either returns a live connection or ends the program, so dbc is never null after this.
		dbc = DBConnector.connect(basedir);
		tableUpdateKl.update(dbc,false);
		mainFrame desktop = new mainFrame(dbc,kita);
		
		desktop.setSize(Toolkit.getDefaultToolkit().getScreenSize().width,Toolkit.getDefaultToolkit().getScreenSize().height-30);
		desktop.setVisible(true);
		
		boolean versionFreigeschaltet = versionControl.isVollversion(dbc);

		// The debug argument also skips the serial prompt.
		if (!versionFreigeschaltet	&& !debug)	{
			// Eintrag freischalten
			
			SerialInput serial = new SerialInput(desktop, true, dbc);
			serial.setLocationRelativeTo(null);
			serial.setVisible(true);
		}

		// Benutzer, der sich einloggen muss?
		
		dbc.setQuery("SELECT COUNT(*) AS anzahl FROM usr_accounts");
		dbc.execSQL();
		int anzahl = 0;
		if (dbc.cursorNext())	{
			anzahl = dbc.getResultInt("anzahl");
		}
		
		int userId = 0;
		// A login is asked for only when usr_accounts has at least one row; otherwise userId stays
		// 0.
		if (anzahl > 0)	{
			// Login-Window
			
			loginDLG dlg = new loginDLG(desktop,true);
			dlg.setDBConnection(dbc);
			dlg.setLocationRelativeTo(null);
			dlg.setVisible(true);
			userId = dlg.userId;
		}
		
		accesmanager = new accesManager(dbc, userId);

		desktop.setButtonleiste();
	}
	
	public static Image getWindowIcon(Class cla)	{
		return new ImageIcon(cla.getResource("/logo32.png")).getImage();
	}
	
	public static sqlControl getDBCon()	{
		return dbc;
	}
	
	/**
	 * Does nothing without a splash screen, and clears the whole image on each call. With max
	 * above 0 a bar is drawn; for nr 3 and max 12 that is 25 %, a bar 40 of 160 pixels wide. Max 0
	 * skips the bar and so avoids a division by zero; nr 0 skips the count line.
	 */
	public static void splashText(int nr, int max, String text, String counttext)	{
		try {
		SplashScreen splash = SplashScreen.getSplashScreen();
		if (splash==null) return;
		Graphics2D g = splash.createGraphics();
		Dimension size = splash.getSize();
		g.setComposite(AlphaComposite.Clear);
		g.fillRect(0, 0, size.width, size.height);
		g.setPaintMode();

		g.setFont(g.getFont().deriveFont(Font.BOLD));
		g.setColor(Color.WHITE);
		g.drawString(text, 40, 200);
		if (nr>0) g.drawString(counttext+" "+nr+" von "+max+" ...", 40, 215);

		if (max>0)
		{
			int proz = (nr*100)/max;
			int breite = (160*proz)/100;
			g.fillRect(60, 220, breite, 12);
			g.setColor(Color.WHITE);
			g.draw3DRect(60, 219, 160, 12, true);
			g.drawString(proz+" %", 65, 160);
		}
		splash.update();
		}	catch (Exception e)	{
			e.printStackTrace();
		}
	}
	
}

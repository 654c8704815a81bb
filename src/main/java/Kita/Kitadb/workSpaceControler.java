package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.tools.PrintNeu;
import Kita.Kitadb.tools.accesManager;

import java.beans.PropertyVetoException;
import java.util.Hashtable;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

/**
 * Verwaltet den Desktop: erzeugt beim Start alle Dialoge der Module, öffnet und aktualisiert sie
 * und hält eine Ablage zur Übergabe von Daten zwischen den Modulen.
 */
public class workSpaceControler {

	/** das Hauptfenster, Elternfenster für Druck, Dateiauswahl und Wartedialog */
	public JFrame mainframe;
	/** die Module mit ihren Dialog-Objekten */
	public classPool cpl;
	/** die Moduldefinitionen, in derselben Reihenfolge wie cpl */
	public modulList mdl;
	public windowManager windowmanager;

	private JDesktopPane desktop;
	private sqlControl connection;
	private accesManager acces;
	private Hashtable<String, String> ablage = new Hashtable<String, String>();
	private Object ablageObject;

	public workSpaceControler(JDesktopPane desktop) {
		this.desktop = desktop;
		windowmanager = new windowManager(desktop);
	}

	/**
	 * Liest die Moduldefinitionen und erzeugt jeden Dialog einmal. Jeder Dialog bekommt Manager,
	 * Index und Verbindung und liegt verborgen auf dem Desktop. Ein Dialog, der sich nicht laden
	 * oder erzeugen lässt, wird mit einer Meldung im Log übergangen.
	 */
	public void init() {
		globalAcces.manager = this;
		PrintNeu.bootReport();
		mdl = new modulList(modulDefinitionloader.DATEI);
		cpl = new classPool();
		int anzahl = 0;
		for (Object o : mdl.getModules()) {
			anzahl += ((modulDefinitionloader) o).getCount();
		}
		int index = 0;
		for (int m = 0; m < mdl.getModules().size(); m++) {
			modulDefinitionloader modul = (modulDefinitionloader) mdl.getModules().elementAt(m);
			cpl.addModul(modul.getModulName());
			for (int i = 0; i < modul.getCount(); i++) {
				String klasse = modul.getKlasse(i);
				kitamain.splashText(index + 1, anzahl, "Lade " + modul.getBeschriftung(i), "Modul");
				try {
					Object dlg = Class.forName(klasse).getDeclaredConstructor().newInstance();
					dialogDispet dd = (dialogDispet) dlg;
					dd.setManager(this);
					dd.setIndex(index);
					dd.setDBConnection(connection);
					if (dlg instanceof JInternalFrame) {
						((JInternalFrame) dlg).setVisible(false);
						desktop.add((JInternalFrame) dlg);
					}
					cpl.addObject(m, klasse, dlg);
					index++;
				} catch (Throwable t) {
					System.err.println("Dialog " + klasse + " nicht geladen: " + t);
				}
			}
		}
	}

	public void setConnection(sqlControl connection) {
		this.connection = connection;
	}

	public void setAcces(accesManager acces) {
		this.acces = acces;
	}

	/**
	 * Zeigt ein Fenster des Desktops an und holt es nach vorn.
	 */
	public void openFrame(JInternalFrame f) {
		if (f == null) return;
		if (f.getParent() == null) desktop.add(f);
		windowmanager.placeFrame(f);
		f.setVisible(true);
		try {
			if (f.isIcon()) f.setIcon(false);
			f.setSelected(true);
		} catch (PropertyVetoException e) {
		}
		f.toFront();
	}

	/**
	 * Öffnet den Dialog der Klasse im Sendemodus: er meldet die Auswahl mit
	 * sender.Datas(typ, id) zurück.
	 */
	public void openDialogToSend(String className, comInterf sender) {
		Object dlg = cpl.getObject(className);
		if (dlg == null) {
			System.err.println("Dialog " + className + " nicht vorhanden");
			return;
		}
		((comInterf) dlg).setSender(sender);
		((comInterf) dlg).modtoRecive();
		openFrame((JInternalFrame) dlg);
	}

	/**
	 * Lädt die Daten aller Dialoge neu.
	 */
	public void updateAll() {
		for (int m = 0; m < cpl.getModulcount(); m++) {
			for (int o = 0; o < cpl.getObjectcount(m); o++) {
				try {
					((dialogDispet) cpl.getObject(m, o)).updateDLG();
				} catch (RuntimeException e) {
					System.err.println("Aktualisieren von " + cpl.getObject(m, o).getClass().getName() + ": " + e);
				}
			}
		}
	}

	/** @return der Wert zum Schlüssel, "" wenn keiner abgelegt ist */
	public String getAblage(String key) {
		String wert = ablage.get(key);
		return wert == null ? "" : wert;
	}

	public void setAblage(String key, String value) {
		ablage.put(key, value);
	}

	public Object getAblageObject() {
		return ablageObject;
	}
}

/*
 * Builds the button list for one module of the module bar, with one button for each dialog in the
 * module definition that the workspace controller actually created at start-up. Each button opens
 * its dialog on the desktop. The buttons sit at the top of a BorderLayout panel returned by
 * getComponent. It reads globalAcces.manager.cpl, so the controller's init must have run before
 * this constructor.
 */
package Kita.grcompo;

import Kita.Kitadb.globalAcces;
import Kita.Kitadb.modulDefinitionloader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * Baut den Inhalt eines Moduls der Buttonleiste: eine Schaltfläche je erzeugtem Dialog, die ihn
 * über globalAcces.manager öffnet.
 */
public class createButtonLeiste {

	private JPanel panel = new JPanel(new BorderLayout());

	public createButtonLeiste(modulDefinitionloader modul) {
		// One column with any number of rows and a 2 pixel vertical gap; NORTH placement keeps the
		// buttons at their preferred height.
		JPanel liste = new JPanel(new GridLayout(0, 1, 0, 2));
		for (int i = 0; i < modul.getCount(); i++) {
			final String modulName = modul.getModulName();
			final String klasse = modul.getKlasse(i);
			// Dialoge, die beim Start nicht erzeugt werden konnten, bekommen keine Schaltfläche.
			if (globalAcces.manager.cpl.getObject(modulName, klasse) == null) continue;
			JButton b = new JButton(modul.getBeschriftung(i));
			// An empty symbol path, or a path not found as a resource, leaves the button with text
			// only.
			URL symbol = modul.getSymbol(i).isEmpty() ? null : getClass().getResource(modul.getSymbol(i));
			if (symbol != null) b.setIcon(new ImageIcon(symbol));
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// The dialog is looked up in the pool again on each click instead of being
					// held by the listener.
					globalAcces.manager.openFrame((JInternalFrame) globalAcces.manager.cpl.getObject(modulName, klasse));
				}
			});
			liste.add(b);
		}
		panel.add(liste, BorderLayout.NORTH);
	}

	public Component getComponent() {
		return panel;
	}
}

package Kita.Kitadb;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * Ordnet die Fenster auf dem Desktop an.
 */
public class windowManager {

	private JDesktopPane desktop;
	/** Fenster, die schon einmal geöffnet und dabei platziert wurden */
	private Set<JInternalFrame> platziert = new HashSet<JInternalFrame>();

	public windowManager(JDesktopPane desktop) {
		this.desktop = desktop;
	}

	/**
	 * Blendet alle Fenster des Desktops aus (Logout).
	 */
	public void closeAll() {
		for (JInternalFrame f : desktop.getAllFrames()) {
			f.setVisible(false);
		}
	}

	/**
	 * Zentriert ein Fenster (Dialog) über dem Desktop, ein internes Fenster im Desktop.
	 */
	public void centerFrame(Component c) {
		if (c instanceof Window) {
			((Window) c).setLocationRelativeTo(desktop);
		} else {
			c.setLocation(Math.max(0, (desktop.getWidth() - c.getWidth()) / 2),
					Math.max(0, (desktop.getHeight() - c.getHeight()) / 2));
		}
	}

	/**
	 * Beim ersten Öffnen: höchstens so groß wie der Desktop und mittig darin.
	 */
	public void placeFrame(JInternalFrame f) {
		if (platziert.contains(f) || desktop.getWidth() <= 0 || desktop.getHeight() <= 0) return;
		platziert.add(f);
		Dimension d = f.getPreferredSize();
		f.setSize(Math.min(d.width, desktop.getWidth()), Math.min(d.height, desktop.getHeight()));
		centerFrame(f);
	}

	/**
	 * Nach einer Größenänderung des Desktops: sichtbare Fenster in den Desktop zurückholen und,
	 * wenn nötig, verkleinern.
	 */
	public void doOrganize() {
		int w = desktop.getWidth();
		int h = desktop.getHeight();
		if (w <= 0 || h <= 0) return;
		for (JInternalFrame f : desktop.getAllFrames()) {
			if (!f.isVisible() || f.isMaximum() || f.isIcon()) continue;
			Rectangle r = f.getBounds();
			r.width = Math.min(r.width, w);
			r.height = Math.min(r.height, h);
			r.x = Math.max(0, Math.min(r.x, w - r.width));
			r.y = Math.max(0, Math.min(r.y, h - r.height));
			f.setBounds(r);
		}
	}
}

package Kita.Kitadb.tools;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Lauflicht ("Knight Rider") für den WaitingDlg. Der WaitingDlg zeichnet nur neu, die Position des
 * Lichts ergibt sich aus der Uhr: einmal hin und zurück in zwei Sekunden.
 */
public class KittEye extends JComponent {

	private static final long PERIODE = 2000;
	private Color farbe;

	public KittEye(Color farbe) {
		this.farbe = farbe;
	}

	protected void paintComponent(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, w, h);
		long t = System.currentTimeMillis() % PERIODE;
		long halb = PERIODE / 2;
		double anteil = (t < halb ? t : PERIODE - t) / (double) halb;
		int breite = Math.max(h, w / 8);
		int x = (int) ((w - breite) * anteil);
		g.setColor(farbe.darker().darker());
		g.fillRect(x - breite / 2, 0, breite * 2, h);
		g.setColor(farbe);
		g.fillRect(x, 0, breite, h);
	}
}

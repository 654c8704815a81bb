package Kita.Kitadb.global;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Zeigt ein Bild auf die Größe eines Labels verkleinert.
 */
public class picCalc {

	/**
	 * Lädt die Bilddatei (JPG, GIF, BMP, PNG) und zeigt sie im Seitenverhältnis in der Größe des
	 * Labels. Ist die Datei kein lesbares Bild, bleibt das Label leer.
	 */
	public static void showPic(String path, JLabel target) {
		BufferedImage img = null;
		try {
			File f = new File(path);
			if (f.isFile()) {
				img = ImageIO.read(f);
			}
		} catch (Exception e) {
			System.err.println("Bild nicht lesbar: " + path);
		}
		if (img == null) {
			target.setIcon(null);
			return;
		}
		int w = target.getWidth();
		int h = target.getHeight();
		if (w <= 0 || h <= 0) {
			Dimension d = target.getPreferredSize();
			w = d.width;
			h = d.height;
		}
		if (w <= 0 || h <= 0) {
			target.setIcon(new ImageIcon(img));
			return;
		}
		double faktor = Math.min((double) w / img.getWidth(), (double) h / img.getHeight());
		int bw = Math.max(1, (int) (img.getWidth() * faktor));
		int bh = Math.max(1, (int) (img.getHeight() * faktor));
		target.setIcon(new ImageIcon(img.getScaledInstance(bw, bh, Image.SCALE_SMOOTH)));
	}
}

/*
 * Static file and desktop helpers: reading a text file into a string, a save dialog that asks
 * before overwriting, icon loading from classpath resources, zip extraction into a folder, and
 * opening a URL in the system browser. The save dialog, its overwrite question and the icon lookup
 * are all anchored on mainFrame.instance. Most methods signal failure by returning null or false
 * instead of throwing.
 */
package Tools.TC;

import Kita.Kitadb.global.gt;
import Kita.Kitadb.dialoge.mainFrame;


import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

@Deprecated
public class TCFile {
	/**
	 * Wandelt Textdatei in einen String um
	 *
	 * @param f
	 * @param charset : z.B. ISO-8859-15
	 * @return
	 */
	public static String readTextFile(File f, String charset) {
		if (f == null)
			return null;

		if (f.isFile() == false)
			return null;

		try (FileInputStream fis = new FileInputStream(f)) {
			InputStreamReader r = null;
			if (charset == null)
				r = new InputStreamReader(fis);
			else r = new InputStreamReader(fis, charset);

			BufferedReader in = new BufferedReader(r);
			String line = null;
			StringBuilder b = new StringBuilder();
			// Lines are rejoined with \n, so CRLF endings become LF, and the final trim drops
			// leading and trailing blank lines; a null charset uses the platform default, and an
			// unknown charset ends in null.
			while ((line = in.readLine()) != null)
				b.append(line + "\n");
			fis.close();

			return b.toString().trim();
		} catch (Exception e) {
			return null;
		}
	}

	public static File fileChooserSave(String titel, File startPfad, String defaultFileName) {
		JFileChooser fc = null;
		if (startPfad != null && startPfad.isDirectory())
			fc = new JFileChooser(startPfad);
		else
			fc = new JFileChooser();

		fc.setDialogTitle(titel);

		if (defaultFileName != null) {
			File def = new File(defaultFileName);
			fc.setSelectedFile(def);
		}

		int ret = fc.showSaveDialog(mainFrame.instance);
		// Only CANCEL_OPTION is checked here; any other result falls through to the selected file.
		if (ret == JFileChooser.CANCEL_OPTION)
			return null;
		File selFile = fc.getSelectedFile();

		if (selFile == null)
			return null;

		if (selFile.isFile()) {
			// Datei existiert schon
			boolean overwrite = gt.messageYesNo(mainFrame.instance, "Die ausgewählte Datei existiert bereits.\nÜberschreiben?");
			if (overwrite)
				return selFile;
			else return null;
		}

		return selFile;
	}

	public static ImageIcon loadIcon(String name) {
		try {
			// A missing resource comes back from getResource as null and surfaces here as a
			// NullPointerException.
			return new ImageIcon(mainFrame.instance.getClass().getResource(name));
		} catch (NullPointerException e) {
			System.err.println("Icon nicht gefunden: " + name);
			return null;
		}
	}

	public static boolean unzip(File file, String dir, boolean overwrite) {
		boolean retVal = false;
		try (ZipInputStream zin = new ZipInputStream(new FileInputStream(file))) {
			ZipEntry entry;
			int len = 0;
			byte[] buff = new byte[2048];
			// Zielordner, außerhalb dessen kein Eintrag geschrieben werden darf
			Path destDir = new File(dir + File.separator).getCanonicalFile().toPath();
			while ((entry = zin.getNextEntry()) != null) {
				File destFile = new File(dir + File.separator + entry.getName().replace('/', File.separatorChar));
				// Canonical paths are compared, so an entry named ../x.txt, which resolves outside
				// dir, is skipped.
				if (!destFile.getCanonicalFile().toPath().startsWith(destDir)) {
					continue;
				}
				if (!overwrite && destFile.exists()) {
					continue;
				}
				// Directory entries are not created themselves; folders appear through mkdirs when
				// a file inside them is written.
				if (entry.isDirectory()) {
					zin.closeEntry();
					continue;
				}
				if (destFile.getParent() != null) {
					File destParent = new File(destFile.getParent());
					destParent.mkdirs();
				}
				try (FileOutputStream fout = new FileOutputStream(destFile)) {
					while ((len = zin.read(buff)) != -1)
						fout.write(buff, 0, len);
				}
				zin.closeEntry();
			}
			zin.close();
			// True once every entry has been read, even if some were skipped.
			retVal = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retVal;
	}

	public static boolean openURL(String url) {
		try {
			// Leerzeichen im String ersetzen

			if (url != null) {
				// Only spaces are encoded; other characters that URI rejects, or a null url, end
				// in the catch and return false.
				url = url.replace(" ", "%20");
			}

			Desktop.getDesktop().browse(new URI(url));
			return true;
		} catch (Exception e) {
			System.err.println("IOException beim Aufrufen der URL " + url + "\n" + e.getMessage());
			return false;
		}
	}
}

package system.tools;

import Tools.TC.TCRun;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Opens files through the Windows shell as TCRun does. For commands with arguments use TCRun.
 */
public final class TRun {

	/**
	 * Opens the file with its default program ("CMD /C <file>"). False when it is no file or the
	 * process cannot be started.
	 */
	public static boolean openFile(Path p) {
		if (p == null || !Files.isRegularFile(p)) {
			System.err.println("Datei nicht gefunden: " + p);
			return false;
		}

		TCRun r = new TCRun();
		r.addArg(p.toFile());
		return r.run() != null;
	}
}

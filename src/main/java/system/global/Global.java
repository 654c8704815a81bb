package system.global;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The program's global settings object, set once at the start.
 */
public abstract class Global {
	private static Global instance;

	public static void init(Global g) {
		instance = g;
	}

	public static Global get() {
		return instance;
	}

	public Path getSystemTempDir() {
		return Paths.get(System.getProperty("java.io.tmpdir"));
	}

	/**
	 * The system's temp folder, with subdir when given.
	 */
	public Path getTempPath(String subdir) {
		if (subdir == null)
			return getSystemTempDir();
		return getSystemTempDir().resolve(subdir);
	}
}

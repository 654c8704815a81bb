/*
 * Global subclass whose version, path, title, icon and database-config getters all return null,
 * while isDebug always returns true. Any caller reading these values through this subclass
 * receives null.
 */
package Tools;

import java.nio.file.Path;

import system.db.DbConf;
import system.global.Global;

public class GlobalVerein extends Global {
	public String getVersion() {
		return null;
	}

	public boolean isDebug() {
		return true;
	}

	public Path getLogFilePath() {
		return null;
	}

	public Path getPrintTempPath(String subdir) {
		return null;
	}

	public Path getPrintDocPath(String subdir) {
		return null;
	}

	@Override
	public Path getTempPath(String subdir) {
		return null;
	}

	public Path getTemplatePath(String subdir) {
		return null;
	}

	public String getAppTitle() {
		return null;
	}

	protected String getWindowIconString() {
		return null;
	}

	public Class<? extends DbConf> getPropertyDbConf() {
		return null;
	}

}

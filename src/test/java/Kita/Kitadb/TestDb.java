package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.tableUpdateKl;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Gemeinsame Datenbank der Tests: legt einmal je JVM einen temporären Installationsordner mit dem
 * Stand-in mysql/bin/mysqld-opt.exe an, startet MariaDB darüber wie das Programm
 * (DBConnector.connect) und legt das Schema an (tableUpdateKl.update).
 * Port 3349 ist fest: eine Sperrdatei lässt gleichzeitige Test-JVMs nacheinander laufen.
 */
public class TestDb {

	private static sqlControl dbc;
	private static FileLock sperre;

	public static synchronized sqlControl get() {
		if (dbc != null) return dbc;
		try {
			// bis zum Ende der JVM gehalten; wartet, bis eine andere Test-JVM fertig ist
			if (sperre == null) sperre = new RandomAccessFile(
					new File(System.getProperty("java.io.tmpdir"), "vereinsscout-testdb.lock"), "rw").getChannel().lock();
			for (int i = 0; i < 240 && portBelegt(); i++) Thread.sleep(250);
			// sonst verbände sich DBConnector mit einem fremden Server
			if (portBelegt()) throw new IllegalStateException("Port 3349 ist von einem anderen Server belegt");

			Path install = Files.createTempDirectory("vereinsscout-install");
			Path bin = Files.createDirectories(install.resolve("mysql/bin"));
			Path exe = bin.resolve("mysqld-opt.exe");
			Files.copy(new File("stubs/mysql/bin/mysqld-opt.exe").toPath(), exe, StandardCopyOption.REPLACE_EXISTING);
			exe.toFile().setExecutable(true);

			// ohne start.ini liegt das Datenverzeichnis in <install>/mysql/data
			kitamain.basedir = install.toString() + File.separator;
			System.setProperty("user.dir", install.toString());
			dbc = DBConnector.connect(kitamain.basedir);
			Runtime.getRuntime().addShutdownHook(new Thread(() -> aufraeumen(install)));
			tableUpdateKl.update(dbc, false);
			return dbc;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Nach dem Ende des Servers (DBConnector stoppt ihn) den Ordner löschen. */
	private static void aufraeumen(Path install) {
		try {
			long pid = Long.parseLong(Files.readString(install.resolve("mysql/data/mysqld.pid")).trim());
			ProcessHandle.of(pid).ifPresent(p -> p.onExit().orTimeout(20, TimeUnit.SECONDS).join());
		} catch (Exception e) {
			// Server schon beendet
		}
		try (Stream<Path> s = Files.walk(install)) {
			s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
		} catch (Exception e) {
		}
	}

	private static boolean portBelegt() {
		try (Socket s = new Socket("127.0.0.1", 3349)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}

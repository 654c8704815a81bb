/*
 * Builds and starts an external process from a command plus an argument list, either directly or
 * wrapped in Windows CMD /C. run() joins the collected arguments with spaces and splits them again
 * at spaces into ProcessBuilder tokens, so an argument that contains a space becomes several
 * tokens. Errors from construction, argument checks, start-up and stream reading collect in the
 * shared TCValidCheck, and once it reports invalid, run() starts nothing. runAndWait() adds two
 * reader threads that drain stdout and stderr into buffers, which getOutput and getErrorOutput
 * read afterward.
 */
package Tools.TC;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Klasse, um mit der CMD Programme auszuführen
 */
@Deprecated
public final class TCRun {
	private final String command;
	private final ArrayList<String> argList = new ArrayList<>();
	private static final String quoteChar = "\"";
	private final TCValidCheck err = new TCValidCheck();
	private StringBuilder output = null;
	private StringBuilder errorOutput = null;
	/**
	 * Read by both reader threads; set it before runAndWait to silence the echo of process output.
	 */
	private boolean outputInConsole = true;
	private boolean useCommandLine = false;

	/**
	 * Nutzt einen ProcessBuilder(CMD, /C, "<Befehl mit Argumente>")
	 */
	public TCRun() {
		// Opens the CMD wrapper: for a file argument, the tokens become CMD, /C, ", "C:\a.txt",
		// and a closing " that run() appends because useCommandLine is set.
		useCommandLine = true;

		this.command = "CMD";
		addArg("/C");
		addArg(quoteChar);
		useCommandLine = true;
	}

	public TCRun(String command) {
		this.command = command;
	}

	public TCRun(File cmd) {
		this.command = cmd.getAbsolutePath();

		if (!cmd.isFile())
			err.addError("Datei nicht gefunden: " + cmd);
	}

	public void addArg(File f) {
		if (f == null) {
			err.addError("als Argument übergebenes File ist null");
			return;
		}
		addArg(f.getAbsolutePath(), true);
	}

	public void addArg(String s, boolean quote) {
		// Strings that are null or only whitespace are dropped without an error; quoted arguments
		// get a double quote on each side.
		if (TCString.isEmpty(s))
			return;
		if (quote)
			s = quoteChar + s + quoteChar;
		argList.add(s);
	}

	public void addArg(int i) {
		addArg(String.valueOf(i), false);
	}

	public void addArg(String s) {
		addArg(s, false);
	}

	/**
	 * startet den Prozess
	 *
	 * @return den gestarteten Prozess, null bei Fehlern
	 */
	public Process run() {
		if (err.isInvalid())
			return null;

		ArrayList<String> argListForProcessBuilder = new ArrayList<>();
		argListForProcessBuilder.add(command);

		// With allowNull set, an empty argument list gives null, and only the command is passed.
		String argString = TCString.listToString(argList, " ", true);
		if (argString != null)
			addToCommandList(argListForProcessBuilder, argString);
		//CMD? Dann noch quotes
		if (useCommandLine)
			argListForProcessBuilder.add(quoteChar);
		ProcessBuilder pb = new ProcessBuilder(argListForProcessBuilder);
		try {
			return pb.start();
		} catch (Exception e) {
			System.err.println("Process-Builder-Exception; " + e.getMessage() + "\n" + pb.command());
			err.addError(e.toString());
			return null;
		}
	}

	/**
	 * führt Befehl aus und wartet bis er zu Ende ist
	 *
	 * @return den Exit-Value, -1 bei Fehler
	 */
	public int runAndWait() {
		Process proc = run();
		if (proc == null)
			return -1;

		// Fresh buffers on each call; before the first runAndWait, both getters return null.
		output = new StringBuilder();
		errorOutput = new StringBuilder();

		// Both streams are read on their own threads, so a process that fills one pipe does not
		// block while the other is being read.
		Runnable rOutput = new Runnable() {
			@Override
			public void run() {
				try {
					InputStreamReader isr = new InputStreamReader(proc.getInputStream());
					BufferedReader br = new BufferedReader(isr);
					String line = null;
					while ((line = br.readLine()) != null) {
						if (TCRun.this.outputInConsole)
							System.out.println(line);
						output.append(line + "\n");
					}
				} catch (IOException ioe) {
					System.err.println(ioe);
					err.addError(ioe.toString());
				}
			}
		};

		Runnable rError = new Runnable() {
			@Override
			public void run() {
				try {
					InputStreamReader isr = new InputStreamReader(proc.getErrorStream());
					BufferedReader br = new BufferedReader(isr);
					String line = null;
					while ((line = br.readLine()) != null) {
						if (outputInConsole)
							System.err.println(line);
						errorOutput.append(line + "\n");
					}
				} catch (IOException ioe) {
					System.err.println(ioe);
					err.addError(ioe.toString());
				}
			}
		};

		Thread tOutput = new Thread(rOutput);
		tOutput.start();

		Thread tError = new Thread(rError);
		tError.start();

		try {
			int exitVal = proc.waitFor();
			// The readers may still hold the last lines; both buffers are complete after the joins.
			tOutput.join();
			tError.join();
			return exitVal;
		} catch (InterruptedException e) {
			err.addError(e.toString());
			if (proc != null)
				proc.destroy();
			return -1;
		}
	}

	private static void addToCommandList(ArrayList<String> list, String args) {
		if (args == null || list == null)
			return;

		// Argumente des CMD Befehls durch Leerzeichen trennen und einzeln der Liste hinzufügen
		String[] arg = args.split(" ");
		for (String part : arg)
			list.add(part);
	}

	public void setOutputInConsole(boolean outputInConsole) {
		this.outputInConsole = outputInConsole;
	}

	/**
	 * @return das Ergebnis der Ausgabe oder null
	 */
	public String getOutput() {
		if (output == null)
			return null;
		return output.toString();
	}

	/**
	 * @return den Errorstream oder null
	 */
	public String getErrorOutput() {
		if (errorOutput == null)
			return null;
		return errorOutput.toString();
	}


	public TCValidCheck getValidCheck() {
		return err;
	}

	@Override
	public String toString() {
		return quoteChar + command + quoteChar + " " + TCString.listToString(argList, " ", false);
	}

	public String print() {
		String s = "TCRun-Command:\n" + command + "\nArgumente:\n" + TCString.listToString(argList, "\n", true) + "\nBefehl:\n" + toString();
		System.out.println(s);

		return s;
	}

	public static boolean openFile(File f) {
		if (f.isFile() == false) {
			System.err.println("Datei nicht gefunden: " + f);
			return false;
		}

		// Runs the file through CMD /C; it returns true as soon as the file exists, whether or not
		// the process started.
		TCRun r = new TCRun();
		r.addArg(f);
		r.run();

		return true;
	}

	/**
	 * öfnet den Ordner im Explorer
	 */
	public static boolean openFolder(File f) {
		if (f == null || f.isDirectory() == false) {
			TCMsg.info("Ordner öffnen", "Ordner nicht gefunden:\n" + f);
			return false;
		}

		// explorer.exe FOLDER

		TCRun r = new TCRun("explorer.exe");
		// Unlike openFile, this returns false when the process could not be started.
		r.addArg(f.getAbsoluteFile());
		Process p = r.run();

		if (p == null)
			return false;

		return true;
	}
}

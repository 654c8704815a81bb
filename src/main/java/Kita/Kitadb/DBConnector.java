package Kita.Kitadb;

import Kita.Kitadb.global.gt;
import Kita.Kitadb.dbacces.sqlControl;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class DBConnector
{
	
	/**
	 * Filled on the first call of getUserDataDir; later changes to start.ini are not seen by this
	 * process.
	 */
	private static String userDataDir = null;
	private static final int portNr = 3349;
	private static final String anf = "\"";
	private static sqlControl dbc;
	protected static Process mysqlProzess;
	public static String alternativName;
	
	public static String getMysqlAppPfad(String baseDir)
	{
		File f = new File(getMysqlBasedir(baseDir)+"/bin/mysqld-opt.exe");
		return f.getAbsolutePath();
	}

	public static String getMysqlBasedir(String baseDir)
	{
		File f = new File(baseDir+"/mysql");
		return f.getAbsolutePath();
	}

	public static String getInstallDatadir(String baseDir)
	{
		File f = new File(baseDir+"/mysql/data");
		return f.getAbsolutePath();
	}

	public static String getUserDataDir()
	{
		if (userDataDir == null)
		{
			File f = getDBPfadFromIniFile();
			// The directory must exist before mysqld is started with it as --datadir.
			if (!f.isDirectory()) f.mkdirs();
			userDataDir = f.getAbsolutePath();
		}
		return userDataDir;
	}
	
	public static sqlControl connect(String baseDir)	{
		return connect(baseDir,false);
	}
	
	public static sqlControl connect(String baseDir, boolean zweiterVersuch)	{
		
		// Each call registers another shutdown hook, so the retry pass adds a second one.
		addExitHook();
		kitamain.splashText(0, 0, "Datenbank starten",null);
		
		String exe = getMysqlAppPfad(baseDir);
		String dbBasedir = "--basedir="+anf+getMysqlBasedir(baseDir)+anf;
		String datadir	 ="--datadir="+anf+getUserDataDir()+anf;
		String ip	 = "--bind-address=127.0.0.1";
		String port  = "--port="+portNr+"";
		// This path uses backslashes, unlike the other paths built here.
		String messageFileDir = "--language="+anf+getMysqlBasedir(baseDir)+"\\share\\english"+anf;
		try	{
			ArrayList<String> list = new ArrayList<String>();
			list.add(exe);
			add(list,dbBasedir);
			add(list,datadir);
			add(list,ip);
			add(list,port);
			add(list,messageFileDir);
			ProcessBuilder pb = new ProcessBuilder(list);
			pb.redirectErrorStream(true);
			// Nothing here reads the server's output, so it goes to this program's own output
			// instead of a pipe that would fill up and stop the server.
			pb.redirectOutput(ProcessBuilder.Redirect.INHERIT);
			// For the log only: the list's toString with its commas removed.
			String cmd = ""+pb.command();
			cmd = cmd.replaceAll(",", "");
			System.err.println("Processbuilder:\n"+cmd);
			mysqlProzess = pb.start();
		}
		catch (IOException e)
		{
			String error = "MySQL-Prozess konnte nicht gestartet werden:\n"+e.getMessage();
			e.printStackTrace();
			errorExit(error);
		}
		if (mysqlProzess == null)	{
			String error = "MySQL-Prozess konnte nicht gestartet werden";
			errorExit(error);
		}
		System.err.println("MySQL-Prozess wurde gestartet");

		kitamain.splashText(0, 0, "Verbindung zu Datenbank herstellen",null);
		dbc = new sqlControl();
		dbc.setDriver("org.gjt.mm.mysql.Driver");
		dbc.setDBName("kita");
		dbc.setURL("jdbc:mysql://127.0.0.1:"+portNr);
		dbc.setLogin("root", "");
		System.err.println("Verbindung zur DB herstellen");
		boolean connectionOk = false;
		// Up to four attempts, each waiting up to 10 s for the server to accept connections
		// (dbConn.startConnection); the log numbers them from 0.
		for (int i = 0; i < 4; i++)
		{
			connectionOk = dbc.startConnection();
			if (connectionOk) break;
			System.err.println("Versuch "+i+" fehlgeschlagen");
		}
		if (connectionOk)	{
			System.err.println("DB-Verbindung hergestellt");
			kitamain.splashText(0, 0, "Programm wird gestartet...",null);
			
			return dbc;
		}

		// The copy is tried at most once. On the retry pass, or when the user data dir already
		// looks populated, the program exits instead.
		if (zweiterVersuch || wurdeSchonKopiert())	errorExit("Datenbank-Verbindung konnte nicht hergerstellt werden");
		System.err.println("DB-Verbindung konnte nicht hergestellt werden");
		
		try {
			// The retry pass starts a server of its own, so this one has to end first.
			mysqlProzess.destroy();
			mysqlProzess.waitFor();
			File copyTo = new File(getUserDataDir());
			kitamain.splashText(0, 0, "Datenbank einrichten",null);
			copyDirectory(new File(getInstallDatadir(baseDir)),copyTo);
		}
		catch (Exception e) {
			String error = "Kopieren der Datenbank fehlgeschlagen: "+e.getMessage();
			errorExit(error);
		}

		// Recursion goes at most one level deep, since this passes zweiterVersuch as true.
		return connect(baseDir,true);
	}

	private static void errorExit(String error)
	{
		System.err.println(error);
		gt.messageError(null, error);
		// Exits with status 0 even on error; the shutdown hook still stops mysqld.
		System.exit(0);
	}
	
	/**
	 * More than 100 entries in kita and more than 15 in mysql count as already copied. list() is
	 * null when a folder is missing.
	 */
	private static boolean wurdeSchonKopiert()
	{
		System.out.println("Test, ob DB schon im Userdir ist");
		File kita = new File(DBConnector.getUserDataDir()+"/kita");
		File mysql = new File(DBConnector.getUserDataDir()+"/mysql");
		if (kita.list() == null || mysql.list()==null) return false;
		if (kita.list().length > 100 && mysql.list().length > 15) return true;
		return false;
	}
	
	/**
	 * Recursive copy. Files already present at the destination are kept, not overwritten. A
	 * missing source ends the whole program.
	 */
	private static void copyDirectory(File srcPath, File dstPath)	throws IOException	{
		if (srcPath.isDirectory())
		{
			if (!dstPath.exists()) {
				dstPath.mkdir();
			}
			String files[] = srcPath.list();
			for (int i = 0; i < files.length; i++)	{
				copyDirectory(new File(srcPath, files[i]), new File(dstPath,files[i]));
			}
		}
		else
		{
			if (!srcPath.exists())	{
				System.out.println("File or directory does not exist.");
				System.exit(0);
			}
			else
			{
				if (!dstPath.isFile())	{
					try (InputStream in = new FileInputStream(srcPath);
							OutputStream out = new FileOutputStream(dstPath)) {
						byte[] buf = new byte[1024];
						int len;
						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}
					}
				}
		    }
		}
	}
	

	/**
	 * Also sets alternativName from the "name" key. "<user.home>" in datadir is replaced, so
	 * "<user.home>/kita" becomes the home folder followed by "/kita". Without the ini file or a
	 * datadir key, the install data dir is used.
	 */
	public static File getDBPfadFromIniFile()
	{
		File ini = new File(kitamain.basedir+"/start.ini");
		HashMap<String, String> hm = readIniFile(ini);
		if (hm != null)
		{
			alternativName = hm.get("name");
			String db = hm.get("datadir");
			if (db != null)
			{
				String userHome = System.getProperty("user.home");
				db = db.replace("<user.home>", userHome);
				return new File(db);
			}
		}
		return new File(getInstallDatadir(kitamain.basedir));
	}
	
	/**
	 * Only lines with exactly one "=" are kept, trimmed; "a=b=c" and "a=" are skipped. A later key
	 * overwrites an earlier one. Returns null if the file is missing or cannot be read.
	 */
	public static HashMap<String, String> readIniFile(File f)
	{
		if (f == null) return null;
		if (!f.isFile()) return null;
		try (FileInputStream fis = new FileInputStream(f))
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(fis));
			String line = null;
			HashMap hm = new HashMap();
			while ((line = in.readLine()) != null)
			{
				String[] strings = line.split("=");
				if (strings==null || strings.length != 2) continue;
				hm.put(strings[0].trim(), strings[1].trim());
			}
			return hm;
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	private static void stopDB()
	{
		// The JDBC connection is closed before the server process is destroyed.
		if (dbc != null) dbc.closeConnection();
		if (mysqlProzess != null) mysqlProzess.destroy();
	}
	
	
	public static void addExitHook()
	{
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				System.err.println("exit");
				stopDB();
			}
		}));
	}
	
	private static void add(ArrayList<String> list, String s)
	{
		// Splits on single spaces, so each part becomes a separate process argument.
		for (String p : s.split(" "))
		{
			list.add(p);
		}
	}
	
}

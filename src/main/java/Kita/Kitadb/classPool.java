package Kita.Kitadb;

import java.util.Vector;

/**
 * Die Module mit den erzeugten Dialog-Objekten. Index i gehört zum selben Modul wie
 * mdl.getModules().elementAt(i).
 */
public class classPool {

	private Vector<String> modulNamen = new Vector<String>();
	private Vector<Vector<String>> klassen = new Vector<Vector<String>>();
	private Vector<Vector<Object>> objekte = new Vector<Vector<Object>>();

	public void addModul(String modulName) {
		modulNamen.add(modulName);
		klassen.add(new Vector<String>());
		objekte.add(new Vector<Object>());
	}

	public void addObject(int modul, String className, Object obj) {
		klassen.elementAt(modul).add(className);
		objekte.elementAt(modul).add(obj);
	}

	public int getModulcount() {
		return modulNamen.size();
	}

	public String getModulNameAt(int modul) {
		return modulNamen.elementAt(modul);
	}

	public int getObjectcount(int modul) {
		return objekte.elementAt(modul).size();
	}

	public Object getObject(int modul, int obj) {
		return objekte.elementAt(modul).elementAt(obj);
	}

	/** @return das Objekt der Klasse im Modul, null wenn es nicht erzeugt wurde */
	public Object getObject(String modulName, String className) {
		int m = modulNamen.indexOf(modulName);
		if (m < 0) return null;
		int o = klassen.elementAt(m).indexOf(className);
		return o < 0 ? null : objekte.elementAt(m).elementAt(o);
	}

	/** @return das Objekt der Klasse in irgendeinem Modul, null wenn es nicht erzeugt wurde */
	public Object getObject(String className) {
		for (int m = 0; m < klassen.size(); m++) {
			int o = klassen.elementAt(m).indexOf(className);
			if (o >= 0) return objekte.elementAt(m).elementAt(o);
		}
		return null;
	}
}

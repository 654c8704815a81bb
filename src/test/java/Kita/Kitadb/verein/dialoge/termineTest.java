package Kita.Kitadb.verein.dialoge;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.TestDb;
import Kita.Kitadb.dbacces.sqlControl;

import java.awt.Component;
import java.awt.Container;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class termineTest {

	@Test
	void zeigtDieTermineDerNaechstenWochen() throws Exception {
		sqlControl db = TestDb.get();
		LocalDate heute = LocalDate.now();
		LocalDate in10 = heute.plusDays(10);
		try {
			// Mitglied mit Geburtstag in 10 Tagen (wird 30) und Eintritt vor 5 Jahren in 60 Tagen
			neu(db, "TerminA", 1, in10.minusYears(30), heute.plusDays(60).minusYears(5), null);
			// kein Mitglied, ausgetreten, Geburtstag gestern
			neu(db, "TerminB", 0, heute.plusDays(3).minusYears(40), null, null);
			neu(db, "TerminC", 1, heute.plusDays(3).minusYears(40), null, heute.minusDays(1));
			neu(db, "TerminD", 1, heute.minusDays(1).minusYears(20), null, null);

			termine t = new termine();
			t.update(db);
			JTable tab = finde(t.getContentPane());
			List<String> zeilen = new ArrayList<String>();
			for (int r = 0; r < tab.getRowCount(); r++) {
				if (String.valueOf(tab.getValueAt(r, 2)).startsWith("Termin")) {
					zeilen.add(tab.getValueAt(r, 0) + " " + tab.getValueAt(r, 1) + " " + tab.getValueAt(r, 2) + " " + tab.getValueAt(r, 4));
				}
			}
			String datum = String.format("%02d.%02d.%d", in10.getDayOfMonth(), in10.getMonthValue(), in10.getYear());
			assertEquals(List.of(datum + " Geburtstag TerminA 30"), zeilen);
			t.dispose();
		} finally {
			db.getConnection().createStatement().executeUpdate("DELETE FROM v_kontakte WHERE name LIKE 'Termin_'");
		}
	}

	private static void neu(sqlControl db, String name, int mitglied, LocalDate geb, LocalDate eintritt, LocalDate austritt) throws Exception {
		try (PreparedStatement ps = db.getConnection().prepareStatement(
				"INSERT INTO v_kontakte (name, vorname, mitglied, geburtstag, eintrittsdatum, datum_austritt) VALUES (?, 'X', ?, ?, ?, ?)")) {
			ps.setString(1, name);
			ps.setInt(2, mitglied);
			ps.setDate(3, Date.valueOf(geb));
			ps.setString(4, eintritt == null ? "0000-00-00" : eintritt.toString());
			ps.setString(5, austritt == null ? "0000-00-00" : austritt.toString());
			ps.executeUpdate();
		}
	}

	private static JTable finde(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JTable) return (JTable) k;
			if (k instanceof Container) {
				JTable t = finde((Container) k);
				if (t != null) return t;
			}
		}
		return null;
	}
}

/*
 * Dialog listing members' birthdays and joining anniversaries that fall within the next WOCHEN
 * weeks. The constructor only lays out the read-only table and a close button; rows appear after
 * update(dbcon), and each call clears and refills them. The query joins one getTeilabfrage
 * subquery per date column with UNION ALL, then filters by the date window and sorts.
 */
package Kita.Kitadb.verein.dialoge;

import Kita.Kitadb.dbacces.sqlControl;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * "aktuelle Termine": Geburtstage und Jahrestage des Vereinseintritts der Mitglieder in den
 * kommenden Wochen, aus v_kontakte (aktive Mitglieder wie in jubilaeum).
 */
public class termine extends javax.swing.JDialog {

	/** so viele Wochen ab heute werden angezeigt */
	public static final int WOCHEN = 4;

	private DefaultTableModel model = new DefaultTableModel(
			new String[] {"Datum", "Anlass", "Name", "Vorname", "Jahre"}, 0) {
		public boolean isCellEditable(int row, int col) {
			return false;
		}
	};
	private JTable TB_termine = new JTable(model);

	public termine() {
		setTitle("aktuelle Termine");
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		JLabel l = new JLabel("Geburtstage und Vereinsjubil\u00e4en der n\u00e4chsten " + WOCHEN + " Wochen");
		l.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		getContentPane().add(l, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(TB_termine), BorderLayout.CENTER);
		JButton b_schliessen = new JButton("Schlie\u00dfen");
		b_schliessen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		JPanel unten = new JPanel();
		unten.add(b_schliessen);
		getContentPane().add(unten, BorderLayout.SOUTH);
	}

	/**
	 * Liest die Termine neu. Ein Termin ist der nächste Jahrestag (ab heute) von Geburtstag oder
	 * Eintrittsdatum; Jahre ist die Zahl der Jahre, die an diesem Tag erreicht werden.
	 */
	public void update(sqlControl dbcon) {
		model.setRowCount(0);
		// Rows with 0 years are dropped: a date in the current year that has not yet passed maps
		// to itself, so someone joining later this year would otherwise show a 0th anniversary.
		String sql = "SELECT DATE_FORMAT(t.termin,'%d.%m.%Y'), t.anlass, t.name, t.vorname, YEAR(t.termin)-YEAR(t.datum)"
				+ " FROM (" + getTeilabfrage("geburtstag", "Geburtstag")
				+ " UNION ALL " + getTeilabfrage("eintrittsdatum", "Vereinseintritt") + ") t"
				+ " WHERE t.termin BETWEEN CURDATE() AND DATE_ADD(CURDATE(), INTERVAL ? DAY)"
				+ " AND YEAR(t.termin)-YEAR(t.datum) > 0"
				+ " ORDER BY t.termin, t.name, t.vorname";
		try (PreparedStatement ps = dbcon.getConnection().prepareStatement(sql)) {
			// The window is WOCHEN*7 = 28 days, and BETWEEN includes both today and the last day.
			ps.setInt(1, WOCHEN * 7);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					model.addRow(new Object[] {rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5)});
				}
			}
		} catch (SQLException e) {
			System.err.println(e.getMessage());
		}
	}

	private static String getTeilabfrage(String spalte, String anlass) {
		// termin shifts the date into the current year and adds one year when its month-day is
		// before today's, so it is never earlier than today; a birthday whose month-day was
		// yesterday moves to next year and falls outside the window. Only members with a set date
		// (year above 0) count, and an exit date before 1900 is treated as unset, so only an exit
		// on or before today removes a member.
		return "SELECT name, vorname, " + spalte + " AS datum, '" + anlass + "' AS anlass,"
				+ " DATE_ADD(" + spalte + ", INTERVAL YEAR(CURDATE())-YEAR(" + spalte + ")"
				+ " + IF(DATE_FORMAT(" + spalte + ",'%m%d') < DATE_FORMAT(CURDATE(),'%m%d'),1,0) YEAR) AS termin"
				+ " FROM v_kontakte WHERE mitglied='1' AND YEAR(" + spalte + ") > 0"
				+ " AND (YEAR(datum_austritt) < 1900 OR datum_austritt IS NULL OR datum_austritt > CURDATE())";
	}
}

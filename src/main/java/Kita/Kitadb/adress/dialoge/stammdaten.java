/*
 * Lists, creates, changes and deletes the rows of the vereinsdaten table in an internal frame.
 * Selecting a row loads all its columns into the form, and Speichern writes the form back as an
 * UPDATE or an INSERT. SPALTEN and LABELS drive the form, the statements and the loading alike, so
 * their order must match. setDBConnection must be called before use, because dbcon is null until
 * then and updateDLG needs it. After modtoRecive, one chosen row can be handed to the sender as
 * its vereinnr.
 */
package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Stammdaten des Vereins (Tabelle vereinsdaten): auflisten, anlegen, ändern, löschen. Im
 * Empfangsmodus (modtoRecive) wird der gewählte Eintrag mit "Übernehmen" oder Doppelklick als
 * Datas("stammdaten", vereinnr) an den Aufrufer gegeben.
 */
public class stammdaten extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

	/** Spalten von vereinsdaten, die das Formular pflegt, mit ihren Beschriftungen */
	private static final String[] SPALTEN = { "name1", "name2", "name3", "ansprechpartner", "strasse", "plz", "ort", "steuernummer", "fest", "Foto" };
	/**
	 * Must have the same length as SPALTEN, since index i labels the field for column SPALTEN[i];
	 * a shorter array would throw in initComponents.
	 */
	private static final String[] LABELS = { "Name 1", "Name 2", "Name 3", "Ansprechpartner", "Straße", "PLZ", "Ort", "Steuernummer", "fest", "Foto (Pfad)" };

	public stammdaten() {
		initComponents();
	}

	private void initComponents() {
		setClosable(true);
		setIconifiable(true);
		setResizable(true);
		setTitle("Stammdaten");
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);

		TB_stammdaten = new JTable(new DefaultTableModel(new Object[][] {}, new String[] { "Name", "Straße", "PLZ", "Ort" }) {
			@Override
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		});
		TB_stammdaten.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Every selection change reloads the form; a cleared selection leaves the fields and
		// aktuellevereinnr untouched, because rowSelected returns early on row -1.
		TB_stammdaten.getSelectionModel().addListSelectionListener(evt -> rowSelected());
		TB_stammdaten.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				if (evt.getClickCount() == 2 && transmit) {
					B_okActionPerformed(null);
				}
			}
		});
		JScrollPane sp = new JScrollPane(TB_stammdaten);
		sp.setPreferredSize(new java.awt.Dimension(560, 150));

		JPanel pFelder = new JPanel(new GridLayout(0, 2, 6, 4));
		pFelder.setBorder(javax.swing.BorderFactory.createTitledBorder("Vereinsdaten"));
		// One text field per entry of SPALTEN, in the same order, so felder[i] holds column
		// SPALTEN[i] everywhere below.
		felder = new JTextField[SPALTEN.length];
		for (int i = 0; i < SPALTEN.length; i++) {
			felder[i] = new JTextField();
			pFelder.add(new JLabel(LABELS[i]));
			pFelder.add(felder[i]);
		}

		B_neu = new JButton("Neu");
		B_neu.addActionListener(evt -> B_neuActionPerformed(evt));
		bSpeichern = new JButton("Speichern");
		bSpeichern.addActionListener(evt -> bSpeichernActionPerformed(evt));
		bLoeschen = new JButton("Löschen");
		bLoeschen.addActionListener(evt -> bLoeschenActionPerformed(evt));
		B_ok = new JButton("Übernehmen");
		B_ok.setEnabled(false);
		B_ok.addActionListener(evt -> B_okActionPerformed(evt));
		JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pButtons.add(B_neu);
		pButtons.add(bSpeichern);
		pButtons.add(bLoeschen);
		pButtons.add(B_ok);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(sp, BorderLayout.NORTH);
		getContentPane().add(pFelder, BorderLayout.CENTER);
		getContentPane().add(pButtons, BorderLayout.SOUTH);
		pack();
	}

	private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {
		TB_stammdaten.clearSelection();
		// Setting the id to 0 turns the next Speichern into an INSERT.
		aktuellevereinnr = 0;
		for (JTextField f : felder) {
			f.setText("");
		}
	}

	private void bSpeichernActionPerformed(java.awt.event.ActionEvent evt) {
		String sql;
		if (aktuellevereinnr > 0) {
			// With ten columns this gives SET name1=?, name2=?, ..., Foto=? WHERE vereinnr=?,
			// which has eleven placeholders, the id being the eleventh.
			sql = "UPDATE vereinsdaten SET " + String.join("=?, ", SPALTEN) + "=? WHERE vereinnr=?";
		} else {
			// The first ? plus nine copies of ", ?" give the ten placeholders for the ten columns.
			sql = "INSERT INTO vereinsdaten (" + String.join(", ", SPALTEN) + ") VALUES (?" + ", ?".repeat(SPALTEN.length - 1) + ")";
		}
		try (PreparedStatement ps = dbcon.getConnection().prepareStatement(sql, java.sql.Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < SPALTEN.length; i++) {
				// Values are trimmed and stored as text, an empty field as an empty string rather
				// than NULL.
				ps.setString(i + 1, felder[i].getText().trim());
			}
			if (aktuellevereinnr > 0) {
				ps.setInt(SPALTEN.length + 1, aktuellevereinnr);
			}
			ps.executeUpdate();
			// Only for a new row: the generated key becomes the current id, so a second Speichern
			// updates that row instead of inserting again.
			if (aktuellevereinnr <= 0) {
				try (ResultSet rs = ps.getGeneratedKeys()) {
					if (rs.next()) {
						aktuellevereinnr = rs.getInt(1);
					}
				}
			}
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this, "Die Stammdaten konnten nicht gespeichert werden:\n" + e.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The id is kept before updateDLG refills the table; selecting that row again makes the
		// listener reload the fields as they were stored.
		int nr = aktuellevereinnr;
		updateDLG();
		selectRow(nr);
	}

	private void bLoeschenActionPerformed(java.awt.event.ActionEvent evt) {
		if (TB_stammdaten.getSelectedRow() == -1) {
			JOptionPane.showMessageDialog(this, "Sie haben keinen Datensatz ausgewählt.", "ACHTUNG", JOptionPane.ERROR_MESSAGE);
			return;
		}
		int m = JOptionPane.showConfirmDialog(this, "Wollen Sie diesen Datensatz wirklich löschen?", "ACHTUNG", JOptionPane.OK_CANCEL_OPTION);
		if (m != JOptionPane.OK_OPTION) {
			return;
		}
		try (PreparedStatement ps = dbcon.getConnection().prepareStatement("DELETE FROM vereinsdaten WHERE vereinnr=?")) {
			// tableData returns the selected row's key as text, which is parsed as the vereinnr.
			ps.setInt(1, Integer.parseInt(TD_stammdaten.getKey(TB_stammdaten.getSelectedRow())));
			ps.executeUpdate();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(this, "Der Datensatz konnte nicht gelöscht werden:\n" + e.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE);
		}
		// The list is reloaded and the form reset even after a failed delete, so the next
		// Speichern inserts a new row.
		updateDLG();
		B_neuActionPerformed(null);
	}

	private void B_okActionPerformed(java.awt.event.ActionEvent evt) {
		if (!transmit || sender == null || TB_stammdaten.getSelectedRow() == -1) {
			return;
		}
		// Receiving mode ends with the first transfer; another pick needs a new modtoRecive call.
		transmit = false;
		B_ok.setEnabled(false);
		sender.Datas("stammdaten", TD_stammdaten.getKey(TB_stammdaten.getSelectedRow()));
		setVisible(false);
	}

	/** lädt den gewählten Eintrag in die Felder */
	private void rowSelected() {
		int row = TB_stammdaten.getSelectedRow();
		if (row == -1 || TD_stammdaten == null) {
			return;
		}
		// The key is the vereinnr from the query in updateDLG, and it becomes the id the next
		// Speichern updates.
		aktuellevereinnr = Integer.parseInt(TD_stammdaten.getKey(row));
		try (PreparedStatement ps = dbcon.getConnection().prepareStatement("SELECT * FROM vereinsdaten WHERE vereinnr=?")) {
			ps.setInt(1, aktuellevereinnr);
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					for (int i = 0; i < SPALTEN.length; i++) {
						String s = rs.getString(SPALTEN[i]);
						felder[i].setText(s == null ? "" : s);
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void selectRow(int vereinnr) {
		for (int i = 0; i < TB_stammdaten.getRowCount(); i++) {
			// Keys are compared as text, so the int is turned into its decimal string first.
			if (("" + vereinnr).equals(TD_stammdaten.getKey(i))) {
				TB_stammdaten.setRowSelectionInterval(i, i);
				return;
			}
		}
	}

	@Override
	public String getGroup() {
		return "Daten";
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public void setIndex(int ind) {
		index = ind;
	}

	@Override
	public void setAcces(boolean read, boolean write, boolean delete) {
		bSpeichern.setEnabled(write);
		B_neu.setEnabled(write);
		bLoeschen.setEnabled(delete);
	}

	@Override
	public void setDBConnection(sqlControl dbcon) {
		this.dbcon = dbcon;
		updateDLG();
	}

	@Override
	public void setManager(workSpaceControler wkspcl) {
		manager = wkspcl;
	}

	@Override
	public void updateDLG() {
		// Each call creates a new tableData, replacing the one that rowSelected, selectRow and the
		// buttons read keys from.
		TD_stammdaten = new tableData(TB_stammdaten, dbcon);
		TD_stammdaten.setKey("vereinnr");
		TD_stammdaten.setQuery("SELECT vereinnr, name1, strasse, plz, ort FROM vereinsdaten ORDER BY vereinnr");
		TD_stammdaten.update();
	}

	@Override
	public void updateDLG(String schlüssel) {
	}

	@Override
	public void Datas(String typ, String datas) {
	}

	@Override
	public void setSender(comInterf send) {
		sender = send;
	}

	@Override
	public void modtoRecive() {
		transmit = true;
		B_ok.setEnabled(true);
	}

	private JTable TB_stammdaten;
	private JTextField[] felder;
	private JButton B_neu;
	private JButton bSpeichern;
	private JButton bLoeschen;
	private JButton B_ok;

	private tableData TD_stammdaten;
	/**
	 * 0 marks a new, unsaved entry; a positive value is the vereinnr that Speichern updates.
	 */
	private int aktuellevereinnr = 0;
	/**
	 * True from modtoRecive until the first transfer; it gates both Übernehmen and the double
	 * click.
	 */
	private boolean transmit = false;
	private int index;
	private sqlControl dbcon;
	private workSpaceControler manager;
	private comInterf sender;
}

/*
 * Login dialog that checks a name and password against usr_accounts and leaves the matching ID in
 * userId. setDBConnection has to come before the first OK press, because pruefeLogin reads the
 * connection from dbcon. OK runs b_okActionPerformed, which calls pruefeLogin and, on success,
 * stores the ID and hides the dialog; for a modal dialog this lets setVisible(true) return.
 * Closing the window or pressing Beenden ends the program.
 */
package Kita.Kitadb.global.login;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Anmeldung gegen usr_accounts. Nach dem (modalen) setVisible(true) steht in userId der
 * angemeldete Benutzer. Wer sich nicht anmeldet, beendet das Programm.
 */
public class loginDLG extends javax.swing.JDialog {

	/** usr_accounts.ID des angemeldeten Benutzers, -1 solange niemand angemeldet ist */
	public int userId = -1;
	private sqlControl dbcon;
	private JTextField e_login = new JTextField(15);
	private JPasswordField e_passwort = new JPasswordField(15);
	private JButton b_ok = new JButton("Anmelden");
	private JButton b_beenden = new JButton("Beenden");

	public loginDLG(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {
		setTitle("Anmeldung");
		// Closing is handled only by the listener below, so the dialog cannot be left without
		// logging in or exiting.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				System.exit(0);
			}
		});

		JPanel felder = new JPanel(new GridLayout(2, 2, 5, 5));
		felder.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		felder.add(new JLabel("Benutzer:"));
		felder.add(e_login);
		felder.add(new JLabel("Passwort:"));
		felder.add(e_passwort);
		getContentPane().add(felder, BorderLayout.CENTER);

		JPanel knoepfe = new JPanel();
		knoepfe.add(b_ok);
		knoepfe.add(b_beenden);
		getContentPane().add(knoepfe, BorderLayout.SOUTH);

		b_ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				b_okActionPerformed();
			}
		});
		b_beenden.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.exit(0);
			}
		});
		// Enter in either field presses b_ok.
		getRootPane().setDefaultButton(b_ok);
		pack();
	}

	public void setDBConnection(sqlControl dbcon) {
		this.dbcon = dbcon;
	}

	private void b_okActionPerformed() {
		// Only the name is trimmed: ' anna ' is looked up as 'anna', while spaces in the password
		// count.
		int id = pruefeLogin(e_login.getText().trim(), new String(e_passwort.getPassword()));
		// Wrong credentials and database errors both come back as -1; the password is cleared and
		// the dialog stays open for another try.
		if (id < 0) {
			gt.messageError(this, "Benutzername oder Passwort ist falsch.");
			e_passwort.setText("");
			e_passwort.requestFocus();
			return;
		}
		userId = id;
		setVisible(false);
	}

	/**
	 * @return usr_accounts.ID des Benutzers, -1 wenn Name oder Passwort nicht stimmen
	 */
	public int pruefeLogin(String login, String passwort) {
		try (PreparedStatement ps = dbcon.getConnection().prepareStatement(
				"SELECT ID, passwort FROM usr_accounts WHERE name = ?")) {
			ps.setString(1, login);
			try (ResultSet rs = ps.executeQuery()) {
				// Das Passwort wird hier verglichen, weil der Vergleich in SQL Groß- und
				// Kleinschreibung nicht unterscheidet.
				while (rs.next()) {
					// Several rows may share a name; the first whose stored password matches
					// exactly, including case, supplies the ID.
					if (passwort.equals(rs.getString(2))) return rs.getInt(1);
				}
				return -1;
			}
		} catch (SQLException e) {
			System.err.println(e.getMessage());
			return -1;
		}
	}
}

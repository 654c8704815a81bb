/*
 * Builds a module bar in which each addButton call appends a bold header button in an even GridBag
 * row and its content in the next odd row. zeige then shows only one content. Contents are
 * numbered by the order they were added, so header n always reopens the n-th content.
 */
package Kita.grcompo;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Die Modulleiste links: je Modul eine Kopfschaltfläche, darunter der Inhalt des gewählten
 * Moduls. Ein Klick auf einen Kopf zeigt dessen Inhalt, die anderen werden eingeklappt.
 */
public class button_leiste extends JPanel {

	private Vector<Component> inhalte = new Vector<Component>();

	public button_leiste() {
		setLayout(new GridBagLayout());
	}

	public void addButton(String modulName, Component content) {
		// The index is read before the content is appended, so each header's listener captures its
		// own position in inhalte.
		final int nr = inhalte.size();
		JButton kopf = new JButton(modulName);
		kopf.setFont(kopf.getFont().deriveFont(Font.BOLD));
		kopf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				zeige(nr);
			}
		});
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2 * nr;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(kopf, c);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2 * nr + 1;
		c.weightx = 1;
		// Only content rows get vertical weight, so the shown content takes the spare height and
		// the headers stay at their natural height.
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		add(content, c);
		inhalte.add(content);
		// Every addition switches back to the first module, so after the last call only the first
		// content is visible.
		zeige(0);
	}

	private void zeige(int nr) {
		for (int i = 0; i < inhalte.size(); i++) {
			inhalte.elementAt(i).setVisible(i == nr);
		}
		revalidate();
		repaint();
	}
}

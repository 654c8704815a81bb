package Tools.Dialoge;

import Kita.Kitadb.dialoge.mainFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class Dialog {

	/**
	 * Shows the panel in a modal dialog with OK and Abbrechen. onInit runs before it is shown.
	 * true only when OK was pressed and onOkClicked agreed; Abbrechen or closing give false.
	 */
	public static boolean open(AbstractDialogPanel p) {
		Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		if (owner == null)
			owner = mainFrame.instance;

		JDialog d = new JDialog(owner, p.getTitel(), JDialog.DEFAULT_MODALITY_TYPE);
		d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		p.ok = false;

		JButton bOk = new JButton(p.getOKButtonText());
		bOk.addActionListener(e -> p.clickOk());
		JButton bAbbrechen = new JButton(p.getAbbrechenButtonText());
		bAbbrechen.addActionListener(e -> d.dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(bOk);
		buttons.add(bAbbrechen);

		d.getContentPane().add(p, BorderLayout.CENTER);
		d.getContentPane().add(buttons, BorderLayout.SOUTH);

		p.onInit();

		// size class n: at least (200 + 80n) x (150 + 60n), never larger than the screen
		d.pack();
		int n = p.getWindowSize();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		int w = Math.min(Math.max(d.getWidth(), 200 + 80 * n), screen.width);
		int h = Math.min(Math.max(d.getHeight(), 150 + 60 * n), screen.height);
		d.setSize(w, h);
		d.setLocationRelativeTo(owner);
		d.setVisible(true);

		return p.ok;
	}
}

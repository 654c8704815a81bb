package Tools.TC;

import Kita.Kitadb.dialoge.mainFrame;

import javax.swing.JOptionPane;

/**
 * Message dialogs over the main window; the first parameter is the title (null: default title).
 * With a parent component use gt.messageError, messageInfo, messageYesNo, messageInput.
 */
public class TCMsg {

	public static void error(String titel, String msg) {
		JOptionPane.showMessageDialog(mainFrame.instance, msg, titel != null ? titel : "Fehler", JOptionPane.ERROR_MESSAGE);
	}

	public static void info(String titel, String msg) {
		JOptionPane.showMessageDialog(mainFrame.instance, msg, titel != null ? titel : "Information", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * null when cancelled.
	 */
	public static String input(String titel, String msg, String init) {
		return (String) JOptionPane.showInputDialog(mainFrame.instance, msg, titel != null ? titel : "Eingabe",
				JOptionPane.QUESTION_MESSAGE, null, null, init);
	}

	/**
	 * true only for Ja; closing counts as Nein.
	 */
	public static boolean yesNo(String titel, String msg) {
		int x = JOptionPane.showConfirmDialog(mainFrame.instance, msg, titel != null ? titel : "Bestätigung", JOptionPane.YES_NO_OPTION);
		return x == JOptionPane.YES_OPTION;
	}

	/**
	 * One button per line of options; returns the index of the chosen one, -1 when the dialog is
	 * closed or, with abbrechen, the added "Abbrechen" button is pressed.
	 */
	public static int optionString(String titel, String msg, String options, int defaultIndex, boolean abbrechen) {
		String[] opt = options.split("\n");
		Object[] buttons = opt;
		if (abbrechen) {
			buttons = new Object[opt.length + 1];
			System.arraycopy(opt, 0, buttons, 0, opt.length);
			buttons[opt.length] = "Abbrechen";
		}
		int x = JOptionPane.showOptionDialog(mainFrame.instance, msg, titel, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, buttons, buttons[defaultIndex]);
		if (x >= opt.length)
			return -1;
		return x;
	}
}

package Tools.Dialoge;

import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Content of a modal dialog opened with Dialog.open, which adds the OK and Abbrechen buttons.
 */
public abstract class AbstractDialogPanel extends JPanel {
	boolean ok = false;

	protected abstract String getTitel();

	/**
	 * Size class of the dialog, 1 (small) to 10 (large).
	 */
	protected abstract int getWindowSize();

	/**
	 * true closes the dialog as confirmed.
	 */
	protected abstract boolean onOkClicked();

	/**
	 * Called once before the dialog is shown.
	 */
	protected abstract void onInit();

	protected String getOKButtonText() {
		return "OK";
	}

	protected String getAbbrechenButtonText() {
		return "Abbrechen";
	}

	/**
	 * Same as the OK button.
	 */
	protected void clickOk() {
		if (!onOkClicked())
			return;
		ok = true;
		Window w = SwingUtilities.getWindowAncestor(this);
		if (w != null)
			w.dispose();
	}
}

package gnox.gui;

import java.awt.Window;

public class GuiToolkit {

	/**
	 * Centres the window on the screen.
	 */
	public static void centerFrame(Window w) {
		w.setLocationRelativeTo(null);
	}
}

package Tools.TC;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.pushingpixels.substance.api.skin.SubstanceBusinessBlueSteelLookAndFeel;

public class TCLaf {

	/**
	 * Installs the Substance look and feel (Radiance, skin Business Blue Steel) on the EDT. On
	 * failure the current look and feel stays.
	 */
	public static void activateSubstance() {
		Runnable r = () -> {
			try {
				UIManager.setLookAndFeel(new SubstanceBusinessBlueSteelLookAndFeel());
			} catch (Throwable e) {
				System.err.println("Substance-Look-and-Feel nicht verfügbar: " + e);
			}
		};
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			try {
				SwingUtilities.invokeAndWait(r);
			} catch (Exception e) {
				System.err.println("Substance-Look-and-Feel nicht verfügbar: " + e);
			}
	}
}

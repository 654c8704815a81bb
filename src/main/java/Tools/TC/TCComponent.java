/*
 * Static helpers that show, hide, enable or disable groups of components at once.
 */
package Tools.TC;

import java.awt.Component;
import java.awt.Container;

public class TCComponent {

	/**
	 * null entries are skipped.
	 */
	public static void setVisible(boolean visible, Component... components) {
		for (Component c : components)
			if (c != null)
				c.setVisible(visible);
	}

	/**
	 * c and everything inside it.
	 */
	public static void setComponentsEnabled(Container c, boolean enabled) {
		c.setEnabled(enabled);
		for (Component child : c.getComponents()) {
			// Recurses through nested containers, so every descendant gets the same enabled state
			// as c.
			if (child instanceof Container)
				setComponentsEnabled((Container) child, enabled);
			else
				child.setEnabled(enabled);
		}
	}
}

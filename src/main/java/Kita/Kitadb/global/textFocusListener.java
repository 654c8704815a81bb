package Kita.Kitadb.global;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

/**
 * Markiert beim Betreten eines Textfeldes den ganzen Inhalt, so dass er überschrieben werden kann.
 * Ohne eigenen Zustand: eine Instanz darf an vielen Feldern hängen.
 */
public class textFocusListener implements FocusListener {

	public void focusGained(FocusEvent evt) {
		if (evt.getComponent() instanceof JTextComponent) {
			((JTextComponent) evt.getComponent()).selectAll();
		}
	}

	public void focusLost(FocusEvent evt) {
	}
}

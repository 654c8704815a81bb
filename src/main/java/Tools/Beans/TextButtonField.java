/*
 * Combines a text field in the centre, which grows with the panel, and a button fixed at the east
 * edge. init sets the button's icon or text, tooltip and action. Each further call of init adds
 * another listener instead of replacing the earlier one.
 */
package Tools.Beans;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Text field with a small button on its right.
 */
public class TextButtonField extends JPanel {
	private final JTextField textField = new JTextField();
	private final JButton button = new JButton();

	public TextButtonField() {
		setLayout(new BorderLayout());
		add(textField, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);
	}

	/**
	 * A missing icon resource gives the button the text "...".
	 */
	public void init(String iconResource, String tooltip, ActionListener al) {
		// A null resource name is treated like a resource that cannot be found.
		URL icon = iconResource == null ? null : getClass().getResource(iconResource);
		if (icon != null)
			button.setIcon(new ImageIcon(icon));
		else
			button.setText("...");
		button.setToolTipText(tooltip);
		button.addActionListener(al);
	}

	public JTextField getTextField() {
		return textField;
	}

	public void setText(String text) {
		textField.setText(text);
	}
}

package Tools.Dialoge;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
 * Read-only text for Dialog.open; text starting with "<html>" is shown as HTML.
 */
public class PnTextViewer extends AbstractDialogPanel {
	private final String titel;
	private final String okButtonText;
	private final String abbrechenButtonText;

	/**
	 * null button texts give "OK" and "Abbrechen"; null text shows a note.
	 */
	public PnTextViewer(String titel, String text, String okButtonText, String abbrechenButtonText) {
		this.titel = titel;
		this.okButtonText = okButtonText;
		this.abbrechenButtonText = abbrechenButtonText;

		if (text == null)
			text = "Keine Informationen verfügbar.";

		JTextComponent tc;
		if (text.regionMatches(true, 0, "<html>", 0, 6)) {
			tc = new JEditorPane("text/html", text);
		} else {
			JTextArea ta = new JTextArea(text);
			ta.setLineWrap(true);
			ta.setWrapStyleWord(true);
			tc = ta;
		}
		tc.setEditable(false);
		tc.setCaretPosition(0);

		setLayout(new BorderLayout());
		JScrollPane sp = new JScrollPane(tc);
		// the size class of the dialog sets the size, not the length of the text
		sp.setPreferredSize(new Dimension(400, 300));
		add(sp, BorderLayout.CENTER);
	}

	@Override
	protected String getTitel() {
		return titel;
	}

	@Override
	protected int getWindowSize() {
		return 6;
	}

	@Override
	protected boolean onOkClicked() {
		return true;
	}

	@Override
	protected void onInit() {
	}

	@Override
	protected String getOKButtonText() {
		return okButtonText != null ? okButtonText : super.getOKButtonText();
	}

	@Override
	protected String getAbbrechenButtonText() {
		return abbrechenButtonText != null ? abbrechenButtonText : super.getAbbrechenButtonText();
	}
}

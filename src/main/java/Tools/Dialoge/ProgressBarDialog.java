/*
 * Shows a modal wait window for a SwingWorker. setSwingWorker must be called before start, which
 * runs the worker; the worker's DONE state change disposes the window. Abbrechen only sets a flag,
 * which the worker has to poll with isCanceled. The setters post their changes to the event
 * thread.
 */
package Tools.Dialoge;

import Kita.Kitadb.dialoge.mainFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Modal progress window for a SwingWorker; closes when the worker is done. The setters may be
 * called from the worker's thread.
 */
public class ProgressBarDialog extends JDialog {
	private final JProgressBar bar = new JProgressBar();
	private final JLabel lText = new JLabel(" ");
	/**
	 * volatile because the button sets the flag on the event thread while the worker reads it on
	 * its own thread.
	 */
	private volatile boolean canceled = false;
	private SwingWorker worker;

	public ProgressBarDialog() {
		super(mainFrame.instance, "Bitte warten", DEFAULT_MODALITY_TYPE);
		// The close box does nothing, so the window goes away only when the worker reaches DONE.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		JButton bAbbrechen = new JButton("Abbrechen");
		bAbbrechen.addActionListener(e -> {
			canceled = true;
			bAbbrechen.setEnabled(false);
		});
		JPanel pButton = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pButton.add(bAbbrechen);

		JPanel p = new JPanel(new BorderLayout(5, 5));
		p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		p.add(lText, BorderLayout.NORTH);
		p.add(bar, BorderLayout.CENTER);
		p.add(pButton, BorderLayout.SOUTH);
		setContentPane(p);
		setSize(400, 150);
		setLocationRelativeTo(mainFrame.instance);
	}

	public void setSwingWorker(SwingWorker w) {
		worker = w;
		w.addPropertyChangeListener(e -> {
			if ("state".equals(e.getPropertyName()) && e.getNewValue() == SwingWorker.StateValue.DONE)
				dispose();
		});
	}

	/**
	 * Starts the worker and shows the window until the worker is done.
	 */
	public void start() {
		worker.execute();
		if (!worker.isDone())
			setVisible(true);
	}

	public void toggleEndlos() {
		SwingUtilities.invokeLater(() -> bar.setIndeterminate(!bar.isIndeterminate()));
	}

	public void setMax(long max) {
		// Values above Integer.MAX_VALUE are clamped before the narrowing cast, so a large long
		// cannot wrap to a negative maximum.
		SwingUtilities.invokeLater(() -> bar.setMaximum((int) Math.min(max, Integer.MAX_VALUE)));
	}

	/**
	 * Shows "n / max" in the bar.
	 */
	public void setShowNr(boolean show) {
		SwingUtilities.invokeLater(() -> bar.setStringPainted(show));
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setNr(int nr) {
		SwingUtilities.invokeLater(() -> {
			bar.setValue(nr);
			if (bar.isStringPainted())
				bar.setString(nr + " / " + bar.getMaximum());
		});
	}

	public void setText(String text) {
		SwingUtilities.invokeLater(() -> lText.setText(text));
	}

	@Override
	public void setVisible(boolean b) {
		if (SwingUtilities.isEventDispatchThread())
			super.setVisible(b);
		else
			SwingUtilities.invokeLater(() -> super.setVisible(b));
	}
}

package Kita.Kitadb.tools;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class WaitingDlgTest {

	@Test
	void abbrechenMeldetDemListener() throws Exception {
		List<WaitingDlg> gemeldet = new ArrayList<WaitingDlg>();
		SwingUtilities.invokeAndWait(() -> {
			WaitingDlg dlg = new WaitingDlg(null, false);
			dlg.setListener(gemeldet::add);
			dlg.showCancelButton(true);
			dlg.setCaption("Export");
			dlg.startAnimation();
			dlg.setVisible(true);
			assertEquals("Export", dlg.getTitle());
			finde(dlg.getContentPane(), "Vorgang abbrechen").doClick();
			assertEquals(List.of(dlg), gemeldet);
			dlg.stopAnimation();
			dlg.dispose();
		});
	}

	/** Eine Aufgabe, die sofort fertig ist, schließt den Dialog und beendet die Animation. */
	@Test
	void startSchliesstNachDerAufgabe() throws Exception {
		WaitingDlg[] dlg = new WaitingDlg[1];
		SwingUtilities.invokeAndWait(() -> {
			dlg[0] = new WaitingDlg(null, false);
			dlg[0].start(new Object[0]);
		});
		for (int i = 0; i < 50 && dlg[0].isDisplayable(); i++) Thread.sleep(100);
		assertFalse(dlg[0].isShowing());
		assertFalse(dlg[0].isDisplayable());
	}

	private static JButton finde(Container c, String text) {
		for (Component k : c.getComponents()) {
			if (k instanceof JButton && text.equals(((JButton) k).getText())) return (JButton) k;
			if (k instanceof Container) {
				JButton b = finde((Container) k, text);
				if (b != null) return b;
			}
		}
		return null;
	}
}

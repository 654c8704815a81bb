package Kita.Kitadb;

import static org.junit.jupiter.api.Assertions.*;

import Kita.grcompo.createButtonLeiste;

import java.awt.Container;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class workSpaceControlerTest {

	@Test
	void initErzeugtJedenDialogUndDieLeisteOeffnetIhn() throws Exception {
		Kita.Kitadb.dbacces.sqlControl db = TestDb.get();
		SwingUtilities.invokeAndWait(() -> {
			JDesktopPane desktop = new JDesktopPane();
			desktop.setSize(1200, 800);
			workSpaceControler m = new workSpaceControler(desktop);
			m.setConnection(db);
			m.mainframe = new JFrame();
			m.init();
			assertSame(m, globalAcces.manager);

			Vector<modulDefinitionloader> module = modulDefinitionloader.laden(modulDefinitionloader.DATEI);
			assertEquals(module.size(), m.cpl.getModulcount());
			for (int i = 0; i < module.size(); i++) {
				modulDefinitionloader md = module.get(i);
				assertEquals(md.getModulName(), m.cpl.getModulNameAt(i));
				for (int k = 0; k < md.getCount(); k++) {
					Object dlg = m.cpl.getObject(md.getModulName(), md.getKlasse(k));
					assertNotNull(dlg, md.getKlasse(k));
					assertFalse(((JInternalFrame) dlg).isVisible());
					assertSame(desktop, ((JInternalFrame) dlg).getParent());
				}
			}

			// Einstellungen: ein Knopf, er öffnet das Update-Fenster
			Container leiste = (Container) new createButtonLeiste((modulDefinitionloader) m.mdl.getModules().get(2)).getComponent();
			Container liste = (Container) leiste.getComponent(0);
			assertEquals(1, liste.getComponentCount());
			((JButton) liste.getComponent(0)).doClick();
			JInternalFrame upd = (JInternalFrame) m.cpl.getObject("Einstellungen", "Update.GUI.UpdateDialog");
			assertTrue(upd.isVisible());
			assertTrue(upd.getWidth() <= 1200 && upd.getHeight() <= 800);
			m.windowmanager.closeAll();
			assertFalse(upd.isVisible());
		});
	}
}

/*
 * Walks a container tree and gives every text component a popup menu with cut, copy, paste and
 * select all. Each container visited gets a container listener, so text fields added later are
 * covered too. A client property marks visited Swing containers, so calling this again does not
 * register a second listener. Text components are handled directly and are not descended into.
 */
package Tools.JavaExtensions;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * Right-click menu Ausschneiden / Kopieren / Einfügen / Alles markieren for every text field in a
 * window, also for those added later.
 */
public class CopyPasteMenu {
	private static final String KEY = "CopyPasteMenu";

	public static void addToContainer(Container c) {
		if (c == null)
			return;
		if (c instanceof JTextComponent) {
			addMenu((JTextComponent) c);
			return;
		}
		if (Boolean.TRUE.equals(getMarker(c)))
			return;
		setMarker(c);
		c.addContainerListener(new ContainerAdapter() {
			@Override
			public void componentAdded(ContainerEvent e) {
				addToComponent(e.getChild());
			}
		});
		for (Component child : c.getComponents())
			addToComponent(child);
	}

	private static void addToComponent(Component c) {
		// Components that are not containers cannot hold text components and are ignored; every
		// Swing JComponent is a Container.
		if (c instanceof Container)
			addToContainer((Container) c);
	}

	private static void addMenu(JTextComponent tc) {
		// A text component that already has a popup menu, including one set by an earlier call,
		// keeps it unchanged.
		if (tc.getComponentPopupMenu() != null)
			return;
		JPopupMenu menu = new JPopupMenu();
		JMenuItem cut = new JMenuItem("Ausschneiden");
		cut.addActionListener(e -> tc.cut());
		JMenuItem copy = new JMenuItem("Kopieren");
		copy.addActionListener(e -> tc.copy());
		JMenuItem paste = new JMenuItem("Einfügen");
		paste.addActionListener(e -> tc.paste());
		JMenuItem all = new JMenuItem("Alles markieren");
		all.addActionListener(e -> {
			tc.requestFocusInWindow();
			tc.selectAll();
		});
		menu.add(cut);
		menu.add(copy);
		menu.add(paste);
		menu.addSeparator();
		menu.add(all);
		tc.setComponentPopupMenu(menu);
	}

	private static Object getMarker(Container c) {
		return c instanceof javax.swing.JComponent ? ((javax.swing.JComponent) c).getClientProperty(KEY) : null;
	}

	private static void setMarker(Container c) {
		if (c instanceof javax.swing.JComponent)
			((javax.swing.JComponent) c).putClientProperty(KEY, Boolean.TRUE);
	}
}

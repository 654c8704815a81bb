/*
 * Modal quick-pick panel that lists objects, narrows the list as the user types into the search
 * field, and returns the chosen object. Each key release in the field rebuilds the list model from
 * objekte, except Up and Down, which move the selection. Enter in the field and a double click in
 * the list both call clickOk. onOkClicked then copies the list selection into selectedObject,
 * which getSelected and the static open read afterward. The list is first filled in onInit,
 * because the constructor builds the components before objekte is assigned.
 */
package Tools.Dialoge;

import Kita.Kitadb.global.gt;
import Layouts.FormularLayout;

import Tools.TC.TCString;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class PnSchnellwahl extends AbstractDialogPanel {
	private JTextField eSuche;
	private JLabel l_suche;
	private JList liste;
	private JPanel pSuche;
	private JScrollPane scrollPane;

	private List<Object> objekte;
	private Object selectedObject;

	public PnSchnellwahl(String titel, List list) {
		initComponents();
		this.titel = titel;
		objekte = list;
	}

	@Override
	protected String getTitel() {
		return titel;
	}

	@Override
	protected boolean onOkClicked() {
		// Stores the selection for getSelectedObject; with nothing selected, it shows an error
		// message and returns false.
		selectedObject = liste.getSelectedValue();
		if (selectedObject == null) {
			gt.messageError(this, "Kein Datensatz ausgewählt.");
			return false;
		}

		return true;
	}

	@Override
	protected int getWindowSize() {
		return 3;
	}

	@Override
	protected void onInit() {
		// Objekte in Liste anzeigen
		objekteAnzeigen();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		pSuche = new JPanel();
		l_suche = new JLabel();
		eSuche = new JTextField();
		scrollPane = new JScrollPane();
		liste = new JList<>();

		//======== this ========
		setLayout(new BorderLayout());

		//======== pSuche ========
		{
			FormularLayout formularLayout1 = new FormularLayout();
			formularLayout1.setLabelWidth(40);
			pSuche.setLayout(formularLayout1);

			//---- l_suche ----
			l_suche.setText("Suche");
			pSuche.add(l_suche);

			//---- eSuche ----
			eSuche.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					eSucheActionPerformed(evt);
				}
			});
			eSuche.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent evt) {
					eSucheKeyReleased(evt);
				}
			});
			pSuche.add(eSuche);
		}
		add(pSuche, BorderLayout.NORTH);

		//======== liste ========
		{
			liste.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			liste.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent evt) {
					listeMouseClicked(evt);
				}
			});
			scrollPane.setViewportView(liste);
		}
		add(scrollPane, BorderLayout.CENTER);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	private void eSucheActionPerformed(ActionEvent evt) {
		// OK
		clickOk();
	}

	/**
	 * Any key other than Up or Down re-runs the filter over all objects, including Backspace and
	 * Enter.
	 */
	private void eSucheKeyReleased(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_DOWN)
			changeSelection(1);
		else if (evt.getKeyCode() == KeyEvent.VK_UP)
			changeSelection(-1);
		else
			objekteAnzeigen();
	}

	private void listeMouseClicked(MouseEvent evt) {
		//Doppelklick
		if (evt.getClickCount() == 2)
			clickOk();

		// rechtsklick
		if (SwingUtilities.isRightMouseButton(evt)) {
			// selbe Zeile anklicken
			try {
				Robot robot = new Robot();
				robot.mousePress(InputEvent.BUTTON1_MASK);
				robot.mouseRelease(InputEvent.BUTTON1_MASK);
			} catch (AWTException ae) {
				System.out.println(ae);
			}
		}
	}

	public Object getSelectedObject() {
		return selectedObject;
	}

	/**
	 * Unchecked cast to the type the caller assigns to; a mismatch shows up as a
	 * ClassCastException at the caller.
	 */
	public <U> U getSelected() {
		Object o = getSelectedObject();
		if (o == null)
			return null;

		return (U) o;
	}

	public boolean isNeuAnlegen() {
		return neuAnlegen;
	}

	private void objekteAnzeigen() {
		if (objekte == null)
			return;

		// Matching ignores case because both the text and each object's toString are lowercased;
		// the text is split at single spaces, and every part must occur somewhere in the object
		// string, so 'mü ha' keeps 'Müller Hans' but drops 'Müller Peter'.
		String suchText = eSuche.getText().toLowerCase();
		String[] suchParts = suchText.split(" ");
		Object uebereinstimmungObject = null;
		DefaultListModel dlm = new DefaultListModel();
		for (int i = 0; i < objekte.size(); i++) {
			Object objekt = objekte.get(i);
			if (objekt == null)
				continue;

			if (suchText.isEmpty()) {
				// kein Text: alle Elemente anzeigen
				dlm.addElement(objekt);
			} else {
				//Text enthalten?
				boolean enthalten = true;
				String objektString = objekt.toString().toLowerCase();
				// Only the first object whose text equals the whole search text is remembered;
				// that object is added without the part check, and later equal objects go through
				// the part check.
				boolean uebereinstimmung = uebereinstimmungObject == null && TCString.equals(suchText, true, objektString);
				if (!uebereinstimmung) {
					//Suchparts enthalten?
					for (String suchPart : suchParts) {
						if (!objektString.contains(suchPart)) {
							enthalten = false;
							break;
						}
					}
				}
				if (enthalten)
					dlm.addElement(objekt);
				if (uebereinstimmung)
					uebereinstimmungObject = objekt;
			}
		}


		liste.setModel(dlm);

		// A single remaining element is selected ahead of the exact match; otherwise, searching
		// 'anna' among 'Anna' and 'Annabel' keeps both and preselects 'Anna', scrolled into view.
		if (dlm.size() == 1)
			// nur ein Element: wird automatisch ausgewählt
			liste.setSelectedIndex(0);
		else {
			if (uebereinstimmungObject != null)
				// es gibt ein Objekt, mit dem der String exakt übereinstimmt
				// dieses wird ausgewählt (die detection schlägt auch bei der ersten zutreffenden Übereinstimmung bei nur vorhandenem suchteststring an, obwohl danach vielleicht noch weitere zutreffen!)
				liste.setSelectedValue(uebereinstimmungObject, true);
		}
	}

	/**
	 * Returns null when the dialog is not confirmed, otherwise the selected object cast to the
	 * caller's type.
	 */
	public static <U> U open(String titel, List objekte) {
		PnSchnellwahl pn = new PnSchnellwahl(titel, objekte);
		boolean ok = Dialog.open(pn);
		if (!ok)
			return null;

		return pn.getSelected();
	}

	private void changeSelection(int change) {
		// gibt es vorherige Auswahl?
		if (liste.getValueIsAdjusting())
			return;

		// neu auswählen
		int oldSel = liste.getSelectedIndex();
		int newSel = oldSel + change;
		if (newSel < 0)
			return;

		if (newSel >= liste.getModel().getSize())
			return;

		liste.setSelectedIndex(newSel);
	}

	// Custom declarations
	private boolean neuAnlegen = false;
	private String titel;
}

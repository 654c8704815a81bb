/*
 * A dialog panel that collects contact and payment data for an update club sign-up and submits it
 * as an UpdateKunde registration. The constructor builds the Swing components and then stores the
 * yearly fee and serial. onInit sets up the country picker and fills the fee label, so it relies
 * on the constructor having stored betrag first. selectCountry and the payment radio buttons both
 * run updateBank, which enables the bank panel only for SEPA direct debit. onOkClicked needs the
 * consent box ticked, copies the fields into an UpdateKunde, validates them and registers, and
 * returns true only when registration succeeds.
 */
package Update.GUI;

import Tools.Beans.TextButtonField;
import Tools.Dialoge.AbstractDialogPanel;
import Tools.Dialoge.Dialog;
import Tools.Dialoge.PnSchnellwahl;
import Tools.Dialoge.PnTextViewer;
import Tools.TC.TCComponent;
import Tools.TC.TCMsg;
import Tools.TC.TCUpdateFkt;

import Update.Model.UpdateKunde;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.List;

import system.sepa.TIban;
import system.status.Status;
import system.tools.TC;
import system.tools.TCountries;
import system.tools.TCountry;

public class PnUpdateclubAnmeldung extends AbstractDialogPanel {
	/**
	 * Yearly fee. It is formatted into lKosten by onInit and passed to TCUpdateFkt.getBedingungen
	 * when the terms are shown.
	 */
	private final BigDecimal betrag;
	/**
	 * Currently chosen country, assigned only through selectCountry. onOkClicked sends its
	 * two-letter code, and the IBAN button checks it against "DE".
	 */
	private TCountry country;
	/**
	 * Serial passed in by the caller and copied unchanged into the UpdateKunde on OK.
	 */
	private String serial;

	@Override
	protected String getTitel() {
		return "Anmeldung Updateclub";
	}

	@Override
	protected int getWindowSize() {
		return 7;
	}

	@Override
	protected boolean onOkClicked() {
		// Consent is checked before anything is built or validated, so an unticked box stops the
		// submission without contacting the registration code.
		if (!cb_einverstanden.isSelected()) {
			TCMsg.info(getTitel(), "Bitte besätigen Sie, dass Sie mit den Bedingungen einverstanden sind,\n"
					+ "indem Sie den Haken setzen.");
			return false;
		}

		// A fresh UpdateKunde is built on every OK click, so values left over from an earlier
		// failed attempt never reach it.
		UpdateKunde u = new UpdateKunde();
		u.serial = serial;

		// 0 = Lastschrift, 1 = Überweisung, 2 = PayPal
		if (rUeberweisung.isSelected())
			u.zahlungsart = 1;
		else if (rPaypal.isSelected())
			u.zahlungsart = 2;

		// Bank fields are copied only when zahlungsart is still 0, which is the direct debit case.
		// With transfer or PayPal, any text still in the disabled bank fields is not sent.
		if (u.zahlungsart == 0) {
			u.kontoinhaber = e_kontoinhaber.getText();
			u.iban = eIban.getText();
			u.blz = e_blz.getText();
			u.kontonr = e_ktonr.getText();
		}
		u.mail = e_email.getText();
		u.firma = e_firma.getText();
		// Only the two-letter country code is sent. The visible country text in tfLand is not.
		u.land = country.getCode2();
		u.name = e_name.getText();
		u.ort = e_ort.getText();
		u.plz = e_plz.getText();
		u.strasse = e_strasse.getText();
		u.vorname = e_vname.getText();

		Status st = new Status();
		// Validation writes its messages into st. The code goes on only if the method returns true
		// and st holds no errors, so a false return or any recorded error leads to the "please
		// fill in" message.
		boolean ok = u.checkDatenRegistrierung(st);

		if (ok && !st.hasErrors()) {
			// The same Status object is reused, so the failure dialog below can show whatever the
			// registration call added to it.
			ok = u.updateClubRegistrieren(st);

			String bez = "Anmeldung";
			if (!ok) {
				StringBuilder msg = new StringBuilder("Die " + bez + " ist fehlgeschlagen.");
				msg.append("\n\n" + st.getString());
				// The registration failure returns false, as the validation and consent failures
				// do.
				TCMsg.error(getTitel(), msg.toString());
				return false;
			} else {
				StringBuilder b = new StringBuilder("Die " + bez + " war erfolgreich.");
				// The success message is shown with a null title, unlike the error dialogs, which
				// use getTitel().
				TCMsg.info(null, b.toString());
				return true;
			}
		} else {
			TCMsg.error(getTitel(), "Bitte füllen Sie die Anmeldedaten vollständig aus.\n\n" + st.getErrorString());
			return false;
		}
	}

	@Override
	protected void onInit() {
		// Phone, reachability and remarks components are built by initComponents but hidden here,
		// and onOkClicked never reads them.
		TCComponent.setVisible(false, spBemerkungen, eBemerkungen, lRueckfragenLeer, lRueckfragen, lTelefon, eTelefon,
				lWannErreichbar, eWannErreichbar);

		// The country list is fetched once and captured by the listener, so every click on the
		// picker button reuses the same list.
		List<TCountry> list = TCountries.getAllCountires();
		ActionListener al = e -> {
			Object sel = PnSchnellwahl.open("Land wählen", list);
			// The instanceof test also rejects a null result, so closing the picker without
			// choosing leaves the current country unchanged.
			if (sel instanceof TCountry)
				selectCountry((TCountry) sel);
		};
		tfLand.init("/smpk/suchen.png", "Land wählen", al);
		// The text field is read-only, so the country can only change through the picker and
		// selectCountry. This keeps the country field and the shown text in step.
		tfLand.getTextField().setEditable(false);

		TCountry defaultCountry = TCountries.getLocalCountry();
		// If no local country is found, Germany is the fallback, which also enables the automatic
		// IBAN calculation.
		if (defaultCountry == null)
			defaultCountry = TCountries.getByCode2("DE");

		selectCountry(defaultCountry);

		// The fee is formatted with the "Euro" label. For example, a betrag of 49.00 would show as
		// "Jahresbeitrag (12 Monate): " followed by that formatted amount.
		String kosten = TC.toStringCurrency(betrag, "Euro");
		lKosten.setText("Jahresbeitrag (12 Monate): " + kosten);
		
		pUnten.remove(eBemerkungen);
	}

	/**
	 * Every country change goes through here, so the field, the shown text and the bank panel
	 * state are updated together.
	 */
	private void selectCountry(TCountry country) {
		this.country = country;

		tfLand.setText(country.toString());

		// updateBank depends only on the selected payment radio button. Calling it here makes the
		// bank panel state correct at the end of onInit.
		updateBank();
	}

	/**
	 * initComponents runs before the final fields are assigned, so no code reached from
	 * initComponents may read betrag or serial.
	 */
	public PnUpdateclubAnmeldung(BigDecimal betrag, String serial) {
		initComponents();
		this.betrag = betrag;
		this.serial = serial;
	}

	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// The components are created first and laid out and wired below. The top area holds
		// contact and payment data on the left and bank details on the right, and the bottom area
		// holds the consent row.
		bgZahlungsart = new javax.swing.ButtonGroup();
		pOben = new javax.swing.JPanel();
		pObenRechts = new javax.swing.JPanel();
		kontaktPanel = new org.jdesktop.swingx.JXTitledPanel();
		l_firmenname = new javax.swing.JLabel();
		e_firma = new javax.swing.JTextField();
		l_vorname = new javax.swing.JLabel();
		e_vname = new javax.swing.JTextField();
		l_name = new javax.swing.JLabel();
		e_name = new javax.swing.JTextField();
		l_email = new javax.swing.JLabel();
		e_email = new javax.swing.JTextField();
		l_strasse = new javax.swing.JLabel();
		e_strasse = new javax.swing.JTextField();
		l_plz = new javax.swing.JLabel();
		e_plz = new javax.swing.JTextField();
		l_ort = new javax.swing.JLabel();
		e_ort = new javax.swing.JTextField();
		l_land = new javax.swing.JLabel();
		tfLand = new TextButtonField();
		lRueckfragenLeer = new javax.swing.JLabel();
		lRueckfragen = new javax.swing.JLabel();
		lTelefon = new javax.swing.JLabel();
		eTelefon = new javax.swing.JTextField();
		lWannErreichbar = new javax.swing.JLabel();
		eWannErreichbar = new javax.swing.JTextField();
		pZahlungsart = new org.jdesktop.swingx.JXTitledPanel();
		lKosten = new javax.swing.JLabel();
		rLastschrift = new javax.swing.JRadioButton();
		rUeberweisung = new javax.swing.JRadioButton();
		rPaypal = new javax.swing.JRadioButton();
		pRechts = new javax.swing.JPanel();
		kontoPanel = new org.jdesktop.swingx.JXTitledPanel();
		l_ktoinhaber = new javax.swing.JLabel();
		e_kontoinhaber = new javax.swing.JTextField();
		lLeer = new javax.swing.JLabel();
		lFallsAbweichend = new javax.swing.JLabel();
		lIBAN = new javax.swing.JLabel();
		eIban = new javax.swing.JTextField();
		lLeer2 = new javax.swing.JLabel();
		lLeer3 = new javax.swing.JLabel();
		l_ktonr = new javax.swing.JLabel();
		e_ktonr = new javax.swing.JTextField();
		l_blz = new javax.swing.JLabel();
		e_blz = new javax.swing.JTextField();
		jLabel3 = new javax.swing.JLabel();
		bIbanBic = new javax.swing.JButton();
		pGlaeubigerID = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jLabel2 = new javax.swing.JLabel();
		pUnten = new javax.swing.JPanel();
		pUpdateclubBedingungen = new javax.swing.JPanel();
		cb_einverstanden = new javax.swing.JCheckBox();
		bBedingungen = new javax.swing.JButton();
		spBemerkungen = new javax.swing.JScrollPane();
		eBemerkungen = new javax.swing.JTextArea();

		setLayout(new java.awt.BorderLayout());

		// A one-row, two-column grid puts the contact and payment column next to the bank column
		// at equal widths.
		pOben.setLayout(new java.awt.GridLayout(1, 2));
		pObenRechts.setLayout(new org.jdesktop.swingx.VerticalLayout());

		kontaktPanel.setTitle("Kontakt-Daten");
		kontaktPanel.setMaximumSize(new java.awt.Dimension(200, 250));
		Layouts.FormularLayout formularLayout1 = new Layouts.FormularLayout();
		formularLayout1.setLabelWidth(95);
		formularLayout1.setRowHeight(22);
		formularLayout1.setRowGap(8);
		kontaktPanel.getContentContainer().setLayout(formularLayout1);

		l_firmenname.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		l_firmenname.setText("Firma");
		// The contact rows are added in pairs: a right-aligned label, then its field. Empty labels
		// such as lRueckfragenLeer fill the label slot where a row has only a note.
		kontaktPanel.getContentContainer().add(l_firmenname);
		kontaktPanel.getContentContainer().add(e_firma);

		l_vorname.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		l_vorname.setText("Vorname");
		kontaktPanel.getContentContainer().add(l_vorname);
		kontaktPanel.getContentContainer().add(e_vname);

		l_name.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		l_name.setText("Name");
		kontaktPanel.getContentContainer().add(l_name);
		kontaktPanel.getContentContainer().add(e_name);

		l_email.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		l_email.setText("E-Mail");
		kontaktPanel.getContentContainer().add(l_email);
		kontaktPanel.getContentContainer().add(e_email);

		l_strasse.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		l_strasse.setText("Straße");
		kontaktPanel.getContentContainer().add(l_strasse);
		kontaktPanel.getContentContainer().add(e_strasse);

		l_plz.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		l_plz.setText("PLZ ");
		kontaktPanel.getContentContainer().add(l_plz);
		kontaktPanel.getContentContainer().add(e_plz);

		l_ort.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		l_ort.setText("Ort");
		kontaktPanel.getContentContainer().add(l_ort);
		kontaktPanel.getContentContainer().add(e_ort);

		l_land.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		l_land.setText("Land");
		kontaktPanel.getContentContainer().add(l_land);

		tfLand.setEnabled(false);
		kontaktPanel.getContentContainer().add(tfLand);

		lRueckfragenLeer.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		kontaktPanel.getContentContainer().add(lRueckfragenLeer);

		// Font style 2 is Font.ITALIC, and style 1 further down is Font.BOLD.
		lRueckfragen.setFont(new java.awt.Font("Tahoma", 2, 11)); // NOI18N
		lRueckfragen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		lRueckfragen.setText("für Rückfragen");
		kontaktPanel.getContentContainer().add(lRueckfragen);

		lTelefon.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		lTelefon.setText("Telefon");
		kontaktPanel.getContentContainer().add(lTelefon);
		kontaktPanel.getContentContainer().add(eTelefon);

		lWannErreichbar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		lWannErreichbar.setText("wann erreichbar");
		kontaktPanel.getContentContainer().add(lWannErreichbar);

		kontaktPanel.getContentContainer().add(eWannErreichbar);

		pObenRechts.add(kontaktPanel);

		pZahlungsart.setTitle("Zahlungsart");
		org.jdesktop.swingx.VerticalLayout verticalLayout1 = new org.jdesktop.swingx.VerticalLayout();
		verticalLayout1.setGap(5);
		pZahlungsart.getContentContainer().setLayout(verticalLayout1);

		// The fee label starts with the plain heading. onInit replaces it with the formatted
		// yearly fee.
		lKosten.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		lKosten.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lKosten.setText("Jahresbeitrag");
		pZahlungsart.getContentContainer().add(lKosten);

		// All three radio buttons share bgZahlungsart, so exactly one payment type is selected at
		// any time.
		bgZahlungsart.add(rLastschrift);
		// Direct debit is preselected, so the bank panel starts enabled and onOkClicked takes the
		// zahlungsart 0 path unless the user switches.
		rLastschrift.setSelected(true);
		rLastschrift.setText("SEPA-Lastschrift");
		// Each of the three radio buttons routes to rZahlungsartActionPerformed, which only
		// re-runs updateBank.
		rLastschrift.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rZahlungsartActionPerformed(evt);
			}
		});
		pZahlungsart.getContentContainer().add(rLastschrift);

		bgZahlungsart.add(rUeberweisung);
		rUeberweisung.setText("Überweisung (Vorkasse)");
		rUeberweisung.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rZahlungsartActionPerformed(evt);
			}
		});
		pZahlungsart.getContentContainer().add(rUeberweisung);

		bgZahlungsart.add(rPaypal);
		rPaypal.setText("PayPal");
		rPaypal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rZahlungsartActionPerformed(evt);
			}
		});
		pZahlungsart.getContentContainer().add(rPaypal);

		pObenRechts.add(pZahlungsart);

		pOben.add(pObenRechts);

		pRechts.setLayout(new BorderLayout());

		// The bank panel as a whole is enabled or disabled by updateBank, based on the payment
		// radio buttons.
		kontoPanel.setTitle("Bankverbindung (für SEPA-Lastschrift)");
		kontoPanel.setMaximumSize(new java.awt.Dimension(200, 250));
		kontoPanel.setPreferredSize(new java.awt.Dimension(285, 230));
		Layouts.FormularLayout formularLayout2 = new Layouts.FormularLayout();
		formularLayout2.setRowHeight(22);
		formularLayout2.setRowGap(10);
		kontoPanel.getContentContainer().setLayout(formularLayout2);

		l_ktoinhaber.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		l_ktoinhaber.setText("Konto-Inhaber");
		kontoPanel.getContentContainer().add(l_ktoinhaber);
		kontoPanel.getContentContainer().add(e_kontoinhaber);

		lLeer.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		// lLeer fills the label slot so that the "(falls abweichend)" note sits under the account
		// holder field.
		kontoPanel.getContentContainer().add(lLeer);

		lFallsAbweichend.setFont(new java.awt.Font("Tahoma", 2, 11)); // NOI18N
		lFallsAbweichend.setText("(falls abweichend)");
		lFallsAbweichend.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		kontoPanel.getContentContainer().add(lFallsAbweichend);

		lIBAN.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		lIBAN.setText("IBAN");
		kontoPanel.getContentContainer().add(lIBAN);
		kontoPanel.getContentContainer().add(eIban);
		kontoPanel.getContentContainer().add(lLeer2);

		lLeer3.setFont(new java.awt.Font("Tahoma", 2, 11)); // NOI18N
		// The account number and BLZ fields below are the input for the "IBAN ermitteln" button,
		// which works only when the chosen country is Germany.
		lLeer3.setText("oder alternativ (nur für Deutschland)");
		lLeer3.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
		kontoPanel.getContentContainer().add(lLeer3);

		l_ktonr.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		l_ktonr.setText("Konto-Nr.");
		kontoPanel.getContentContainer().add(l_ktonr);
		kontoPanel.getContentContainer().add(e_ktonr);

		l_blz.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		l_blz.setText("BLZ");
		kontoPanel.getContentContainer().add(l_blz);
		kontoPanel.getContentContainer().add(e_blz);
		// jLabel3 is an empty filler that takes the label slot beside the IBAN button.
		kontoPanel.getContentContainer().add(jLabel3);

		bIbanBic.setText("IBAN ermitteln");
		bIbanBic.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				bIbanBicActionPerformed(evt);
			}
		});
		kontoPanel.getContentContainer().add(bIbanBic);

		pRechts.add(kontoPanel, BorderLayout.CENTER);

		// This strip sits below the bank panel in pRechts' BorderLayout and shows the SEPA
		// creditor identifier text.
		pGlaeubigerID.setPreferredSize(new java.awt.Dimension(353, 80));
		org.jdesktop.swingx.VerticalLayout verticalLayout2 = new org.jdesktop.swingx.VerticalLayout();
		verticalLayout2.setGap(8);
		pGlaeubigerID.setLayout(verticalLayout2);

		jLabel1.setFont(new java.awt.Font("Tahoma", 2, 11)); // NOI18N
		jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel1.setText("Unsere SEPA-Gläubiger-Identifikationsnummer lautet");
		pGlaeubigerID.add(jLabel1);

		jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
		jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel2.setText("DE00ZZZ00000000000");
		pGlaeubigerID.add(jLabel2);

		pRechts.add(pGlaeubigerID, BorderLayout.SOUTH);

		pOben.add(pRechts);

		add(pOben, BorderLayout.PAGE_START);

		// The consent checkbox is read in onOkClicked; its own action handler does nothing.
		cb_einverstanden.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		cb_einverstanden.setText("Ich akzeptiere die");
		cb_einverstanden.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		cb_einverstanden.setMargin(new java.awt.Insets(0, 0, 0, 0));
		cb_einverstanden.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cb_einverstandenActionPerformed(evt);
			}
		});

		bBedingungen.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		bBedingungen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/smp1/suchen.png"))); // NOI18N
		bBedingungen.setText("Vertragsbedingungen");
		bBedingungen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				bBedingungenActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout pUpdateclubBedingungenLayout = new javax.swing.GroupLayout(pUpdateclubBedingungen);
		pUpdateclubBedingungen.setLayout(pUpdateclubBedingungenLayout);
		// Horizontally, the layout leaves a 42-pixel leading gap, then the checkbox, an 18-pixel
		// gap and the terms button. The trailing gap can grow up to Short.MAX_VALUE.
		pUpdateclubBedingungenLayout
				.setHorizontalGroup(pUpdateclubBedingungenLayout.createParallelGroup(
						javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(pUpdateclubBedingungenLayout.createSequentialGroup().addGap(42, 42, 42)
								.addComponent(cb_einverstanden).addGap(18, 18, 18).addComponent(bBedingungen)
								.addContainerGap(89, Short.MAX_VALUE)));
		// Vertically, the checkbox and button share a baseline, so their bold texts line up.
		pUpdateclubBedingungenLayout
				.setVerticalGroup(pUpdateclubBedingungenLayout.createParallelGroup(
						javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(pUpdateclubBedingungenLayout.createSequentialGroup().addContainerGap()
								.addGroup(pUpdateclubBedingungenLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
										.addComponent(cb_einverstanden).addComponent(bBedingungen))
								.addContainerGap(24, Short.MAX_VALUE)));

		pUnten.add(pUpdateclubBedingungen);

		// The remarks scroll pane is built and added to pUnten, but onInit hides it.
		spBemerkungen.setBorder(javax.swing.BorderFactory.createTitledBorder("Termin-Wünsche und Anmerkungen"));
		spBemerkungen.setPreferredSize(new java.awt.Dimension(500, 121));

		eBemerkungen.setColumns(20);
		eBemerkungen.setLineWrap(true);
		eBemerkungen.setRows(5);
		eBemerkungen.setWrapStyleWord(true);
		spBemerkungen.setViewportView(eBemerkungen);

		pUnten.add(spBemerkungen);

		add(pUnten, BorderLayout.CENTER);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * The consent state is read only when OK is clicked, so toggling the box has no effect by
	 * itself.
	 */
	private void cb_einverstandenActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_cb_einverstandenActionPerformed
	}// GEN-LAST:event_cb_einverstandenActionPerformed

	private void bBedingungenActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_bBedingungenActionPerformed
		// The terms text is produced from betrag, so the conditions shown match the fee shown in
		// lKosten.
		Dialog.open(new PnTextViewer("Bedingungen Updateclub", TCUpdateFkt.getBedingungen(betrag), null, null));
	}// GEN-LAST:event_bBedingungenActionPerformed

	private void rZahlungsartActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_rZahlungsartActionPerformed
		// Switching payment type re-evaluates the bank panel. For example, choosing PayPal
		// disables the bank fields and the IBAN button.
		updateBank();
	}// GEN-LAST:event_rZahlungsartActionPerformed

	private void bIbanBicActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_bIbanBicActionPerformed
		// The calculation runs only for Germany. With any other country an error is shown and the
		// IBAN field is not touched.
		if (!country.equalsCode2("DE")) {
			TCMsg.error(null, "Die autom. Berechnung von IBAN / BIC steht nur für Deutschland zur Verfügung.");
			return;
		}

		// Both values are derived from the BLZ field. The BIC is never shown.
		String bic = TIban.getBic(e_blz.getText());
		// The IBAN is built from the fixed country code "DE", the BLZ field and the account number
		// field.
		String iban = TIban.getIban("DE", e_blz.getText(), e_ktonr.getText());

		// Without an IBAN an error is reported and the IBAN field is left as it is.
		if (iban == null) {
			TCMsg.error(null, "Berechnung nicht möglich.");
			return;
		}

		// A successful result overwrites whatever the user had typed into the IBAN field.
		eIban.setText(iban);
	} // GEN-LAST:event_bIbanBicActionPerformed

	/**
	 * The bank components are enabled only while direct debit is selected. This matches
	 * onOkClicked, which copies bank data only in that case.
	 */
	private void updateBank() {
		TCComponent.setComponentsEnabled(kontoPanel, rLastschrift.isSelected());
	}

	@Override
	protected String getOKButtonText() {
		// The OK button label states that the sign-up carries a payment obligation.
		return "Zahlungspflichtig anmelden";
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton bBedingungen;
	private javax.swing.JButton bIbanBic;
	private javax.swing.ButtonGroup bgZahlungsart;
	private javax.swing.JCheckBox cb_einverstanden;
	private javax.swing.JTextArea eBemerkungen;
	private javax.swing.JTextField eIban;
	private javax.swing.JTextField eTelefon;
	private javax.swing.JTextField eWannErreichbar;
	private javax.swing.JTextField e_blz;
	private javax.swing.JTextField e_email;
	private javax.swing.JTextField e_firma;
	private javax.swing.JTextField e_kontoinhaber;
	private javax.swing.JTextField e_ktonr;
	private javax.swing.JTextField e_name;
	private javax.swing.JTextField e_ort;
	private javax.swing.JTextField e_plz;
	private javax.swing.JTextField e_strasse;
	private javax.swing.JTextField e_vname;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private org.jdesktop.swingx.JXTitledPanel kontaktPanel;
	private org.jdesktop.swingx.JXTitledPanel kontoPanel;
	private javax.swing.JLabel lFallsAbweichend;
	private javax.swing.JLabel lIBAN;
	private javax.swing.JLabel lKosten;
	private javax.swing.JLabel lLeer;
	private javax.swing.JLabel lLeer2;
	private javax.swing.JLabel lLeer3;
	private javax.swing.JLabel lRueckfragen;
	private javax.swing.JLabel lRueckfragenLeer;
	private javax.swing.JLabel lTelefon;
	private javax.swing.JLabel lWannErreichbar;
	private javax.swing.JLabel l_blz;
	private javax.swing.JLabel l_email;
	private javax.swing.JLabel l_firmenname;
	private javax.swing.JLabel l_ktoinhaber;
	private javax.swing.JLabel l_ktonr;
	private javax.swing.JLabel l_land;
	private javax.swing.JLabel l_name;
	private javax.swing.JLabel l_ort;
	private javax.swing.JLabel l_plz;
	private javax.swing.JLabel l_strasse;
	private javax.swing.JLabel l_vorname;
	private javax.swing.JPanel pGlaeubigerID;
	private javax.swing.JPanel pOben;
	private javax.swing.JPanel pObenRechts;
	private javax.swing.JPanel pRechts;
	private javax.swing.JPanel pUnten;
	private javax.swing.JPanel pUpdateclubBedingungen;
	private org.jdesktop.swingx.JXTitledPanel pZahlungsart;
	private javax.swing.JRadioButton rLastschrift;
	private javax.swing.JRadioButton rPaypal;
	private javax.swing.JRadioButton rUeberweisung;
	private javax.swing.JScrollPane spBemerkungen;
	/**
	 * Country field with a search button. Its text is set only by selectCountry, and its button
	 * opens the country picker set up in onInit.
	 */
	private TextButtonField tfLand;
	// End of variables declaration//GEN-END:variables

}

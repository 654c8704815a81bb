/*
 * Shows the update status of the installation in an internal frame and offers actions around it:
 * starting the update, browser download, change list, terms, signing up for the update club,
 * refreshing the status, support contact and a remote-maintenance download. The constructor builds
 * all widgets and then hides or disables the status-dependent ones. A later call to
 * updateStatus(TCUpdateStatus) fills the labels and shows those widgets again. The button handlers
 * read the status object stored by that call, so it must come before any of them is used. The
 * interface methods only store the values the workspace hands over.
 */
package Update.GUI;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.workSpaceControler;

import org.jdesktop.swingx.VerticalLayout;

import Tools.Dialoge.Dialog;
import Tools.Dialoge.PnTextViewer;
import Tools.TC.TCComponent;
import Tools.TC.TCFile;
import Tools.TC.TCMsg;
import Tools.TC.TCString;
import Tools.TC.TCUpdateFkt;
import Tools.TC.TCUpdateStatus;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXHyperlink;

import system.tools.TRun;

public class UpdateDialog extends JInternalFrame implements comInterf, dialogDispet, accesControl {

    private JButton bAktualisieren;
    private JButton bAlternativDownload;
    private JButton bAnmelden;
    private JButton bBedingungen;
    private JButton bChangelog;
    private JButton bDebug;
    private JButton bTeamviewer;
    private JButton bUpdateStarten;
    private ButtonGroup buttonGroupZahlungsart;
    private JTextPane eFernwartung;
    private JSeparator jSeparator1;
    private JLabel lAlternativDownloadHinweis;
    private JLabel lAnmeldeStatus;
    private JLabel lEmail;
    private JLabel lEmail1;
    private JLabel lFernwartung;
    private JLabel lFernwartungTitel;
    private JLabel lImage;
    private JLabel lSerial;
    private JLabel lTitel;
    private JLabel lVersionsinfo;
    private JXHyperlink linkEmail;
    private JPanel pBoxAufHauptseite;
    private JPanel pFernwartungAussen;
    private JPanel pFernwartungInnen;
    private JPanel pImage;
    private JScrollPane spFernwartung;
    private JPanel updatePanel;

    /**
     * Last status passed to updateStatus(); every action handler except the mail link and remote
     * maintenance reads it, and a null here is only checked inside updateStatus() itself.
     */
    private TCUpdateStatus updateStatus;
    private sqlControl dbcon;

    private boolean transmit;
    private int index;
    private workSpaceControler manager;
    private comInterf sender;

    /**
     * Holds the most recently constructed dialog; each new construction overwrites it.
     */
    private static UpdateDialog instance;

    /**
     * initComponents() must run first, because buttonsAusblenden() hides and disables components
     * that only exist after it.
     */
    public UpdateDialog() {
        initComponents();
        instance = this;
        buttonsAusblenden();
    }

    /**
     * Returns null until a dialog has been constructed, otherwise the latest one.
     */
    public static UpdateDialog getInstance() {
        return instance;
    }

    @Override
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
    }

    public void setAccessRight(boolean write) {
        // nicht benötigt
    }


    @SuppressWarnings("unchecked")

    private void initComponents() {
        buttonGroupZahlungsart = new ButtonGroup();
        updatePanel = new JPanel();
        pBoxAufHauptseite = new JPanel();
        lTitel = new JLabel();
        lSerial = new JLabel();
        lVersionsinfo = new JLabel();
        lAnmeldeStatus = new JLabel();
        jSeparator1 = new JSeparator();
        bUpdateStarten = new JButton();
        bChangelog = new JButton();
        bBedingungen = new JButton();
        bAnmelden = new JButton();
        bAktualisieren = new JButton();
        lAlternativDownloadHinweis = new JLabel();
        bAlternativDownload = new JButton();
        lEmail = new JLabel();
        linkEmail = new JXHyperlink();
        lEmail1 = new JLabel();
        bDebug = new JButton();
        pImage = new JPanel();
        pFernwartungAussen = new JPanel();
        pFernwartungInnen = new JPanel();
        lFernwartungTitel = new JLabel();
        spFernwartung = new JScrollPane();
        eFernwartung = new JTextPane();
        bTeamviewer = new JButton();
        lFernwartung = new JLabel();
        lImage = new JLabel();

        // Closing disposes the frame rather than hiding it, while the static instance still points
        // at it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Updates");
        getContentPane().setLayout(new FlowLayout());

        updatePanel.setLayout(new BorderLayout(10, 0));

        VerticalLayout verticalLayout1 = new VerticalLayout();
        verticalLayout1.setGap(10);
        pBoxAufHauptseite.setLayout(verticalLayout1);

        lTitel.setFont(new Font("Tahoma", 1, 16));
        lTitel.setText("Update-Status:");
        pBoxAufHauptseite.add(lTitel);

        lSerial.setFont(new Font("Tahoma", 0, 14));
        lSerial.setText("Serien-Nr.: ?????");
        pBoxAufHauptseite.add(lSerial);

        lVersionsinfo.setFont(new Font("Tahoma", 0, 14));
        lVersionsinfo.setText("Versions-Information");
        pBoxAufHauptseite.add(lVersionsinfo);

        lAnmeldeStatus.setFont(new Font("Tahoma", 0, 14));
        lAnmeldeStatus.setText("Anmelde-Status");
        pBoxAufHauptseite.add(lAnmeldeStatus);
        pBoxAufHauptseite.add(jSeparator1);

        bUpdateStarten.setIcon(new ImageIcon(getClass().getResource("/smp1/einfuegen.png")));
        bUpdateStarten.setText("Update downloaden und installieren");
        bUpdateStarten.setHorizontalAlignment(SwingConstants.LEFT);
        bUpdateStarten.setPreferredSize(new Dimension(100, 38));
        bUpdateStarten.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bUpdateStartenActionPerformed(evt);
            }
        });
        pBoxAufHauptseite.add(bUpdateStarten);

        bChangelog.setIcon(new ImageIcon(getClass().getResource("/help.gif")));
        bChangelog.setText("Liste der Änderungen anzeigen");
        bChangelog.setHorizontalAlignment(SwingConstants.LEFT);
        bChangelog.setPreferredSize(new Dimension(100, 38));
        bChangelog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bChangelogActionPerformed(evt);
            }
        });
        pBoxAufHauptseite.add(bChangelog);

        bBedingungen.setIcon(new ImageIcon(getClass().getResource("/smp1/suchen.png")));
        bBedingungen.setText("Vertragsbedingungen einsehen");
        bBedingungen.setHorizontalAlignment(SwingConstants.LEFT);
        bBedingungen.setPreferredSize(new Dimension(100, 38));
        bBedingungen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bBedingungenActionPerformed(evt);
            }
        });
        pBoxAufHauptseite.add(bBedingungen);

        bAnmelden.setIcon(new ImageIcon(getClass().getResource("/smpgreen/ok2.png")));
        bAnmelden.setText("Jetzt Mitglied werden und Vorteile sichern");
        bAnmelden.setHorizontalAlignment(SwingConstants.LEFT);
        bAnmelden.setPreferredSize(new Dimension(100, 38));
        bAnmelden.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bAnmeldenActionPerformed(evt);
            }
        });
        pBoxAufHauptseite.add(bAnmelden);

        bAktualisieren.setIcon(new ImageIcon(getClass().getResource("/smp1/suchen.png")));
        bAktualisieren.setText("Status-Informationen aktualisieren");
        bAktualisieren.setHorizontalAlignment(SwingConstants.LEFT);
        bAktualisieren.setPreferredSize(new Dimension(100, 38));
        bAktualisieren.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bAktualisierenActionPerformed(evt);
            }
        });
        pBoxAufHauptseite.add(bAktualisieren);

        lAlternativDownloadHinweis.setText("Bei Problemen mit der integrierten Update-Funktion:");
        pBoxAufHauptseite.add(lAlternativDownloadHinweis);

        bAlternativDownload.setIcon(new ImageIcon(getClass().getResource("/smp1/einfuegen.png")));
        bAlternativDownload.setText("Update über den Browser downloaden");
        bAlternativDownload.setHorizontalAlignment(SwingConstants.LEFT);
        bAlternativDownload.setPreferredSize(new Dimension(100, 38));
        bAlternativDownload.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bAlternativDownloadActionPerformed(evt);
            }
        });
        pBoxAufHauptseite.add(bAlternativDownload);

        lEmail.setText("bei Fragen oder Problemen kontaktieren Sie uns:");
        pBoxAufHauptseite.add(lEmail);

        linkEmail.setText("support@vendor.example");
        linkEmail.setFocusable(false);
        linkEmail.setFont(new Font("Tahoma", 0, 14));
        linkEmail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                linkEmailActionPerformed(evt);
            }
        });
        pBoxAufHauptseite.add(linkEmail);

        lEmail1.setText("oder Telefon: 0123 / 456 789  (Mo. - Fr. 9-17 Uhr)");
        pBoxAufHauptseite.add(lEmail1);

        bDebug.setText("debug");
        bDebug.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bDebugActionPerformed(evt);
            }
        });
        pBoxAufHauptseite.add(bDebug);

        updatePanel.add(pBoxAufHauptseite, BorderLayout.WEST);

        VerticalLayout verticalLayout3 = new VerticalLayout();
        verticalLayout3.setGap(10);
        pImage.setLayout(verticalLayout3);

        // The 30 px horizontal gap indents the remote-maintenance box from the left edge.
        pFernwartungAussen.setLayout(new FlowLayout(FlowLayout.LEFT, 30, 0));

        // The fixed preferred size of the inner box keeps the text pane, button and notice within
        // 380 by 202 pixels.
        pFernwartungInnen.setPreferredSize(new Dimension(380, 202));
        VerticalLayout verticalLayout2 = new VerticalLayout();
        verticalLayout2.setGap(5);
        pFernwartungInnen.setLayout(verticalLayout2);

        lFernwartungTitel.setFont(new Font("Tahoma", 1, 12));
        lFernwartungTitel.setText("Fernwartung");
        pFernwartungInnen.add(lFernwartungTitel);

        eFernwartung.setEditable(false);
        eFernwartung.setText("Nach Aufforderung durch unseren Support-Mitarbeiter starten Sie\nbitte hier das Fernwartungs-Programm.\nTeilen Sie ihm dann die angezeigte ID-Nummer und das Kennwort mit.");
        spFernwartung.setViewportView(eFernwartung);

        pFernwartungInnen.add(spFernwartung);

        bTeamviewer.setIcon(new ImageIcon(getClass().getResource("/fernwartung0.png")));
        bTeamviewer.setPreferredSize(new Dimension(33, 60));
        bTeamviewer.setRolloverIcon(new ImageIcon(getClass().getResource("/fernwartung1.png")));
        bTeamviewer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bTeamviewerActionPerformed(evt);
            }
        });
        pFernwartungInnen.add(bTeamviewer);

        lFernwartung.setText("<html><b>Wichtig:</b><br>Bedienen Sie ihr System während der Fernwartung nicht eigenständig.");
        pFernwartungInnen.add(lFernwartung);

        pFernwartungAussen.add(pFernwartungInnen);

        pImage.add(pFernwartungAussen);

        lImage.setIcon(new ImageIcon(getClass().getResource("/updateclub0.png")));
        lImage.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        lImage.setMaximumSize(new Dimension(499, 450));
        // Releasing the mouse on the club image works as a shortcut to the sign-up action (see
        // lImageMouseReleased).
        lImage.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                lImageMouseReleased(evt);
            }
        });
        pImage.add(lImage);

        updatePanel.add(pImage, BorderLayout.CENTER);

        getContentPane().add(updatePanel);

        pack();
    }

    /**
     * Takes the serial from the status, or from the database if the status has none; with neither
     * it reports that sign-up needs the full version and stops. Otherwise it opens the sign-up
     * panel with the annual fee and that serial, and refreshes the status only when the dialog
     * returns true.
     */
    private void bAnmeldenActionPerformed(ActionEvent evt) {

        String serial = updateStatus.getSerial();
        if (TCString.isEmpty(serial)) {
            serial = versionControl.loadSerial(kitamain.getDBCon());
            if (TCString.isEmpty(serial)) {
                TCMsg.error(null, "Anmeldung ist nur mit der Vollversion möglich");
                return;
            }
        }

        boolean ok = Dialog.open(new PnUpdateclubAnmeldung(updateStatus.getJahresbeitrag(), serial));
        if (ok) {
            TCUpdateStatus.refresh();
        }

    }

    /**
     * Fires the sign-up action only when the status says the user is not yet signed in; once
     * signed in, clicking the image does nothing.
     */
    private void lImageMouseReleased(MouseEvent evt) {
        if (!updateStatus.isAngemeldet()) {
            bAnmelden.doClick();
        }
    }

    /**
     * The whole download and install sequence is left to the status object.
     */
    private void bUpdateStartenActionPerformed(ActionEvent evt) {
        updateStatus.updateVorgang();
    }

    /**
     * Refreshes the shared status and then confirms with an information message.
     */
    private void bAktualisierenActionPerformed(ActionEvent evt) {
        TCUpdateStatus.refresh();
        TCMsg.info(null, "Status-Informationen wurden aktualisiert");
    }

    /**
     * Disabling the button after the first click stops repeated browser downloads for as long as
     * this frame exists.
     */
    private void bAlternativDownloadActionPerformed(ActionEvent evt) {
        updateStatus.downloadUpdateBrowser();
        bAlternativDownload.setEnabled(false);
    }

    /**
     * A null or empty change list is replaced by a placeholder text, so the viewer never opens
     * blank.
     */
    private void bChangelogActionPerformed(ActionEvent evt) {
        String changelog = updateStatus.getChangelog();
        if (TCString.isEmpty(changelog)) {
            changelog = "Keine Informationen zu den Änderungen verfügbar...";
        }
        Dialog.open(new PnTextViewer("Liste der Änderungen", changelog, null, null));

    }

    private void linkEmailActionPerformed(ActionEvent evt) {
        gt.runURL("mailto:support@vendor.example");
    }

    /**
     * Two prompts, prefilled with the current version and serial, let a debug user set the values;
     * cancelling either prompt returns null and aborts without changes. The final doClick reuses
     * the refresh action, so the new values are applied and confirmed.
     */
    private void bDebugActionPerformed(ActionEvent evt) {
        String version = TCMsg.input(null, "Version?", updateStatus.getVerwendeteVersion());
        if (version == null) return;
        String serial = TCMsg.input(null, "Serial?", updateStatus.getSerial());
        if (serial == null) return;

        updateStatus.setDebug(version, serial);
        bAktualisieren.doClick();
    }

    /**
     * Sets the wait cursor on the event thread; both outcomes of the download reset it inside the
     * invokeLater callback, so the cursor stays busy until the result is handled.
     */
    private void bTeamviewerActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The download runs beside the event thread, so the window keeps painting meanwhile.
        new Thread(() -> {
            File file = null;
            // Any exception, also one partway through the download, leaves file null, so the
            // check below reports it and no incomplete file is started.
            try {
                // Each click creates a fresh temporary directory, so an earlier download is never
                // overwritten.
                File dir = Files.createTempDirectory("Scout").toFile();
                file = new File(dir, "Teamviewer.exe");
                URL url = new URL("https://download.vendor.example/misc/TeamViewer.exe");
                // Gives up after 10 s without a connection or 30 s without data.
                FileUtils.copyURLToFile(url, file, 10000, 30000);
            } catch (Exception e) {
                file = null;
            }
            // The lambda below needs an effectively final copy, because file is reassigned in the
            // catch block.
            File geladen = file;
            // The message and the file start go back to the event thread, because Swing components
            // must only be touched there.
            SwingUtilities.invokeLater(() -> {
                // The isFile check also rejects the case where no exception was thrown but no
                // regular file exists.
                if (geladen == null || !geladen.isFile()) {
                    TCMsg.error(null, "Teamviewer kont nicht heruntergeladen werden.");
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
                // Hands the downloaded program to the system to open or run.
                TRun.openFile(geladen.toPath());
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            });
        }).start();
    }

    /**
     * The terms text is generated from the annual fee stored in the status.
     */
    private void bBedingungenActionPerformed(ActionEvent evt) {
        Dialog.open(
                new PnTextViewer(
                        "Bedingungen Updateclub",
                        TCUpdateFkt.getBedingungen(updateStatus.getJahresbeitrag()),
                        null, null)
        );
    }

    /**
     * interface-implemenation *
     */

    @Override
    public void modtoRecive() {
        // Sets the receive flag; nothing else in this class reads it.
        transmit = true;
    }


    @Override
    public void setAcces(boolean read, boolean write, boolean delete) {
        // nicht benötigt
    }

    @Override
    public void setSender(comInterf send) {
        // Keeps the partner handed over by the workspace.
        sender = send;
    }

    @Override
    public void Datas(String typ, String datas) {
        // nicht benötigt
    }

    /**
     * Returns the position set by setIndex, or 0 before it was called.
     */
    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void updateDLG() {
        // nicht benötigt
    }

    @Override
    public void updateDLG(String id) {
        // nicht benötigt
    }

    @Override
    public String getGroup() {
        // Always files this dialog under the group "Einstellungen".
        return "Einstellungen";
    }

    @Override
    public void setIndex(int ind) {
        index = ind;
    }

    @Override
    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    /**
     * The debug button stays visible only when kitamain.debug is set. The update,
     * browser-download, hint and sign-up widgets start hidden, and the remote-maintenance box
     * starts disabled, until updateStatus() finds a status that allows them.
     */
    private void buttonsAusblenden() {
        if (!kitamain.debug) {
            bDebug.setVisible(false);
        }
        TCComponent.setVisible(false, bUpdateStarten, bAlternativDownload, lAlternativDownloadHinweis, bAnmelden);
        TCComponent.setComponentsEnabled(pFernwartungInnen, false);
    }

    /**
     * With a null status the method only stores it and returns, so labels and buttons keep their
     * previous state.
     */
    public void updateStatus(TCUpdateStatus us) {
        updateStatus = us;
        if (updateStatus == null) {
            return;
        }

        // The club image shows one of two icons, chosen by whether the status is active.
        if (updateStatus.isAktiv()) {
            lImage.setIcon(TCFile.loadIcon("/updateclub1.png"));
        } else {
            lImage.setIcon(TCFile.loadIcon("/updateclub0.png"));
        }

        // Serial
        String serial = updateStatus.getSerial();
        // An empty serial is shown as "keine"; any other serial is formatted by serialTrennung
        // before display.
        if (TCString.isEmpty(serial)) {
            serial = "keine";
        } else {
            serial = TCUpdateStatus.serialTrennung(serial);
        }
        lSerial.setText("Serien-Nr.: " + serial);

        // Versionsinfo
        lVersionsinfo.setText(updateStatus.getVersionsInfoString());

        // Anmeldestatus
        lAnmeldeStatus.setText(updateStatus.getAnmeldeStatusString());

        // Fernwartung
        if (updateStatus.isAktiv()) {
            // The remote-maintenance box is only ever enabled here, never disabled again, so it
            // stays usable after a later inactive status.
            TCComponent.setComponentsEnabled(pFernwartungInnen, true);
        }

        // Anmelden
        bAnmelden.setVisible(!updateStatus.isAngemeldet());

        // Update-Button
        if (updateStatus.isUpdateVerfuegbar() && updateStatus.isAktiv()) {
            bUpdateStarten.setVisible(true);
            if (!TCString.isEmpty(updateStatus.alternativUrl)) {
                TCComponent.setVisible(true, bUpdateStarten, lAlternativDownloadHinweis, bAlternativDownload);
            }
        }
    }


}

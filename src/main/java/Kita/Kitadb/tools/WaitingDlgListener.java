package Kita.Kitadb.tools;

/**
 * Wird benachrichtigt, wenn im WaitingDlg "Vorgang abbrechen" gedrückt wird.
 */
public interface WaitingDlgListener {

	public void onWaitingDlgCancel(WaitingDlg dlg);
}

package Kita.Kitadb.dialoge;

/**
 * Rechte des angemeldeten Benutzers für einen Dialog.
 */
public interface accesControl {

	public void setAcces(boolean read, boolean write, boolean delete);
}

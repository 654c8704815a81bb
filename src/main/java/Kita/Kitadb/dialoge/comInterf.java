package Kita.Kitadb.dialoge;

/**
 * Austausch zwischen Dialogen: ein Dialog, der mit modtoRecive() in den Sendemodus versetzt wurde,
 * meldet die Auswahl mit sender.Datas(typ, id) an den Aufrufer zurück.
 */
public interface comInterf {

	public void Datas(String typ, String datas);

	public void setSender(comInterf send);

	public void modtoRecive();
}

package Kita.Kitadb;

/**
 * Programmweiter Zugriff auf den workSpaceControler; gesetzt von workSpaceControler.init().
 */
public class globalAcces {

	public static workSpaceControler manager;
}

package Kita.Kitadb.dialoge;

/**
 * Tabellen-Einstellungen; von den Dialogen nur als (nicht belegtes) Feld geführt.
 */
public class tableCustom {
}

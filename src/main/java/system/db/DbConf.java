package system.db;

/**
 * Database settings; here only the type that Tools.GlobalVerein names.
 */
public abstract class DbConf {
}

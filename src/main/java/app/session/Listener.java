/*
 * Marker interface with no methods, passed to SessionFactory.createSession.
 */
package app.session;

public interface Listener {}

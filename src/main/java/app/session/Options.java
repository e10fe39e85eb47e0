/*
 * Marker interface with no methods, passed to createSession and createHandle.
 */
package app.session;

public interface Options {}

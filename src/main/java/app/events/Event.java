/*
 * Marker interface with no methods, received by HostApi.onEvent.
 */
package app.events;

public interface Event {}

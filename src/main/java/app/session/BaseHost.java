/*
 * Abstract SessionFactory that leaves createSession for subclasses to define.
 */
package app.session;

public abstract class BaseHost implements SessionFactory {}

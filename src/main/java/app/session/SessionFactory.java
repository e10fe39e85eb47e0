/*
 * Declares a single method that builds a Result from Options and a Listener.
 */
package app.session;

public interface SessionFactory {

    ui.Result createSession(Options options, Listener listener);
}

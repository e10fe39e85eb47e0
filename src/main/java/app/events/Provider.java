/*
 * Declares a single accessor that returns a Theme configuration.
 */
package app.events;

import model.Theme;

public interface Provider {

    Theme getConfig();
}

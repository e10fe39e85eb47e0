/*
 * Partial HostApi that answers the type queries with instanceof checks and leaves event, title and
 * reset handling as no-ops.
 */
package app.session;

import app.events.Event;
import model.Token;
import ui.Panel;

public abstract class DefaultHost implements HostApi {

    @Override
    public boolean isDialog() {
        return this instanceof ui.Dialog2;
    }

    @Override
    public boolean isPanel() {
        return this instanceof Panel;
    }

    /**
     * The token is ignored, so the result is true for any token, null included, only when this is
     * a Dialog2.
     */
    @Override
    public boolean matchesToken(Token token) {
        return this instanceof ui.Dialog2;
    }

    @Override
    public void onEvent(Event event) {

    }

    @Override
    public void setTitle(CharSequence charSequence) {

    }

    @Override
    public void reset() {

    }
}

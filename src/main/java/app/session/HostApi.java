/*
 * Contract for a host: type queries, token matching, handle creation, current item, title, events
 * and reset.
 */
package app.session;

import app.events.Event;
import model.Token;

public interface HostApi {

    boolean isDialog();

    boolean isPanel();

    boolean matchesToken(Token token);

    ui.Handle createHandle(Options options);

    Token getCurrentItem();

    void setTitle(CharSequence charSequence);

    void onEvent(Event event);

    void reset();
}

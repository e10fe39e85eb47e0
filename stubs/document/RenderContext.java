// Stand-in for the markdown renderer's inline parsing state (not served by any registry).
package document;

import inline.Container;

public final class RenderContext {
    public final Container container;

    public RenderContext(Container container) {
        this.container = container;
    }
}

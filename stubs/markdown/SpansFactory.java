// Stand-in for the markdown renderer's spans factory (not served by any registry): the spans a
// rendered node of each type gets.
package markdown;

import java.util.HashMap;
import java.util.Map;

public final class SpansFactory {
    public final Map<Class<?>, SpanFactory> factories;

    public SpansFactory(Map<Class<?>, SpanFactory> factories) {
        this.factories = factories;
    }

    public interface SpanFactory {
        // One span, or an array of spans.
        Object getSpans(MarkdownConfig configuration, RenderProps props);
    }

    public static final class Builder {
        public final Map<Class<?>, SpanFactory> factories = new HashMap<>();

        public Builder setFactory(Class<?> node, SpanFactory factory) {
            factories.put(node, factory);
            return this;
        }
    }
}

// Stand-in for the markdown renderer's plugin type (not served by any registry): the steps a
// plugin takes part in, each doing nothing unless the plugin says otherwise.
package markdown;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

public interface Plugin {
    default void configure() {
    }

    default void configureParser() {
    }

    default void configureTheme() {
    }

    default void configureConfiguration() {
    }

    default void configureVisitor(Visitor.Builder builder) {
    }

    default void configureSpansFactory(SpansFactory.Builder builder) {
    }

    default String processMarkdown(String markdown) {
        return markdown;
    }

    default void beforeRender() {
    }

    default void afterRender() {
    }

    default void beforeSetText(TextView view, SpannableStringBuilder text) {
    }

    default void afterSetText(TextView view) {
    }
}

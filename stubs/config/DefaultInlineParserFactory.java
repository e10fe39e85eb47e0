// Stand-in for the markdown renderer's default inline parser factory (not served by any
// registry): it hands on to commonmark's inline parser.
package config;

import org.commonmark.internal.InlineParserImpl;
import org.commonmark.parser.InlineParser;
import org.commonmark.parser.InlineParserContext;
import org.commonmark.parser.InlineParserFactory;

public final class DefaultInlineParserFactory implements InlineParserFactory {
    @Override
    public InlineParser create(InlineParserContext context) {
        return new InlineParserImpl(context);
    }
}

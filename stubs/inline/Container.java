// Stand-in for the markdown renderer's inline parsing context (not served by any registry): what
// commonmark's inline parser asks for, the delimiter processors and the link references.
package inline;

import org.commonmark.internal.util.Escaping;
import org.commonmark.node.LinkReferenceDefinition;
import org.commonmark.parser.InlineParserContext;
import org.commonmark.parser.beta.InlineContentParserFactory;
import org.commonmark.parser.beta.LinkProcessor;
import org.commonmark.parser.delimiter.DelimiterProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Container implements InlineParserContext {
    public final List<DelimiterProcessor> delimiterProcessors;
    // Keyed by normalized label.
    public final Map<String, LinkReferenceDefinition> linkReferences;

    public Container(List<? extends DelimiterProcessor> delimiterProcessors, Map<String, LinkReferenceDefinition> linkReferences) {
        this.delimiterProcessors = new ArrayList<DelimiterProcessor>(delimiterProcessors);
        this.linkReferences = linkReferences;
    }

    @Override
    public List<InlineContentParserFactory> getCustomInlineContentParserFactories() {
        return Collections.emptyList();
    }

    @Override
    public List<DelimiterProcessor> getCustomDelimiterProcessors() {
        return delimiterProcessors;
    }

    @Override
    public List<LinkProcessor> getCustomLinkProcessors() {
        return Collections.emptyList();
    }

    @Override
    public Set<Character> getCustomLinkMarkers() {
        return Collections.emptySet();
    }

    @Override
    public int getMaxInlineNesting() {
        return 100;
    }

    @Override
    public LinkReferenceDefinition getLinkReferenceDefinition(String label) {
        return linkReferences.get(Escaping.normalizeLabelContent(label));
    }

    @Override
    public <D> D getDefinition(Class<D> type, String label) {
        return type == LinkReferenceDefinition.class ? type.cast(getLinkReferenceDefinition(label)) : null;
    }
}

// Stand-in for the markdown renderer's visitor (not served by any registry): walks a commonmark
// tree and renders each node through the node visitor registered for its type.
package markdown;

import java.util.HashMap;
import java.util.Map;

public final class Visitor {
    public final MarkdownConfig configuration;
    public final RenderProps renderProps;
    public final SpannableBuilder builder;
    public final Map<Class<?>, NodeVisitor> nodes;
    public final DefaultBlockHandler blockHandler;

    public Visitor(MarkdownConfig configuration, RenderProps renderProps, SpannableBuilder builder,
                   Map<Class<?>, NodeVisitor> nodes, DefaultBlockHandler blockHandler) {
        this.configuration = configuration;
        this.renderProps = renderProps;
        this.builder = builder;
        this.nodes = nodes;
        this.blockHandler = blockHandler;
    }

    @SuppressWarnings("unchecked")
    public void visit(org.commonmark.node.Node node) {
        NodeVisitor visitor = nodes.get(node.getClass());
        if (visitor != null) {
            visitor.visit(this, node);
        } else {
            visitChildren(node);
        }
    }

    public void visitChildren(org.commonmark.node.Node parent) {
        org.commonmark.node.Node child = parent.getFirstChild();
        while (child != null) {
            org.commonmark.node.Node next = child.getNext();
            visit(child);
            child = next;
        }
    }

    public int length() {
        return builder.length();
    }

    public void ensureNewLine() {
        if (builder.length() > 0 && builder.lastChar() != '\n') {
            builder.append("\n");
        }
    }

    // Sets the spans of the node type's factory on the text rendered since start.
    public void setSpansForNode(Class<?> node, int start) {
        SpansFactory.SpanFactory factory = configuration.spansFactory.factories.get(node);
        if (factory == null || start >= length()) {
            return;
        }
        Object spans = factory.getSpans(configuration, renderProps);
        if (spans instanceof Object[]) {
            for (Object span : (Object[]) spans) {
                builder.setSpan(span, start, length());
            }
        } else if (spans != null) {
            builder.setSpan(spans, start, length());
        }
    }

    public interface NodeVisitor<N extends org.commonmark.node.Node> {
        void visit(Visitor visitor, N node);
    }

    public static final class Builder {
        public final Map<Class<?>, NodeVisitor> nodes = new HashMap<>();

        public <N extends org.commonmark.node.Node> Builder on(Class<N> node, NodeVisitor<? super N> visitor) {
            nodes.put(node, visitor);
            return this;
        }
    }
}

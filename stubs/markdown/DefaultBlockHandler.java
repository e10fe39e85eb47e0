// Stand-in for the markdown renderer's block handler (not served by any registry): a block starts
// on a line of its own and is followed by a blank line unless it is the last.
package markdown;

public final class DefaultBlockHandler {
    public void blockStart(Visitor visitor, org.commonmark.node.Node node) {
        visitor.ensureNewLine();
    }

    public void blockEnd(Visitor visitor, org.commonmark.node.Node node) {
        if (node.getNext() != null) {
            visitor.ensureNewLine();
            visitor.builder.append("\n");
        }
    }
}

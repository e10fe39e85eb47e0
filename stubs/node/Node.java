// Stand-in for the markdown renderer's document node (not served by any registry): a commonmark
// tree that a visitor renders.
package node;

import markdown.Visitor;

public final class Node {
    public final org.commonmark.node.Node node;

    public Node(org.commonmark.node.Node node) {
        this.node = node;
    }

    public void accept(Visitor visitor) {
        visitor.visit(node);
    }
}

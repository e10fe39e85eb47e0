// Stand-in for the markdown renderer's post processor type (not served by any registry): gives
// the document to render in place of the parsed one.
package postprocess;

import node.Node;

public interface PostProcessor {
    Node process();
}

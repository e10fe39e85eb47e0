// Stand-in for the markdown renderer's leaf block parser (not served by any registry): the
// inline content of one block, parsed once every line has been read.
package block;

import document.RenderContext;

import org.commonmark.parser.InlineParserFactory;
import org.commonmark.parser.SourceLines;

public final class BlockParser {
    public final InlineParserFactory inlineParserFactory;
    public final SourceLines lines;
    public final org.commonmark.node.Node block;

    public BlockParser(InlineParserFactory inlineParserFactory, SourceLines lines, org.commonmark.node.Node block) {
        this.inlineParserFactory = inlineParserFactory;
        this.lines = lines;
        this.block = block;
    }

    public void parseInlines(RenderContext context) {
        inlineParserFactory.create(context.container).parse(lines, block);
    }
}

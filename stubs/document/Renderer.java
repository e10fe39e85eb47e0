// Stand-in for the markdown renderer's block parsing (not served by any registry): the lines read
// are parsed into blocks by commonmark's block parsers, and each leaf block's inline content is
// kept as a BlockParser, to be parsed once every link reference is known.
package document;

import block.BlockParser;

import delimiter.DelimiterProcessor;

import node.Node;

import org.commonmark.internal.BlockQuoteParser;
import org.commonmark.internal.FencedCodeBlockParser;
import org.commonmark.internal.HeadingParser;
import org.commonmark.internal.HtmlBlockParser;
import org.commonmark.internal.IndentedCodeBlockParser;
import org.commonmark.internal.ListBlockParser;
import org.commonmark.internal.ThematicBreakParser;
import org.commonmark.internal.util.Escaping;
import org.commonmark.node.AbstractVisitor;
import org.commonmark.node.Block;
import org.commonmark.node.BlockQuote;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Heading;
import org.commonmark.node.HtmlBlock;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.LinkReferenceDefinition;
import org.commonmark.node.ListBlock;
import org.commonmark.node.ThematicBreak;
import org.commonmark.parser.InlineParser;
import org.commonmark.parser.InlineParserContext;
import org.commonmark.parser.InlineParserFactory;
import org.commonmark.parser.Parser;
import org.commonmark.parser.SourceLines;
import org.commonmark.parser.block.BlockParserFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class Renderer {
    public static final LinkedHashSet<Class<? extends Block>> DEFAULT_BLOCK_TYPES = new LinkedHashSet<>();
    public static final Map<Class<? extends Block>, BlockParserFactory> BLOCK_FACTORIES = new HashMap<>();

    static {
        DEFAULT_BLOCK_TYPES.add(BlockQuote.class);
        DEFAULT_BLOCK_TYPES.add(Heading.class);
        DEFAULT_BLOCK_TYPES.add(FencedCodeBlock.class);
        DEFAULT_BLOCK_TYPES.add(HtmlBlock.class);
        DEFAULT_BLOCK_TYPES.add(ThematicBreak.class);
        DEFAULT_BLOCK_TYPES.add(ListBlock.class);
        DEFAULT_BLOCK_TYPES.add(IndentedCodeBlock.class);
        BLOCK_FACTORIES.put(BlockQuote.class, new BlockQuoteParser.Factory());
        BLOCK_FACTORIES.put(Heading.class, new HeadingParser.Factory());
        BLOCK_FACTORIES.put(FencedCodeBlock.class, new FencedCodeBlockParser.Factory());
        BLOCK_FACTORIES.put(HtmlBlock.class, new HtmlBlockParser.Factory());
        BLOCK_FACTORIES.put(ThematicBreak.class, new ThematicBreakParser.Factory());
        BLOCK_FACTORIES.put(ListBlock.class, new ListBlockParser.Factory());
        BLOCK_FACTORIES.put(IndentedCodeBlock.class, new IndentedCodeBlockParser.Factory());
    }

    public final List<BlockParserFactory> blockFactories;
    public final InlineParserFactory inlineParserFactory;
    public final List<DelimiterProcessor> delimiterProcessors;
    // The lines read so far, one per line; parsed when the block is finalized.
    public StringBuilder currentBlock = new StringBuilder();
    public final Map<String, LinkReferenceDefinition> linkReferences = new LinkedHashMap<>();
    public final List<BlockParser> blockParsers = new ArrayList<>();
    public final DocumentBlock documentBlock = new DocumentBlock();

    public Renderer(List<BlockParserFactory> blockFactories, InlineParserFactory inlineParserFactory, List<DelimiterProcessor> delimiterProcessors) {
        this.blockFactories = blockFactories;
        this.inlineParserFactory = inlineParserFactory;
        this.delimiterProcessors = delimiterProcessors;
    }

    public void parseLine(String line) {
        currentBlock.append(line).append('\n');
    }

    public void finalizeBlock(StringBuilder block) {
        Parser.Builder builder = Parser.builder().enabledBlockTypes(Collections.<Class<? extends Block>>emptySet());
        for (BlockParserFactory factory : blockFactories) {
            builder.customBlockParserFactory(factory);
        }
        for (DelimiterProcessor processor : delimiterProcessors) {
            builder.customDelimiterProcessor(processor);
        }
        // Inline content is only collected here; BlockParser.parseInlines parses it later.
        builder.inlineParserFactory(new InlineParserFactory() {
            @Override
            public InlineParser create(InlineParserContext context) {
                return new InlineParser() {
                    @Override
                    public void parse(SourceLines lines, org.commonmark.node.Node node) {
                        blockParsers.add(new BlockParser(inlineParserFactory, lines, node));
                    }
                };
            }
        });
        org.commonmark.node.Node document = builder.build().parse(block.toString());
        // The first definition of a label wins.
        document.accept(new AbstractVisitor() {
            @Override
            public void visit(LinkReferenceDefinition definition) {
                String label = Escaping.normalizeLabelContent(definition.getLabel());
                if (!linkReferences.containsKey(label)) {
                    linkReferences.put(label, definition);
                }
            }
        });
        documentBlock.document = new Node(document);
    }

    public static final class DocumentBlock {
        public Node document;
    }
}

// Stand-in for the markdown renderer's core plugin (not served by any registry): renders the
// paragraphs, headings, emphasis, links, lists, code and line breaks of a commonmark tree as
// styled text, and makes the links of the shown text tappable.
package core;

import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import markdown.MarkdownConfig;
import markdown.Plugin;
import markdown.RenderProps;
import markdown.SpansFactory;
import markdown.Visitor;

import org.commonmark.node.BulletList;
import org.commonmark.node.Code;
import org.commonmark.node.Emphasis;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Heading;
import org.commonmark.node.Link;
import org.commonmark.node.ListBlock;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.node.Paragraph;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;

public final class CorePlugin implements Plugin {
    // Text size of headings of level 1 to 6, relative to the body text.
    public static final float[] HEADING_SIZES = {2.0f, 1.5f, 1.17f, 1.0f, .83f, .67f};

    @Override
    public void configureVisitor(Visitor.Builder builder) {
        builder.on(Text.class, (visitor, text) -> visitor.builder.append(text.getLiteral()))
                .on(SoftLineBreak.class, (visitor, lineBreak) -> visitor.builder.append(" "))
                .on(HardLineBreak.class, (visitor, lineBreak) -> visitor.builder.append("\n"))
                .on(Paragraph.class, (visitor, paragraph) -> {
                    // Paragraphs of a tight list item stay on the item's line.
                    boolean tight = paragraph.getParent() instanceof ListItem
                            && ((ListBlock) paragraph.getParent().getParent()).isTight();
                    if (!tight) {
                        visitor.blockHandler.blockStart(visitor, paragraph);
                    }
                    visitor.visitChildren(paragraph);
                    if (!tight) {
                        visitor.blockHandler.blockEnd(visitor, paragraph);
                    }
                })
                .on(Heading.class, (visitor, heading) -> {
                    visitor.blockHandler.blockStart(visitor, heading);
                    int start = visitor.length();
                    visitor.visitChildren(heading);
                    visitor.renderProps.set("headingLevel", heading.getLevel());
                    visitor.setSpansForNode(Heading.class, start);
                    visitor.blockHandler.blockEnd(visitor, heading);
                })
                .on(Emphasis.class, (visitor, emphasis) -> visitInline(visitor, emphasis))
                .on(StrongEmphasis.class, (visitor, strong) -> visitInline(visitor, strong))
                .on(Code.class, (visitor, code) -> {
                    int start = visitor.length();
                    visitor.builder.append(code.getLiteral());
                    visitor.setSpansForNode(Code.class, start);
                })
                .on(Link.class, (visitor, link) -> {
                    visitor.renderProps.set("linkDestination", link.getDestination());
                    visitInline(visitor, link);
                })
                .on(BulletList.class, CorePlugin::visitList)
                .on(OrderedList.class, CorePlugin::visitList)
                .on(ListItem.class, (visitor, item) -> {
                    visitor.ensureNewLine();
                    int start = visitor.length();
                    if (item.getParent() instanceof OrderedList) {
                        // An ordered item shows its number; a bullet item gets a bullet span.
                        int number = ((OrderedList) item.getParent()).getMarkerStartNumber();
                        for (Node before = item.getPrevious(); before != null; before = before.getPrevious()) {
                            number++;
                        }
                        visitor.builder.append(number + ". ");
                        visitor.visitChildren(item);
                    } else {
                        visitor.visitChildren(item);
                        visitor.setSpansForNode(ListItem.class, start);
                    }
                });
    }

    private static void visitInline(Visitor visitor, Node node) {
        int start = visitor.length();
        visitor.visitChildren(node);
        visitor.setSpansForNode(node.getClass(), start);
    }

    private static void visitList(Visitor visitor, ListBlock list) {
        visitor.blockHandler.blockStart(visitor, list);
        visitor.visitChildren(list);
        visitor.blockHandler.blockEnd(visitor, list);
    }

    @Override
    public void configureSpansFactory(SpansFactory.Builder builder) {
        builder.setFactory(Heading.class, (configuration, props) -> new Object[]{
                        new RelativeSizeSpan(HEADING_SIZES[(Integer) props.get("headingLevel") - 1]),
                        new StyleSpan(Typeface.BOLD)})
                .setFactory(Emphasis.class, (configuration, props) -> new StyleSpan(Typeface.ITALIC))
                .setFactory(StrongEmphasis.class, (configuration, props) -> new StyleSpan(Typeface.BOLD))
                .setFactory(Code.class, (configuration, props) -> new TypefaceSpan("monospace"))
                .setFactory(ListItem.class, (configuration, props) ->
                        new BulletSpan(configuration.theme.blockMargin / 2))
                .setFactory(Link.class, CorePlugin::linkSpan);
    }

    // A link span that opens its destination through the configured link resolver.
    private static Object linkSpan(final MarkdownConfig configuration, RenderProps props) {
        return new URLSpan((String) props.get("linkDestination")) {
            @Override
            public void onClick(View widget) {
                configuration.linkResolver.resolve(widget, getURL());
            }
        };
    }

    @Override
    public void afterSetText(TextView view) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

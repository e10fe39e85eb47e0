/*
 * Renders the about-text string resource as styled text in a TextView, building a markdown
 * pipeline inline in onCreate. Plugins are first put in order, with core plugins at the front.
 * Each plugin then fills the shared builders for the theme, configuration, node visitors and span
 * factories. The text passes through every plugin's processMarkdown, is fed line by line to a
 * Renderer, has its inlines parsed, and is walked by a Visitor into a SpannableBuilder whose spans
 * are copied onto the final text. Plugin hooks fire in a fixed order around each stage: configure,
 * the configure* hooks, processMarkdown, beforeRender, afterRender, beforeSetText and
 * afterSetText.
 */
package com.lz233.saltedfishtranslation.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.lz233.saltedfishtranslation.R;
import com.lz233.saltedfishtranslation.view.ObservableScrollView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import base.BaseActivity;

import block.BlockParser;

import config.DefaultInlineParserFactory;

import core.CorePlugin;
import core.Theme;

import delimiter.DelimiterProcessor;

import document.RenderContext;
import document.Renderer;

import image.DestinationProcessor;

import inline.Container;

import markdown.DefaultBlockHandler;
import markdown.DefaultLinkResolver;
import markdown.MarkdownConfig;
import markdown.Plugin;
import markdown.RenderProps;
import markdown.SpannableBuilder;
import markdown.SpansFactory;
import markdown.Visitor;

import node.Node;

import postprocess.PostProcessor;

import util.RecyclerHelper;

public class AboutActivity extends BaseActivity {
    /**
     * View references are looked up from the layout in onCreate, so they are null until
     * setContentView has run.
     */
    public HeyBackTitleBar titleBar;
    public ObservableScrollView scrollView;
    public TextView textView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        titleBar = findViewById(R.id.aboutHeyBackTitleBar);
        scrollView = findViewById(R.id.aboutScrollView);
        textView = findViewById(R.id.aboutTextTextView);
        getSharedPreferences("setting", MODE_PRIVATE).edit();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        scrollView.init();

        Context context = getApplicationContext();
        List<Plugin> plugins = new ArrayList<>(3);
        TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
        plugins.add(new CorePlugin());
        plugins.add(new CorePlugin());

        if (plugins.isEmpty()) {
            throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
        }

        // Each distinct plugin is configured once. The visiting set holds a plugin while its
        // configure() runs, so meeting it there again is reported as a cyclic dependency.
        List<Plugin> orderedPlugins = new ArrayList<>(plugins.size());
        Set<Plugin> visiting = new HashSet<>(3);
        for (Plugin plugin : plugins) {
            if (!orderedPlugins.contains(plugin)) {
                if (visiting.contains(plugin)) {
                    throw new IllegalStateException("Cyclic dependency chain found: " + visiting);
                }
                visiting.add(plugin);
                plugin.configure();
                visiting.remove(plugin);
                // Checked again after configure() so that a plugin already placed is never added a
                // second time.
                if (!orderedPlugins.contains(plugin)) {
                    // core plugins always go first
                    if (CorePlugin.class.isAssignableFrom(plugin.getClass())) {
                        // Inserting at index 0 puts each later core plugin in front of earlier
                        // ones: with two CorePlugins, the second ends up first, and any non-core
                        // plugin follows both.
                        orderedPlugins.add(0, plugin);
                        continue;
                    }
                    orderedPlugins.add(plugin);
                }
            }
        }

        ArrayList blockParserFactories = new ArrayList<>();
        ArrayList<DelimiterProcessor> delimiterProcessors = new ArrayList<>();
        ArrayList<PostProcessor> postProcessors = new ArrayList<>();
        Set defaultBlockTypes = Renderer.DEFAULT_BLOCK_TYPES;

        // theme dimensions in dp, rounded to pixels
        float density = context.getResources().getDisplayMetrics().density;
        Theme.Builder themeBuilder = new Theme.Builder();
        // Each dp value is converted to pixels by truncating dp * density + 0.5, which rounds to
        // the nearest pixel: 24dp at density 2.0 gives 48.5 → 48, and 4dp at 1.5 gives 6.5 → 6.
        themeBuilder.codeBlockMargin = (int) (8 * density + 0.5F);
        themeBuilder.blockMargin = (int) (24 * density + 0.5F);
        int quoteWidth = themeBuilder.blockQuoteWidth = (int) (4 * density + 0.5F);
        // Heading breaks and bullet strokes share the 1dp value, while thematic breaks reuse the
        // 4dp block-quote width instead of a size of their own.
        themeBuilder.headingBreakHeight = themeBuilder.bulletStrokeWidth = (int) (1 * density + 0.5F);
        themeBuilder.thematicBreakHeight = quoteWidth;

        MarkdownConfig.Builder configBuilder = new MarkdownConfig.Builder();
        Visitor.Builder visitorBuilder = new Visitor.Builder();
        SpansFactory.Builder spansBuilder = new SpansFactory.Builder();
        // The hooks run in the core-first order worked out above, so core plugins register
        // visitors and span factories before any other plugin does.
        for (Plugin plugin : orderedPlugins) {
            plugin.configureParser();
            plugin.configureTheme();
            plugin.configureConfiguration();
            plugin.configureVisitor(visitorBuilder);
            plugin.configureSpansFactory(spansBuilder);
        }
        Theme theme = new Theme(themeBuilder);
        // The span factory map is wrapped read-only once every plugin has contributed, so nothing
        // can register a factory after this point.
        SpansFactory spansFactory = new SpansFactory(Collections.unmodifiableMap(spansBuilder.factories));
        configBuilder.theme = theme;
        configBuilder.spansFactory = spansFactory;
        // Defaults are filled in only for the parts no plugin supplied during
        // configureConfiguration.
        if (configBuilder.asyncDrawableLoader == null) {
            configBuilder.asyncDrawableLoader = new RecyclerHelper();
        }
        if (configBuilder.syntaxHighlight == null) {
            configBuilder.syntaxHighlight = new RecyclerHelper();
        }
        if (configBuilder.linkResolver == null) {
            configBuilder.linkResolver = new DefaultLinkResolver();
        }
        if (configBuilder.imageDestinationProcessor == null) {
            configBuilder.imageDestinationProcessor = new DestinationProcessor.NoOp();
        }
        if (configBuilder.imageSizeResolver == null) {
            configBuilder.imageSizeResolver = new RecyclerHelper();
        }
        MarkdownConfig configuration = new MarkdownConfig(configBuilder);
        LinkedHashSet blockTypes = Renderer.DEFAULT_BLOCK_TYPES;

        // Custom block factories come first (none are collected here), followed by one factory per
        // default block type, in the set's iteration order.
        ArrayList blockFactories = new ArrayList<>();
        blockFactories.addAll(blockParserFactories);
        for (Object type : defaultBlockTypes) {
            blockFactories.add(Renderer.BLOCK_FACTORIES.get(type));
        }
        DefaultInlineParserFactory inlineParserFactory = new DefaultInlineParserFactory();
        Container container = new Container(delimiterProcessors, Collections.emptyMap());
        new RenderContext(container);
        List<Plugin> activePlugins = Collections.unmodifiableList(orderedPlugins);

        TextView view = textView;
        String aboutText = getString(R.string.aboutText);
        String markdown = aboutText;
        // The plugins rewrite the text in turn, each receiving the previous plugin's output; a
        // plugin that returns null makes the requireNonNull check below throw.
        for (Plugin plugin : activePlugins) {
            markdown = plugin.processMarkdown(markdown);
        }
        Objects.requireNonNull(markdown, "input must not be null");

        Renderer renderer = new Renderer(blockFactories, inlineParserFactory, delimiterProcessors);
        // feed the text line by line; "\r\n" counts as a single line break
        int lineStart = 0;
        int lineBreak;
        // Worked example "a\r\nb": a break is found at 1, so "a" is parsed; lineStart becomes 2,
        // and because index 1 is '\r' and index 2 is '\n' it jumps to 3. No further break is
        // found, so "b" is left for the tail step.
        while ((lineBreak = findLineBreak(markdown, lineStart)) != -1) {
            renderer.parseLine(markdown.substring(lineStart, lineBreak));
            lineStart = lineBreak + 1;
            if (lineStart < markdown.length() && markdown.charAt(lineBreak) == '\r' && markdown.charAt(lineStart) == '\n') {
                lineStart = lineBreak + 2;
            }
        }
        // Parses what follows the last break. For "a\n", lineStart equals the length, so no empty
        // trailing line is added, and an empty string parses nothing at all.
        if (markdown.length() > 0 && (lineStart == 0 || lineStart < markdown.length())) {
            renderer.parseLine(markdown.substring(lineStart));
        }
        // Closes whatever block is still open at the end of the input so that it becomes part of
        // the document.
        renderer.finalizeBlock(renderer.currentBlock);

        // Inline parsing runs only after every line is read, so it can use the link references
        // gathered during the block phase.
        Container parsedContainer = new Container(renderer.delimiterProcessors, renderer.linkReferences);
        RenderContext renderContext = new RenderContext(parsedContainer);
        for (Object blockParser : renderer.blockParsers) {
            ((BlockParser) blockParser).parseInlines(renderContext);
        }
        Node document = renderer.documentBlock.document;
        // Each post-processor replaces the document with its own result; the list is empty here,
        // so the parsed document goes to rendering unchanged.
        for (PostProcessor postProcessor : postProcessors) {
            document = postProcessor.process();
        }

        for (Plugin plugin : activePlugins) {
            plugin.beforeRender();
        }
        RenderProps renderProps = new RenderProps(3);
        DefaultBlockHandler blockHandler = new DefaultBlockHandler();
        // The visitor writes into a fresh SpannableBuilder, dispatching each node type to the
        // visitors plugins registered and using the block handler between blocks.
        Visitor visitor = new Visitor(configuration, renderProps, new SpannableBuilder(),
                Collections.unmodifiableMap(visitorBuilder.nodes), blockHandler);
        document.accept(visitor);
        for (Plugin plugin : activePlugins) {
            plugin.afterRender();
        }

        SpannableBuilder spannableBuilder = visitor.builder;
        SpannableStringBuilder text = new SpannableBuilder.SpannableText(spannableBuilder.text);
        // Spans are applied in the deque's order, each with the start, end and flags recorded
        // while visiting.
        for (SpannableBuilder.Span span : (ArrayDeque<SpannableBuilder.Span>) spannableBuilder.spans) {
            text.setSpan(span.what, span.start, span.end, span.flags);
        }
        // fall back to the raw text when rendering produced nothing
        if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(aboutText)) {
            text = new SpannableStringBuilder(aboutText);
        }
        for (Plugin plugin : activePlugins) {
            // beforeSetText receives the finished text, including the raw-text fallback, before
            // the view shows it; afterSetText runs once the view holds it.
            plugin.beforeSetText(view, text);
        }
        view.setText(text, bufferType);
        for (Plugin plugin : activePlugins) {
            plugin.afterSetText(view);
        }
        titleBar.setBackActivity(this);
    }

    // index of the next '\n' or '\r' at or after start, or -1 if there is none
    private static int findLineBreak(String text, int start) {
        int length = text.length();
        // A lone '\r' also counts as a break, so text with carriage-return-only endings still
        // splits into lines.
        for (int index = start; index < length; index++) {
            char c = text.charAt(index);
            if (c == '\n' || c == '\r') {
                return index;
            }
        }
        return -1;
    }
}

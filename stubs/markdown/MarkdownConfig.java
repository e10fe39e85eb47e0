// Stand-in for the markdown renderer's configuration (not served by any registry).
package markdown;

import core.Theme;

import image.DestinationProcessor;

import util.RecyclerHelper;

public final class MarkdownConfig {
    public final Theme theme;
    public final SpansFactory spansFactory;
    public final RecyclerHelper asyncDrawableLoader;
    public final RecyclerHelper syntaxHighlight;
    public final DefaultLinkResolver linkResolver;
    public final DestinationProcessor imageDestinationProcessor;
    public final RecyclerHelper imageSizeResolver;

    public MarkdownConfig(Builder builder) {
        theme = builder.theme;
        spansFactory = builder.spansFactory;
        asyncDrawableLoader = builder.asyncDrawableLoader;
        syntaxHighlight = builder.syntaxHighlight;
        linkResolver = builder.linkResolver;
        imageDestinationProcessor = builder.imageDestinationProcessor;
        imageSizeResolver = builder.imageSizeResolver;
    }

    public static final class Builder {
        public Theme theme;
        public SpansFactory spansFactory;
        public RecyclerHelper asyncDrawableLoader;
        public RecyclerHelper syntaxHighlight;
        public DefaultLinkResolver linkResolver;
        public DestinationProcessor imageDestinationProcessor;
        public RecyclerHelper imageSizeResolver;
    }
}

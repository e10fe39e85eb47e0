// Stand-in for the markdown renderer's theme (not served by any registry): sizes in pixels.
package core;

public final class Theme {
    public final int codeBlockMargin;
    public final int blockMargin;
    public final int blockQuoteWidth;
    public final int headingBreakHeight;
    public final int bulletStrokeWidth;
    public final int thematicBreakHeight;

    public Theme(Builder builder) {
        codeBlockMargin = builder.codeBlockMargin;
        blockMargin = builder.blockMargin;
        blockQuoteWidth = builder.blockQuoteWidth;
        headingBreakHeight = builder.headingBreakHeight;
        bulletStrokeWidth = builder.bulletStrokeWidth;
        thematicBreakHeight = builder.thematicBreakHeight;
    }

    public static final class Builder {
        public int codeBlockMargin;
        public int blockMargin;
        public int blockQuoteWidth;
        public int headingBreakHeight;
        public int bulletStrokeWidth;
        public int thematicBreakHeight;
    }
}

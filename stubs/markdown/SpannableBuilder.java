// Stand-in for the markdown renderer's text builder (not served by any registry): the rendered
// text and the spans to set on it once it is complete.
package markdown;

import android.text.Spanned;
import android.text.SpannableStringBuilder;

import java.util.ArrayDeque;

public final class SpannableBuilder {
    public final StringBuilder text = new StringBuilder();
    public final ArrayDeque<Span> spans = new ArrayDeque<>();

    public int length() {
        return text.length();
    }

    public char lastChar() {
        return text.charAt(text.length() - 1);
    }

    public void append(CharSequence part) {
        text.append(part);
    }

    public void setSpan(Object what, int start, int end) {
        spans.add(new Span(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
    }

    public static final class Span {
        public final Object what;
        public final int start;
        public final int end;
        public final int flags;

        public Span(Object what, int start, int end, int flags) {
            this.what = what;
            this.start = start;
            this.end = end;
            this.flags = flags;
        }
    }

    // The finished text the spans are set on.
    public static final class SpannableText extends SpannableStringBuilder {
        public SpannableText(CharSequence text) {
            super(text);
        }
    }
}

/*
 * Tests that AboutActivity turns its markdown about text into styled spans, with no raw markup
 * left, on a small xhdpi screen. Headings are checked as size spans, emphasis as style spans, and
 * the link and bullets as URL and bullet spans. The first test then sends a rotary scroll and taps
 * back. The second test swaps in other markdown through the Markdown subclass: render sets the
 * static Markdown.text before each build, and the overridden resources return it for the aboutText
 * string.
 */
package com.lz233.saltedfishtranslation;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import com.lz233.saltedfishtranslation.activity.AboutActivity;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h280dp-xhdpi")
public class AboutTest {

    // The text under each span of the type; b: or i: marks a bold or italic one.
    private static String spans(Spanned text, Class<?> type) {
        StringBuilder found = new StringBuilder();
        // Spans are listed in the order getSpans returns them, each followed by a bar, so a bold
        // span over "watch" adds "b:watch|".
        for (Object span : text.getSpans(0, text.length(), type)) {
            if (span instanceof StyleSpan) {
                // Any style other than ITALIC, including BOLD_ITALIC, is tagged b:.
                found.append(((StyleSpan) span).getStyle() == Typeface.ITALIC ? "i:" : "b:");
            }
            found.append(text, text.getSpanStart(span), text.getSpanEnd(span)).append('|');
        }
        return found.toString();
    }

    @Test
    public void aboutTextIsRenderedScrollsAndCloses() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Spanned text = (Spanned) activity.textView.getText();
        // Matches any leftover markdown sign (#, *, _, backtick, brackets, parentheses) or a line
        // starting with "- ". MULTILINE lets ^ match after every newline, so an unrendered bullet
        // on any line fails. The failure message is the whole rendered text.
        assertFalse(text.toString(), Pattern.compile("[#*_`\\[\\]()]|^- ", Pattern.MULTILINE).matcher(text).find());
        // One size span per heading, in this order, so there are exactly three.
        assertEquals("Salted Fish Translation|Features|Privacy|", spans(text, RelativeSizeSpan.class));
        // The span at offset 0 belongs to the title; a factor above 1 means the title is enlarged.
        assertTrue(text.getSpans(0, 1, RelativeSizeSpan.class)[0].getSizeChange() > 1);
        // contains rather than equals, so other style spans may surround these, but italic "small"
        // must come directly before bold "watch".
        assertTrue(spans(text, StyleSpan.class).contains("|i:small|b:watch|"));
        assertEquals("privacy policy|", spans(text, URLSpan.class));
        // Only the suffix is fixed; the host part of the link is not checked here.
        assertTrue(text.getSpans(0, text.length(), URLSpan.class)[0].getURL().endsWith("/privacyPolicy.html"));
        assertEquals(3, text.getSpans(0, text.length(), BulletSpan.class).length);

        PointerCoords coords = new PointerCoords();
        // A scroll value of -1, which the test expects to move the content down, so scrollY ends
        // above 0.
        coords.setAxisValue(MotionEvent.AXIS_SCROLL, -1);
        // Pointer count 1, then meta and button state 0, precisions 1, device and edge flags 0.
        // The rotary-encoder source marks it as coming from a watch crown, and assertTrue requires
        // the activity to report it as handled.
        assertTrue(activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1,
                new PointerProperties[]{new PointerProperties()}, new PointerCoords[]{coords},
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_ROTARY_ENCODER, 0)));
        assertTrue(activity.scrollView.getScrollY() > 0);
        activity.titleBar.backView.performClick();
        assertTrue(activity.isFinishing());
    }

    // The about screen with other markdown in place of the about text.
    public static class Markdown extends AboutActivity {
        /**
         * Static because Robolectric creates the activity instance itself; render must set it
         * before each build.
         */
        static String text;
        private Resources resources;

        @Override
        public Resources getResources() {
            // Built once per activity and reused, so every call returns the same wrapper.
            if (resources == null) {
                Resources base = super.getResources();
                // Shares the real assets, metrics and configuration. Only getString(int) for
                // aboutText is replaced, and every other id falls through to the base resources.
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.aboutText ? text : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    private static String render(String markdown) {
        Markdown.text = markdown;
        return Robolectric.buildActivity(Markdown.class).setup().get().textView.getText().toString();
    }

    @Test
    public void everyLineBreakEndsOneLineAndTheLastLineNeedsNone() {
        // Single breaks of each kind (CRLF, CR, LF) join lines with a space.
        assertEquals("a b c d", render("a\r\nb\rc\nd"));
        // A blank line of any kind gives a paragraph gap, and the trailing LF adds nothing at the
        // end.
        assertEquals("a\n\nb\n\nc\n\nd", render("a\r\n\r\nb\r\rc\n\nd\n"));
    }
}

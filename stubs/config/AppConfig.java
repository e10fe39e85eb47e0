// Stand-in for the HeyTap watch widget library's styleable holder (not served by any registry):
// the attribute array HeySwitch reads, in the order of the indices it reads. The markdown
// renderer also takes it as its inline parser factory, which hands on to commonmark's.
package config;

import com.lz233.saltedfishtranslation.R;

import org.commonmark.internal.InlineParserImpl;
import org.commonmark.parser.InlineParser;
import org.commonmark.parser.InlineParserContext;
import org.commonmark.parser.InlineParserFactory;

public final class AppConfig implements InlineParserFactory {
    public static final int[] HEY_SWITCH_STYLEABLE = {R.attr.heySwitchCheckedBarColor,
            R.attr.heySwitchCheckedDisabledBarColor, R.attr.heySwitchBarHeight,
            R.attr.heySwitchUncheckedBarColor, R.attr.heySwitchUncheckedDisabledBarColor,
            R.attr.heySwitchBarWidth, R.attr.heySwitchCirclePadding,
            R.attr.heySwitchCheckedDisabledInnerCircleColor, R.attr.heySwitchInnerCircleColor,
            R.attr.heySwitchUncheckedDisabledInnerCircleColor, R.attr.heySwitchInnerCircleSize,
            R.attr.heySwitchLoadingStyle, R.attr.heySwitchNotPlayAnimator,
            R.attr.heySwitchTouchEnable, R.attr.heySwitchCircleColor,
            R.attr.heySwitchInnerCirclePadding, R.attr.heySwitchLoadingDrawable,
            R.attr.heySwitchCircleSize};

    @Override
    public InlineParser create(InlineParserContext context) {
        return new InlineParserImpl(context);
    }
}

// Stand-in for the HeyTap watch widget library's styleable holder (not served by any registry):
// the attribute arrays the widgets read, in the order of the indices they read.
package support;

import com.lz233.saltedfishtranslation.R;

public final class AppConfig {
    public static final int[] gradientButtonAttrs = {R.attr.heyGradientColor, R.attr.heyGradientImage,
            R.attr.heyGradientRadius, R.attr.heyGradientShape};
    public static final int[] titleBarAttrs = {R.attr.heyTitleBarTitle};
    public static final int[] progressBarAttrs = {R.attr.heyProgressBackgroundColor, R.attr.heyProgress,
            R.attr.heyProgressMax, R.attr.heyProgressMin, R.attr.heyProgressColor, R.attr.heyProgressBarType};

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }
}

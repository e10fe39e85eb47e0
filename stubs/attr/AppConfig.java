// Stand-in for the HeyTap watch widget library's styleable holder (not served by any registry):
// the attribute arrays the widgets read, in the order of the indices they read.
package attr;

import com.lz233.saltedfishtranslation.R;

public final class AppConfig {
    public static final int[] HEY_MAIN_TITLE_BAR = {R.attr.heyMainTitleColor, R.attr.heyMainTitle};
    public static final int[] HEY_SHAPE_BUTTON = {R.attr.heyButtonColor, R.attr.heyButtonRadius};
    public static final int[] HEY_SINGLE_DEFAULT_ITEM = {R.attr.heyMinorIcon, R.attr.heyPrimaryIcon,
            R.attr.heyHasMinorIcon, R.attr.heyDefaultItemTitle};
    public static final int[] HEY_SINGLE_ITEM = {R.attr.heyItemTitle};
    public static final int[] HEY_ROUND_IMAGE_VIEW = {R.attr.heyStrokeColor, R.attr.heyStrokeWidth,
            R.attr.heyCornerRadius, R.attr.heyBottomLeftRadius, R.attr.heyTopLeftRadius,
            R.attr.heyBottomRightRadius, R.attr.heyTopRightRadius, R.attr.heyShapeType};
}

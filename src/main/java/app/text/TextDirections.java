package app.text;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * <p>
 * Constants and utils for text direction.
 * </p>
 */
public final class TextDirections {

    /** left to right */
    public static final int LTR = View.LAYOUT_DIRECTION_LTR;

    static {
        // Builds a locale with empty language and country when the class loads; the result is
        // discarded.
        new Locale("", "");
    }

    public static final class LocaleUtils {

        /**
         * Returns a View layout direction constant, such as LTR, for the given locale.
         */
        public static int getLayoutDirection(Locale locale) {
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }

    }
}

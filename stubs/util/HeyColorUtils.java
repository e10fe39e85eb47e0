// Stand-in for the HeyTap watch widget library's colour helper (not served by any registry).
package util;

import android.graphics.Color;

public final class HeyColorUtils {
    // Disabled controls keep their hue at 40% of their alpha.
    public static int toDisabledColor(int color) {
        return Color.argb((int) (Color.alpha(color) * 0.4f), Color.red(color), Color.green(color), Color.blue(color));
    }
}

// Stand-in for the HeyTap watch widget library's outline provider (not served by any registry).
package base;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class HeyRoundOutlineProvider extends ViewOutlineProvider {
    public final int radius;

    public HeyRoundOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}

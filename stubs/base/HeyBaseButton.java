// Stand-in for the HeyTap watch widget library's button base (not served by any registry).
package base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class HeyBaseButton extends Button {
    public HeyBaseButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}

// Stand-in for the HeyTap watch widget library's check box (not served by any registry):
// state 2 is checked and 0 unchecked.
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class HeyCheckBox extends CheckBox {
    public HeyCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setState(int state) {
        setChecked(state == 2);
    }
}

/*
 * TextView that turns off extra font padding, so the text box hugs the glyphs.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HeyTextView extends TextView {
    public HeyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}

/*
 * A vertically centred horizontal bar that inflates a default title layout and shows the
 * heyMainTitle attribute in a scrolling text view. setTitle replaces the text after inflation.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz233.saltedfishtranslation.R;

public class HeyMainTitleBar extends LinearLayout {
    public String title;
    public TextView titleTextView;

    public HeyMainTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeyMainTitleBar, 0, 0);
        // Yields null when the attribute is absent, and the text view then shows empty text.
        this.title = typedArray.getString(R.styleable.HeyMainTitleBar_heyMainTitle);
        typedArray.recycle();
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.hey_default_title_bar, this);
        // Only start padding is set, insetting the title from the left edge.
        setPadding(context.getResources().getDimensionPixelSize(R.dimen.hey_content_horizontal_distance), 0, 0, 0);
        this.titleTextView = findViewById(R.id.textView);
        this.titleTextView.setText(this.title);
        // Selection plus a repeat limit of -1 let a marquee-ellipsized title scroll without end.
        // The marquee itself depends on the ellipsize setting in the inflated layout.
        this.titleTextView.setSelected(true);
        this.titleTextView.setMarqueeRepeatLimit(-1);
    }

    public TextView getTitleTextView() {
        return this.titleTextView;
    }

    public void setTitle(String str) {
        this.titleTextView.setText(str);
    }
}

// Stand-in for the HeyTap watch widget library's back title bar (not served by any registry):
// a back arrow and the styled title; setBackActivity(activity) makes the arrow close that
// activity.
package com.heytap.wearable.support.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz233.saltedfishtranslation.R;

public class HeyBackTitleBar extends LinearLayout {
    public TextView backView;
    public TextView titleTextView;

    public HeyBackTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeyTitleBar, 0, 0);
        String title = typedArray.getString(R.styleable.HeyTitleBar_heyTitleBarTitle);
        typedArray.recycle();
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(context.getResources().getDimensionPixelSize(R.dimen.hey_content_horizontal_distance), 0, 0, 0);
        backView = new TextView(context);
        backView.setText("\u2190");
        backView.setTextSize(20);
        backView.setTextColor(0xFFFFFFFF);
        backView.setPadding(0, 0, 16, 0);
        addView(backView);
        titleTextView = new TextView(context);
        titleTextView.setText(title);
        titleTextView.setTextSize(18);
        titleTextView.setTextColor(0xFFFFFFFF);
        addView(titleTextView);
    }

    public void setBackActivity(final Activity activity) {
        backView.setOnClickListener(view -> activity.finish());
    }
}

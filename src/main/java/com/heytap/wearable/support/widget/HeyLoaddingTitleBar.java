/*
 * A title bar that inflates its own layout holding a title text and a loading spinner, sets the
 * title from the heyTitleBarTitle attribute and starts the spinner's animator set in the
 * constructor; the attach and detach callbacks then restart and cancel that animator.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz233.saltedfishtranslation.R;

public class HeyLoaddingTitleBar extends LinearLayout {
    public TextView titleTextView;
    public HeyLoaddingView titleProgress;
    public String title;

    public HeyLoaddingTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Attributes come from the HeyTitleBar styleable, with HeyTitleCancelStyle as the default
        // style resource.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeyTitleBar, 0, R.style.HeyTitleCancelStyle);

        title = typedArray.getString(R.styleable.HeyTitleBar_heyTitleBarTitle);
        typedArray.recycle();
        setClickable(true);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_loadding_title_bar, this, true);
        titleTextView = findViewById(R.id.title_textview);
        titleTextView.setText(title);
        titleProgress = findViewById(R.id.loadding_view);
        titleProgress.setDrawable(context.getResources().getDrawable(R.drawable.switch_loading));
        titleProgress.animatorSet.start();
    }

    // The endless spinner stops while the bar is off the window and starts again when it is back.
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        titleProgress.animatorSet.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        titleProgress.animatorSet.cancel();
    }

    /**
     * Updates only the shown text; the title field keeps the attribute value.
     */
    public void setTitle(String str) {
        titleTextView.setText(str);
    }
}

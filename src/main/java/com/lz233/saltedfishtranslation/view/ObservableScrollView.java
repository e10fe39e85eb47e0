/*
 * A ScrollView that takes rotary input only once init is called; each scroll unit then moves it
 * five dp, scaled by screen density.
 */
package com.lz233.saltedfishtranslation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import base.ScrollListener;

import scroll.ScrollHelper;

public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets the rotary input scroll this view.
     */
    public void init() {
        new ScrollHelper(new ScrollListener(this, 5));
    }
}

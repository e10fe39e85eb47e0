/*
 * A list item with a title and a checkbox, where completing a tap anywhere on the item toggles the
 * checkbox. inflateContent adds the checkbox layout and finds the checkbox, and the constructor
 * then sets the title from the heyItemTitle attribute.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.lz233.saltedfishtranslation.R;

import base.HeyBaseItem;

public class HeySingleItemWithCheckBox extends HeyBaseItem {
    /**
     * Assigned in inflateContent. It has no initialiser, so the assignment is kept after the
     * superclass constructor returns.
     */
    public HeyCheckBox checkBox;

    public HeySingleItemWithCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeySingleItem, 0, 0);
        this.title = typedArray.getString(R.styleable.HeySingleItem_heyItemTitle);
        typedArray.recycle();
        this.titleTextView.setText(this.title);
        context.getResources();
    }

    public HeyCheckBox getCheckBox() {
        return this.checkBox;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The checkbox toggles once per completed tap; the event still reaches the base handling.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.checkBox.toggle();
        }
        // The base handling decides the return value, so the toggle happens whether or not the
        // event is consumed.
        return super.onTouchEvent(motionEvent);
    }

    public void setTitle(String str) {
        this.titleTextView.setText(str);
    }

    @Override
    public final void inflateContent(Context context) {
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_single_item_with_checkbox_layout, this, true);
        this.checkBox = (HeyCheckBox)findViewById(R.id.single_checkbox);
    }
}

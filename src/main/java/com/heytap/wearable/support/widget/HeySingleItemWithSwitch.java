/*
 * A list item with a title and a HeySwitch. inflateContent adds the switch layout during base
 * construction, and the constructor then makes the row itself non-clickable and sets the title
 * from heyItemTitle.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lz233.saltedfishtranslation.R;

import base.HeyBaseItem;

public class HeySingleItemWithSwitch extends HeyBaseItem {
    /**
     * Assigned in inflateContent. It has no field initialiser, so the reference survives the end
     * of base construction.
     */
    public HeySwitch heySwitch;

    public HeySingleItemWithSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The row is not a click target itself; only the views inside it can respond to clicks.
        setClickable(false);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeySingleItem, 0, 0);
        this.title = typedArray.getString(R.styleable.HeySingleItem_heyItemTitle);
        typedArray.recycle();
        this.titleTextView.setText(this.title);
    }

    public HeySwitch getHeySwitch() {
        return this.heySwitch;
    }

    public void setTitle(String title) {
        this.titleTextView.setText(title);
    }

    @Override
    public final void inflateContent(Context context) {
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hey_single_item_with_checkbox_switch, this, true);
        this.heySwitch = (HeySwitch)findViewById(R.id.single_switch);
        this.heySwitch.setCircleScaleX(1.0f);
    }
}

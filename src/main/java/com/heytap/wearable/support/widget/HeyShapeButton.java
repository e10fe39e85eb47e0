/*
 * A button with a solid background colour clipped to a rounded outline and dimmed while disabled.
 * The constructor reads the radius and colour from attributes and records the current text colour.
 * setHeytapBg stores a background colour and reapplies the outline. setEnabled switches text and
 * background between the stored colours and their HeyColorUtils.toDisabledColor versions.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.lz233.saltedfishtranslation.R;

import util.HeyColorUtils;

import base.HeyBaseButton;
import base.HeyRoundOutlineProvider;

public class HeyShapeButton extends HeyBaseButton {
    /**
     * Pixel radius passed to a new HeyRoundOutlineProvider each time the outline is set.
     */
    public int cornerRadius;
    public int backgroundColor;
    /**
     * Enabled text colour captured at construction; setEnabled restores it and derives the
     * disabled colour from it.
     */
    public int textColor;

    public HeyShapeButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HeyShapeButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeyShapeButton, 0, 0);
        this.cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.HeyShapeButton_heyButtonRadius, context.getResources().getDimensionPixelSize(R.dimen.hey_button_default_radius));
        this.backgroundColor = typedArray.getColor(R.styleable.HeyShapeButton_heyButtonColor, context.getResources().getColor(R.color.default_background_color));
        setGravity(Gravity.CENTER);
        typedArray.recycle();
        setEllipsize(TextUtils.TruncateAt.END);
        this.textColor = getCurrentTextColor();
        // Stores the enabled background first; a button disabled at inflation then shows the
        // disabled colour without storing it.
        setHeytapBg(this.backgroundColor);
        if (!isEnabled()) {
            setTextColor(HeyColorUtils.toDisabledColor(getCurrentTextColor()));
            setBackgroundColor(HeyColorUtils.toDisabledColor(this.backgroundColor));
        }
    }

    @Override
    public void setEnabled(boolean z) {
        // Returns early when the state does not change, so the colours and outline are not
        // reapplied.
        if (z == isEnabled()) {
            return;
        }
        super.setEnabled(z);
        // Colours are derived from the stored enabled values, so turning the button off and on
        // again gives back exactly the original colours.
        setTextColor(z ? this.textColor : HeyColorUtils.toDisabledColor(this.textColor));
        int i2 = this.backgroundColor;
        if (!z) {
            i2 = HeyColorUtils.toDisabledColor(i2);
        }
        setBackgroundColor(i2);
        setOutlineProvider(new HeyRoundOutlineProvider(this.cornerRadius));
        setClipToOutline(true);
        invalidate();
    }

    /**
     * The given colour becomes the enabled colour that setEnabled uses later. It is applied as
     * given even while the button is disabled.
     */
    public void setHeytapBg(int i) {
        this.backgroundColor = i;
        setBackgroundColor(i);
        setOutlineProvider(new HeyRoundOutlineProvider(this.cornerRadius));
        setClipToOutline(true);
        invalidate();
    }
}

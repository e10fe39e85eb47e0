/*
 * An image button whose image, background color, corner radius and shape come from layout
 * attributes, with its outline clipped to an oval or a rounded rectangle. The constructor reads
 * every attribute before calling setBackgroundColor, so the override that installs the outline
 * provider sees the final radius and shape. Enabling and disabling switch the alpha between full
 * and 0.4, and a state list animator gives the press effect.
 */
package com.heytap.wearable.support.widget;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageButton;

import com.lz233.saltedfishtranslation.R;

public class HeyGradientButton extends ImageButton {

    public Drawable drawable;
    public int radius;
    public int backgroundColor;
    public int shape;

    public HeyGradientButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeyGradientButton, 0, 0);
        drawable = typedArray.getDrawable(R.styleable.HeyGradientButton_heyGradientImage);
        radius = typedArray.getDimensionPixelOffset(R.styleable.HeyGradientButton_heyGradientRadius, 0);
        // The color is read as a plain integer with 0 as the default, which is a fully transparent
        // background.
        backgroundColor = typedArray.getInt(R.styleable.HeyGradientButton_heyGradientColor, 0);
        shape = typedArray.getInt(R.styleable.HeyGradientButton_heyGradientShape, 1);
        typedArray.recycle();
        setImageDrawable(drawable);
        setBackgroundColor(backgroundColor);
        setClickable(true);
        // A button disabled at inflation is dimmed here, since setEnabled skips an unchanged state.
        if (!isEnabled()) {
            setAlpha(0.4f);
        }
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.hey_press_state_list));
    }

    /**
     * Replaces the outline provider and turns on clipping; the corner radius is half the given
     * value after integer division, so a radius of 41 px gives corners of 20 px.
     */
    private void setOutAntiAlias(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                // Shape 0 is an oval, anything else a rounded rectangle
                if (shape == 0) {
                    outline.setOval(0, 0, getWidth(), getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) (radius / 2));
                }
            }
        });
        setClipToOutline(true);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        setOutAntiAlias(radius);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Returning early when the state is unchanged avoids a redundant alpha update; the
        // constructor dims a button disabled at inflation.
        if (enabled == isEnabled()) {
            return;
        }
        super.setEnabled(enabled);
        // Disabled buttons draw at 40 percent opacity, enabled ones at full opacity.
        float f = 0.4f;
        if (enabled) {
            f = 1.0f;
        }
        setAlpha(f);
    }
}

/*
 * Draws a custom on/off switch on a canvas: a rounded bar, a sliding circle with an inner circle,
 * and an optional spinning loading image in the circle's place. onMeasure fixes the size to the
 * styled bar dimensions and snaps the circle offset, inner-circle alpha and bar color to the
 * checked state. onDraw turns those fields into rectangles on each frame. setChecked either
 * animates the same fields through ObjectAnimator and the public setters, or sets them directly
 * when the view has not been laid out, attached and touched. In loading style a touch-up or hover
 * exit calls startLoading, which hides the circle and spins the loading image until the next
 * setChecked call; toggle is ignored meanwhile.
 */
package com.heytap.wearable.support.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.lz233.saltedfishtranslation.R;

public class HeySwitch extends CompoundButton {
    /**
     * Despite the name, this holds the bounds of the sliding circle and is recomputed in every
     * onDraw; the bar itself is drawn straight from mBarWidth and mBarHeight.
     */
    public RectF mBarRect = new RectF();
    public int mBarColor;
    public int mBarWidth;
    public int mBarHeight;
    public Paint mBarPaint;
    public int mCheckedBarColor;
    public int mUncheckedBarColor;
    public AnimatorSet mCheckAnimatorSet = new AnimatorSet();
    public int mCheckedDisabledInnerCircleColor;
    public int mUncheckedDisabledInnerCircleColor;
    public int mCheckedDisabledBarColor;
    public int mUncheckedDisabledBarColor;
    public int mCircleColor;
    public int mCircleSize;
    /**
     * Offset of the circle from its start-side position, from 0 to mMaxCircleTranslation; 0 is the
     * left end in LTR and the right end in RTL.
     */
    public int mCircleTranslation;
    public int mMaxCircleTranslation;
    /**
     * Uniform scale of the circle and inner circle about their center; startLoading drives it to 0
     * to hide them, and setChecked puts it back to 1.
     */
    public float mCircleScale = 1f;
    public int mCirclePadding;
    public float mLoadingRotation;
    /**
     * Defaults to 0, so the canvas scale in onDraw collapses the loading image to nothing until
     * startLoading animates it up.
     */
    public float mLoadingScale;
    public float mLoadingAlpha;
    /**
     * Fraction from 0 to 1, multiplied by 255 in onDraw; 1 while unchecked and 0 while checked.
     */
    public float mInnerCircleAlpha;
    public int mInnerCircleColor;
    public int mInnerCircleSize;
    public int mInnerCirclePadding;
    public boolean mTouchEnable = true;
    /**
     * When true, onTouchEvent skips its enabled check and the loading start and hands the event
     * straight to the base class.
     */
    public boolean notPlayAnimator;
    public RectF mInnerCircleRect = new RectF();
    public Paint mInnerCirclePaint;
    public OnLoadingStateChangedListener mOnLoadingStateChangedListener;
    public Paint mPaint;
    public AnimatorSet mLoadingAnimatorSet;
    public AnimatorSet mLoadingExitAnimatorSet;

    /**
     * Horizontal stretch of the circle only; onDraw grows the width away from the anchored edge
     * while the height stays mCircleSize.
     */
    public float mCircleScaleX = 1f;

    /**
     * All three flags must be true for setChecked to animate; otherwise it snaps to the end
     * values.
     */
    public boolean mLaidOut;
    public boolean mTouched;
    public boolean mAttachedToWindow;

    public boolean mLoadingStyle;
    public Drawable mLoadingDrawable;

    /**
     * True from startLoading until the next setChecked; while set, toggle does nothing.
     */
    public boolean mLoading = false;
    /**
     * Each animator set is built once and reused; onDetachedFromWindow clears both flags so the
     * sets are rebuilt on next use.
     */
    public boolean mLoadingAnimatorBuilt;
    public boolean mLoadingExitAnimatorBuilt;


    public HeySwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // Load the styled attributes and set their properties
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeySwitch, 0, R.style.HeySwitchStyle);
        mBarWidth = typedArray.getDimensionPixelSize(R.styleable.HeySwitch_heySwitchBarWidth, 0);
        mBarHeight = typedArray.getDimensionPixelSize(R.styleable.HeySwitch_heySwitchBarHeight, 0);
        mInnerCirclePadding = typedArray.getDimensionPixelSize(R.styleable.HeySwitch_heySwitchInnerCirclePadding, 0);
        mUncheckedBarColor = typedArray.getColor(R.styleable.HeySwitch_heySwitchUncheckedBarColor, 0);
        mCheckedBarColor = typedArray.getColor(R.styleable.HeySwitch_heySwitchCheckedBarColor, 0);
        mCircleSize = typedArray.getDimensionPixelOffset(R.styleable.HeySwitch_heySwitchCircleSize, 0);
        mCircleColor = typedArray.getColor(R.styleable.HeySwitch_heySwitchCircleColor, 0);
        mInnerCircleSize = typedArray.getDimensionPixelSize(R.styleable.HeySwitch_heySwitchInnerCircleSize, 0);
        mInnerCircleColor = typedArray.getColor(R.styleable.HeySwitch_heySwitchInnerCircleColor, 0);
        mCirclePadding = typedArray.getDimensionPixelSize(R.styleable.HeySwitch_heySwitchCirclePadding, 0);
        mUncheckedDisabledBarColor = typedArray.getColor(R.styleable.HeySwitch_heySwitchUncheckedDisabledBarColor, 0);
        mCheckedDisabledBarColor = typedArray.getColor(R.styleable.HeySwitch_heySwitchCheckedDisabledBarColor, 0);
        mUncheckedDisabledInnerCircleColor = typedArray.getColor(R.styleable.HeySwitch_heySwitchUncheckedDisabledInnerCircleColor, 0);
        mCheckedDisabledInnerCircleColor = typedArray.getColor(R.styleable.HeySwitch_heySwitchCheckedDisabledInnerCircleColor, 0);
        mLoadingStyle = typedArray.getBoolean(R.styleable.HeySwitch_heySwitchLoadingStyle, false);

        // Distance the circle travels between the two ends of the bar
        mMaxCircleTranslation = mBarWidth - 2 * mCirclePadding - mCircleSize;
        setScaleX(1.0f);
        setScaleY(1.0f);
        typedArray.recycle();

        // Set up the paint for the bar
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Set up the paint for the circle
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mInnerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final boolean dispatchHoverEvent(MotionEvent sMotionEvent) {
        // A hover leaving the view counts like a touch-up in loading style and starts the spinner.
        if (mLoadingStyle && sMotionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            startLoading();
        }

        return super.dispatchHoverEvent(sMotionEvent);
    }


    @Override
    public CharSequence getAccessibilityClassName() {
        // Accessibility services announce this view as a standard Switch, since it extends
        // CompoundButton directly.
        return Switch.class.getName();
    }

    public int getBarColor() {
        return mBarColor;
    }

    public float getCircleScale() {
        return mCircleScale;
    }

    public float getCircleScaleX() {
        return mCircleScaleX;
    }

    public int getCircleTranslation() {
        return mCircleTranslation;
    }

    public float getInnerCircleAlpha() {
        return mInnerCircleAlpha;
    }

    public float getLoadingAlpha() {
        return mLoadingAlpha;
    }

    public float getLoadingRotation() {
        return mLoadingRotation;
    }

    public float getLoadingScale() {
        return mLoadingScale;
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // Ending, rather than cancelling, lets the animators write their final values, so the
        // circle lands at the new state at once.
        AnimatorSet animatorSet = this.mCheckAnimatorSet;
        if (animatorSet != null && animatorSet.isStarted()) {
            this.mCheckAnimatorSet.end();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.mAttachedToWindow = true;
        // Restarts the looping spinner that onDetachedFromWindow cancelled, when loading is still
        // active.
        if (mLoading && mLoadingAnimatorSet != null) {
            mLoadingAnimatorSet.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing these flags makes the next setChecked skip the animation until the view is laid
        // out again, and makes both loading animator sets be rebuilt on the next use. A running
        // spinner stops here and starts again on attach.
        if (mLoadingAnimatorSet != null) {
            mLoadingAnimatorSet.cancel();
        }
        this.mAttachedToWindow = false;
        this.mLaidOut = false;
        this.mLoadingAnimatorBuilt = false;
        this.mLoadingExitAnimatorBuilt = false;
    }

    @Override
    public final void onDraw(Canvas sCanvas) {
        float sFloat;
        float sFloat2;
        if (isChecked()) {
            if (!isLayoutRtl()) {
                // A checked LTR circle is anchored by its right edge. For example, with bar width
                // 40, padding 2 and size 16, the maximum offset is 20; at offset 20 the right edge
                // is 38 and the left edge is 22, and a 1.3 stretch moves the left edge to 17.2.
                sFloat2 = mBarWidth - mCirclePadding - (mMaxCircleTranslation - mCircleTranslation);
                sFloat = sFloat2 - (mCircleSize * mCircleScaleX);
            } else {
                // In the mirrored case the circle is anchored by its left edge, so at offset 0 it
                // sits at the padding and stretches rightward.
                sFloat = mCirclePadding + mCircleTranslation;
                sFloat2 = (mCircleSize * mCircleScaleX) + sFloat;
            }
        } else if (isLayoutRtl()) {
            sFloat2 = mBarWidth - mCirclePadding - (mMaxCircleTranslation - mCircleTranslation);
            sFloat = sFloat2 - (mCircleSize * mCircleScaleX);
        } else {
            sFloat = mCirclePadding + mCircleTranslation;
            sFloat2 = (mCircleSize * mCircleScaleX) + sFloat;
        }
        // Centers the circle vertically in the bar.
        float sFloat8 = (mBarHeight - mCircleSize) / 2.0f;
        mBarRect.set(sFloat, sFloat8, sFloat2, mCircleSize + sFloat8);
        mInnerCircleRect.set(mBarRect.left + mInnerCirclePadding, mBarRect.top + mInnerCirclePadding, mBarRect.right - mInnerCirclePadding, mBarRect.bottom - mInnerCirclePadding);
        sCanvas.save();
        mBarPaint.setColor(mBarColor);
        if (!isEnabled()) {
            if (isChecked()) {
                mBarPaint.setColor(mCheckedDisabledBarColor);
            } else {
                mBarPaint.setColor(mUncheckedDisabledBarColor);
            }
        }
        float sFloat4 = ((float) mBarHeight) / 2.0f;
        // A corner radius of half the bar height gives fully rounded ends.
        sCanvas.drawRoundRect(0, 0, mBarWidth, mBarHeight, sFloat4, sFloat4, mBarPaint);
        sCanvas.restore();
        sCanvas.save();
        // Scale and rotation are both about the circle's center, so the loading image spins in
        // place where the circle was.
        sCanvas.scale(mLoadingScale, mLoadingScale, mBarRect.centerX(), mBarRect.centerY());
        sCanvas.rotate(mLoadingRotation, mBarRect.centerX(), mBarRect.centerY());
        if (mLoadingDrawable == null) {
            // The loading image is loaded on the first draw and kept for all later frames.
            mLoadingDrawable = getContext().getResources().getDrawable(R.drawable.switch_loading);
        }
        if (mLoadingDrawable != null) {
            mLoadingDrawable.setBounds((int) mBarRect.left, (int) mBarRect.top, (int) mBarRect.right, (int) mBarRect.bottom);
            mLoadingDrawable.setAlpha((int) (mLoadingAlpha * 255.0f));
            mLoadingDrawable.draw(sCanvas);
        }
        sCanvas.restore();
        sCanvas.save();
        sCanvas.scale(mCircleScale, mCircleScale, mBarRect.centerX(), mBarRect.centerY());
        if (isEnabled()) {
            mPaint.setColor(mCircleColor);
        } else {
            // A disabled circle uses this fixed color in place of the styled circle color.
            mPaint.setColor(android.graphics.Color.parseColor("#919293"));
        }
        float sFloat12 = ((float) mCircleSize) / 2.0f;
        sCanvas.drawRoundRect(mBarRect, sFloat12, sFloat12, mPaint);
        sCanvas.restore();
        sCanvas.save();
        sCanvas.scale(mCircleScale, mCircleScale, mBarRect.centerX(), mBarRect.centerY());
        float sFloat16 = ((float) mInnerCircleSize) / 2.0f;
        mInnerCirclePaint.setColor(mInnerCircleColor);
        if (!isEnabled()) {
            if (isChecked()) {
                mInnerCirclePaint.setColor(mCheckedDisabledInnerCircleColor);
            } else {
                mInnerCirclePaint.setColor(mUncheckedDisabledInnerCircleColor);
            }
        }
        // This must follow setColor, because setColor replaces the alpha with the color's own; in
        // the other order the fade would be lost.
        mInnerCirclePaint.setAlpha((int) (mInnerCircleAlpha * 255.0f));
        sCanvas.drawRoundRect(mInnerCircleRect, sFloat16, sFloat16, mInnerCirclePaint);
        sCanvas.restore();
    }

    @Override
    public final void onLayout(boolean sBoolean, int sInt, int sInt2, int sInt3, int sInt4) {
        super.onLayout(sBoolean, sInt, sInt2, sInt3, sInt4);
        // Needed for setChecked to animate; detach clears it again.
        mLaidOut = true;
    }

    @Override
    public final void onMeasure(int sInt, int sInt2) {
        super.onMeasure(sInt, sInt2);
        // In RTL the checked state sits at offset 0, so the test is inverted.
        boolean z = isLayoutRtl() ? !isChecked() : isChecked();
        mCircleTranslation = z ? mMaxCircleTranslation : 0;
        mInnerCircleAlpha = isChecked() ? 0.0f : 1.0f;
        mBarColor = isChecked() ? mCheckedBarColor : mUncheckedBarColor;
        // Ignores the measure specs: the view is always exactly the styled bar size. Every measure
        // also snaps the animated fields to their end values.
        setMeasuredDimension(mBarWidth, mBarHeight);

    }

    @Override
    public final boolean onTouchEvent(MotionEvent sMotionEvent) {
        if (!mTouched) {
            // Only after some touch has reached the view can setChecked animate; programmatic
            // changes before that snap.
            mTouched = true;
        }
        if (!mTouchEnable) {
            // Returning false leaves the event unhandled, so it goes to the parent and no click
            // happens.
            return false;
        }
        // With animation turned off, the base handling alone performs the click.
        if (!notPlayAnimator) {
            if (!isEnabled()) {
                // Consumes the event so a disabled switch neither clicks nor passes the touch on.
                return true;
            }

            if (mLoadingStyle && sMotionEvent.getAction() == MotionEvent.ACTION_UP) {
                // startLoading sets mLoading before the base class performs the click, so the
                // resulting toggle returns early and the checked state stays until the owner calls
                // setChecked.
                startLoading();
            }
            return super.onTouchEvent(sMotionEvent);
        }
        return super.onTouchEvent(sMotionEvent);
    }

    /**
     * This setter and the other public setters below are what ObjectAnimator finds by property
     * name ("barColor", "circleScale", and so on); renaming one breaks its animation without a
     * compile error. Each setter invalidates so the next frame shows the value.
     */
    public void setBarColor(int sInt) {
        this.mBarColor = sInt;
        invalidate();
    }

    public void setCircleScale(float circleScale) {
        this.mCircleScale = circleScale;
        invalidate();
    }

    public void setCircleScaleX(float scaleX) {
        this.mCircleScaleX = scaleX;
        invalidate();
    }

    public void setCircleTranslation(int sInt) {
        this.mCircleTranslation = sInt;
        invalidate();
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
    }

    public void setInnerCircleAlpha(float innerCircleAlpha) {
        this.mInnerCircleAlpha = innerCircleAlpha;
        invalidate();
    }

    public void setLoadingAlpha(float loadingAlpha) {
        this.mLoadingAlpha = loadingAlpha;
        invalidate();
    }

    public void setLoadingRotation(float loadingRotation) {
        this.mLoadingRotation = loadingRotation;
        invalidate();
    }

    public void setLoadingScale(float loadingScale) {
        this.mLoadingScale = loadingScale;
        invalidate();
    }

    /**
     * When true, touch-up and hover exit call startLoading.
     */
    public void setLoadingStyle(boolean z) {
        this.mLoadingStyle = z;
    }

    public void setNotPlayAnimator(boolean z) {
        this.notPlayAnimator = z;
    }

    public void setOnLoadingStateChangedListener(OnLoadingStateChangedListener sOnLoadingStateChangedListener) {
        this.mOnLoadingStateChangedListener = sOnLoadingStateChangedListener;
    }

    public void setTouchEnable(boolean z) {
        this.mTouchEnable = z;
    }

    public final boolean isLayoutRtl() {
        // Used by onMeasure, onDraw and setChecked to mirror the circle's positions.
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public final void startLoading() {
        // A disabled switch never enters loading.
        if (!isEnabled()) {
            return;
        }
        if (!mLoadingAnimatorBuilt) {
            PathInterpolator sPathInterpolator = new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f);
            mLoadingAnimatorSet = new AnimatorSet();
            // The circle shrinks away in 10 ms while the loading image scales from half to full
            // size over 200 ms and fades in over 550 ms, all played together with the rotation.
            ObjectAnimator sObjectAnimator = ObjectAnimator.ofFloat(this, "circleScale", new float[]{1.0f, 0.0f});
            sObjectAnimator.setInterpolator(sPathInterpolator);
            sObjectAnimator.setDuration(10L);
            ObjectAnimator sObjectAnimator2 = ObjectAnimator.ofFloat(this, "loadingScale", new float[]{0.5f, 1.0f});
            sObjectAnimator2.setInterpolator(sPathInterpolator);
            sObjectAnimator2.setDuration(200L);
            ObjectAnimator sObjectAnimator3 = ObjectAnimator.ofFloat(this, "loadingAlpha", new float[]{0.0f, 1.0f});
            sObjectAnimator3.setInterpolator(sPathInterpolator);
            sObjectAnimator3.setDuration(550L);
            ObjectAnimator sObjectAnimator4 = ObjectAnimator.ofFloat(this, "loadingRotation", new float[]{0.0f, 360.0f});
            // The rotation repeats forever, so it stops only when cancelled in setChecked or at
            // detach.
            sObjectAnimator4.setRepeatCount(ValueAnimator.INFINITE);
            sObjectAnimator4.setDuration(800L);
            sObjectAnimator4.setInterpolator(new LinearInterpolator());
            mLoadingAnimatorSet.play(sObjectAnimator).with(sObjectAnimator3).with(sObjectAnimator2).with(sObjectAnimator4);
            mLoadingAnimatorBuilt = true;
        }
        // Repeated calls while loading do not restart the animators or notify the listener again.
        if (!mLoading) {
            mLoading = true;
            mLoadingAnimatorSet.start();
            if (mOnLoadingStateChangedListener != null) {
                mOnLoadingStateChangedListener.onLoadingStart();
            }
            invalidate();
        }
    }



    /**
     * onLoadingStart fires once each time startLoading enters loading; onLoadingEnd fires from
     * setChecked when it leaves loading.
     */
    public interface OnLoadingStateChangedListener {
        void onLoadingEnd();

        void onLoadingStart();
    }

    @Override
    public void setChecked(boolean sBoolean) {
        float sFloat;

        // Any setChecked call ends loading, even one that leaves the checked state unchanged: the
        // spinner is cancelled, the image fades out over 100 ms, and the circle returns to full
        // scale.
        if (mLoading) {
            if (mLoadingAnimatorSet != null && mLoadingAnimatorSet.isRunning()) {
                mLoadingAnimatorSet.cancel();
            }
            if (mLoading) {
                if (!mLoadingExitAnimatorBuilt) {
                    PathInterpolator sPathInterpolator = new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f);
                    mLoadingExitAnimatorSet = new AnimatorSet();
                    ObjectAnimator sObjectAnimator = ObjectAnimator.ofFloat(this, "loadingAlpha", new float[]{1.0f, 0.0f});
                    sObjectAnimator.setInterpolator(sPathInterpolator);
                    sObjectAnimator.setDuration(100L);
                    mLoadingExitAnimatorSet.play(sObjectAnimator);
                    mLoadingExitAnimatorBuilt = true;
                }
                mLoadingExitAnimatorSet.start();
                setCircleScale(1f);
                mLoading = false;
                if (mOnLoadingStateChangedListener != null) {
                    mOnLoadingStateChangedListener.onLoadingEnd();
                }
            }
        }
        if (sBoolean != isChecked()) {
            super.setChecked(sBoolean);
            boolean z = isChecked();
            // The stretch goes 1 to 1.3 over 133 ms, then back to 1 from 133 ms for 250 ms, so it
            // ends at 383 ms, together with the slide. The set's interpolator applies to every
            // child, and the slide and color start from their current values, so an interrupted
            // toggle continues from where it stopped.
            if (mLaidOut && mAttachedToWindow && mTouched) {
                // A running set is cancelled and replaced, so each toggle plays only its own
                // animators.
                if (mCheckAnimatorSet.isRunning()) {
                    mCheckAnimatorSet.cancel();
                }
                mCheckAnimatorSet = new AnimatorSet();
                PathInterpolator sPathInterpolator2 = new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f);
                mCheckAnimatorSet.setInterpolator(sPathInterpolator2);
                ObjectAnimator sObjectAnimator2 = ObjectAnimator.ofFloat(this, "circleScaleX", new float[]{1.0f, 1.3f});
                sObjectAnimator2.setDuration(133L);
                ObjectAnimator sObjectAnimator3 = ObjectAnimator.ofFloat(this, "circleScaleX", new float[]{1.3f, 1.0f});
                sObjectAnimator3.setStartDelay(133L);
                sObjectAnimator3.setDuration(250L);
                ObjectAnimator sObjectAnimator4 = ObjectAnimator.ofInt(this, "circleTranslation", new int[]{getCircleTranslation(), (isLayoutRtl() ? !z : z) ? mMaxCircleTranslation : 0});
                sObjectAnimator4.setDuration(383L);
                float sFloat3 = getInnerCircleAlpha();
                if (!z) {
                    sFloat = 1;
                } else {
                    sFloat = 0;
                }
                ObjectAnimator sObjectAnimator5 = ObjectAnimator.ofFloat(this, "innerCircleAlpha", new float[]{sFloat3, sFloat});
                sObjectAnimator5.setDuration(100L);
                ObjectAnimator sObjectAnimator6 = ObjectAnimator.ofArgb(this, "barColor", new int[]{getBarColor(), z ? mCheckedBarColor : mUncheckedBarColor});
                sObjectAnimator6.setDuration(450L);
                mCheckAnimatorSet.play(sObjectAnimator2).with(sObjectAnimator3).with(sObjectAnimator4).with(sObjectAnimator5).with(sObjectAnimator6);
                mCheckAnimatorSet.start();
            } else {
                // The null check matters for calls made from the superclass constructor, before
                // this class's field initializers have run.
                if (mCheckAnimatorSet != null) {
                    mCheckAnimatorSet.cancel();
                }
                // Without animation, the setters jump straight to the end state of the new checked
                // value.
                setCircleTranslation((isLayoutRtl() ? !z : z) ? mMaxCircleTranslation : 0);
                if (!z) {
                    sFloat = 1;
                } else {
                    sFloat = 0;
                }
                setInnerCircleAlpha(sFloat);
                setBarColor(z ? mCheckedBarColor : mUncheckedBarColor);
            }
            invalidate();
        }
    }

    @Override
    public final void toggle() {
        // While loading, clicks cannot flip the state; only an explicit setChecked ends loading
        // and changes it.
        if (mLoading) {
            return;
        }
        setChecked(!isChecked());
    }
}

/*
 * Draws one drawable as a loading indicator whose scale, rotation and alpha are driven by
 * animators on the view's own properties. The constructor builds an AnimatorSet whose
 * ObjectAnimators write loadingScale, loadingAlpha and loadingRotation through the @Keep setters,
 * which they find by name. Each setter stores its value and calls invalidate, so onDraw repaints
 * with the new transform. onDraw scales and rotates the canvas about the centre of
 * outerCircleRectF and draws the drawable inside that rectangle.
 */
package com.heytap.wearable.support.widget;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.Keep;

import com.lz233.saltedfishtranslation.R;

public class HeyLoaddingView extends View {
    public Drawable drawable;
    public float loadingAlpha;
    public float loadingRotation;
    public float loadingScale;
    public RectF outerCircleRectF;
    public AnimatorSet animatorSet;

    public HeyLoaddingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The cubic Bezier with control points (0.3, 0) and (0.1, 1) is shared by the three finite
        // animators, so they ease in step.
        PathInterpolator pathInterpolator = new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f);
        this.animatorSet = new AnimatorSet();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "circleScale", 1.0f, 0.0f);
        ofFloat.setInterpolator(pathInterpolator);
        ofFloat.setDuration(433);
        // Grows from half to full size over 550 ms while the alpha animator fades in over the same
        // 550 ms, so the icon appears and enlarges together.
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this, "loadingScale", 0.5f, 1.0f);
        ofFloat2.setInterpolator(pathInterpolator);
        ofFloat2.setDuration(550);
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(this, "loadingAlpha", 0.0f, 1.0f);
        ofFloat3.setInterpolator(pathInterpolator);
        ofFloat3.setDuration(550);
        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(this, "loadingRotation", 0.0f, 360.0f);
        // One full turn takes 800 ms and repeats until the set is cancelled.
        ofFloat4.setRepeatCount(ValueAnimator.INFINITE);
        ofFloat4.setDuration(800);
        ofFloat4.setInterpolator(new LinearInterpolator());
        // The play().with() chain starts all four animators at the same moment.
        this.animatorSet.play(ofFloat).with(ofFloat3).with(ofFloat2).with(ofFloat4);
        // Pressed-state visuals come from a state-list animator resource, not from onDraw.
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.hey_press_state_list));
        // The default bounds are a square of the configured dimension anchored at the view's
        // top-left corner, in pixels. Its centre is the pivot for both scale and rotation.
        this.outerCircleRectF = new RectF(0.0f, 0.0f, context.getResources().getDimension(R.dimen.hey_title_loadding_view_size), context.getResources().getDimension(R.dimen.hey_title_loadding_view_size));
    }

    @Keep
    public float getLoadingAlpha() {
        return this.loadingAlpha;
    }

    @Keep
    public float getLoadingRotation() {
        return this.loadingRotation;
    }

    @Keep
    public float getLoadingScale() {
        return this.loadingScale;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        // The flags smooth the drawable while it is scaled and rotated.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        // Scale and rotation both pivot on the rectangle's centre. save/restore keep these
        // transforms from leaking into later drawing on the same canvas.
        float f = this.loadingScale;
        canvas.scale(f, f, this.outerCircleRectF.centerX(), this.outerCircleRectF.centerY());
        canvas.rotate(this.loadingRotation, this.outerCircleRectF.centerX(), this.outerCircleRectF.centerY());
        Drawable drawable2 = this.drawable;
        if (drawable2 != null) {
            drawable2.setBounds((int) this.outerCircleRectF.left, (int) this.outerCircleRectF.top, (int) this.outerCircleRectF.right, (int) this.outerCircleRectF.bottom);
            // Alpha from 0 to 1 maps to 0 to 255 with truncation; for example, 0.5 gives 127.
            this.drawable.setAlpha((int) (this.loadingAlpha * 255.0f));
            this.drawable.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Does not call invalidate, so the new drawable appears on the next redraw, such as the next
     * animator frame.
     */
    public void setDrawable(Drawable drawable2) {
        this.drawable = drawable2;
    }

    @Keep
    public void setLoadingAlpha(float f) {
        this.loadingAlpha = f;
        invalidate();
    }

    @Keep
    public void setLoadingRotation(float f) {
        this.loadingRotation = f;
        invalidate();
    }

    @Keep
    public void setLoadingScale(float f) {
        this.loadingScale = f;
        invalidate();
    }

    /**
     * The rectangle is read on every draw, so replacing it moves both the pivot and the drawable
     * bounds from the next draw on.
     */
    public void setOuterCircleRectF(RectF rectF) {
        this.outerCircleRectF = rectF;
    }
}

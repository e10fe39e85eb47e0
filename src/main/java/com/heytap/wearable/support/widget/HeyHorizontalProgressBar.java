/*
 * A horizontal progress bar drawn either as one continuous track (type 0) or as a row of up to ten
 * rounded segments (type 1). The constructor reads colors, max, progress and type from attributes,
 * builds the two paints and then calls setHeight, which takes the bar height from a dimension
 * resource and clamps max and progress for the segmented type. onMeasure stores the measured width
 * and height in fields that onDraw uses to place the vertically centered track. The setters keep
 * progress within min and max and redraw when progress or max changes.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lz233.saltedfishtranslation.R;

public class HeyHorizontalProgressBar extends View {
    public Context context;
    public Paint backgroundPaint;
    public Paint progressPaint;
    public RectF rect;
    public int progressBackgroundColor;
    public int progressColor;
    public int max;
    public int min;
    public int progress;
    public int barHeight;
    public int measuredWidth;
    public int measuredHeight;
    public int barType;

    public HeyHorizontalProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeyHorizontalProgressBar, 0, 0);
            progressBackgroundColor = typedArray.getColor(R.styleable.HeyHorizontalProgressBar_heyProgressBackgroundColor, Color.parseColor("#FFFFFFFF"));
            progressColor = typedArray.getColor(R.styleable.HeyHorizontalProgressBar_heyProgressColor, Color.parseColor("#FF00EAAB"));
            // Max defaults to 10, and min stays 0 unless setMin is called.
            max = typedArray.getInt(R.styleable.HeyHorizontalProgressBar_heyProgressMax, 10);
            progress = typedArray.getInt(R.styleable.HeyHorizontalProgressBar_heyProgress, 0);
            barType = typedArray.getInt(R.styleable.HeyHorizontalProgressBar_heyProgressBarType, 0);
            Log.v("HorizontalProgressBar",
                    new StringBuilder("new HeyHorizontalProgressBar , mBarType : ").append(barType).toString());
            typedArray.recycle();
        }
        this.context = context;
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        // barHeight is still 0 here, because setHeight runs only at the end of the constructor.
        backgroundPaint.setStrokeWidth((float) barHeight);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(progressBackgroundColor);
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth((float) barHeight);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        rect = new RectF();
        setHeight(context);
    }

    /**
     * Preferred width under AT_MOST measuring: types 0 and 1 use a dimension resource, any other
     * type a fixed 168 px.
     */
    private int getWidthByType() {
        if (barType == 0 || barType == 1) {
            return (int) context.getResources().getDimension(R.dimen.color_horizontal_segment_progress_bar_width_def);
        }
        return 168;
    }

    /**
     * Types 0 and 1 both take the bar height from the same resource, and type 1 first clamps max
     * to 10 and progress to max; any other type returns early and keeps its current barHeight.
     */
    private void setHeight(Context context) {
        // Segmented bars hold at most 10 segments
        if (barType == 1) {
            if (max > 10) {
                max = 10;
            }
            if (progress > max) {
                progress = max;
            }
        } else if (barType != 0) {
            return;
        }
        barHeight = (int) context.getResources().getDimension(R.dimen.color_horizontal_normal_progress_bar_height_def);
    }

    public int getMax() {
        return this.max;
    }

    public int getMin() {
        return this.min;
    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.v("HorizontalProgressBar", new StringBuilder("onDraw , type :\u3000").append(barType).toString());
        int i = barType;
        if (i != 0) {
            if (i == 1) {
                // Segment width is the inner width minus the 10 px gaps between segments, divided
                // by max; with a measured width of 200, no padding and max 10, that is (200 - 90)
                // / 10 = 11 px.
                float f = (float) (((measuredWidth - getPaddingStart()) - getPaddingEnd()) - ((max - 1) * 10));
                int i2 = max;
                float f2 = f / ((float) i2);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("drawSegment , segmentWidth :\u3000");
                sb2.append(f2);
                sb2.append(" , mMaxProgress : ");
                sb2.append(max);
                Log.v("HorizontalProgressBar", sb2.toString());
                int i3 = 0;
                rect.left = (float) getPaddingStart();
                // Centers the bar vertically: a measured height of 20 and a bar height of 6 give a
                // top of 7 plus the top padding.
                rect.top = ((float) (measuredHeight - barHeight)) / 2.0f + ((float) getPaddingTop());
                rect.right = 0.0f;
                RectF rectF = rect;
                rectF.bottom = rectF.top + ((float) barHeight);
                while (i3 < max) {
                    // The first segment starts at the start padding; each later one starts 10 px
                    // after the previous right edge.
                    if (i3 > 0) {
                        RectF rectF2 = rect;
                        rectF2.left = rectF2.right + 10.0f;
                    }
                    RectF rectF3 = rect;
                    rectF3.right = rectF3.left + f2;
                    // Segments with an index below progress use the progress color, so progress 3
                    // fills the first three.
                    canvas.drawRoundRect(rectF3, 10.0f, 10.0f, i3 < progress ? progressPaint : backgroundPaint);
                    i3++;
                }
            }
            return;
        }
        // Right edge of the filled part: with an inner width of 200, no padding, progress 5 and
        // max 10, it is 200 * 0.5 = 100.
        float paddingStart = (((float) ((measuredWidth - getPaddingStart()) - getPaddingEnd())) * (((float) progress) / ((float) max))) + ((float) getPaddingStart());
        rect.left = (float) getPaddingStart();
        rect.top = ((float) (measuredHeight - barHeight)) / 2.0f + ((float) getPaddingTop());
        rect.right = (float) (measuredWidth - getPaddingEnd());
        RectF rectF4 = rect;
        rectF4.bottom = rectF4.top + ((float) barHeight);
        // The full track is drawn first with the background paint, then the same rect, shortened
        // to the fill end, is drawn over it.
        canvas.drawRoundRect(rectF4, 10.0f, 10.0f, backgroundPaint);
        rect.right = paddingStart;
        canvas.drawRoundRect(rect, 10.0f, 10.0f, progressPaint);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int i3;
        super.onMeasure(i, i2);
        // Under EXACTLY or UNSPECIFIED the width is simply the spec size.
        int mode = MeasureSpec.getMode(i);
        int size = MeasureSpec.getSize(i);
        int i4 = 168;
        // AT_MOST caps the width at the preferred width for the type.
        if (mode == MeasureSpec.AT_MOST) {
            i4 = Math.min(getWidthByType(), size);
        } else if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.EXACTLY) {
            i4 = size;
        }
        this.measuredWidth = i4;
        int mode2 = MeasureSpec.getMode(i2);
        int size2 = MeasureSpec.getSize(i2);
        // Height follows the same pattern, with barHeight as the preferred height under AT_MOST.
        if (mode2 == MeasureSpec.AT_MOST) {
            i3 = Math.min(this.barHeight, size2);
        } else {
            i3 = (mode2 == MeasureSpec.UNSPECIFIED || mode2 == MeasureSpec.EXACTLY) ? size2 : this.barHeight;
        }
        this.measuredHeight = i3;
        setMeasuredDimension(this.measuredWidth, this.measuredHeight);
    }

    /**
     * Only types 0 and 1 are accepted; a real change re-runs setHeight, which may clamp max and
     * progress.
     */
    public void setBarType(int type) {
        if (!(type == 0 || type == 1)) {
            return;
        }
        if (barType != type) {
            barType = type;
            setHeight(context);
        }
    }

    public void setMax(int max) {
        if (max < 0) {
            return;
        }
        // Segmented bars cap max at 10. A negative max is ignored, and progress is capped at the
        // new max.
        if (barType == 1 && max > 10) {
            max = 10;
        }
        this.max = max;
        if (progress > max) {
            progress = max;
        }
        invalidate();
    }

    /**
     * Min only bounds the values setProgress accepts; a negative min is ignored.
     */
    public void setMin(int min) {
        if (min < 0) {
            return;
        }
        if (barType == 1 && min < 0) {
            min = 0;
        }
        this.min = min;
    }

    public void setProgress(int i) {
        Log.e("aaaaa", "");
        // Negative values, values outside min..max and the current value are ignored rather than
        // clamped; with max 10, setProgress(11) leaves progress unchanged.
        if (i >= 0 && i <= this.max && i != this.progress && i >= this.min) {
            this.progress = i;
            invalidate();
        }
    }

    /**
     * Only the paint color changes here; the new color shows at the next draw.
     */
    public void setProgressBackgroundColor(int i) {
        progressBackgroundColor = i;
        backgroundPaint.setColor(i);
    }

    public void setProgressColor(int i) {
        progressColor = i;
        progressPaint.setColor(i);
    }
}

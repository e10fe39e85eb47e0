// Stand-in for the page indicator library (not served by any registry): a row of dots, the
// current one drawn where the pager's swipe has brought it.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    public int count;
    public float position;
    public final float radius;
    public final float spacing;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 10 * density;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    // The selected dot follows the swipe: position plus the fraction of the way to the next page.
    public void setProgress(int position, float offset) {
        this.position = position + offset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * spacing);
        int height = (int) Math.ceil(spacing);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = (getWidth() - count * spacing) / 2 + spacing / 2;
        float y = getHeight() / 2f;
        paint.setColor(0xFF6B6B6B);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * spacing, y, radius, paint);
        }
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(start + position * spacing, y, radius, paint);
    }
}

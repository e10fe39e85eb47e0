/*
 * An ImageView that paints its drawable through a BitmapShader clipped to the shape chosen by
 * heyShapeType: 0 is a circle, 1 a rounded rectangle, and any other value an oval (default 2).
 * onMeasure forces shape 0 to a square and derives size and radius, while onSizeChanged builds
 * drawRect for the other shapes. onDraw turns the drawable into a bitmap and fits it with a shader
 * matrix. It then fills the shape with the bitmap paint and outlines the same shape with the
 * stroke paint, whose colour and width are reapplied from the fields on every draw.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.lz233.saltedfishtranslation.R;

public class HeyRoundImageView extends ImageView {
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public Path clipPath;
    public float cornerRadius;
    public RectF drawRect;
    public BitmapShader shader;
    public Matrix shaderMatrix;
    /**
     * 0 is a circle, 1 a rounded rectangle, and any other value an oval.
     */
    public int shapeType;
    /**
     * Side of the square measured for shape 0, and the target the circle's shader scale fits to.
     */
    public int size;
    public Paint strokePaint;
    public int strokeColor;
    /**
     * Circle radius for shape 0, already reduced by half the stroke so the outline stays inside
     * the square.
     */
    public float radius;
    public float strokeWidth;
    public Paint bitmapPaint;
    public float topLeftRadius;
    public float topRightRadius;

    public HeyRoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeyRoundImageView, 0, 0);
        this.shapeType = typedArray.getInt(R.styleable.HeyRoundImageView_heyShapeType, 2);
        this.strokeColor = typedArray.getColor(R.styleable.HeyRoundImageView_heyStrokeColor, 0);
        this.strokeWidth = typedArray.getDimension(R.styleable.HeyRoundImageView_heyStrokeWidth, 0.0f);
        // The default corner radius is 10dp, truncated to whole pixels by the int cast; at density
        // 2.625 it is 26 rather than 26.25.
        this.cornerRadius = typedArray.getDimension(R.styleable.HeyRoundImageView_heyCornerRadius, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics()));
        // The per-corner radii default to 0. While all four stay 0, onDraw uses cornerRadius for
        // every corner.
        this.topLeftRadius = typedArray.getDimension(R.styleable.HeyRoundImageView_heyTopLeftRadius, 0.0f);
        this.bottomLeftRadius = typedArray.getDimension(R.styleable.HeyRoundImageView_heyBottomLeftRadius, 0.0f);
        this.topRightRadius = typedArray.getDimension(R.styleable.HeyRoundImageView_heyTopRightRadius, 0.0f);
        this.bottomRightRadius = typedArray.getDimension(R.styleable.HeyRoundImageView_heyBottomRightRadius, 0.0f);
        typedArray.recycle();
        this.clipPath = new Path();
        this.shaderMatrix = new Matrix();
        Paint paint = new Paint();
        this.bitmapPaint = paint;
        paint.setAntiAlias(true);
        Paint paint2 = new Paint();
        this.strokePaint = paint2;
        paint2.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        this.strokePaint.setColor(this.strokeColor);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        // Without a drawable nothing is drawn, not even the stroke.
        if (getDrawable() == null) {
            return;
        }
        Drawable drawable = getDrawable();
        float f = 1.0f;
        if (drawable != null) {
            Bitmap bitmap = null;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // A non-bitmap drawable is rasterised at its intrinsic size, or at the view's size
                // when it has none (-1).
                int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
                // The bitmap is rebuilt on each draw, so changes to the drawable's state show up
                // on the next draw.
                bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bitmap);
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                drawable.draw(canvas2);
            }
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            this.shader = new BitmapShader(bitmap, tileMode, tileMode);
            this.shaderMatrix.reset();
            if (this.shapeType == 0) {
                // The circle is scaled so the bitmap's shorter side equals size, then shifted to
                // centre it. For example, a 200x100 bitmap with size 50 gives f = 0.5, a scaled
                // 100x50 image and a translate of (-25, 0).
                int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
                int i = this.size;
                f = (i * 1.0f) / min;
                float width = ((bitmap.getWidth() * f) - i) / 2.0f;
                float height = ((bitmap.getHeight() * f) - this.size) / 2.0f;
                this.shaderMatrix.setTranslate(-width, -height);
            } else if (this.shapeType == 1 || this.shapeType == 2) {
                if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                    // Center-crop: the larger factor makes the bitmap cover the whole view. When
                    // the sizes match, the matrix stays reset.
                    f = Math.max((getWidth() * 1.0f) / bitmap.getWidth(), (getHeight() * 1.0f) / bitmap.getHeight());
                    // For example, a 100x50 bitmap in a 200x200 view gives f = max(2, 4) = 4, a
                    // scaled 400x200 image and a translate of (-100, 0).
                    float width2 = ((bitmap.getWidth() * f) - getWidth()) / 2.0f;
                    float height2 = ((bitmap.getHeight() * f) - getHeight()) / 2.0f;
                    this.shaderMatrix.setTranslate(-width2, -height2);
                }
            }
            // preScale after setTranslate scales the bitmap coordinates first and then applies the
            // translation in view pixels. f stays 1 when no branch changed it.
            this.shaderMatrix.preScale(f, f);
            this.shader.setLocalMatrix(this.shaderMatrix);
            this.bitmapPaint.setShader(this.shader);
        }
        if (this.shapeType == 1) {
            this.clipPath.reset();
            // Per-corner radii take over as soon as any one of them is non-zero, and corners left
            // at 0 then stay square.
            if (this.topLeftRadius == 0.0f && this.bottomLeftRadius == 0.0f && this.topRightRadius == 0.0f && this.bottomRightRadius == 0.0f) {
                Path path = this.clipPath;
                RectF rectF = this.drawRect;
                float f2 = this.cornerRadius;
                // The eight values are an x and a y radius for each corner, clockwise from the
                // top-left.
                path.addRoundRect(rectF, new float[]{f2, f2, f2, f2, f2, f2, f2, f2}, Path.Direction.CW);
            } else {
                Path path2 = this.clipPath;
                RectF rectF2 = this.drawRect;
                float f3 = this.topLeftRadius;
                path2.addRoundRect(rectF2, new float[]{f3, f3, this.topRightRadius, this.topRightRadius, this.bottomRightRadius, this.bottomRightRadius, this.bottomLeftRadius, this.bottomLeftRadius}, Path.Direction.CW);
            }
            // The fill is drawn first and the stroke over it on the same path, so the outline sits
            // on the image's edge.
            canvas.drawPath(this.clipPath, this.bitmapPaint);
            canvas.drawPath(this.clipPath, this.strokePaint);
        } else if (this.shapeType == 0) {
            float f4 = this.radius;
            float f5 = this.strokeWidth / 2.0f;
            // The centre at radius plus half the stroke equals half of size, which places the
            // circle in the middle of the square; with size 100 and stroke 4, the radius is 48 and
            // the centre 50.
            canvas.drawCircle(f4 + f5, f4 + f5, f4, this.bitmapPaint);
            float f6 = this.radius;
            float f7 = this.strokeWidth / 2.0f;
            canvas.drawCircle(f6 + f7, f6 + f7, f6, this.strokePaint);
        } else {
            canvas.drawOval(this.drawRect, this.bitmapPaint);
            canvas.drawOval(this.drawRect, this.strokePaint);
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        if (this.shapeType == 0) {
            // Uses the spec sizes whatever their modes, so the smaller offered side becomes the
            // square's side.
            int min = Math.min(View.MeasureSpec.getSize(i), View.MeasureSpec.getSize(i2));
            this.size = min;
            // min / 2 is integer division, so 101 gives 50 before half the stroke is subtracted.
            this.radius = (min / 2) - (this.strokeWidth / 2.0f);
            // Only shape 0 overrides the measurement; the other shapes keep the size ImageView
            // measured.
            setMeasuredDimension(min, min);
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        if (this.shapeType != 0) {
            float f = this.strokeWidth / 2.0f;
            // drawRect is inset by half the stroke. The rounded rectangle and the oval read it;
            // the circle does not.
            this.drawRect = new RectF(f, f, i - f, i2 - f);
        }
    }
}

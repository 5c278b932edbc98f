/*
 * Image view that draws its drawable as a circle. onDraw extracts a Bitmap from the drawable and
 * paints it through a shader inside a circle, then adds an optional translucent shadow ring and a
 * dark grey border ring. It never calls super.onDraw, so when no bitmap can be found nothing is
 * drawn at all. The ring radii are fields that updateRadii recomputes on each size change and from
 * each setter, and every setter then invalidates.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ViewUserAvatar extends ImageView {

    private PointF center;
    private float imageRadius;
    private float borderRadius;
    private float shadowRadius;
    private float borderWidth;
    private float shadowWidth;
    private Paint borderPaint;
    private boolean drawDropShadow;
    private Paint imagePaint;

    public ViewUserAvatar(Context context) {
        super(context);
        init();
    }

    public ViewUserAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewUserAvatar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        center = new PointF();
        // Border and shadow widths start at 1 and 1.5 dp, converted to pixels with the display
        // density.
        float displayDensity = getResources().getDisplayMetrics().density;
        borderWidth = 1.0f * displayDensity;
        shadowWidth = 1.5f * displayDensity;
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        imagePaint.setFilterBitmap(true);
        imagePaint.setDither(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        } else if (drawable instanceof com.a.a.d.d.a.m) {
            bitmap = ((com.a.a.d.d.a.m)drawable).a.a;
        } else if (drawable instanceof com.a.a.h.b.i) {
            Drawable idrawable = ((com.a.a.h.b.i)drawable).getCurrent();
            if (idrawable instanceof com.a.a.d.d.a.m) {
                bitmap = ((com.a.a.d.d.a.m)idrawable).a.a;
            }
        }
        if (bitmap != null) {
            // The bitmap is rescaled to the measured size on every draw, without keeping its
            // aspect ratio. The clamped shader then shows it only inside the circle drawn with
            // imagePaint.
            Bitmap scaledImage = Bitmap.createScaledBitmap(bitmap, getMeasuredWidth(), getMeasuredHeight(), true);
            Shader shader = new BitmapShader(scaledImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            imagePaint.setShader(shader);
            canvas.drawCircle(center.x, center.y, imageRadius, imagePaint);
            // The shadow ring is drawn before the border, so the border paints over any overlap.
            if (drawDropShadow) {
                borderPaint.setColor(0x22000000);
                borderPaint.setStrokeWidth(shadowWidth);
                canvas.drawCircle(center.x, center.y, shadowRadius, borderPaint);
            }
            // Color and width are set again on each draw because borderPaint is shared with the
            // shadow ring.
            borderPaint.setColor(0xFF333333);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(center.x, center.y, borderRadius, borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radii depend on the view size; until the first size change they stay 0.
        updateRadii();
    }

    private void updateRadii() {
        int width = getWidth();
        int height = getHeight();
        center.x = width / 2.0f;
        center.y = height / 2.0f;
        // The larger half-dimension is used, so in a 100x60 view the center is (50,30), maxRadius
        // is 50 and the circle runs past the top and bottom edges.
        float maxRadius = Math.max(center.x, center.y);
        if (drawDropShadow) {
            // At density 2 the border is 2 px and the shadow 3 px. In a 100x100 view with shadow
            // on, the image and border radii are 50 - 3 - 1 = 46 and the shadow radius is 48.5, so
            // the shadow stroke ends at the edge. With shadow off, both radii are 49.
            imageRadius = maxRadius - shadowWidth - (borderWidth / 2.0f);
            borderRadius = maxRadius - shadowWidth - (borderWidth / 2.0f);
            shadowRadius = maxRadius - (shadowWidth / 2.0f);
        } else {
            imageRadius = maxRadius - (borderWidth / 2.0f);
            borderRadius = maxRadius - (borderWidth / 2.0f);
        }
    }

    public void setDrawDropShadow(boolean shouldDraw) {
        drawDropShadow = shouldDraw;
        updateRadii();
        invalidate();
    }

    /**
     * Thickness is given in dp and converted with the display density; the radii are recomputed
     * before redrawing.
     */
    public void setBorderThickness(float thickness) {
        borderWidth = thickness * getResources().getDisplayMetrics().density;
        updateRadii();
        invalidate();
    }

    public void setDropShadowThickness(float thickness) {
        shadowWidth = thickness * getResources().getDisplayMetrics().density;
        updateRadii();
        invalidate();
    }
}

// Stands in for Facebook Shimmer's ShimmerFrameLayout: a FrameLayout whose children show at a base alpha, with a bright band sweeping across them while the animation runs.
package com.facebook.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {

    private int duration = 1000;
    private int repeatDelay;
    private float baseAlpha = 1f;
    private long startTime = -1;
    private final Paint maskPaint = new Paint();

    {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Time in ms the band takes to cross. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Time in ms between two sweeps. */
    public void setRepeatDelay(int repeatDelay) {
        this.repeatDelay = repeatDelay;
    }

    /** Alpha of the children outside the band, 0..1. */
    public void setBaseAlpha(float baseAlpha) {
        this.baseAlpha = baseAlpha;
        invalidate();
    }

    public void startShimmerAnimation() {
        if (startTime < 0) {
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void stopShimmerAnimation() {
        startTime = -1;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (startTime < 0 || width == 0 || height == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // the children at base alpha
        canvas.saveLayerAlpha(0, 0, width, height, Math.round(baseAlpha * 255));
        super.dispatchDraw(canvas);
        canvas.restore();
        // the children again, masked to a band moving from left of the view to right of it
        long elapsed = (SystemClock.uptimeMillis() - startTime) % Math.max(1, duration + repeatDelay);
        float progress = Math.min(1f, elapsed / (float) Math.max(1, duration));
        float bandLeft = -width + progress * 2 * width;
        maskPaint.setShader(new LinearGradient(bandLeft, 0, bandLeft + width, 0,
                new int[] {Color.TRANSPARENT, Color.BLACK, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
        canvas.saveLayer(0, 0, width, height, null);
        super.dispatchDraw(canvas);
        canvas.drawRect(0, 0, width, height, maskPaint);
        canvas.restore();
        postInvalidateOnAnimation();
    }
}

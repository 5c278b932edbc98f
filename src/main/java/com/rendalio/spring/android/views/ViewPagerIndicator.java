/*
 * Draws one dot per pager page, up to 10, in a centered row, with the current page's dot drawn in
 * inverted colors. setViewPager registers this view as the pager's page change listener, and
 * onDraw reads the adapter's c() count and the current item on each draw. Of the three callbacks,
 * only a(int) acts: it invalidates so the highlight is redrawn.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.cw;
import android.util.AttributeSet;
import android.view.View;

import com.rendalio.spring.android.R;

/**
 * Page indicator for a view pager.
 *
 */
public class ViewPagerIndicator extends View implements cw {
    private Paint lightStrokePaint;
    private Paint darkStrokePaint;
    private Paint lightFillPaint;
    private Paint darkFillPaint;
    private int radius;
    private float strokeWidth;

    private ViewPager viewPager;


    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources resources = context.getResources();

        // The radius is a pixel size from a dimension resource; the stroke width is a fixed 2 px.
        radius = resources.getDimensionPixelSize(R.dimen.view_pager_indicator_radius);
        strokeWidth = 2f;

        lightStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightStrokePaint.setColor(0xFFFFFFFF); // white, always
        lightStrokePaint.setStrokeWidth(strokeWidth);
        lightStrokePaint.setStyle(Paint.Style.STROKE);

        darkStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        darkStrokePaint.setColor(0xFF000000); // black, always
        darkStrokePaint.setStrokeWidth(strokeWidth);
        darkStrokePaint.setStyle(Paint.Style.STROKE);

        darkFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        darkFillPaint.setColor(0xFF000000); // black, always
        darkFillPaint.setStyle(Paint.Style.FILL);

        lightFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightFillPaint.setColor(0xFFFFFFFF); // white, always
        lightFillPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager viewPager) {
        // A null pager is ignored and any earlier pager is kept. setOnPageChangeListener replaces
        // whatever single listener the pager had before.
        if (viewPager != null) {
            this.viewPager = viewPager;
            this.viewPager.setOnPageChangeListener(this);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setViewPager has been given a pager.
        if (viewPager == null)
            return;

        // max 10 dots
        // assuming there's 1 more than 10, the last dot will be highlighted, although this condition should never occur
        int totalItems = Math.min(10, viewPager.getAdapter().c());
        int focusedItem = Math.min(9, viewPager.getCurrentItem());

        // Zero or one page draws no dots.
        if (totalItems < 2) {
            return;
        }

        int width = getWidth();
        int paddingRight = getPaddingRight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        // yOffset is an int, so the compound addition of strokeWidth/2 (1.0f) is cast back, adding
        // exactly 1. centerY is then paddingTop + 1 + radius.
        int yOffset = paddingTop;

        // account for the pen width.
        yOffset += strokeWidth/2;

        float halfDiameter = radius;
        // Each dot takes four radii of width: the dot's own diameter plus a gap of one diameter.
        float itemWidth = radius * 2 + halfDiameter * 2;

        float xOffset;
        xOffset = paddingLeft + halfDiameter;
        // This centers the row. For example, width 300 with no padding, radius 5 and 3 items give
        // itemWidth 20 and xOffset 5 + 150 - 30 = 125, so the centers are at 125, 145 and 165.
        xOffset += (width - paddingLeft - paddingRight) / 2f - (totalItems / 2f) * itemWidth;

        float centerY = yOffset + halfDiameter;

        // The fill circle is the radius minus the full stroke width. The 2 px stroke, centered on
        // the outer radius, covers radius-1 to radius+1.
        float finalRadius = halfDiameter - strokeWidth;

        for (int i = 0; i < totalItems; i++) {
            float centerX = xOffset + i * itemWidth;

            canvas.drawCircle(centerX, centerY, finalRadius, darkFillPaint);
            canvas.drawCircle(centerX, centerY, halfDiameter, lightStrokePaint);
        }

        // The focused dot is drawn after the loop, over its dark-fill, white-stroke dot, with
        // white fill and black stroke.
        float centerX = xOffset + focusedItem * itemWidth;

        canvas.drawCircle(centerX, centerY, finalRadius, lightFillPaint);
        canvas.drawCircle(centerX, centerY, halfDiameter, darkStrokePaint);
    }

    @Override
    public final void a(int page, float offset, int offsetPixels) {
        // No-op
    }

    @Override
    public final void a(int page) {
        // Redraws on this callback so the highlighted dot follows getCurrentItem().
        invalidate();
    }

    @Override
    public final void b(int state) {
        // No-op
    }
}

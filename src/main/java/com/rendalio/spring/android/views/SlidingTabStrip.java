/*
 * Tab row that draws its own decorations beneath the tab children: an indicator bar under the
 * selected tab, optional top and bottom borders, and a vertical divider between neighbouring tabs.
 * onViewPagerPageChanged records the position and scroll fraction and invalidates, and onDraw
 * slides and blends the indicator between the current and next tab. Colours come from
 * customTabColorizer when one is set, otherwise from the built-in SimpleTabColorizer.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

final class SlidingTabStrip extends LinearLayout
{
    final SimpleTabColorizer defaultTabColorizer;
    boolean drawBottomBorder;
    private final Paint dividerPaint;
    /**
     * Share of the strip height used by dividers, clamped to 0 to 1 in onDraw: 0.5 on a 48 px
     * strip gives 24 px dividers starting at 12.
     */
    private final float dividerHeightRatio;
    /**
     * Holds a colour, not a height: the theme colour with alpha 38, used as the border paint
     * colour.
     */
    private final int dividerHeight;
    boolean drawTopBorder;
    private int selectedPosition;
    private float selectionOffset;
    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;
    TabColorizer customTabColorizer;
    /**
     * Used for both the bottom and the top border.
     */
    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    SlidingTabStrip(Context context)
    {
        this(context, (byte)0);
    }

    private SlidingTabStrip(Context context, byte unused)
    {
        super(context, null);
        // LinearLayout, as a ViewGroup, skips onDraw by default; clearing this flag lets the
        // indicator and dividers be painted.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(16842809, outValue, true);
        // The resolved attribute's data is taken as a colour and used as the base for both the
        // border and divider colours.
        int foregroundColor = outValue.data;
        this.dividerHeight = setColorAlpha(foregroundColor, (byte)38);
        this.defaultTabColorizer = new SimpleTabColorizer((byte)0);
        this.defaultTabColorizer.indicatorColors = new int[]{-13388315};
        this.defaultTabColorizer.dividerColors = new int[]{setColorAlpha(foregroundColor, (byte)32)};
        // Density-independent sizes in pixels: at density 2 the border is 2 px and the indicator
        // (2 dp) is 4 px.
        this.bottomBorderThickness = ((int)(1.0F * density));
        this.bottomBorderPaint = new Paint();
        this.bottomBorderPaint.setColor(this.dividerHeight);
        this.selectedIndicatorThickness = ((int)(2.0F * density));
        this.selectedIndicatorPaint = new Paint();
        this.dividerHeightRatio = 0.5F;
        this.dividerPaint = new Paint();
        this.dividerPaint.setStrokeWidth((int)(density * 1.0F));
    }

    /**
     * Called with the page position and scroll fraction; a fraction of 0 snaps the indicator fully
     * onto position.
     */
    final void onViewPagerPageChanged(int position, float positionOffset)
    {
        this.selectedPosition = position;
        this.selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        int height = getHeight();
        int childCount = getChildCount();
        // Clamped so that any ratio outside 0 to 1 still yields a divider within the strip height.
        int dividerHeightPx = (int)(Math.min(Math.max(0.0F, this.dividerHeightRatio), 1.0F) * height);
        TabColorizer tabColorizer;
        if (this.customTabColorizer != null)
            tabColorizer = this.customTabColorizer;
        else
            tabColorizer = this.defaultTabColorizer;

        if (childCount > 0)
        {
            // selectedPosition must name an existing child, or getChildAt returns null and the
            // next line throws.
            View selectedTab = getChildAt(this.selectedPosition);
            int left = selectedTab.getLeft();
            int right = selectedTab.getRight();
            int color = tabColorizer.getIndicatorColor(this.selectedPosition);
            // While scrolling, blend colour and bounds towards the next tab
            if (this.selectionOffset > 0.0F && this.selectedPosition < getChildCount() - 1)
            {
                int nextColor = tabColorizer.getIndicatorColor(this.selectedPosition + 1);
                if (color != nextColor)
                {
                    float offset = this.selectionOffset;
                    // Blends each channel linearly: red 0 to 255 at an offset of 0.5 gives 127
                    // after truncation.
                    color = Color.rgb((int)(offset * Color.red(nextColor) + (1.0F - offset) * Color.red(color)), (int)(offset * Color.green(nextColor) + (1.0F - offset) * Color.green(color)), (int)(offset * Color.blue(nextColor) + (1.0F - offset) * Color.blue(color)));
                }
                View nextTab = getChildAt(this.selectedPosition + 1);
                // Bounds are interpolated the same way: left 0 moving towards a next left of 200
                // at an offset of 0.25 gives 50.
                left = (int)(left * (1.0F - this.selectionOffset) + this.selectionOffset * nextTab.getLeft());
                right = (int)(right * (1.0F - this.selectionOffset) + this.selectionOffset * nextTab.getRight());
            }
            this.selectedIndicatorPaint.setColor(color);
            canvas.drawRect(left, height - this.selectedIndicatorThickness, right, height, this.selectedIndicatorPaint);
        }
        if (this.drawBottomBorder)
            canvas.drawRect(0.0F, height - this.bottomBorderThickness, getWidth(), height, this.bottomBorderPaint);
        if (this.drawTopBorder)
            canvas.drawRect(0.0F, 0.0F, getWidth(), this.bottomBorderThickness, this.bottomBorderPaint);
        // Dividers are vertically centred and drawn at each tab's right edge, stopping before the
        // last tab so none trails the row.
        int separatorTop = (height - dividerHeightPx) / 2;
        for (int i = 0; i < childCount - 1; i++)
        {
            View child = getChildAt(i);
            this.dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(), separatorTop + dividerHeightPx, this.dividerPaint);
        }
    }

    /**
     * The byte alpha widens to int; the 38 and 32 passed here stay within 0 to 127.
     */
    private static int setColorAlpha(int color, byte alpha)
    {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}

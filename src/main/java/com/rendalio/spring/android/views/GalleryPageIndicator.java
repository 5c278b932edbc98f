package com.rendalio.spring.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.rendalio.spring.android.R;

/**
 * Draws one dot per gallery page, up to 10; inactive dots are white rings with black fill, the
 * active one is inverted.
 */
public class GalleryPageIndicator extends View implements AdapterView.OnItemSelectedListener {

    /**
     * Constants.
     */

    // Maximum number of page indicators to show.
    private static final int MAXIMUM_NUMBER_OF_PAGES_OF_INDICATORS = 10;

    /**
     * Properties and painters.
     */
    private Paint inactiveStrokePaint;
    private Paint activeStrokePaint;
    private Paint inactiveFillPaint;
    private Paint activeFillPaint;

    // This determines the size of the indicators. The larger it is, the larger the dots.
    private int radius;
    private float strokeWidth;

    // The gallery that's associated with this indicator.
    private Gallery gallery;

    // How many pages there are in the gallery.
    private int pageCount;

    public GalleryPageIndicator(Context context) {
        this(context, null);
    }

    public GalleryPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        radius = context.getResources().getDimensionPixelSize(R.dimen.view_pager_indicator_radius);
        // Stroke width is in pixels and is not scaled by density.
        strokeWidth = 2;

        inactiveStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactiveStrokePaint.setColor(Color.WHITE);
        inactiveStrokePaint.setStrokeWidth(strokeWidth);
        inactiveStrokePaint.setStyle(Paint.Style.STROKE);

        activeStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeStrokePaint.setColor(Color.BLACK);
        activeStrokePaint.setStrokeWidth(strokeWidth);
        activeStrokePaint.setStyle(Paint.Style.STROKE);

        inactiveFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactiveFillPaint.setColor(Color.BLACK);
        inactiveFillPaint.setStyle(Paint.Style.FILL);

        activeFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeFillPaint.setColor(Color.WHITE);
        activeFillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Attaches a gallery to this page indicator. This will add itself as an OnItemSelectedListener.
     */
    public final void setGallery(Gallery gallery, int pageCount) {
        // A null gallery is ignored; otherwise this replaces any item-selected listener the
        // gallery had, and page counts above 10 are capped.
        if (gallery != null) {
            this.gallery = gallery;
            this.gallery.setOnItemSelectedListener(this);
            this.pageCount = Math.min(MAXIMUM_NUMBER_OF_PAGES_OF_INDICATORS, pageCount);
            invalidate();
        }
    }

    /**
     * The active dot is placed by the adapter's item id, not its position, capped at 9, so ids
     * must run from 0 in page order. Nothing is drawn with fewer than 2 pages.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // If we don't have a Gallery, or if we only have one page, don't draw.
        if (gallery == null || pageCount < 2) return;

        // Get the information we need to determine where things go
        int activeIndex = Math.min(9, (int) gallery.getAdapter().getItemId(gallery.getSelectedItemPosition()));
        int fullWidth = getWidth();
        int paddingStart = getPaddingLeft();
        int paddingEnd = getPaddingRight();
        // Half the stroke is added so the top of the ring is not clipped.
        int paddingTop = getPaddingTop() + (int) (strokeWidth / 2);

        // Determine how far the center of one dot is to another.
        float spacing = radius * 4;

        // Determine the Y position of the indicators
        float yPos = paddingTop + radius;

        // Determine the X position of the first indicator
        float usableWidth = fullWidth - paddingStart - paddingEnd;
        // Each dot takes a 4*radius slot. Example: radius 4, 5 pages, width 200, no padding gives
        // spacing 16, indicatorsWidth 80, xPos 4 + 100 - 40 = 64, dots at 64, 80, 96, 112 and 128.
        float indicatorsWidth = pageCount * spacing;
        float xPos = paddingStart + radius + ((usableWidth / 2.0f) - (indicatorsWidth / 2.0f));

        // Reduce the radius so the dot doesn't show outside the outline circle
        // when filled.
        float reducedRadius = radius - (strokeWidth / 2f);

        // Start drawing from xPos
        for (int i=0; i<pageCount; i++) {
            float dotXPos = xPos + (spacing * i);

            // Draw the inactive fill and border for this item
            canvas.drawCircle(dotXPos, yPos, reducedRadius, inactiveFillPaint);
            // The ring is drawn after the fill, whose radius is shortened by half the stroke (4 -
            // 1 = 3) so it stays inside the ring.
            canvas.drawCircle(dotXPos, yPos, radius, inactiveStrokePaint);
        }

        // Determine where to draw the active fill and border
        float activeXPos = xPos + (spacing * activeIndex);

        // Draw the active fill and border
        canvas.drawCircle(activeXPos, yPos, reducedRadius, activeFillPaint);

        // Drawn after all inactive dots, so the active pair covers the inactive one at that
        // position.
        canvas.drawCircle(activeXPos, yPos, radius, activeStrokePaint);
    }

    /**
     * Redraw so the active dot follows the selection.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Invalidate the view so the active dot is properly shown
        invalidate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // We do nothing in this event.
    }

}

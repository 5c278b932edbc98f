/*
 * Linear layout that paints a white_90 colored rectangle over its upper part before its normal
 * drawing, so the base class and children draw on top of it.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.rendalio.spring.android.R;

public class ViewPodProductTopBanner extends ForegroundDrawableLinearLayout {

    private Paint backgroundPaint;

    public ViewPodProductTopBanner(Context context) {
        super(context);
        initPaint();
    }

    public ViewPodProductTopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ViewPodProductTopBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(getResources().getColor(R.color.white_90));
        // Layouts skip onDraw by default; clearing this flag lets the rectangle be painted.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rectangle spans the full width and reaches half the canvas height plus half the top
        // padding. For example, height 200 and top padding 40 put the bottom edge at 100 + 20 =
        // 120. Both divisions are integer divisions, so odd values round down.
        canvas.drawRect(0f,
                        0f,
                        canvas.getWidth(),
                        canvas.getHeight() / 2 + getPaddingTop() / 2,
                        backgroundPaint);
        super.onDraw(canvas);
    }
}

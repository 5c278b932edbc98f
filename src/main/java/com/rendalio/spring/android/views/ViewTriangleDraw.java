/*
 * Linear layout that, after its normal drawing, fills an opaque white, anti-aliased triangle over
 * its whole canvas. The apex sits at the top center and the base runs along the bottom edge.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ViewTriangleDraw extends LinearLayout {

    private Paint trianglePaint;

    public ViewTriangleDraw(Context context) {
        super(context);
        initPaint();
    }

    public ViewTriangleDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ViewTriangleDraw(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        trianglePaint = new Paint();
        trianglePaint.setColor(0xffffffff);
        trianglePaint.setAntiAlias(true);
        // Without clearing this flag, a layout's onDraw is skipped and no triangle appears.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new Path is built on every draw. For a 100 by 40 canvas the points are (0,40), (50,0)
        // and (100,40). getWidth()/2 is an integer division, so an odd width puts the apex half a
        // pixel left of true center.
        Path triangle = new Path();
        triangle.moveTo(0f, canvas.getHeight());
        triangle.lineTo(canvas.getWidth() / 2, 0f);
        triangle.lineTo(canvas.getWidth(), canvas.getHeight());
        canvas.drawPath(triangle, trianglePaint);
    }
}

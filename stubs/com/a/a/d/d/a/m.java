// Stands in for Glide 3's GlideBitmapDrawable (obfuscated com.a.a.d.d.a.m): draws a decoded bitmap; field a.a is the bitmap.
package com.a.a.d.d.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;

import com.a.a.d.d.b.b_2;

public class m extends b_2 {

    public static class State {
        public final Bitmap a;
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        State(Bitmap bitmap) {
            this.a = bitmap;
        }
    }

    public final State a;

    public m(Bitmap bitmap) {
        this.a = new State(bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(a.a, null, getBounds(), a.paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return a.a.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return a.a.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        a.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        a.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent in this stub; Glide's GlideBitmapDrawable reports opaque for a bitmap
        // without alpha drawn at full paint alpha.
        return PixelFormat.TRANSLUCENT;
    }
}

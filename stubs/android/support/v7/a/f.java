// Stands in for the appcompat library's ActionBarDrawerToggle under its short name f: listens to a DrawerLayout,
// toggles it, and keeps a drawer indicator (c_3) that the activity puts in its action bar through a.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class f implements DrawerLayout.DrawerListener {
    /** The activity's action bar. */
    public final Delegate a;
    public final DrawerLayout b;
    /** The drawer indicator. */
    public final Indicator c_3;
    /** Whether the indicator is shown. */
    public boolean d = true;
    /** Content description of the indicator while the drawer is closed (0: none). */
    public int e;
    /** Content description of the indicator while the drawer is open (0: none). */
    public int f;
    /** Set once the missing home-as-up display was noticed. */
    public boolean h;

    public f(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        a = new Delegate(activity);
        b = drawerLayout;
        c_3 = new Indicator(activity);
    }

    /** onDrawerOpened */
    @Override
    public void a(View drawerView) {
        c_3.a(1.0F);
    }

    /** onDrawerClosed */
    @Override
    public void b(View drawerView) {
        c_3.a(0.0F);
    }

    /** toggle */
    public void a() {
        if (b.isOpen()) {
            b.close();
        } else {
            b.open();
        }
    }

    public static final class Delegate {
        private final Activity activity;

        Delegate(Activity activity) {
            this.activity = activity;
        }

        /** isNavigationVisible */
        public boolean c() {
            return (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
        }

        /** setActionBarUpIndicator */
        public void a(Drawable upIndicator, int contentDescriptionRes) {
            activity.getActionBar().setHomeAsUpIndicator(upIndicator);
            activity.getActionBar().setHomeActionContentDescription(contentDescriptionRes);
        }
    }

    /** Three bars, turned by half a turn as the drawer opens. */
    public static final class Indicator extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;
        private float position;

        Indicator(Context context) {
            TypedArray colors = context.obtainStyledAttributes(new int[] {android.R.attr.colorControlNormal});
            paint.setColor(colors.getColor(0, Color.WHITE));
            colors.recycle();
            size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        }

        /** setPosition: 0 closed, 1 open. */
        public void a(float position) {
            this.position = position;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float bar = bounds.height() / 12f;
            canvas.save();
            canvas.rotate(position * 180, bounds.exactCenterX(), bounds.exactCenterY());
            for (int i = -1; i <= 1; i++) {
                float y = bounds.exactCenterY() + i * bar * 3;
                canvas.drawRect(bounds.left + bar * 3, y - bar / 2, bounds.right - bar * 3, y + bar / 2, paint);
            }
            canvas.restore();
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

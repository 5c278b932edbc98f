// Stands in for the support library's android.support.v4.widget.DrawerLayout: a FrameLayout whose children with a
// horizontal layout_gravity (start/left/end/right) are drawers, hidden while closed and shown over the content
// while open. isOpen/close are also named b/a.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows or hides every drawer child at once by switching it between VISIBLE and GONE, without the
 * library's sliding animation or edge swipe, and tells the listener just once, passing the last
 * drawer found, or null when there is none.
 */
public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        /** onDrawerOpened */
        void a(View drawerView);

        /** onDrawerClosed */
        void b(View drawerView);
    }

    private DrawerListener listener;
    private boolean open;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    /** isDrawerOpen */
    public boolean b() {
        return isOpen();
    }

    public void open() {
        setOpen(true);
    }

    public void close() {
        setOpen(false);
    }

    /** closeDrawers */
    public void a() {
        close();
    }

    private void setOpen(boolean open) {
        if (this.open == open) {
            return;
        }
        this.open = open;
        View drawer = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) {
                drawer = getChildAt(i);
                drawer.setVisibility(open ? VISIBLE : GONE);
            }
        }
        if (listener != null) {
            if (open) {
                listener.a(drawer);
            } else {
                listener.b(drawer);
            }
        }
    }

    private boolean isDrawer(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return false;
        }
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!open && isDrawer(child)) {
            child.setVisibility(GONE);
        }
    }
}

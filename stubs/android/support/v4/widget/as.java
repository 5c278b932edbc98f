// Stands in for the support library's SwipeRefreshLayout under its short name as: a FrameLayout around a scrolling
// view. Pulling down while that view is at its top (and this layout is enabled) starts refreshing and tells the
// listener; while refreshing a spinner shows at the top.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class as extends FrameLayout {
    private bb listener;
    private boolean refreshing;
    private ProgressBar spinner;
    private int spinnerColor;
    private int spinnerTop;
    private float downY;

    public as(Context context) {
        super(context);
    }

    public as(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(bb listener) {
        this.listener = listener;
    }

    /** The first colour tints the spinner. */
    public void setColorSchemeResources(int... colorResIds) {
        spinnerColor = getResources().getColor(colorResIds[0]);
    }

    /** setProgressViewOffset: the spinner shows at end pixels from the top. */
    public void a(int start, int end) {
        spinnerTop = end;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing && spinner == null) {
            spinner = new ProgressBar(getContext());
            if (spinnerColor != 0) {
                spinner.setIndeterminateTintList(ColorStateList.valueOf(spinnerColor));
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            params.topMargin = spinnerTop;
            addView(spinner, params);
        }
        if (spinner != null) {
            spinner.setVisibility(refreshing ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isEnabled() && !refreshing
                && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1)
                && event.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
            setRefreshing(true);
            if (listener != null) {
                listener.g_();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}

package com.rendalio.spring.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rendalio.spring.android.cache.PodRegistry;

/**
 * List of pods whose sticky rows (the pod types in PodRegistry.stickyIndices, such as the tab bar
 * and the refine bar) stay pinned at the top while the rows below them scroll past. The next
 * sticky row pushes the pinned one up. PinnedHeaderScrollListener decides on every scroll,
 * PinnedHeaderDataObserver rebuilds after data changes (through HeaderUpdater).
 */
public class ListViewPinnedPodHeaders extends ListView {
    /** The caller's own scroll listener; it hears every event first. */
    AbsListView.OnScrollListener scrollListener;
    private final PinnedHeaderScrollListener pinnedScrollListener = new PinnedHeaderScrollListener(this);
    private final PinnedHeaderDataObserver dataObserver = new PinnedHeaderDataObserver(this);
    private ListAdapter observedAdapter;
    private View pinnedHeader;
    private int pinnedPosition = -1;
    private int pinnedViewType;
    private int pinnedOffset;

    public ListViewPinnedPodHeaders(Context context) {
        super(context);
        super.setOnScrollListener(pinnedScrollListener);
    }

    public ListViewPinnedPodHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(pinnedScrollListener);
    }

    /** Whether rows of this view type are pinned. */
    public static boolean isHeaderViewType(int viewType) {
        return PodRegistry.getInstance().stickyIndices.contains(viewType);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
        observedAdapter = getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(dataObserver);
        }
        refreshHeaders();
    }

    /** The nearest sticky row at or above position, or -1 when there is none. */
    final int findHeaderPosition(int position) {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return -1;
        }
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (isHeaderViewType(adapter.getItemViewType(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Pins the row at headerPosition; when the next sticky row among the visible ones reaches it,
     * the pinned row moves up with it.
     */
    final void updateHeader(int headerPosition, int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        int viewType = adapter.getItemViewType(headerPosition);
        View convertView = pinnedHeader != null && pinnedViewType == viewType ? pinnedHeader : null;
        pinnedHeader = adapter.getView(headerPosition, convertView, this);
        pinnedViewType = viewType;
        pinnedPosition = headerPosition;

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());

        pinnedOffset = 0;
        int headerHeight = pinnedHeader.getMeasuredHeight();
        for (int i = 1; i < visibleItemCount && i < getChildCount(); i++) {
            int position = firstVisibleItem + i;
            if (position != headerPosition && position < adapter.getCount()
                    && isHeaderViewType(adapter.getItemViewType(position))) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < headerHeight) {
                    pinnedOffset = top - headerHeight;
                }
                break;
            }
        }
        invalidate();
    }

    final void hideHeader() {
        if (pinnedPosition >= 0) {
            pinnedPosition = -1;
            invalidate();
        }
    }

    /** Drops the pinned row and works it out again once the list has laid out the new data. */
    final void refreshHeaders() {
        pinnedHeader = null;
        pinnedPosition = -1;
        post(new HeaderUpdater(this));
    }

    final void updatePinnedHeaders() {
        // A list taken off the screen before the posted update runs has nothing to pin.
        if (!isAttachedToWindow()) {
            return;
        }
        ListAdapter adapter = getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        pinnedScrollListener.onScroll(this, getFirstVisiblePosition(), getChildCount(), count);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedPosition >= 0 && pinnedHeader != null) {
            int saved = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            canvas.clipRect(0, 0, pinnedHeader.getWidth(), pinnedHeader.getHeight());
            pinnedHeader.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    /** Touches on the pinned row go to it, not to the row scrolled beneath it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (pinnedPosition >= 0 && pinnedHeader != null) {
            float x = event.getX() - getPaddingLeft();
            float y = event.getY() - getPaddingTop() - pinnedOffset;
            if (x >= 0 && y >= 0 && x < pinnedHeader.getWidth() && y < pinnedHeader.getHeight()) {
                MotionEvent local = MotionEvent.obtain(event);
                local.setLocation(x, y);
                boolean handled = pinnedHeader.dispatchTouchEvent(local);
                local.recycle();
                return handled;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}

// Stands in for HListView (it.sephiroth.android.library.widget.HListView): a horizontal list laying its adapter's item views side by side, scrolled and flung by touch, recycling the views that leave it.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class HListView extends AbsHListView {

    /** Layout params that remember the view type the item view was made for. */
    static class ItemParams extends ViewGroup.LayoutParams {
        int viewType;

        ItemParams(int width, int height) {
            super(width, height);
        }

        ItemParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        ItemParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private ListAdapter adapter;
    private boolean dataChanged;
    /** Left edge of the first child. */
    private int firstLeft;
    /** Views taken off the list, by view type, for the adapter to reuse. */
    private final List<List<View>> scrap = new ArrayList<>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };

    private final OverScroller scroller;
    private final VelocityTracker velocityTracker = VelocityTracker.obtain();
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private int lastFlingX;

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        removeAllViewsInLayout();
        scrap.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        firstPosition = 0;
        firstLeft = 0;
        dataChanged = true;
        requestLayout();
    }

    /** Shows the item at this position first, its left edge x pixels from the list's. */
    public void setSelectionFromLeft(int position, int x) {
        scroller.forceFinished(true);
        firstPosition = Math.max(0, position);
        firstLeft = x;
        dataChanged = true;
        requestLayout();
    }

    /** Items show their own pressed state; no selector is drawn. */
    public void setSelector(int resID) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // as high as the first item
            View child = getChildCount() > 0 ? getChildAt(0) : obtainView(0);
            measureItem(child, heightMode == MeasureSpec.UNSPECIFIED ? heightMeasureSpec
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            if (child.getParent() == null) {
                addToScrap(child);
            }
            int wanted = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            height = heightMode == MeasureSpec.UNSPECIFIED ? wanted : Math.min(wanted, height);
        }
        // The width is always the spec's size in this stub, whatever its mode, while the library
        // works out an UNSPECIFIED or AT_MOST width from its items' widths.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        fill(true);
        reportScroll();
    }

    /**
     * Lays the children out side by side from firstLeft, adds items to fill the width, keeps the
     * list's ends from moving inside it, and takes off the children that left it.
     */
    private void fill(boolean remeasure) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (dataChanged || count == 0) {
            while (getChildCount() > 0) {
                recycle(getChildCount() - 1);
            }
            dataChanged = false;
        }
        // Left and right padding play no part here: items run from the list's own edges to its
        // full width. The library lays them out inside its padding.
        int width = getWidth();
        if (count == 0 || width <= 0) {
            if (count == 0) {
                firstPosition = 0;
                firstLeft = 0;
            }
            return;
        }
        if (getChildCount() == 0) {
            firstPosition = Math.min(firstPosition, count - 1);
        }
        int right = firstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (remeasure) {
                measureItem(child, heightSpec());
                right = place(child, right);
            } else {
                child.offsetLeftAndRight(right - child.getLeft());
                right = child.getRight();
            }
        }
        while (right < width && firstPosition + getChildCount() < count) {
            right = place(addItem(firstPosition + getChildCount(), getChildCount()), right);
        }
        if (right < width && firstPosition + getChildCount() == count) {
            // the last item ends inside the list: move everything right
            shiftChildren(width - right);
        }
        while (firstLeft > 0 && firstPosition > 0) {
            View child = addItem(firstPosition - 1, 0);
            firstPosition--;
            firstLeft -= child.getMeasuredWidth();
            place(child, firstLeft);
        }
        if (firstPosition == 0 && firstLeft > 0) {
            // all items fit: they start at the left edge
            shiftChildren(-firstLeft);
        }
        while (getChildCount() > 1 && getChildAt(0).getRight() <= 0) {
            recycle(0);
            firstPosition++;
            firstLeft = getChildAt(0).getLeft();
        }
        while (getChildCount() > 1 && getChildAt(getChildCount() - 1).getLeft() >= width) {
            recycle(getChildCount() - 1);
        }
        invalidate();
    }

    private void shiftChildren(int dx) {
        firstLeft += dx;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(dx);
        }
    }

    private int heightSpec() {
        return MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
    }

    private void measureItem(View child, int heightSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height));
    }

    private int place(View child, int left) {
        int top = getPaddingTop();
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        return left + child.getMeasuredWidth();
    }

    /** The adapter's view for this position, made from a scrapped view of its type where there is one. */
    private View obtainView(int position) {
        int type = adapter.getItemViewType(position);
        View convertView = null;
        if (type >= 0 && type < scrap.size() && !scrap.get(type).isEmpty()) {
            List<View> views = scrap.get(type);
            convertView = views.remove(views.size() - 1);
        }
        View child = adapter.getView(position, convertView, this);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        ItemParams params = lp instanceof ItemParams ? (ItemParams) lp
                : lp == null ? generateDefaultLayoutParams() : new ItemParams(lp);
        params.viewType = type;
        child.setLayoutParams(params);
        return child;
    }

    private View addItem(int position, int index) {
        View child = obtainView(position);
        addViewInLayout(child, index, child.getLayoutParams(), true);
        measureItem(child, heightSpec());
        return child;
    }

    private void recycle(int index) {
        View child = getChildAt(index);
        removeViewInLayout(child);
        addToScrap(child);
    }

    private void addToScrap(View child) {
        int type = ((ItemParams) child.getLayoutParams()).viewType;
        if (type < 0) {
            return;
        }
        while (scrap.size() <= type) {
            scrap.add(new ArrayList<>());
        }
        scrap.get(type).add(child);
    }

    @Override
    protected ItemParams generateDefaultLayoutParams() {
        return new ItemParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ItemParams generateLayoutParams(AttributeSet attrs) {
        return new ItemParams(getContext(), attrs);
    }

    @Override
    protected ItemParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ItemParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ItemParams;
    }

    /** Moves the items dx pixels to the left (right when negative); false when an end stopped them. */
    private boolean trackMotion(int dx) {
        int oldFirst = firstPosition;
        int oldLeft = firstLeft;
        firstLeft -= dx;
        fill(false);
        reportScroll();
        return firstPosition != oldFirst || firstLeft != oldLeft;
    }

    private void startDragIfMoved(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            lastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker.clear();
                velocityTracker.addMovement(ev);
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                // a touch during a fling catches the list
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                if (dragging) {
                    setScrollState(1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(ev);
                startDragIfMoved(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(ev);
                startDragIfMoved(ev);
                if (dragging) {
                    int dx = (int) (lastX - ev.getX());
                    if (dx != 0) {
                        lastX -= dx;
                        trackMotion(dx);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(ev);
                if (dragging) {
                    dragging = false;
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        lastFlingX = 0;
                        scroller.fling(0, 0, (int) -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        setScrollState(2);
                        postInvalidateOnAnimation();
                    } else {
                        setScrollState(0);
                    }
                } else {
                    // Only a plain tap on an enabled item is reported in this stub. The library
                    // also handles long presses and shows the tapped item's pressed state.
                    clickChildAt(ev.getX(), ev.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setScrollState(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void clickChildAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                int position = firstPosition + i;
                if (adapter.isEnabled(position)) {
                    performItemClick(child, position, adapter.getItemId(position));
                }
                return;
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int dx = x - lastFlingX;
            lastFlingX = x;
            if (dx != 0 && !trackMotion(dx)) {
                // an end of the list stopped it
                scroller.forceFinished(true);
                setScrollState(0);
                return;
            }
            postInvalidateOnAnimation();
        } else if (!dragging) {
            setScrollState(0);
        }
    }
}

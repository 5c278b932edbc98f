// Stands in for HListView's AbsHListView (it.sephiroth.android.library.widget): the horizontal list's first shown position and its scroll listener.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * Unlike the library's list, this one handles no touch or layout, so firstPosition and the
 * listener calls change only when package code sets or calls them.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public interface OnScrollListener {
        /** scrollState: 0 idle, 1 dragged by touch, 2 flinging. */
        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /** Adapter position of the first child. */
    int firstPosition;
    private OnScrollListener onScrollListener;
    private int scrollState;

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    void reportScroll() {
        if (onScrollListener != null) {
            ListAdapter adapter = getAdapter();
            onScrollListener.onScroll(this, firstPosition, getChildCount(), adapter == null ? 0 : adapter.getCount());
        }
    }

    void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }
}

/*
 * Records the scroll position of a horizontal pod list in the controller's value store, so
 * PodCollectionHorizontalRenderer can restore it when the row is bound again. The list's tag under
 * tag_scroll_pos names the key, and a list with no such tag is not tracked.
 */
package com.rendalio.spring.android.pods;

import android.view.View;

import com.rendalio.spring.android.R;

import it.sephiroth.android.library.widget.AbsHListView;

final class HorizontalScrollListener implements AbsHListView.OnScrollListener {

    final PodCollectionHorizontalRenderer renderer;
    final PodItemContext context;

    HorizontalScrollListener(PodCollectionHorizontalRenderer renderer, PodItemContext context) {
        this.renderer = renderer;
        this.context = context;
    }

    @Override
    public final void onScrollStateChanged(AbsHListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        String id = (String) view.getTag(R.id.tag_scroll_pos);
        if (id != null) {
            // The Size is created once per key and then mutated in place, so each later scroll
            // updates the same object the renderer reads back.
            Size scrollPos = (Size) context.getController().getValue(id);
            if (scrollPos == null) {
                scrollPos = new Size();
                context.getController().putValue(id, scrollPos);
            }

            int position = view.getFirstVisiblePosition();

            View firstChild = view.getChildAt(0);
            int leftOffset = firstChild == null ? 0 : firstChild.getLeft();

            // Size is reused as a pair: width holds the first visible adapter position and height
            // the left pixel offset of the first child. For example, item 3 scrolled 40px past the
            // edge gives width 3 and height -40.
            scrollPos.width = position;
            scrollPos.height = leftOffset;
        }
    }

}

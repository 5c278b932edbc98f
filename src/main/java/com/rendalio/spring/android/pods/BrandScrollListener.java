/*
 * Records a brand row's horizontal scroll position so the row can restore it when bound again;
 * onScrollStateChanged does nothing.
 */
package com.rendalio.spring.android.pods;

import android.view.View;

import com.rendalio.spring.android.R;

import it.sephiroth.android.library.widget.AbsHListView;

final class BrandScrollListener implements AbsHListView.OnScrollListener {
	final PodFeedBrandBinder brandBinder;
	final PodItemContext context;

	BrandScrollListener(PodFeedBrandBinder brandBinder, PodItemContext context) {
		this.brandBinder = brandBinder;
		this.context = context;
	}

	@Override public final void onScrollStateChanged(AbsHListView view, int scrollState) {

	}

	@Override public final void onScroll(
			AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The key is the pod id that PodFeedBrandBinder sets as this tag, so lists without the tag
		// are not tracked.
		String key = (String)view.getTag(R.id.tag_scroll_pos);
		if(key != null) {
			// The Size is created once per key and then updated in place.
			Size size = (Size)context.getController().getValue(key);

			if(size == null) {
				size = new Size();
				context.getController().putValue(key, size);
			}

			int position = view.getFirstVisiblePosition();
			View child = view.getChildAt(0);
			int from = (child == null) ? 0 : child.getLeft();
			// width holds the first visible index and height holds its left offset, which are the
			// two values setSelectionFromLeft takes back. An empty list stores offset 0.
			size.width = position;
			size.height = from;
		}
	}
}

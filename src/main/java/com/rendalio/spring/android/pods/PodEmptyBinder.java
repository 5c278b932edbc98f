/*
 * Binds spacer rows that have no views of their own, only a height taken from the pod; taps do
 * nothing.
 */
package com.rendalio.spring.android.pods;

import android.view.View;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.spring.model.Pod;
import com.spring.model.PodEmpty;

public final class PodEmptyBinder extends PodItemBinder {
	@Override
	public final Class getPodClass() {
		return PodEmpty.class;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.list_item_pod_empty;
	}

	@Override
	public final RowHolder createViewHolder(PodItemContext context, Pod pod, View row, View.OnClickListener clickListener) {
		return new PlaceholderHolder();
	}

	@Override
	public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder holder, View row) {
		PodEmpty h = (PodEmpty) pod;
		// A positive height is scaled to screen pixels. Zero or a negative value collapses the row
		// to 0, so a reused row keeps no earlier height.
		if(h.getHeight() > 0) {
			int heightPixels = ScreenHelper.getInstance().scaleToScreen(h.getHeight());
			row.getLayoutParams().height = heightPixels;
		} else {
			row.getLayoutParams().height = 0;
		}
	}

	@Override
	public final void handleClick(PodItemContext context, Pod pod, View row) {

	}
}

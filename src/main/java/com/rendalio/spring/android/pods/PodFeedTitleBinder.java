/*
 * Binds a heading row that shows the pod's title; the row attaches no click listener, and
 * handleClick does nothing.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodFeedTitle;

public final class PodFeedTitleBinder extends PodItemBinder {
	@Override public final Class getPodClass() {
		return PodFeedTitle.class;
	}
	@Override public final int getLayoutId() {
		return R.layout.list_item_pod_feed_title;
	}

	@Override public final RowHolder createViewHolder(PodItemContext context, Pod pod, View row, View.OnClickListener clickListener) {
		LabelHolder holder = new LabelHolder();
		// The holder keeps only the title view, and each bind overwrites its text with the new
		// pod's title.
		holder.text = (TextView)row.findViewById(R.id.title);
		return holder;
	}

	@Override
	public final void bindViewHolder(
			PodItemContext context, Pod pod, RowHolder holder, View row) {
		PodFeedTitle h = (PodFeedTitle)pod;
		((LabelHolder)holder).text.setText(h.getTitle());
	}

	@Override public final void handleClick(PodItemContext context, Pod pod, View row) {

	}
}

/*
 * Binds a plain text row that shows the pod's message; taps do nothing.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodFeedMessage;

public final class PodFeedMessageBinder extends PodItemBinder {
	@Override public final Class getPodClass() {
		return PodFeedMessage.class;
	}
	@Override public final int getLayoutId() {
		return R.layout.list_item_pod_feed_message;
	}

	@Override public final RowHolder createViewHolder(PodItemContext context, Pod pod, View row, View.OnClickListener clickListener) {
		TextOnlyHolder holder = new TextOnlyHolder();
		// Only the message view is looked up. The click listener passed in is not attached, so the
		// row takes no taps through it.
		holder.text = (TextView)row.findViewById(R.id.message);
		return holder;
	}

	@Override public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder holder, View row) {
		PodFeedMessage h = (PodFeedMessage)pod;
		TextOnlyHolder r = (TextOnlyHolder)holder;
		r.text.setText(h.getMessage());
	}

	@Override public final void handleClick(PodItemContext context, Pod pod, View row) {

	}
}

/*
 * Binds a single button row whose label comes from the pod. A tap opens the pod's link in
 * AlertsFragment inside ActivityShell, titled with the pod's link title.
 */
package com.rendalio.spring.android.pods;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.AlertsFragment;
import com.spring.model.Pod;
import com.spring.model.PodFeedButton;

public final class PodFeedButtonBinder extends PodItemBinder {
	@Override public final Class getPodClass() {
		return PodFeedButton.class;
	}

	@Override public final int getLayoutId() {
		return R.layout.list_item_pod_feed_button;
	}

	@Override public final RowHolder createViewHolder(PodItemContext context, Pod pod, View row, View.OnClickListener clickListener) {
		ActionButtonOnlyHolder holder = new ActionButtonOnlyHolder();
		holder.button = (Button)row.findViewById(R.id.btn);
		// Clicks reach handleClick through the shared listener, and bind stores the pod as the
		// button's tag.
		holder.button.setOnClickListener(clickListener);
		return holder;
	}

	@Override public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder holder, View row) {
		PodFeedButton b = (PodFeedButton)pod;
		ActionButtonOnlyHolder h = (ActionButtonOnlyHolder)holder;
		h.button.setText(b.getButtonText());
		h.button.setTag(b);
	}

	@Override public final void handleClick(PodItemContext context, Pod pod, View row) {
		PodFeedButton b = (PodFeedButton)pod;
		// An empty or null link makes the tap do nothing.
		if (!TextUtils.isEmpty(b.getLink())) {
			Activity activity = context.getFragment().getActivity();
			Intent intent = ActivityShell.createIntent(
					activity,
					AlertsFragment.class);
			AlertsFragment.addExtras(intent, b.getLink(), b.getLinkTitle());
			activity.startActivity(intent);
		}
	}
}

/*
 * Shows a label with a colored underline view below it. Tapping it opens the alerts screen for the
 * pod's link path. bindHolder sets the label text and applies the pod's attributes, including the
 * underline color. It then applies the attributed label's styling and enables the row only when a
 * link exists. onPodClick builds an ActivityShell intent for AlertsFragment carrying the link path
 * and the label.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.AlertsFragment;
import com.spring.model.Pod;
import com.spring.model.PodUnderlineLabel;

public final class UnderlineLabelRenderer extends PodItemBinder {

	@Override
	public Class getPodClass() {
		return PodUnderlineLabel.class;
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_item_pod_underline_label;
	}

	@Override
	public RowHolder createHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
		ToggleRowHolder holder = new ToggleRowHolder();
		holder.view1 = convertView.findViewById(R.id.parentPodUnderlineLabel);
		holder.text = (TextView) convertView.findViewById(R.id.label);
		holder.view2 = convertView.findViewById(R.id.underline);
		holder.view1.setOnClickListener(clickListener);
		return holder;
	}

	@Override
	public void bindHolder(PodItemContext delegate, Pod pod, RowHolder holder, View convertView) {
		PodUnderlineLabel podUnderlineLabel = (PodUnderlineLabel) pod;
		ToggleRowHolder myholder = (ToggleRowHolder) holder;
		// The plain label is the text shown; the attributed label below only adds styling to it.
		myholder.text.setText(podUnderlineLabel.getLabel());

		if (podUnderlineLabel.getAttributes() != null) {
			AttributedLabelStyler.applyAttributes(myholder.text, podUnderlineLabel.getAttributes());
			// Without an underline color, the underline keeps the background from its layout or
			// from an earlier bind.
			if (podUnderlineLabel.getAttributes().getUnderlineColor() != null) {
				int color = AttributedLabelStyler.toColorInt(podUnderlineLabel.getAttributes().getUnderlineColor());
				myholder.view2.setBackgroundColor(color);
			}
		}
		if (podUnderlineLabel.getAttributedLabel() != null) {
			// This runs after applyAttributes, so the attributed label's styling is applied last.
			AttributedLabelStyler.applyAttributedText(myholder.text, podUnderlineLabel.getAttributedLabel());
		}
		// A row without a link is disabled.
		myholder.view1.setEnabled(podUnderlineLabel.getLink() != null);
		myholder.view1.setTag(R.id.tag_click_extra, podUnderlineLabel);
	}

	@Override
	public void onPodClick(PodItemContext context, Pod pod, View podView) {
		PodUnderlineLabel podUnderlineLabel = (PodUnderlineLabel) pod;
		// The link null check repeats the enabled state, because onPodClick can be reached
		// independently of that state.
		if (podView.getId() == R.id.parentPodUnderlineLabel && podUnderlineLabel.getLink() != null) {
			Intent intent = ActivityShell.createIntent(context.getFragment().getActivity(), AlertsFragment.class);
			// The link path and the label become intent extras, so the opened screen loads that
			// path under the label as its title.
			AlertsFragment.addExtras(intent, podUnderlineLabel.getLink().getPath(), podUnderlineLabel.getLabel());
			context.getFragment().startActivity(intent);
		}
	}

}

/*
 * Shows a search suggestion row with optional left and right attributed labels. Tapping the row
 * follows the pod's link through LinkRouter. createHolder attaches the click listener to the
 * parent view. bindHolder shows each label only when the pod supplies it and tags the parent with
 * the pod under tag_click_extra.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Link;
import com.spring.model.Pod;
import com.spring.model.PodTermSearchSuggestion;

public class TermSearchSuggestionRenderer extends PodItemBinder {

	private static final String TAG = TermSearchSuggestionRenderer.class.getSimpleName();

	@Override
	public Class getPodClass() {
		return PodTermSearchSuggestion.class;
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_item_pod_term_search_suggestion;
	}

	@Override
	public RowHolder createHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
		ViewTextPairHolder holder = new ViewTextPairHolder();
		holder.view = convertView.findViewById(R.id.parent);
		holder.text1 = (TextView) convertView.findViewById(R.id.left_label);
		holder.text2 = (TextView) convertView.findViewById(R.id.right_label);
		holder.view.setOnClickListener(clickListener);
		return holder;
	}

	@Override
	public void bindHolder(PodItemContext context, Pod pod, RowHolder holder, View convertView) {
		PodTermSearchSuggestion variant = (PodTermSearchSuggestion) pod;
		ViewTextPairHolder variantHolder = (ViewTextPairHolder) holder;
		// Both labels are hidden first so a recycled row does not keep text from an earlier pod
		// when a label is now null.
		variantHolder.text1.setVisibility(View.GONE);
		variantHolder.text2.setVisibility(View.GONE);

		if (variant.getLeftAttributedLabel() != null) {
			String leftLabel = variant.getLeftAttributedLabel().getString();
			variantHolder.text1.setVisibility(View.VISIBLE);
			variantHolder.text1.setText(leftLabel);
			// Attributed styling is applied after the plain string is set, so it styles the
			// current text.
			AttributedLabelStyler.applyAttributedText(variantHolder.text1, variant.getLeftAttributedLabel());
		}

		if (variant.getRightAttributedLabel() != null) {
			String rightLabel = variant.getRightAttributedLabel().getString();
			variantHolder.text2.setVisibility(View.VISIBLE);
			variantHolder.text2.setText(rightLabel);
			AttributedLabelStyler.applyAttributedText(variantHolder.text2, variant.getRightAttributedLabel());
		}

		// A keyed tag is used so it does not collide with other tags on the same view.
		variantHolder.view.setTag(R.id.tag_click_extra, variant);
	}

	@Override
	public void onPodClick(PodItemContext context, Pod pod, View podView) {
		PodTermSearchSuggestion variant = (PodTermSearchSuggestion) pod;
		Link link = variant.getLink();
		// Taps only count on the parent view, and only when the pod has a link; without a link the
		// tap is ignored.
		if (podView.getId() == R.id.parent && link != null) {
			LinkRouter.handleLink(context, variant.getLink());
		}
	}

}

/*
 * Handles the onboarding tags response for OnboardingTagsFragment. When tags already exist it
 * cross-fades to the next background. It adds each onboarding_tag pod to allTags, then rebuilds
 * the container, placing tag buttons by hand in centered rows with a staggered fade-in. Each
 * placed tag is also recorded in excludedTags, and errors only refresh the spinner state.
 */
package com.rendalio.spring.android.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.OnboardingTagsRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.TagButton;
import com.spring.model.Pod;
import com.spring.model.PodOnboardingTag;
import com.spring.model.responses.ResponsePods;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TagsRequestCallback extends ErrorHandler {
	final OnboardingTagsFragment fragment;

	TagsRequestCallback(OnboardingTagsFragment onboardingTagsFragment) {
		fragment = onboardingTagsFragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onResponse(
			final com.requests.core.ApiResponse response) {
		// The response object passed in is the request itself, whose result field holds the parsed
		// data.
		final OnboardingTagsRequest request = (OnboardingTagsRequest) response;

		// A fragment no longer attached to an activity has no resources or context, so the
		// response is dropped.
		if (fragment.getActivity() == null) {
			return;
		}

		// An empty allTags means this is the first load and the initial background stays; later
		// loads cross-fade to the next one. With 3 backgrounds, index 2 moves to 3, which wraps to
		// 0.
		if (fragment.allTags.size() > 0) {
			final Drawable[] layers = new Drawable[2];
			layers[0] = fragment.currentBackground();
			fragment.backgroundIndex++;
			if (fragment.backgroundIndex == fragment.backgroundIds.size()) {
				fragment.backgroundIndex = 0;
			}
			layers[1] = fragment.currentBackground();
			TransitionDrawable transition = new TransitionDrawable(layers);
			transition.setCrossFadeEnabled(true);
			fragment.backgroundView.setImageDrawable(transition);
			transition.startTransition(400);
		}

		final ResponsePods results = (ResponsePods) request.result;
		if (results != null && results.getData() != null) {
			for (final ResponsePods.Data data : results.getData()) {
				for (final Pod pod : data.getRows()) {
					if ("onboarding_tag".equals(pod.getType())) {
						final PodOnboardingTag tag = (PodOnboardingTag) pod;
						// Keyed by text; a repeated text replaces the stored tag but keeps its
						// original place in the order.
						fragment.allTags.put(tag.getText(), tag);
					}
				}
			}
		}

		fragment.refresh();
		
		final List<Set<Map.Entry<String, PodOnboardingTag>>> tagSets = new ArrayList<Set<Map.Entry<String, PodOnboardingTag>>>();
		tagSets.add(fragment.selectedTags.entrySet());
		tagSets.add(fragment.allTags.entrySet());
		
		fragment.tagsContainer.removeAllViews();
		fragment.tagsContainer.setMinimumHeight(0);
		final int dp = fragment.getResources().getDimensionPixelSize(R.dimen.common_padding_0_5x);
		// The usable row width is the container width minus its horizontal padding.
		final int maxWidth = (int) fragment.tagsContainer.getWidth() - (fragment.tagsContainer.getPaddingLeft()+fragment.tagsContainer.getPaddingRight());
		int xOffset = 0;
		int yOffset = 0;
		final List<Animator> animators = new ArrayList<Animator>();
		final List<TagButton> rowTags = new ArrayList<TagButton>();
		long duration = 0;
		for (final Map.Entry<String,PodOnboardingTag> entry : fragment.allTags.entrySet()) {
			final PodOnboardingTag tag = entry.getValue();
			final TagButton tagButton = new TagButton(fragment.getActivity());
			
			final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tagButton.setLayoutParams(layoutParams);
			tagButton.onboardingTag = tag;
			tagButton.listener = fragment;
			tagButton.setText(tagButton.onboardingTag.getText()+"  ");
			tagButton.selected = fragment.selectedTags.containsKey(tag.getText());
			tagButton.updateAppearance();
			final int[] spaceSize = UiUtils.measureUnspecified(tagButton);
			// Each tag gets dp of spacing on both sides, in width and in height.
			final int maxSpaceWidth = spaceSize[0]+(dp*2);
			spaceSize[0] = maxSpaceWidth;
			spaceSize[1] = spaceSize[1]+(dp*2);
			// Start a new row and center the finished one
			if (spaceSize[0]+xOffset > maxWidth) {
				final int extra = (maxWidth - xOffset) / 2;
				for (final TagButton button : rowTags) {
					button.setX(button.getX()+extra);
				}
				rowTags.clear();
				yOffset += spaceSize[1];
				xOffset = 0;
			}
			
			final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tagButton, "alpha", 1.0f);
			// Fades are staggered 25ms apart, so the tenth tag starts at 225ms and each fade lasts
			// 300ms.
			objectAnimator.setStartDelay(duration);
			objectAnimator.setDuration(300);
			animators.add(objectAnimator);
			duration += 25;
			
			rowTags.add(tagButton);
			tagButton.setX(xOffset);
			tagButton.setY(yOffset);
			// Buttons start invisible so the AnimatorSet started at the end can fade them in.
			tagButton.setAlpha(0.0f);
			fragment.tagsContainer.addView(tagButton);
			// Every placed tag is recorded, selected or not, and TagsNextClickListener sends these
			// ids as excluded.
			fragment.excludedTags.put(tag.getText(), tag);
			xOffset += spaceSize[0];
		}
		// Center the last row
		if (!rowTags.isEmpty()) {
			final int extra = (maxWidth - xOffset) / 2;
			for (final TagButton button : rowTags) {
				button.setX(button.getX()+extra);
			}
			// The last row's height is taken from its first button plus padding, so the
			// container's minimum height covers that row.
			final int[] spaceSize = UiUtils.measureUnspecified(rowTags.get(0));
			spaceSize[0] = spaceSize[0]+(dp*2);
			spaceSize[1] = spaceSize[1]+(dp*2);
			yOffset += spaceSize[1];
			rowTags.clear();
		}
		// Ensure adequate space at bottom
		fragment.spacerView.getLayoutParams().height = fragment.nextProgress.getHeight();
		// Set minimum height for container
		fragment.tagsContainer.setMinimumHeight(fragment.tagsContainer.getPaddingTop()+yOffset);

		final ObjectAnimator[] objectAnimators = animators.toArray(new ObjectAnimator[animators.size()]);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(objectAnimators);
		animatorSet.start();
	}

	@Override
	public final void onError() {
		// refresh hides the spinner once the request is no longer pending; the tags already shown
		// stay.
		fragment.refresh();
	}
}

/*
 * Moves from tag selection to the review screen. It collects the ids of the selected and excluded
 * tags from the fragment's maps and passes them, with the gender argument, as extras. It starts
 * the review activity for result with code 5000, which the tags fragment's onActivityResult
 * checks.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.view.View;

import com.rendalio.spring.android.ActivityShell;
import com.spring.model.PodOnboardingTag;

import java.util.ArrayList;
import java.util.Map;

final class TagsNextClickListener implements View.OnClickListener {
	final OnboardingTagsFragment fragment;

	TagsNextClickListener(OnboardingTagsFragment onboardingTagsFragment) {
		fragment = onboardingTagsFragment;
	}

	@Override
	public final void onClick(View v) {
		// Clicks are ignored until at least one tag is selected, matching the pending look of the
		// footer.
		if (fragment.selectedTags.size() == 0) {
			return;
		}
		final ArrayList<Integer> selectedTagIds = new ArrayList<Integer>();
		for (Map.Entry<String, PodOnboardingTag> e : fragment.selectedTags.entrySet()) {
			selectedTagIds.add(e.getValue().getId());
		}
		final ArrayList<Integer> excludedTagIds = new ArrayList<Integer>();
		// excludedTags holds every laid-out tag, so selected ids appear in both lists.
		for (Map.Entry<String, PodOnboardingTag> e : fragment.excludedTags.entrySet()) {
			excludedTagIds.add(e.getValue().getId());
		}
		final Intent intent = ActivityShell.createIntent(fragment.getActivity(), ReviewOnboardingFragment.class);
		// The literal must match OnboardingTagsFragment.KEY_INTERESTED_IN, which is private there.
		ReviewOnboardingFragment.putReviewExtras(intent, fragment.getArguments().getString("KEY_INTERESTED_IN"), excludedTagIds, selectedTagIds);
		// Started from the fragment, so the result comes back to
		// OnboardingTagsFragment.onActivityResult with code 5000.
		fragment.startActivityForResult(intent, 5000);
	}
}

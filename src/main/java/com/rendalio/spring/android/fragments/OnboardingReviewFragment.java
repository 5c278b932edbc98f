/*
 * Shows the final onboarding review list as a pod list of type onboarding_review_all. It reuses
 * the pod list machinery for a single page, with a fixed footer button that finishes onboarding.
 * The initial request is built from the API path plus flat key/value parameters, and next-page
 * requests are never produced.
 */
package com.rendalio.spring.android.fragments;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.OnboardingReviewRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.views.ViewOnboardingNextProgress;
import com.spring.model.Pagination;

import java.util.List;

public class OnboardingReviewFragment extends AlertsFragment {
	static final String TAG = OnboardingReviewFragment.class.getSimpleName();

	/**
	 * Clicking the footer button persists the done status and finishes the activity with
	 * RESULT_OK.
	 */
	View.OnClickListener nextClickListener = new ReviewDoneClickListener(
			OnboardingReviewFragment.this);

	@Override
	protected final String getTypeName() {
		return "onboarding_review_all";
	}

	@Override
	protected final void setupListView() {
		super.setupListView();
		final FragmentActivity activity = (FragmentActivity) getActivity();
		activity.setTitle(R.string.all_brands);

		final ViewOnboardingNextProgress nextProgress = new ViewOnboardingNextProgress(
				activity);
		nextProgress.setOnClickListener(nextClickListener);
		addFixedFooter(nextProgress);
		// The footer is shown as completed from the start, so no tag selection is needed before
		// the user can leave this screen.
		nextProgress.setCompleted();
		nextProgress.setText(getString(R.string.go_shopping));
	}

	@Override
	public final ApiRequest<?> createAdapter() {
		final OnboardingReviewRequest productRequest = new OnboardingReviewRequest(
				getApiPath());
		final List<String> params = getApiParams();
		if (params != null) {
			// params is read as alternating key, value entries, so [sort, new, page, 1] adds
			// sort=new and page=1; the list must have an even length.
			for (int i = 0; i < params.size(); i += 2) {
				productRequest.addParam(params.get(i), params.get(i + 1));
			}
		}

		return productRequest;
	}

	@Override
	public final ApiRequest<?> createNextPageRequest(final Pagination pagination) {
		// Returning null makes onScrolled skip every next-page fetch, so the list only ever holds
		// the first page.
		return null;
	}

}

/*
 * Ends onboarding from the review screen. It marks the cached buyer user's onboarding-status
 * property as done and persists the session. It then posts the same property through the event bus
 * with no callback, and finishes the activity with RESULT_OK and an empty intent.
 */
package com.rendalio.spring.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rendalio.spring.android.api.requests.UserPropertyRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.spring.model.UserProperty;

final class ReviewDoneClickListener implements View.OnClickListener {
	final OnboardingReviewFragment fragment;

	ReviewDoneClickListener(OnboardingReviewFragment onboardingReviewFragment) {
		fragment = onboardingReviewFragment;
	}

	@Override
	public final void onClick(View v) {
		final UserPropertyRequest request = new UserPropertyRequest(
				"onboarding-status",
				"onboarding-status-done");
		final UserProperty property = new UserProperty();
		property.setKey("onboarding-status");
		property.setValue("onboarding-status-done");

		try {
			// A failure in the session update, such as a missing session or user, is swallowed so
			// the server request and the finish still happen.
			SessionManager.getInstance().session.buyerUser
					.setUserProperty(property);
			SessionManager.getInstance().persistSession();
		} catch (final Exception e) {
			// A failed local update is ignored; the request below is still posted.
		}
		com.requests.core.EventBus.getInstance().execute(request, null);
		// The empty intent gives the caller non-null data, which
		// OnboardingTagsFragment.onActivityResult forwards to its own caller.
		fragment.getActivity().setResult(Activity.RESULT_OK, new Intent());
		fragment.getActivity().finish();
	}
}

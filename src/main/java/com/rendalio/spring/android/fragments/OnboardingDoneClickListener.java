/*
 * Ends onboarding when clicked. It marks the cached buyer user's onboarding-status property as
 * done and persists the session. It then posts the same property to the server through the event
 * bus with no callback, and finishes the hosting activity with RESULT_OK.
 */
package com.rendalio.spring.android.fragments;

import android.app.Activity;
import android.view.View;

import com.rendalio.spring.android.api.requests.UserPropertyRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.spring.model.UserProperty;

final class OnboardingDoneClickListener implements View.OnClickListener {
	final ReviewOnboardingFragment fragment;

	OnboardingDoneClickListener(ReviewOnboardingFragment reviewOnboardingFragment) {
		fragment = reviewOnboardingFragment;
	}

	@Override
	public final void onClick(View v) {
		// The request and the local property carry the same key and value, so the cached session
		// and the server agree without waiting for a response.
		final UserPropertyRequest request = new UserPropertyRequest("onboarding-status", "onboarding-status-done");
		final UserProperty property = new UserProperty();
		property.setKey("onboarding-status");
		property.setValue("onboarding-status-done");

		try {
			SessionManager.getInstance().session.buyerUser.setUserProperty(property);
			SessionManager.getInstance().persistSession();
		} catch (final Exception e) {
			// A failed local update is ignored; the request below is still posted.
		}

		com.requests.core.EventBus.getInstance().execute(request, null);
		// setResult is called without a data intent, so the caller's onActivityResult receives
		// null data.
		fragment.getActivity().setResult(Activity.RESULT_OK);
		fragment.getActivity().finish();
	}
}

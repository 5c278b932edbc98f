/*
 * Handles a tap on an onboarding gender button. It records the chosen value as the user's
 * "interested-in" property and marks onboarding status as done, first in the stored session and
 * then on the server. It then finishes onboarding through the fragment.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.UserPropertyRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.views.GenderButtonView;
import com.requests.core.EventBus;
import com.spring.model.PodOnboardingGender;
import com.spring.model.UserProperty;

final class OnboardingGenderClickListener implements View.OnClickListener {
    final OnboardingGenderFragment fragment;

    OnboardingGenderClickListener(OnboardingGenderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_gender) {
            // The listener is set on the button inside a GenderButtonView, which is the button's
            // grandparent in the view tree; changing that layout breaks this cast.
            GenderButtonView genderView = (GenderButtonView) v.getParent().getParent();
            PodOnboardingGender onboardingGender = genderView.getOnboardingGender();
            UserPropertyRequest interestedInRequest = new UserPropertyRequest("interested-in", onboardingGender.getValue());
            UserProperty interestedInProperty = new UserProperty();
            interestedInProperty.setKey("interested-in");
            interestedInProperty.setValue(onboardingGender.getValue());

            UserPropertyRequest onboardingStatusRequest = new UserPropertyRequest("onboarding-status", "onboarding-status-done");

            UserProperty onboardingProperty = new UserProperty();
            onboardingProperty.setKey("onboarding-status");
            onboardingProperty.setValue("onboarding-status-done");

            // The session is updated and persisted before the requests go out. If this throws, the
            // requests are still sent and onboarding still completes.
            try {
                SessionManager.getInstance().session.buyerUser.setUserProperty(interestedInProperty);
                SessionManager.getInstance().session.buyerUser.setUserProperty(onboardingProperty);
                SessionManager.getInstance().persistSession();
            } catch (Exception e) {
            }
            // Both requests are sent with no listener, and completeOnboarding runs without waiting
            // for their responses.
            EventBus.getInstance().execute(interestedInRequest, null);
            EventBus.getInstance().execute(onboardingStatusRequest, null);
            fragment.completeOnboarding();
        }
    }
}

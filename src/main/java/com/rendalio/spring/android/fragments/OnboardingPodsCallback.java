/*
 * Receives the response to the fragment's GenderOnboardingRequest and adds views to the fragment's
 * podContainer. It does nothing once the fragment has no activity. After adding rows it calls the
 * fragment's refresh, including when the payload is empty.
 */
package com.rendalio.spring.android.fragments;

import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.GenderOnboardingRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.pods.AttributedLabelStyler;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.GenderButtonView;
import com.requests.core.ApiResponse;
import com.spring.model.Pod;
import com.spring.model.PodLabel;
import com.spring.model.PodOnboardingGender;
import com.spring.model.responses.ResponsePods;

/**
 * Builds the onboarding screen from the first data block of the response, in row order.
 * "fade_label" pods become labels, which open their link on a tap, and "onboarding_gender" pods
 * become gender buttons; other types are skipped.
 */
final class OnboardingPodsCallback extends ErrorHandler {
    final OnboardingGenderFragment fragment;

    OnboardingPodsCallback(OnboardingGenderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        // The response object is the request itself, whose result field holds the parsed
        // ResponsePods.
        ApiRequest request = (GenderOnboardingRequest) response;
        int animationCount = 0;
        // A detached fragment has no activity to build views with, so the whole response is
        // dropped.
        if (fragment.getActivity() != null) {
            ResponsePods payload = (ResponsePods) request.result;
            if (payload != null && payload.getData() != null && !payload.getData().isEmpty()) {
                ResponsePods.Data data = (ResponsePods.Data) payload.getData().get(0);
                if (data.getRows() != null) {
                    for (int i = 0; i < data.getRows().size(); ++i) {
                        Pod pod = (Pod) data.getRows().get(i);
                        if ("fade_label".equals(pod.getType())) {
                            // Only a label in the final row gets a spacer; labels in earlier rows
                            // are added directly.
                            boolean isLastRow = i == data.getRows().size() - 1;
                            PodLabel podLabel = (PodLabel) pod;
                            TextView label = new TextView(fragment.getActivity());
                            label.setText(podLabel.getAttributedLabel().getString());
                            AttributedLabelStyler.applyAttributes(label, podLabel.getAttributes());
                            AttributedLabelStyler.applyAttributedText(label, podLabel.getAttributedLabel());
                            // Dimensions are read in pixels and truncated to int: 3x padding goes
                            // left and right, 1x goes top and bottom.
                            int paddingHorizontal = (int) fragment.getResources().getDimension(R.dimen.common_padding_3x);
                            int paddingVertical = (int) fragment.getResources().getDimension(R.dimen.common_padding_1x);
                            label.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                            if (podLabel.getLink() != null) {
                                label.setOnClickListener(new OnboardingLinkClickListener(fragment, podLabel.getLink()));
                            }
                            if (isLastRow) {
                                Space space = new Space(fragment.getActivity());
                                // The spacer has zero height and weight 1, so it takes the
                                // container's leftover space ahead of the last label.
                                space.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0F));
                                fragment.podContainer.addView(space);
                            }
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2, 0.0F);
                            fragment.podContainer.addView(label, layoutParams);
                            // Labels always fade in with offset 0, whatever their position.
                            UiUtils.fadeInView(fragment.getActivity(), label, 0);
                        } else if ("onboarding_gender".equals(pod.getType())) {
                            PodOnboardingGender genderPod = (PodOnboardingGender) pod;
                            GenderButtonView genderView = new GenderButtonView(fragment.getActivity());
                            genderView.setOnboardingGender(genderPod);
                            genderView.getButton().setOnClickListener(fragment.buttonClickListener);
                            fragment.podContainer.addView(genderView);
                            // Gender buttons get growing offsets, counting only gender pods: the
                            // first gets 0, the second 350 and the third 700.
                            UiUtils.fadeInView(fragment.getActivity(), genderView, animationCount);
                            animationCount += 350;
                        }
                    }
                }
            }
            fragment.refresh();
        }
    }

    @Override
    public final void onNoResult() {
    }
}

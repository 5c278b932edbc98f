/*
 * Shows the onboarding review list built from the user's interested-in value and the seen and
 * selected tag ids. putReviewExtras writes those three values under the same keys that
 * buildRequest reads back from the fragment arguments, both for the first load and for each page.
 * A fixed footer button's taps go to OnboardingDoneClickListener, and a non-cancelled result for
 * request 5000 is passed back to the caller.
 */
package com.rendalio.spring.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.OnboardingReviewRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.views.ViewOnboardingNextProgress;
import com.spring.model.Pagination;

import java.util.ArrayList;

@Deprecated
public class ReviewOnboardingFragment extends PodListFragment {
    static final String TAG = ReviewOnboardingFragment.class.getSimpleName();
    public static final String KEY_INTERESTED_IN = "KEY_INTERESTED_IN";
    public static final String KEY_SEEN_TAGS = "KEY_SEEN_TAGS";
    public static final String KEY_SELECTED_TAGS = "KEY_SELECTED_TAGS";
    View.OnClickListener nextClickListener = new OnboardingDoneClickListener(this);
    String interestedIn;
    ArrayList<Integer> seenTags;
    ArrayList<Integer> selectedTags;

    @Override
    protected final String getTypeName() {
        return "onboarding_review";
    }

    @Override
    protected final void setupListView() {
        super.setupListView();
        getActivity().setTitle(R.string.spring);
        ViewOnboardingNextProgress nextProgress = new ViewOnboardingNextProgress(getActivity());
        nextProgress.setOnClickListener(nextClickListener);
        addFixedFooter(nextProgress);
        nextProgress.setCompleted();
        nextProgress.setText(getString(R.string.go_shopping));
    }

    /**
     * Reads the arguments on every call and stores them in the fields, so each page request
     * carries the same values as the first.
     */
    private ApiRequest<?> buildRequest(Pagination pagination) {
        interestedIn = getArguments().getString(KEY_INTERESTED_IN);
        seenTags = getArguments().getIntegerArrayList(KEY_SEEN_TAGS);
        selectedTags = getArguments().getIntegerArrayList(KEY_SELECTED_TAGS);
        OnboardingReviewRequest request = new OnboardingReviewRequest(interestedIn, seenTags, selectedTags, pagination);
        return request;
    }

    @Override
    public final ApiRequest<?> createRequest() {
        return buildRequest(null);
    }

    @Override
    public final ApiRequest<?> createPageRequest(Pagination pagination) {
        return buildRequest(pagination);
    }

    public static final void putReviewExtras(Intent intent, String interestedIn, ArrayList<Integer> seenTags, ArrayList<Integer> selectedTags) {
        intent.putExtra(KEY_INTERESTED_IN, interestedIn);
        intent.putIntegerArrayListExtra(KEY_SEEN_TAGS, seenTags);
        intent.putIntegerArrayListExtra(KEY_SELECTED_TAGS, selectedTags);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED && requestCode == 5000) {
            // The returned Intent is forwarded unchanged, with RESULT_OK replacing whatever
            // non-cancel code came back.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }
}

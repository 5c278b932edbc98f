/*
 * Runs the gender step of onboarding. loadContent requests the onboarding pods once, and
 * OnboardingPodsCallback fills podContainer with labels and with gender buttons that share
 * buttonClickListener. A tap ends in completeOnboarding, which either returns RESULT_OK to the
 * caller or restarts ActivityMain, depending on the KEY_CONTEXT_ONBOARDING argument.
 */
package com.rendalio.spring.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.GenderOnboardingRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.share.TypefaceUtils;
import com.requests.core.EventBus;

public class OnboardingGenderFragment extends BaseFragment {
    static final String TAG = OnboardingGenderFragment.class.getSimpleName();
    public static final String KEY_CONTEXT_ONBOARDING = "KEY_CONTEXT_ONBOARDING";
    LinearLayout podContainer;
    /**
     * Shared by every gender button that the pods callback adds.
     */
    View.OnClickListener buttonClickListener = new OnboardingGenderClickListener(this);
    /**
     * Kept as a single instance so that loadContent can ask the EventBus whether this listener is
     * still waiting.
     */
    private ErrorHandler<GenderOnboardingRequest> podsCallback = new OnboardingPodsCallback(this);

    @Override
    protected final String getScreenName() {
        return "onboarding_gender";
    }

    /**
     * Writes the onboarding context into an Intent's extras. completeOnboarding reads it from the
     * fragment arguments under the same key and handles the values 0 and 1.
     */
    public static final void putOnboardingContext(Intent intent, int onboardingContext) {
        intent.putExtra(KEY_CONTEXT_ONBOARDING, onboardingContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps podsCallback across configuration changes, so the pending
        // check in loadContent sees the same listener and a rotation does not send a second
        // request.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_onboarding_gender, container, false);
        return contentView;
    }

    @Override
    protected final void initViews() {
        ImageView ivBackground = (ImageView) getView().findViewById(R.id.iv_background);
        // Tints the background image by multiplying it with color_g.
        ivBackground.setColorFilter(getResources().getColor(R.color.color_g), PorterDuff.Mode.MULTIPLY);
        podContainer = (LinearLayout) getView().findViewById(R.id.podContainer);
        android.support.v7.a.a_2 actionBar = ((android.support.v7.a.e) getActivity()).d().a();
        actionBar.a();
        actionBar.b(false);
        actionBar.a(false);
        View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_center_title, null);
        actionBar.a(titleView);
        actionBar.c(true);
        String title = getResources().getString(R.string.welcome);
        // The title is shown upper-cased, with the GothamTitle-Medium typeface applied through a
        // span.
        SpannableString s = new SpannableString(title.toString().toUpperCase());
        Typeface robotoTypeface = TypefaceUtils.loadTypeface(getActivity(), "GothamTitle-Medium.otf");
        s.setSpan(new b.a.a.a.j(robotoTypeface), 0, title.length(), 17);
        TextView mTitle = (TextView) titleView.findViewById(R.id.mytext);
        mTitle.setText(s);
        Toolbar parent = (Toolbar) titleView.getParent();
        parent.i.b(0, 0);
        View view = actionBar.b();
        // The view taken from the action bar is stretched to full width.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }

    @Override
    protected final void loadContent() {
        // If the callback is already waiting for a response, no new request is sent.
        if (!EventBus.getInstance().isListenerPending(podsCallback)) {
            GenderOnboardingRequest request = new GenderOnboardingRequest();
            EventBus.getInstance().execute(request, podsCallback);
        }
    }

    @Override
    protected final void refresh() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result but RESULT_CANCELED for request 5000 completes onboarding.
        if (resultCode != Activity.RESULT_CANCELED && requestCode == 5000) {
            completeOnboarding();
        }
    }

    /**
     * A missing KEY_CONTEXT_ONBOARDING argument reads as 0 from Bundle.getInt, so it behaves like
     * context 0. Any value other than 0 or 1 leaves the activity open.
     */
    final void completeOnboarding() {
        if (getArguments().getInt(KEY_CONTEXT_ONBOARDING) == 0) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (getArguments().getInt(KEY_CONTEXT_ONBOARDING) == 1) {
            // Context 1 finishes this activity and opens ActivityMain, marked as a login or signup
            // entry.
            getActivity().finish();
            Intent intent = new Intent(getActivity(), ActivityMain.class);
            // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing ActivityMain.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityMain.markLoginOrSignupIntent(intent);
            startActivity(intent);
        }
    }
}

/*
 * Lets the user pick interest tags over a shuffled, cross-fading background chosen from the gender
 * in the arguments. initViews builds the state maps and background list, binds the views, and
 * starts the tags request once. TagsRequestCallback fills allTags, lays the tags out and records
 * them as excluded. onTagSelected keeps selectedTags in step with taps and drives the progress
 * footer. TagsNextClickListener opens the review screen with request code 5000, and
 * onActivityResult passes a non-cancelled result for that code back to the caller.
 */
package com.rendalio.spring.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.animation.WidthAnimation;
import com.rendalio.spring.android.api.requests.OnboardingTagsRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.views.OnTagSelectedListener;
import com.rendalio.spring.android.views.ViewOnboardingNextProgress;
import com.spring.model.PodOnboardingGender;
import com.spring.model.PodOnboardingTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class OnboardingTagsFragment extends BaseFragment implements OnTagSelectedListener {
	/**
	 * TagsNextClickListener reads the same key as a literal string, so both must stay identical.
	 */
	private static final String KEY_INTERESTED_IN = "KEY_INTERESTED_IN";
	private static final String TAG = OnboardingTagsFragment.class.getSimpleName();
	
	ImageView backgroundView;

	/**
	 * Keyed by tag text; insertion order is kept, so tags are laid out in the order the response
	 * lists them.
	 */
	LinkedHashMap<String, PodOnboardingTag> allTags;
	
	/**
	 * Keyed by tag text; entries are added and removed as the user taps tags.
	 */
	Map<String, PodOnboardingTag> selectedTags;
	
	/**
	 * TagsRequestCallback adds every laid-out tag here, so it also holds the selected ones.
	 */
	Map<String, PodOnboardingTag> excludedTags;

	ViewGroup tagsContainer;

	ViewOnboardingNextProgress nextProgress;

	View spacerView;
	
	/**
	 * Shuffled drawable ids; backgroundIndex points into it and wraps to zero at its end.
	 */
	List<Integer> backgroundIds;
	
	int backgroundIndex;

	/**
	 * The number of selected tags that fills the progress bar completely.
	 */
	private final float sizeFactor = 5.0f;

	private View progressView;

	private TextView statusView;

	public OnboardingTagsFragment() {
		super();
	}
	
	public static final void putInterestedIn(final Intent intent, final String name) {
		intent.putExtra(KEY_INTERESTED_IN, name);
	}

	
	@Override
	protected final String getScreenName() {
		return "onboarding_tags";
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The retained instance keeps dataCallback and the maps across configuration changes, so
		// initViews can tell whether the request already ran.
		setRetainInstance(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_onboarding_tags, container, false);
	}

	private View.OnClickListener nextClickListener = new TagsNextClickListener(OnboardingTagsFragment.this);

	private ErrorHandler<OnboardingTagsRequest> dataCallback = new TagsRequestCallback(OnboardingTagsFragment.this);
	
	@Override
	protected final void initViews() {
		getActivity().setTitle(R.string.tap_your_interests);
		// getArguments() must be non-null here and must carry the gender value set by
		// putInterestedIn.
		final String interestedIn = getArguments().getString(KEY_INTERESTED_IN);

		allTags = new LinkedHashMap<String, PodOnboardingTag>();
		selectedTags = new HashMap<String, PodOnboardingTag>();
		excludedTags = new HashMap<String, PodOnboardingTag>();

		backgroundIndex = 0;
		backgroundIds = new ArrayList<Integer>();
		// Men adds 3 backgrounds, women adds 5, and both adds all 8 plus one mixed image, giving
		// 9. currentBackground needs the value to be one of these constants so the list is not
		// empty.
		if (PodOnboardingGender.GENDER_TYPE_MEN.equals(interestedIn) || PodOnboardingGender.GENDER_TYPE_BOTH.equals(interestedIn)) {
			backgroundIds.add(R.drawable.onboarding_bg_men0);
			backgroundIds.add(R.drawable.onboarding_bg_men1);
			backgroundIds.add(R.drawable.onboarding_bg_men2);
		}
		if (PodOnboardingGender.GENDER_TYPE_WOMEN.equals(interestedIn) || PodOnboardingGender.GENDER_TYPE_BOTH.equals(interestedIn)) {
			backgroundIds.add(R.drawable.onboarding_bg_women0);
			backgroundIds.add(R.drawable.onboarding_bg_women1);
			backgroundIds.add(R.drawable.onboarding_bg_women2);
			backgroundIds.add(R.drawable.onboarding_bg_women3);
			backgroundIds.add(R.drawable.onboarding_bg_women4);
		}
		if (PodOnboardingGender.GENDER_TYPE_BOTH.equals(interestedIn)) {
			backgroundIds.add(R.drawable.onboarding_bg_men_women0);
		}
		Collections.shuffle(backgroundIds);

		backgroundView = (ImageView) getView().findViewById(R.id.iv_background);
		backgroundView.setImageDrawable(currentBackground());
        // Multiplying by color_g darkens the image so the white tag text stays readable.
        backgroundView.setColorFilter(getResources().getColor(R.color.color_g), PorterDuff.Mode.MULTIPLY);

		nextProgress = (ViewOnboardingNextProgress) getView().findViewById(R.id.next_progress);
		nextProgress.setOnClickListener(nextClickListener);
		// Starts in the pending look until the first tag is selected.
		nextProgress.setPending();

		spacerView = getView().findViewById(R.id.spacer_view);

		tagsContainer = (ViewGroup) getView().findViewById(R.id.parentTags);
		progressView = getView().findViewById(R.id.progress);
		statusView = (TextView) getView().findViewById(R.id.tv_status);

		// The request is sent only when it has not completed and is not already in flight, so a
		// recreated view after rotation does not fetch the tags again.
		if (!dataCallback.completed && !com.requests.core.EventBus.getInstance().isPending(dataCallback)) {
			final OnboardingTagsRequest request = new OnboardingTagsRequest(
					interestedIn);
			com.requests.core.EventBus.getInstance().execute(request, dataCallback);
		}
	}
	
	@Override
	protected final void loadContent() {
	}

	@Override
	protected final void refresh() {
		// The spinner shows only while the tags request is pending; the callback calls this after
		// both success and error.
		final boolean loading = com.requests.core.EventBus.getInstance().isPending(dataCallback);
		progressView.setVisibility((loading) ? View.VISIBLE : View.GONE);
	}

	final Drawable currentBackground() {
		// Throws if backgroundIds is empty or the index is out of range; TagsRequestCallback keeps
		// the index below the size.
		return getResources().getDrawable(backgroundIds.get(backgroundIndex));
	}

	@Override
	public final void onTagSelected(final PodOnboardingTag item, boolean value) {
		if (value) {
			selectedTags.put(item.getText(), item);
		} else {
			selectedTags.remove(item.getText());
		}
		
		// Grow the progress bar towards full width as more tags are selected
		final float progress = Math.max((float)selectedTags.size() / sizeFactor, 0.0f);
		// With 3 selected tags the progress is 3/5 = 0.6, so on a 500px footer the bar animates to
		// 300px; 5 or more tags cap it at the full width.
		final int width = (int) (Math.min(progress, 1.0f) * nextProgress.getWidth());
		final WidthAnimation animation = new WidthAnimation(nextProgress.progressView, width);
		animation.setDuration(500);
		nextProgress.progressView.startAnimation(animation);
		
		// Dropping back to zero selected tags restores the pending look; otherwise the icon filter
		// is cleared and the text turns white.
		if (selectedTags.size() == 0) {
			nextProgress.setPending();
		} else {
			nextProgress.statusIcon.clearColorFilter();
			nextProgress.statusText.setTextColor(nextProgress.getResources().getColor(R.color.white_90));
		}
	}

	@Override
	public void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// 5000 is the request code TagsNextClickListener uses to start the review screen; any
		// non-cancelled result is forwarded with its data, and the activity finishes.
		if (resultCode != Activity.RESULT_CANCELED
				&& requestCode == 5000) {
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		}
	}
	

}

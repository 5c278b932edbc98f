/*
 * Shows a picker of sort options and hands the chosen option back to the list fragment that opened
 * it. launch serializes the config's sort refinement to JSON and starts this activity with request
 * code 600; onCreate parses that JSON back and builds an accordion with a title row and one row
 * per option. setPickedOptionResult packs an option as JSON into the result intent. In the
 * caller's result handling, getChildIndex and handleResult unpack that result, copy the option's
 * parameters into the fragment and reload it.
 */
package com.rendalio.spring.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.fragments.BaseListFragment2;
import com.rendalio.spring.android.fragments.SectionFragment;
import com.rendalio.spring.android.share.CrashReporter;
import com.rendalio.spring.android.share.LinkRouter;
import com.rendalio.spring.android.share.TypefaceUtils;
import com.rendalio.spring.android.views.FragmentProvider;
import com.spring.model.Config;
import com.spring.model.ProductRefinement;
import com.spring.model.RefinementOption;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ActivityBrowseSortBy extends BaseDataActivity {
	protected static final String TAG = ActivityBrowseSortBy.class.getSimpleName(); 
	private NoSwipeView accordion;
	private FragmentProvider accordionListener = new BrowseSortByFragmentProvider(this);
	private ProductRefinement refinement;
	private View.OnClickListener titleClickListener = new BrowseSortByEmptyClickListener(this);
	private View.OnClickListener optionClickListener = new BrowseSortByOptionClickListener(this);

	// Hands the picked sort option back to the calling fragment.
	static void setPickedOptionResult(ActivityBrowseSortBy activity, RefinementOption option) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_KEY_RETURN_PICKED_SORT_OBJ", GsonHolder.gson.toJson(option));
		// The child index set by launch is echoed back unchanged, so a parent fragment can route
		// the result to the right child; it stays -1 when the caller was not a SectionFragment.
		intent.putExtra("EXTRA_KEY_NESTED_FRAGMENT_CHILD_INDEX",
				activity.getIntent().getIntExtra("EXTRA_KEY_NESTED_FRAGMENT_CHILD_INDEX", -1));
		// -1 is Activity.RESULT_OK.
		activity.setResult(-1, intent);
	}
	
	public static void launch(final Fragment f, final Config config) {
		final Config c = config;
		// Only BaseListFragment2 callers are supported; any other fragment gets a crash report and
		// no launch. A config without a non-empty list of sort options also launches nothing.
		if (!BaseListFragment2.class.isInstance(f)) {
			String errorMessage = "Unsupported refine fragment: " + f.getClass().getSimpleName();
			CrashReporter.reportCrash(new IllegalArgumentException(errorMessage), errorMessage);
		} else if (c != null && c.getProductRefinementConfig() != null 
				&& c.getProductRefinementConfig().getSortRefinement()!= null 
				&& c.getProductRefinementConfig().getSortRefinement().getRefinementOptions() != null
				&& c.getProductRefinementConfig().getSortRefinement().getRefinementOptions().size() > 0) {
			Intent intent = new Intent(f.getActivity(), ActivityBrowseSortBy.class);
			intent.putExtra("EXTRA_KEY_REFINEMENT_OPTIONS", GsonHolder.gson.toJson(c.getProductRefinementConfig().getSortRefinement()));
			if (f instanceof SectionFragment) {
				intent.putExtra("EXTRA_KEY_NESTED_FRAGMENT_CHILD_INDEX", ((SectionFragment)f).position);
				// For a SectionFragment the parent fragment starts the activity, so the result
				// arrives at the parent, which needs getChildIndex to find the child.
				f.getParentFragment().startActivityForResult(intent, 600);
			} else {
				f.startActivityForResult(intent, 600);
			}
			// The slide-in from the bottom pairs with the slide-out in finishWithAnimation.
			f.getActivity().overridePendingTransition(R.anim.from_bottom_in, 0);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This layout must provide the containerAccordion and parent views used below.
		setContentView(R.layout.activity_add_address_or_card);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		String json = getIntent().getStringExtra("EXTRA_KEY_REFINEMENT_OPTIONS");
		try {
			refinement = GsonHolder.gson.fromJson(json, ProductRefinement.class); 
		} catch (Exception ex) {
			finish();
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		accordion = new NoSwipeView(this);
		List<View> list = new ArrayList<View>();
		String title = getString(R.string.sort_by_with_colon);
		View titleView = inflater.inflate(R.layout.view_accordion_generic_title, accordion, false);
		titleView.setOnClickListener(titleClickListener);
		((TextView) titleView.findViewById(R.id.title)).setText(title);
		list.add(titleView);
		
		HashSet<String> set = refinement.getSelectedOptionIdsAsSet();
		for (RefinementOption ro : refinement.getRefinementOptions()) {
			// A row is highlighted if its id is among the selected ids. It is also highlighted if
			// LinkRouter treats the refinement as a default selection and the id is among the
			// default ids. For example, with selected ids {"price"}, the "price" row gets the blue
			// Medium font and a blue checkmark.
			boolean isSelected = set.contains(ro.getId()) || 
						(LinkRouter.isDefaultSelection(refinement) && (refinement.getDefaultOptionIds() != null && refinement.getDefaultOptionIds().contains(ro.getId())));
			View optionView = inflater.inflate(R.layout.view_accordion_browse_sort_item, accordion, false);
			TextView tvTitle = (TextView) optionView.findViewById(R.id.title);
			ImageView ivCheckmark = (ImageView) optionView.findViewById(R.id.checkmark);
			tvTitle.setText(ro.getName());
			if (isSelected) {
				int color = getResources().getColor(R.color.spring_blue);
				tvTitle.setTypeface(TypefaceUtils.loadTypeface(this, "Gotham-Medium.otf"));
				tvTitle.setTextColor(color);
				ivCheckmark.setColorFilter(color);
			} else {
				tvTitle.setTypeface(TypefaceUtils.loadTypeface(this, "Gotham-Light.otf"));
				tvTitle.setTextColor(getResources().getColor(R.color.darkest_grey));
				ivCheckmark.setColorFilter(getResources().getColor(R.color.light_grey));
			}
			// The tag lets the one shared click listener tell which option row was tapped.
			optionView.setTag(ro);
			optionView.setOnClickListener(optionClickListener);
			list.add(optionView);
		}
		accordion.addHeaders(list);
		accordion.setAccordionListener(accordionListener);
		
		ViewGroup vgAccordion = (ViewGroup) findViewById(R.id.containerAccordion);
		vgAccordion.addView(accordion);
		
		View parent = findViewById(R.id.parent);
		parent.requestLayout();
		// Taps on the parent view outside the accordion go to their own listener.
		parent.setOnClickListener(new BrowseSortByClickListener(this));
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is always consumed here, so closing uses the slide-out animation.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			boolean expanded = accordion.getVisibleFragment() != null;
			finishWithAnimation();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	final void finishWithAnimation() {
		finish();
		overridePendingTransition(0, R.anim.from_bottom_out);
	}

	public static int getChildIndex(final int requestCode, final Intent data) {
		// Returns -1 for other request codes or a missing intent, so callers can tell the result
		// is not from this picker.
		if (requestCode == 600 && data != null) {
			return data.getIntExtra("EXTRA_KEY_NESTED_FRAGMENT_CHILD_INDEX", -1);
		}
		return -1;
	}

	public static boolean handleResult(final Fragment f, final int requestCode, final Intent data) {
		// Any result with request code 600 counts as handled and returns true. This includes no
		// data, an empty option or unparsable JSON; in those cases nothing is reloaded. Other
		// codes return false so the caller can try other handlers.
		if (requestCode == 600) {
			if (data != null) {
				String jsonOption = data.getStringExtra("EXTRA_KEY_RETURN_PICKED_SORT_OBJ");
				if (!TextUtils.isEmpty(jsonOption)) {
					RefinementOption sortOption = null;
					try {
						sortOption = GsonHolder.gson.fromJson(jsonOption, RefinementOption.class);
					} catch (Exception ex) {
						return true;
					}
					if (BaseListFragment2.class.isInstance(f)) {
						BaseListFragment2 frag = (BaseListFragment2) f;
						if (sortOption.getParamDictionary() != null) {
							// Each parameter is copied as a string before the reload. For example,
							// {"sort": 3} becomes putParam("sort", "3").
							for (final Map.Entry entry : sortOption.getParamDictionary().entrySet()) {
								frag.putParam((String) entry.getKey(), entry.getValue().toString());
							}
						}
						// The reload runs even when the option has no parameter dictionary.
						frag.reloadPage();
					}
				}
			}
			return true;
		}
		return false;
	}

}

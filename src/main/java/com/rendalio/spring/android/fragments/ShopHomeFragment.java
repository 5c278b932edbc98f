/*
 * Shop landing screen that loads the shop-home endpoint and shows its category sections as
 * swipeable tabs. setupListView installs an empty SectionPagerAdapter3 and the sliding tabs. When
 * a response for this fragment's data key arrives, onResponse reads the category bar from the
 * first pod, rebuilds the adapter from its sections and selects the section matching the active
 * path. A matching response with no usable bar shows the spinner and hides the pager and tabs.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.views.SlidingTabLayout;
import com.rendalio.spring.android.views.TabColorizer;
import com.requests.core.ApiResponse;
import com.spring.model.PodCategoryBar;
import com.spring.model.Section;
import com.spring.model.responses.ResponsePods;

import java.util.List;

public class ShopHomeFragment extends AlertsFragment {
	private ViewPager viewPager;
	private SectionPagerAdapter3 pagerAdapter;
	private TabColorizer tabColorizer = new ShopTabColorizer(this);
	private SlidingTabLayout slidingTabs;

	public ShopHomeFragment() {
		// The arguments point the fragment at the shop-home path with no params.
		AlertsFragment.addArguments(this, "/api/1/shop_home", "", null, true);
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shop_home, container, false);
	}
	
	@Override
	protected final void setupListView() {
		super.setupListView();
		viewPager = (ViewPager) getView().findViewById(R.id.view_pager);
		
		// Next we create an adapter
		pagerAdapter = new SectionPagerAdapter3(getChildFragmentManager(), null);
		viewPager.setAdapter(pagerAdapter);

		slidingTabs = (SlidingTabLayout) getView().findViewById(R.id.sliding_tabs);
		slidingTabs.setCustomTabColorizer(tabColorizer);
		slidingTabs.setViewPager(viewPager);
		
		getContainerView().setBackgroundColor(getResources().getColor(R.color.color_i));
	}
	
	@Override
	public final void onResponse(final ApiResponse response) {
		super.onResponse(response);
		
		String key;
		if (response == null) {
			key = "";
		} else {
			key = response.tag;
		}
		
		// Responses with no tag or another key are left to the superclass handling above.
		if (TextUtils.isEmpty(key) || !key.equals(dataStore.getKey())) {
			return;
		}
		
		final ResponsePods value = dataStore.getResponseData(getActivity());
		boolean haveContent = false;
		boolean hasMultipleSections = false;
		do {
			// The do/while(true) runs once, and each break jumps to the visibility update with
			// haveContent still false.
			if (value == null || value.getData() == null || value.getData().isEmpty()) {
				break;
			}
			
			ResponsePods.Data podData = value.getData().get(0);
			if (podData == null || !PodCategoryBar.class.isInstance(podData.getHeader())) {
				break;
			}
			
			PodCategoryBar podBar = (PodCategoryBar) podData.getHeader();
			List<Section> sections = podBar.getSections();
			
			// update our state
			pagerAdapter = new SectionPagerAdapter3(getChildFragmentManager(), sections);
			viewPager.setAdapter(pagerAdapter);
			slidingTabs.setViewPager(viewPager);
			
			// With one section the tab strip is hidden; with three sections, say, it is shown.
			if (sections != null && sections.size() > 1) {
				hasMultipleSections = true;
			}
			
			String activePath = podBar.getActivePath();
			// Example: sections with paths a, b and c and active path c select page 2. No match
			// leaves the selection alone.
			if (!TextUtils.isEmpty(activePath) && podBar.getSections() != null && !podBar.getSections().isEmpty()) {
				// select the section whose link matches the active path
				for (int i = 0; i < podBar.getSections().size(); i++) {
					Section section = podBar.getSections().get(i);
					if (section.getLink() == null || !activePath.equals(section.getLink().getPath())) {
						continue;
					}
					
					// found it
					if (pagerAdapter.getCount() > i) {
						viewPager.setCurrentItem(i);
					}
					
					break;
				}
			}
			
			// Content counts as present even when the section list is empty or null, as long as
			// the first pod's header is a category bar.
			haveContent = true;
			break;
		} while (true);
		
		if (haveContent) {
			viewPager.setVisibility(View.VISIBLE);
			getSpinnerView().setVisibility(View.GONE);
			slidingTabs.setVisibility(hasMultipleSections ? View.VISIBLE : View.GONE);
		} else {
			viewPager.setVisibility(View.GONE);
			getSpinnerView().setVisibility(View.VISIBLE);
			slidingTabs.setVisibility(View.GONE);
		}
	}
}

/*
 * Alerts list shown as one page of the shop pager, with its background color set and an instance
 * tag that includes its page position.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.R;

public class SectionFragment2 extends AlertsFragment {
	private static final String TAG = SectionFragment2.class.getSimpleName();
	public static final String positionKey = TAG + ".KEY_POSITION";
	
	@Override
	public final void setupListView() {
		super.setupListView();
		
		getContainerView().setBackgroundColor(getResources().getColor(R.color.color_i));
	}
	
	@Override
	public final String getInstanceTag() {
		// Position 2 gives "SectionFragment2-2", and a bundle without the key gives "-1".
		// getArguments must be non-null, which SectionPagerAdapter3 ensures by setting a bundle.
		int position = getArguments().getInt(positionKey, -1);
		return this.getClass().getSimpleName() + "-" + position;
	}
}

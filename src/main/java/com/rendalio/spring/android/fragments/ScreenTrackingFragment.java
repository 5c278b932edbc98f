/*
 * Base fragment that reports the subclass's getScreenName value to AnalyticsTracker on every
 * resume.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.cache.AnalyticsTracker;

public abstract class ScreenTrackingFragment extends android.support.v4.app.l {

	protected abstract String getScreenName();

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.getInstance().trackScreen(getScreenName());
	}
}

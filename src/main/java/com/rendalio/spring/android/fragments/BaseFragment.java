/*
 * Base for fragments that records a screen view when first created, then has subclasses set up
 * views and load content once the activity exists.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.rendalio.spring.android.cache.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for fragments
 */
public abstract class BaseFragment extends Fragment {
	private static final String TAG = BaseFragment.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = new HashMap<String, Object>();
		// A non-null state means the fragment is being restored, so a rotation does not count as a
		// new screen view.
		if (savedInstanceState == null) {
			// track new views
			AnalyticsTracker.getInstance().trackScreen(getScreenName());
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		handler = null;
		// initViews runs before loadContent, so loading code may use any views set up there.
		initViews();
		loadContent();
	}

	protected abstract void initViews();

	protected abstract void loadContent();

	protected abstract String getScreenName();

	protected abstract void refresh();

	private Handler handler;

	private Map<String, Object> extras;

}

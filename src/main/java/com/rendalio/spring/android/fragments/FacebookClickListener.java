/*
 * Click handler for SplashFragment's Facebook button: it opens ActivityFacebookConnect for a
 * result, which comes back to the fragment's onActivityResult.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.view.View;

import com.rendalio.spring.android.ActivityFacebookConnect;

final class FacebookClickListener implements View.OnClickListener {
	final SplashFragment fragment;

	FacebookClickListener(final SplashFragment splashFragment) {
		fragment = splashFragment;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(fragment.getActivity(), ActivityFacebookConnect.class);
		// Request code 101 routes the result to the Facebook branch of
		// SplashFragment.onActivityResult.
		fragment.startActivityForResult(intent, 101);
	}
}

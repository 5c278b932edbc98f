/*
 * Click handler for SplashFragment's Google+ button: it opens the intent built by
 * ActivityGooglePlusConnect.createIntent and expects the result back in the fragment.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.view.View;

import com.rendalio.spring.android.ActivityGooglePlusConnect;

final class GooglePlusClickListener implements View.OnClickListener {
	final SplashFragment fragment;

	GooglePlusClickListener(final SplashFragment splashFragment) {
		fragment = splashFragment;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = ActivityGooglePlusConnect.createIntent(fragment.getActivity());
		// Request code 102 selects the Google+ branch of SplashFragment.onActivityResult.
		fragment.startActivityForResult(intent, 102);
	}
}

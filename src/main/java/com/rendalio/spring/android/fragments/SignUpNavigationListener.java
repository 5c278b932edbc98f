/*
 * Opens SignUpFragment inside ActivityShell when the splash sign-up button is tapped.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.view.View;

import com.rendalio.spring.android.ActivityShell;

final class SignUpNavigationListener implements View.OnClickListener {
	final SplashFragment fragment;

	SignUpNavigationListener(final SplashFragment splashFragment) {
		fragment = splashFragment;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = ActivityShell.createIntent(fragment.getActivity(), SignUpFragment.class);
		// prepare has an empty body, so this call changes no state.
		SignUpFragment.prepare();
		fragment.startActivity(intent);
	}
}

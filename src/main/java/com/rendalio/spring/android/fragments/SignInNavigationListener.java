/*
 * Opens the LoginFragment screen inside ActivityShell when the splash sign-in button is tapped,
 * resetting the login state first.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.view.View;

import com.rendalio.spring.android.ActivityShell;

final class SignInNavigationListener implements View.OnClickListener {
	final SplashFragment fragment;

	SignInNavigationListener(final SplashFragment splashFragment) {
		fragment = splashFragment;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = ActivityShell.createIntent(fragment.getActivity(), LoginFragment.class);
		// resetLogin runs after the intent is built but before the activity starts.
		LoginFragment.resetLogin();
		fragment.startActivity(intent);
	}
}

package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.api.requests.LoginRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.requests.core.ApiResponse;

/**
 * Shared by the Facebook and Google+ logins. It only refreshes the spinner on either outcome and
 * does no navigation.
 */
final class FacebookLoginCallback extends ErrorHandler<LoginRequest> {
		final SplashFragment fragment;

		FacebookLoginCallback(final SplashFragment signupFragment) {
			fragment = signupFragment;
		}

		@Override
		public final void onResult(final ApiResponse response) {
			fragment.refresh();
		}

		@Override
		public final void onError() {
			fragment.refresh();
		}
	}

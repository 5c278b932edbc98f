/*
 * Handles the reply to SignUpRequest. A reply with both auth data and the user becomes the
 * session, a logged-in setting is sent and onboarding starts at the gender screen. Any other reply
 * is passed to ErrorHandler.handleError, and both paths end by refreshing the spinner.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.api.requests.SettingRequest;
import com.rendalio.spring.android.api.requests.SignUpRequest;
import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.requests.core.ApiResponse;
import com.requests.core.EventBus;
import com.spring.model.AuthData;
import com.spring.model.BuyerUser;
import com.spring.model.responses.ResponseLogin;

final class SignUpCallback extends ErrorHandler<SignUpRequest> {
		final SignUpFragment fragment;

		SignUpCallback(final SignUpFragment signUpFragment) {
			fragment = signUpFragment;
		}

		@Override
		public final void onResult(ApiResponse response) {
			SignUpRequest request = (SignUpRequest) response;
			if (fragment.getActivity() == null) {
				return;
			}
			
			ResponseLogin value = (ResponseLogin) request.result;
			// The loop body runs once. break takes the place of an early return, so
			// fragment.refresh still runs on the error path.
			do {
				if (value == null || value.getAuthData() == null || value.getMe() == null) {
					super.handleError(fragment.getActivity(), request);
					break;
				}
				
				BuyerUser user = value.getMe();
				AuthData authToken = value.getAuthData();
				
				// Failures in the session writes are swallowed so the sign-up still moves on to
				// onboarding.
				try {
					SessionManager.getInstance().setBuyerUser(user);
					SessionManager.getInstance().setAuthData(authToken);
				} catch (Exception e) {
					String tag = SignUpFragment.TAG;
				}
				
				try {
					// The token becomes basic auth for later API calls, and a failure here is
					// swallowed too.
					ApiConfig.getInstance().setBasicAuth(authToken.getAuthenticationToken());
				} catch (Exception e) {
				}
				
				SettingRequest settingRequest = new SettingRequest("logged-in", true);
				EventBus.getInstance().execute(settingRequest, null);
				
				Intent intent = ActivityShell.createIntent(fragment.getActivity(), OnboardingGenderFragment.class);
				OnboardingGenderFragment.putOnboardingContext(intent, 0);
				fragment.startActivity(intent);
				// Finishing closes the sign-up host, so back does not return to the form.
				fragment.getActivity().finish();
				break;
			} while (true);
			
			fragment.refresh();
		}

		@Override
		public final void onError() {
			fragment.refresh();
		}
	}

/*
 * Completes a social login started by SplashFragment.onActivityResult. A reply carrying both auth
 * data and the user becomes the session, and any other reply is reported through
 * ErrorHandler.handleError.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.api.requests.LoginRequest;
import com.rendalio.spring.android.api.requests.SettingRequest;
import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.network.ErrorHandler;
import com.requests.core.ApiResponse;
import com.requests.core.EventBus;
import com.spring.model.AuthData;
import com.spring.model.BuyerUser;
import com.spring.model.responses.ResponseLogin;

/**
 * Shared by the Facebook and Google+ logins of SplashFragment: stores the session, announces the
 * login and opens ActivityMain; either outcome refreshes the spinner.
 */
final class FacebookLoginCallback extends ErrorHandler<LoginRequest> {
		final SplashFragment fragment;

		FacebookLoginCallback(final SplashFragment signupFragment) {
			fragment = signupFragment;
		}

		@Override
		public final void onResult(final ApiResponse response) {
			LoginRequest request = (LoginRequest) response;
			// A detached fragment has no activity to start from or finish, so the reply is dropped
			// and refresh is skipped too.
			if (fragment.getActivity() == null) {
				return;
			}

			ResponseLogin result = (ResponseLogin) request.result;
			// All three must be present; a reply with a token but no user, for example, is treated
			// as an error.
			if (result != null && result.getAuthData() != null && result.getMe() != null) {
				BuyerUser me = result.getMe();
				AuthData authData = result.getAuthData();
				try {
					SessionManager.getInstance().setBuyerUser(me);
					SessionManager.getInstance().setAuthData(authData);
				} catch (Exception ex) {
				}

				try {
					// The token becomes the basic auth credential of later API calls. A failure
					// here, like one in the session writes above, is swallowed and the login goes
					// on.
					ApiConfig.getInstance().setBasicAuth(authData.getAuthenticationToken());
				} catch (Exception ex) {
				}

				// update event bus with login status
				SettingRequest setting = new SettingRequest("connected-to-facebook", true);
				EventBus.getInstance().submit(setting, null);

				setting = new SettingRequest("logged-in", true);
				EventBus.getInstance().submit(setting, null);

				Intent intent = new Intent(fragment.getActivity(), ActivityMain.class);
				// CLEAR_TOP drops any activities above an existing ActivityMain, and finishing the
				// host below keeps back from returning to the splash.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ActivityMain.markLoginOrSignupIntent(intent);
				fragment.startActivity(intent);
				fragment.getActivity().finish();
			} else {
				super.handleError(fragment.getActivity(), request);
			}

			fragment.refresh();
		}

		@Override
		public final void onError() {
			fragment.refresh();
		}
	}

/*
 * Receives the reply to a UserPropertyRequest for InterestedInSettingsFragment. A returned
 * UserProperty is stored on the cached buyer user and persisted, and then the screen's activity is
 * closed.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.api.requests.UserPropertyRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.network.ApiRequest;
import com.requests.core.ApiResponse;
import com.requests.core.ResponseCallback;
import com.spring.model.UserProperty;

final class InterestedInSaveCallback extends ResponseCallback<UserPropertyRequest> {
		final InterestedInSettingsFragment fragment;

		InterestedInSaveCallback(final InterestedInSettingsFragment interestedInSettingsFragment) {
			fragment = interestedInSettingsFragment;
		}

		@Override
		public final void onResult(ApiResponse response) {
			ApiRequest request = (UserPropertyRequest) response;
			// Nothing is done once the fragment has left its activity.
			if (fragment.getActivity() == null) {
				return;
			}
			
			UserProperty userProperty = (UserProperty) request.result;
			if (userProperty != null) {
				// If the session or its buyer user is null the chain throws; the exception is
				// caught so the activity still finishes.
				try {
					SessionManager.getInstance().session.buyerUser.setUserProperty(userProperty);
					SessionManager.getInstance().persistSession();
				} catch (Exception e) {
					String tag = InterestedInSettingsFragment.TAG;
				}
				
				fragment.getActivity().finish();
			} else {
				fragment.getActivity();
			}
		}
}

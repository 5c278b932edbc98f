/*
 * Receives the reply to the password UserUpdateRequest sent by SavePasswordClickListener, and
 * closes the settings screen with a toast on success.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.api.requests.UserUpdateRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.share.UiUtils;
import com.requests.core.ApiResponse;
import com.spring.model.User;

final class PasswordSaveCallback extends ErrorHandler<UserUpdateRequest> {
		final PasswordSettingsFragment fragment;

		PasswordSaveCallback(final PasswordSettingsFragment forgotPasswordFragment) {
			fragment = forgotPasswordFragment;
		}

		@Override
		public final void onResult(ApiResponse response) {
			ApiRequest request = (UserUpdateRequest) response;
			if (fragment.getActivity() == null) {
				return;
			}
			
			// refresh recomputes the spinner from EventBus.isPending before either outcome is
			// shown.
			fragment.refresh();
			User value = (User) request.result;
			// A null result leaves the screen open with the fields as typed and shows the error.
			if (value != null) {
				UiUtils.showToast(fragment.getActivity(), "Password saved");
				fragment.getActivity().finish();
			} else {
				super.handleError(fragment.getActivity(), (UserUpdateRequest) request);
			}
		}

		@Override
		public final void onError() {
			// The detached check is needed here as well because refresh reads getView.
			if (fragment.getActivity() == null) {
				return;
			}
			fragment.refresh();
		}
}

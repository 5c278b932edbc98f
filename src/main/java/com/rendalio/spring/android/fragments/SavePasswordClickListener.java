/*
 * Validates the change-password form on click. A UserUpdateRequest goes out through EventBus only
 * when every check passes and no save is pending.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.UserUpdateRequest;
import com.rendalio.spring.android.share.UiUtils;
import com.requests.core.EventBus;

final class SavePasswordClickListener implements android.view.View.OnClickListener {
	final PasswordSettingsFragment fragment;

	SavePasswordClickListener(final PasswordSettingsFragment passwordSettingsFragment) {
		fragment = passwordSettingsFragment;
	}

	@Override
	public final void onClick(final View v) {
		// Each field must pass UiUtils.isPasswordValid; one bad field stops the save with the
		// invalid-password toast.
		if (!UiUtils.isPasswordValid(fragment.oldPasswordField) || !UiUtils.isPasswordValid(fragment.newPasswordField)
				|| !UiUtils.isPasswordValid(fragment.confirmPasswordField)) {
			UiUtils.showToast(fragment.getActivity(), fragment.getString(R.string.invalid_password));
		} else if (!fragment.newPasswordField.getText().toString().equals(fragment.confirmPasswordField.getText().toString())) {
			UiUtils.showToast(fragment.getActivity(), "Please make sure your new password matches.");
		} else if (!EventBus.getInstance().isPending(fragment.saveCallback)) {
			// The confirm field is sent as the new password, and it equals the new-password field
			// after the check above. The old password follows it.
			UserUpdateRequest request = new UserUpdateRequest(fragment.confirmPasswordField.getText().toString(),
					fragment.oldPasswordField.getText().toString());
			EventBus.getInstance().execute(request, fragment.saveCallback);
		}
	}
}

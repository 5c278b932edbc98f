/*
 * Validates the sign-up form when the join button is tapped and sends a SignUpRequest through
 * EventBus, unless one is already pending.
 */
package com.rendalio.spring.android.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.SignUpRequest;
import com.rendalio.spring.android.share.UiUtils;
import com.requests.core.EventBus;

final class SignUpClickListener implements android.view.View.OnClickListener {
	final SignUpFragment fragment;

	SignUpClickListener(final SignUpFragment signUpFragment) {
		fragment = signUpFragment;
	}

	@Override
	public final void onClick(final View v) {
		if (!UiUtils.isEmailValid(fragment.emailField)) {
			Toast.makeText(fragment.getActivity(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
		} else if (!UiUtils.isPasswordValid(fragment.passwordField)) {
			Toast.makeText(fragment.getActivity(), R.string.invalid_password, Toast.LENGTH_SHORT).show();
		} else {
			// The names are joined with a space and trimmed. "Ann" and "" give "Ann", and two
			// blank fields give "", which becomes null.
			String fullName = (fragment.firstNameField.getText().toString() + " " + fragment.lastNameField.getText().toString()).trim();
			if (TextUtils.isEmpty(fullName)) {
				fullName = null;
			}
			
			// The keyboard is hidden even when the tap is then ignored as a duplicate.
			UiUtils.hideKeyboardFromView(fragment.getView());
			
			// submitCallback also serves as the pending key, so a second tap during a request does
			// nothing.
			if (!EventBus.getInstance().isPending(fragment.submitCallback)) {
				SignUpRequest request = new SignUpRequest(fullName, fragment.emailField.getText().toString(), fragment.passwordField.getText().toString());
				EventBus.getInstance().execute(request, fragment.submitCallback);
			}
		}
	}
}

/*
 * Moves focus through the sign-up fields on the keyboard's Next action and submits the form on Go
 * from the password field. The submit uses the same checks and request as SignUpClickListener.
 */
package com.rendalio.spring.android.fragments;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.SignUpRequest;
import com.rendalio.spring.android.share.UiUtils;
import com.requests.core.EventBus;

final class SignUpEditorActionListener implements TextView.OnEditorActionListener {
	final SignUpFragment fragment;

	SignUpEditorActionListener(final SignUpFragment signUpFragment) {
		fragment = signUpFragment;
	}

	@Override
	public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		// The order is first name, last name, email, password, and each Next step is consumed by
		// returning true.
		if (v.getId() == R.id.et_first_name && actionId == EditorInfo.IME_ACTION_NEXT) {
			fragment.lastNameField.requestFocus();
			return true;
		}
		if (v.getId() == R.id.et_last_name && actionId == EditorInfo.IME_ACTION_NEXT) {
			fragment.emailField.requestFocus();
			return true;
		}
		if (v.getId() == R.id.et_email && actionId == EditorInfo.IME_ACTION_NEXT) {
			fragment.passwordField.requestFocus();
			return true;
		}
		// Go from the password field is always consumed, even when validation fails, so the
		// keyboard's default action does not also run.
		if (v.getId() == R.id.et_password && actionId == EditorInfo.IME_ACTION_GO) {
			if (!UiUtils.isEmailValid(fragment.emailField)) {
				Toast.makeText(fragment.getActivity(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
			} else if (!UiUtils.isPasswordValid(fragment.passwordField)) {
				Toast.makeText(fragment.getActivity(), R.string.invalid_password, Toast.LENGTH_SHORT).show();
			} else {
				// Same name rule as the click path: if both fields are blank the name is null.
				String fullName = (fragment.firstNameField.getText().toString() + " " + fragment.lastNameField.getText().toString()).trim();
				if (TextUtils.isEmpty(fullName)) {
					fullName = null;
				}
				
				UiUtils.hideKeyboardFromView(fragment.getView());
				
				if (!EventBus.getInstance().isPending(fragment.submitCallback)) {
					SignUpRequest request = new SignUpRequest(fullName,
							fragment.emailField.getText().toString(), fragment.passwordField.getText().toString());
					EventBus.getInstance().execute(request, fragment.submitCallback);
				}
			}
			return true;
		}
		// Any other field or action, such as Done on the email field, is left to default handling.
		return false;
	}
}

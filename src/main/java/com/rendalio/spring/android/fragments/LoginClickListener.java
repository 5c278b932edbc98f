/*
 * Handles the login button. It checks the email first, then the password, and shows a short toast
 * for only the first failure. After both pass, it hides the keyboard and starts an
 * EmailLoginRequest bound to the fragment's loginCallback.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;
import android.widget.Toast;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.EmailLoginRequest;
import com.rendalio.spring.android.share.UiUtils;
import com.requests.core.EventBus;

final class LoginClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	LoginClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if(!UiUtils.isEmailValid(this.fragment.emailField)) {
			Toast.makeText(this.fragment.getActivity(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
		} else if(!UiUtils.isPasswordValid(this.fragment.passwordField)) {
			Toast.makeText(this.fragment.getActivity(), R.string.invalid_password, Toast.LENGTH_SHORT).show();
		} else {
			UiUtils.hideKeyboardFromView(this.fragment.getView());
			// While a request with this callback is still running, no new one starts, so repeated
			// taps send only one login.
			if(!EventBus.getInstance().isRunning(this.fragment.loginCallback)) {
				EmailLoginRequest request = new EmailLoginRequest(this.fragment.emailField.getText().toString(), this.fragment.passwordField.getText().toString());
				EventBus.getInstance().execute(request, this.fragment.loginCallback);
			}
		}

	}
}

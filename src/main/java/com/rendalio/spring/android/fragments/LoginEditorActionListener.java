/*
 * Keyboard actions on the login form. Next on the email field moves focus to the password field.
 * Go on the password field runs the same validate-and-login steps as LoginClickListener. Only
 * these two field and action pairs return true; any other action is left unhandled.
 */
package com.rendalio.spring.android.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.EmailLoginRequest;
import com.rendalio.spring.android.share.UiUtils;
import com.requests.core.EventBus;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginFragment fragment;

    LoginEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (view.getId() == R.id.et_email && actionId == EditorInfo.IME_ACTION_NEXT) {
            this.fragment.passwordField.requestFocus();
            handled = true;
        } else if (view.getId() == R.id.et_password && actionId == EditorInfo.IME_ACTION_GO) {
            if (!UiUtils.isEmailValid(this.fragment.emailField)) {
                // 0 is Toast.LENGTH_SHORT, the same duration LoginClickListener uses.
                Toast.makeText(this.fragment.getActivity(), R.string.invalid_email, 0).show();
            } else if (!UiUtils.isPasswordValid(this.fragment.passwordField)) {
                Toast.makeText(this.fragment.getActivity(), R.string.invalid_password, 0).show();
            } else {
                UiUtils.hideKeyboardFromView(this.fragment.getView());
                // Skips starting a second request while one bound to loginCallback is still
                // running.
                if (!EventBus.getInstance().isRunning(this.fragment.loginCallback)) {
                    EmailLoginRequest request = new EmailLoginRequest(this.fragment.emailField.getText().toString(), this.fragment.passwordField.getText().toString());
                    EventBus.getInstance().execute(request, this.fragment.loginCallback);
                }
            }

            // Go counts as handled whether or not validation passed.
            handled = true;
        }

        return handled;
    }
}

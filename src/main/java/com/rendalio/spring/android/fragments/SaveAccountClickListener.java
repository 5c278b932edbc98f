/*
 * Validates the account form and sends a UserUpdateRequest through EventBus with the fragment's
 * shared accountCallback. Taps made while that callback has a request pending are ignored, which
 * stops duplicate saves. The email is checked first, then the name, and only the first failure
 * shows a toast.
 */
package com.rendalio.spring.android.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.requests.core.EventBus;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.UserUpdateRequest;
import com.rendalio.spring.android.share.UiUtils;

final class SaveAccountClickListener implements View.OnClickListener {
    final AccountInfoFragment fragment;

    SaveAccountClickListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        boolean isLoading = EventBus.getInstance().hasPendingRequest(fragment.accountCallback);
        if (!isLoading) {
            if (!UiUtils.isEmailValid(fragment.emailField)) {
                Toast.makeText(fragment.getActivity(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(fragment.nameField.getText())) {
                Toast.makeText(fragment.getActivity(), R.string.invalid_name, Toast.LENGTH_SHORT).show();
            } else {
                String birthday = fragment.birthdayField.getText().toString();
                // An empty birthday is sent as null rather than an empty string.
                birthday = TextUtils.isEmpty(birthday) ? null : birthday;
                UserUpdateRequest request =
                        new UserUpdateRequest(
                                fragment.nameField.getText().toString(),
                                fragment.emailField.getText().toString(),
                                birthday);
                // The reply arrives in AccountUpdateCallback.
                EventBus.getInstance().execute(request, fragment.accountCallback);
            }
        }
    }
}

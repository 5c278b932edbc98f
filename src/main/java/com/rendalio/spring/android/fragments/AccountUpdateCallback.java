/*
 * Handles the reply to the account update sent by SaveAccountClickListener. When a User comes
 * back, it replaces the session user, stores the birthday field's current text as the birthday
 * property, saves the session and closes the activity. A null result goes to the inherited
 * handleError. Both paths first call the fragment's refresh so the spinner follows the pending
 * state.
 */
package com.rendalio.spring.android.fragments;

import android.util.Log;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.api.requests.UserUpdateRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.network.ErrorHandler;
import com.spring.model.User;
import com.spring.model.UserProperty;

final class AccountUpdateCallback extends ErrorHandler {
    final AccountInfoFragment fragment;

    AccountUpdateCallback(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        final UserUpdateRequest request = ((UserUpdateRequest) response);
        // A null activity means the fragment is detached; the reply is then dropped, session
        // update included.
        if (fragment.getActivity() != null) {
            fragment.refresh();

            User user = (User) request.result;
            if (user != null) {
                try {
                    SessionManager.getInstance().session.buyerUser.setUser(user);

                    // The birthday comes from the on-screen field, not from the server's reply; an
                    // empty field stores an empty string.
                    UserProperty property = new UserProperty("birthday", fragment.birthdayField.getText().toString());
                    SessionManager.getInstance().session.buyerUser.setUserProperty(property);
                    // Saving comes after both session changes, so the stored copy holds the new
                    // user and birthday together.
                    SessionManager.getInstance().persistSession();
                    fragment.getActivity().finish();
                } catch (Exception e) {
                    Log.i(AccountInfoFragment.TAG, "");
                }
            } else {
                super.handleError(fragment.getActivity(), request);
            }
        }
    }

    @Override
    public final void onError() {
        if (fragment.getActivity() != null) {
            fragment.refresh();
        }
    }
}

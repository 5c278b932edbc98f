/*
 * Opens the password settings screen in a new activity, using an intent that
 * ActivityShell.createIntent builds around PasswordSettingsFragment.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.view.View;

import com.rendalio.spring.android.ActivityShell;

final class ChangePasswordClickListener implements View.OnClickListener {
    final AccountInfoFragment fragment;

    ChangePasswordClickListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = ActivityShell.createIntent(fragment.getActivity(), PasswordSettingsFragment.class);
        fragment.getActivity().startActivity(intent);
    }
}

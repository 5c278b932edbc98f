/*
 * Handles both buttons of the order support dialog by view id. The close button calls a(false) on
 * the dialog, and the email button opens a feedback email to the address and subject stored in the
 * dialog's arguments.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.UiUtils;

final class SupportDialogClickListener implements View.OnClickListener {
    final SupportDialogFragment dialog;

    SupportDialogClickListener(SupportDialogFragment dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dialog.a(false);
        } else if (v.getId() == R.id.btn_email) {
            String email = dialog.getArguments().getString(SupportDialogFragment.KEY_EMAIL);
            String subject = dialog.getArguments().getString(SupportDialogFragment.KEY_SUBJECT);
            try {
                // The subject string is passed twice to sendFeedbackEmail. If sending throws, the
                // tap ends with no further effect.
                UiUtils.sendFeedbackEmail(dialog.getActivity(), new String[] { email }, subject, null, subject, false);
            } catch (Exception e) {
            }
        }
    }
}

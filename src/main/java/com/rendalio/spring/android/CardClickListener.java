package com.rendalio.spring.android;

import android.view.View;

/**
 * Any click goes to activity.closeActivity(), whichever view was tapped.
 */
final class CardClickListener implements View.OnClickListener {

    final ActivityAddAddressOrCard activity;

    CardClickListener(final ActivityAddAddressOrCard activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.closeActivity();
    }
}

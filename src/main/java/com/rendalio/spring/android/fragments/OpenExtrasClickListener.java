/*
 * Slides the host's swipe-refresh list up out of view and slides an AddressEntryFragment in from
 * below, both over 500 ms. The new fragment goes into R.id.containerExtras, with the host as its
 * target fragment and request code 0.
 */
package com.rendalio.spring.android.fragments;

import android.support.v4.app.Fragment;
import android.view.View;

import com.rendalio.spring.android.R;

final class OpenExtrasClickListener implements View.OnClickListener {
    final AddressesFragment host;

    OpenExtrasClickListener(AddressesFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        int height = host.getView().getHeight();
        // Moving to -height puts the list exactly one view height above its place.
        host.getSwipeRefreshView().animate().y(-height).setDuration(500);

        Fragment newFragment = new AddressEntryFragment();
        newFragment.setTargetFragment(host, 0);
        android.support.v4.app.ad transaction = ((android.support.v7.a.e) host.getActivity()).b.a();
        transaction.b(R.id.containerExtras, newFragment);
        transaction.b();

        host.extrasContainer.setVisibility(View.VISIBLE);
        // The extras container takes the host view's height and starts just below it, so animating
        // its y to 0 covers the view as the list leaves.
        host.extrasContainer.getLayoutParams().height = height;
        host.extrasContainer.setY(height);
        host.extrasContainer.animate().y(0.0f).setDuration(500);
    }
}

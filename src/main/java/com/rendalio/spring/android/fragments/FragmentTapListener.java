/*
 * Forwards taps on the brand page header to the owner's vendorHeaderHelper together with its
 * vendorHeaderListener, and ignores them until the owner has a vendorHeader.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

final class FragmentTapListener implements View.OnClickListener {
    final BrandPageFragment owner;

    FragmentTapListener(BrandPageFragment pageFragment) {
        this.owner = pageFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.vendorHeader != null) {
            this.owner.vendorHeaderHelper.handleClick(this.owner.vendorHeaderListener, this.owner.vendorHeader, view);
        }
    }
}

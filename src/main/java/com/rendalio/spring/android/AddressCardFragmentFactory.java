/*
 * Supplies the pages of the add-address-or-card screen by position. Page 0 depends on the
 * activity's mode, page 1 is always a card entry form, and any other position throws.
 */
package com.rendalio.spring.android;

import android.support.v4.app.Fragment;

import com.rendalio.spring.android.fragments.AddressEntryFragment;
import com.rendalio.spring.android.fragments.BaseFragment;
import com.rendalio.spring.android.fragments.CardEntryFragment;
import com.rendalio.spring.android.views.FragmentProvider;
import com.rendalio.spring.android.views.IntPair;

final class AddressCardFragmentFactory implements FragmentProvider {
    final ActivityAddAddressOrCard activity;

    AddressCardFragmentFactory(ActivityAddAddressOrCard activityAddAddressOrCard) {
        this.activity = activityAddAddressOrCard;
    }

    @Override
    public final Fragment getFragment(int position) {
        AddressEntryFragment fragment = null;

        switch (position) {
            case 0:
                // Mode 0 gives an address form with layoutSpec set from IntPair(2). Mode 1 and
                // every other mode give a card form, so getFragment(0) in mode 1 returns the same
                // kind of page as getFragment(1).
                switch (activity.getMode()) {
                    case 0:
                        fragment = AddressEntryFragment.newInstance();
                        fragment.layoutSpec = new IntPair(2);
                        return fragment;
                    case 1:
                        return CardEntryFragment.newInstance();
                    default:
                        return CardEntryFragment.newInstance();
                }
            case 1:
                return CardEntryFragment.newInstance();
            default:
                throw new ArrayIndexOutOfBoundsException();
        }
    }
}

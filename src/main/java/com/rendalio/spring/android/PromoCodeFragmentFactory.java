/*
 * Page provider for the add-promo-code screen. It ignores the position and on every call returns a
 * new PromoCodeFragment with heightSpec set from IntPair(2), so no position throws.
 */
package com.rendalio.spring.android;

import android.support.v4.app.Fragment;

import com.rendalio.spring.android.fragments.PromoCodeFragment;
import com.rendalio.spring.android.views.FragmentProvider;
import com.rendalio.spring.android.views.IntPair;

final class PromoCodeFragmentFactory implements FragmentProvider {
    final ActivityAddPromoCode activity;

    PromoCodeFragmentFactory(ActivityAddPromoCode activityAddPromoCode) {
        this.activity = activityAddPromoCode;
    }

    @Override
    public final Fragment getFragment(int position) {
        PromoCodeFragment fragment = PromoCodeFragment.newInstance();
        fragment.heightSpec = new IntPair(2);
        return fragment;
    }
}

package com.rendalio.spring.android.fragments;

import android.support.v4.view.da;
import android.util.SparseArray;

// Keeps the section lists aligned with the header while paging.
final class BrandPageChangeListener extends da {
    /**
     * Keeps the section lists aligned with the header offset while paging.
     */
    final BrandPageFragment fragment;

    BrandPageChangeListener(BrandPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int position, float positionOffset, int positionOffsetPixels) {
        int current = fragment.viewPager.getCurrentItem();
        if (positionOffsetPixels > 0) {
            SparseArray<SectionFragment> fragments = fragment.pagerAdapter.fragments;
            // Takes the section at position when it is before the current item, otherwise the one
            // after position. Sections are looked up by page key.
            SectionFragment frag = position < current ? fragments.get(position) : fragments.get(position + 1);
            BrandPageFragment.syncSectionScroll(fragment, frag);
        }
    }

    @Override
    public final void a(int position) {
        super.a(position);

        // Aligns the newly selected section with the header once paging settles.
        SectionFragment frag = fragment.pagerAdapter.fragments.get(position);
        BrandPageFragment.syncSectionScroll(fragment, frag);
    }
}

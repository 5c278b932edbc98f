/*
 * Supplies page fragments to the sort-by screen through the FragmentProvider interface, but
 * getFragment returns null for every position, so it never builds content.
 */
package com.rendalio.spring.android;

import android.support.v4.app.Fragment;

import com.rendalio.spring.android.views.FragmentProvider;

final class BrowseSortByFragmentProvider implements FragmentProvider {

    final ActivityBrowseSortBy sortBy;

    BrowseSortByFragmentProvider(ActivityBrowseSortBy sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    public final Fragment getFragment(final int position) {
        return null;
    }
}

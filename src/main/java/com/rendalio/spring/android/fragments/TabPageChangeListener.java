/*
 * Keeps the search hint in step with the pager: its single-int callback rebuilds the hint from the
 * current page's params, and the other two callbacks do nothing.
 */
package com.rendalio.spring.android.fragments;

final class TabPageChangeListener implements android.support.v4.view.cw {

    final BrandFilterFragment fragment;

    TabPageChangeListener(BrandFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void a(int position) {
        fragment.searchBox.setHint(fragment.updatePullToRefresh());
    }

    @Override
    public void b(int state) {

    }
}

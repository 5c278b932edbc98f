/*
 * Shows one section page inside a BrandPageFragment pager and keeps that pager's shared header in
 * step with its list. setupListView pads the list with blank header and footer spaces sized from
 * the pager's header and tab heights. onScrolled moves the header container with the current
 * page's first row.
 */
package com.rendalio.spring.android.fragments;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Space;

public class SectionFragment extends BrandBrowsingFragment {
    private static final String TAG5 = SectionFragment.class.getSimpleName();
    public static final String KEY_POSITION = (TAG5+".KEY_POSITION");
    int topOffset;
    public int position;

    @Override
    public final void setupListView() {
        super.setupListView();
        // Position 0 is used when the arguments lack KEY_POSITION.
        this.position = this.getArguments().getInt(KEY_POSITION, 0);
        BrandPageFragment pager = this.getParentPager();
        if (pager != null) {
            this.topOffset = pager.getBottomTabsHeight();
            int headerHeight = pager.getHeaderHeight();
            // Example: tabs of 120 and a header of 600 give a 720-pixel space above the first row
            // and a 480-pixel footer.
            int paddingTop = this.topOffset + headerHeight;
            Space headerSpace = new Space(this.getActivity());
            AbsListView.LayoutParams headerLayout = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, paddingTop);
            headerSpace.setLayoutParams(headerLayout);
            this.getListView().addHeaderView(headerSpace);
            Space footerSpace = new Space(this.getActivity());
            AbsListView.LayoutParams footerLayout = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight - this.topOffset);
            footerSpace.setLayoutParams(footerLayout);
            this.getListView().addFooterView(footerSpace);
            ViewGroup emptyView = (ViewGroup) this.getView().findViewById(android.R.id.empty);
            if (emptyView != null) {
                emptyView.setPadding(0, paddingTop, 0, 0);
            }
        }

    }

    @Override
    public final String getUniqueName() {
        int position = this.getArguments().getInt(KEY_POSITION, 0);
        // For position 2 the name ends in -2, so each page in the pager gets its own name.
        return this.getClass().getSimpleName() + "-" + position;
    }

    private BrandPageFragment getParentPager() {
        Class<BrandPageFragment> cls = BrandPageFragment.class;
        android.app.Fragment pager = this.getParentFragment();
        return cls.isInstance(pager) ? (BrandPageFragment) pager : null;
    }

    @Override
    protected final void onScrolled(AbsListView view, int firstVisiblePosition, int visibleItemCount, int totalItemCount) {
        super.onScrolled(view, firstVisiblePosition, visibleItemCount, totalItemCount);
        BrandPageFragment pager = this.getParentPager();
        if (pager != null) {
            // This is -1 when the pager has no viewPager, which matches no page position set by
            // the adapter.
            int currentPage = pager.viewPager != null ? pager.viewPager.getCurrentItem() : -1;
            // Only the visible page moves the header, and only while its first row is on screen;
            // once that row scrolls off, the header keeps its last translation.
            if (currentPage == this.position && firstVisiblePosition == 0 && view.getChildAt(0) != null) {
                int topOffset = view.getChildAt(0).getTop();
                int tabsHeight = pager.getBottomTabsHeight();
                int headerHeight = pager.getHeaderHeight();
                // Example: with a header of 600, a first-row top of -250 moves the header up 250,
                // while -800 is clamped to -600. With a header height of 0 and tabs of 120, the
                // clamp is -120.
                pager.headerBaseHeight = headerHeight == 0 ? -tabsHeight : -headerHeight;
                float headerY = Math.max(topOffset, pager.headerBaseHeight);
                pager.headerContainer.setTranslationY(headerY);
            }
        }

    }
}
